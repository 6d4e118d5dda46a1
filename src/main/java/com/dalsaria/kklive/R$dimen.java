package com.dalsaria.kklive;

/**
 * This class uses the same 0xPPTTEEEE layout as the color ids, but with type byte 0x05. Because
 * the type bytes differ, a dimen id never equals a color id here. Passing one where the other is
 * expected fails at lookup rather than quietly picking a neighbor. Values are inlined by javac, so
 * callers must be recompiled when they change.
 */
public final class R$dimen {
    /**
     * Index 0 goes to the first name in character-code order. Entries then increase by exactly one
     * per name with no gaps, as the run up to 0x75 shows.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f050000;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f050001;
    public static final int abc_action_bar_default_height_material = 0x7f050002;
    public static final int abc_action_bar_default_padding_end_material = 0x7f050003;
    public static final int abc_action_bar_default_padding_start_material = 0x7f050004;
    public static final int abc_action_bar_elevation_material = 0x7f050005;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f050006;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f050007;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f050008;
    public static final int abc_action_bar_progress_bar_size = 0x7f050009;
    public static final int abc_action_bar_stacked_max_height = 0x7f05000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f05000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f05000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f05000d;
    public static final int abc_action_button_min_height_material = 0x7f05000e;
    public static final int abc_action_button_min_width_material = 0x7f05000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f050010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f050011;
    public static final int abc_alert_dialog_button_dimen = 0x7f050012;
    public static final int abc_button_inset_horizontal_material = 0x7f050013;
    public static final int abc_button_inset_vertical_material = 0x7f050014;
    public static final int abc_button_padding_horizontal_material = 0x7f050015;
    public static final int abc_button_padding_vertical_material = 0x7f050016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f050017;
    public static final int abc_config_prefDialogWidth = 0x7f050018;
    public static final int abc_control_corner_material = 0x7f050019;
    public static final int abc_control_inset_material = 0x7f05001a;
    public static final int abc_control_padding_material = 0x7f05001b;
    public static final int abc_dialog_fixed_height_major = 0x7f05001c;
    public static final int abc_dialog_fixed_height_minor = 0x7f05001d;
    public static final int abc_dialog_fixed_width_major = 0x7f05001e;
    public static final int abc_dialog_fixed_width_minor = 0x7f05001f;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f050020;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f050021;
    public static final int abc_dialog_min_width_major = 0x7f050022;
    public static final int abc_dialog_min_width_minor = 0x7f050023;
    public static final int abc_dialog_padding_material = 0x7f050024;
    public static final int abc_dialog_padding_top_material = 0x7f050025;
    public static final int abc_dialog_title_divider_material = 0x7f050026;
    /**
     * Names ending in alpha still sit in the dimen type (0x05). The field only gives the id, and
     * the stored value must be read through a dimen lookup, not a color or integer one.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f050027;
    public static final int abc_disabled_alpha_material_light = 0x7f050028;
    public static final int abc_dropdownitem_icon_width = 0x7f050029;
    public static final int abc_dropdownitem_text_padding_left = 0x7f05002a;
    public static final int abc_dropdownitem_text_padding_right = 0x7f05002b;
    public static final int abc_edit_text_inset_bottom_material = 0x7f05002c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f05002d;
    public static final int abc_edit_text_inset_top_material = 0x7f05002e;
    public static final int abc_floating_window_z = 0x7f05002f;
    public static final int abc_list_item_padding_horizontal_material = 0x7f050030;
    public static final int abc_panel_menu_list_width = 0x7f050031;
    public static final int abc_progress_bar_height_material = 0x7f050032;
    public static final int abc_search_view_preferred_height = 0x7f050033;
    public static final int abc_search_view_preferred_width = 0x7f050034;
    public static final int abc_seekbar_track_background_height_material = 0x7f050035;
    public static final int abc_seekbar_track_progress_height_material = 0x7f050036;
    public static final int abc_select_dialog_padding_start_material = 0x7f050037;
    public static final int abc_switch_padding = 0x7f050038;
    /**
     * The text-size entries are ordered as text, so display_1 through display_4 and headline fall
     * between caption and large. This order decides their ids, not any size ranking.
     */
    public static final int abc_text_size_body_1_material = 0x7f050039;
    public static final int abc_text_size_body_2_material = 0x7f05003a;
    public static final int abc_text_size_button_material = 0x7f05003b;
    public static final int abc_text_size_caption_material = 0x7f05003c;
    public static final int abc_text_size_display_1_material = 0x7f05003d;
    public static final int abc_text_size_display_2_material = 0x7f05003e;
    public static final int abc_text_size_display_3_material = 0x7f05003f;
    public static final int abc_text_size_display_4_material = 0x7f050040;
    public static final int abc_text_size_headline_material = 0x7f050041;
    public static final int abc_text_size_large_material = 0x7f050042;
    public static final int abc_text_size_medium_material = 0x7f050043;
    public static final int abc_text_size_menu_header_material = 0x7f050044;
    public static final int abc_text_size_menu_material = 0x7f050045;
    public static final int abc_text_size_small_material = 0x7f050046;
    public static final int abc_text_size_subhead_material = 0x7f050047;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f050048;
    public static final int abc_text_size_title_material = 0x7f050049;
    public static final int abc_text_size_title_material_toolbar = 0x7f05004a;
    public static final int compat_button_inset_horizontal_material = 0x7f05004b;
    public static final int compat_button_inset_vertical_material = 0x7f05004c;
    public static final int compat_button_padding_horizontal_material = 0x7f05004d;
    public static final int compat_button_padding_vertical_material = 0x7f05004e;
    public static final int compat_control_corner_material = 0x7f05004f;
    public static final int disabled_alpha_material_dark = 0x7f050050;
    public static final int disabled_alpha_material_light = 0x7f050051;
    public static final int fastscroll_default_thickness = 0x7f050052;
    public static final int fastscroll_margin = 0x7f050053;
    public static final int fastscroll_minimum_range = 0x7f050054;
    public static final int highlight_alpha_material_colored = 0x7f050055;
    public static final int highlight_alpha_material_dark = 0x7f050056;
    public static final int highlight_alpha_material_light = 0x7f050057;
    public static final int hint_alpha_material_dark = 0x7f050058;
    public static final int hint_alpha_material_light = 0x7f050059;
    public static final int hint_pressed_alpha_material_dark = 0x7f05005a;
    public static final int hint_pressed_alpha_material_light = 0x7f05005b;
    /**
     * Inserting a name that sorts before this point moves this id and every later one up by one.
     * Any value copied by hand instead of referenced through the field would then point at a
     * neighbouring dimen.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f05005c;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f05005d;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f05005e;
    public static final int notification_action_icon_size = 0x7f05005f;
    public static final int notification_action_text_size = 0x7f050060;
    public static final int notification_big_circle_margin = 0x7f050061;
    public static final int notification_content_margin_start = 0x7f050062;
    public static final int notification_large_icon_height = 0x7f050063;
    public static final int notification_large_icon_width = 0x7f050064;
    public static final int notification_main_column_padding_top = 0x7f050065;
    public static final int notification_media_narrow_margin = 0x7f050066;
    public static final int notification_right_icon_size = 0x7f050067;
    public static final int notification_right_side_padding_top = 0x7f050068;
    public static final int notification_small_icon_background_padding = 0x7f050069;
    public static final int notification_small_icon_size_as_large = 0x7f05006a;
    public static final int notification_subtext_size = 0x7f05006b;
    public static final int notification_top_pad = 0x7f05006c;
    public static final int notification_top_pad_large_text = 0x7f05006d;
    /**
     * Worked number: tooltip_corner_radius = 0x7f05006e. The entry part 0x6e is 110, so 110 dimen
     * names sort ahead of it.
     */
    public static final int tooltip_corner_radius = 0x7f05006e;
    public static final int tooltip_horizontal_padding = 0x7f05006f;
    public static final int tooltip_margin = 0x7f050070;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f050071;
    public static final int tooltip_precise_anchor_threshold = 0x7f050072;
    public static final int tooltip_vertical_padding = 0x7f050073;
    public static final int tooltip_y_offset_non_touch = 0x7f050074;
    /**
     * This is the last entry, at 0x75 = 117, so the class holds 118 dimens. Ids stay unique only
     * within one build, so ids from another build of the app must not be mixed with these.
     */
    public static final int tooltip_y_offset_touch = 0x7f050075;
}
