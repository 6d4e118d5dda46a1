package com.dalsaria.kklive;

/**
 * Every field is a resource id laid out as 0xPPTTEEEE. PP is the package byte (0x7f). TT is the
 * resource type, which is 0x04 for every field in this class. EEEE is the entry index. These are
 * static final ints, so javac copies each value into every class that reads it. If these values
 * change, any class compiled against the old ones must be rebuilt, or it will silently resolve the
 * wrong color.
 */
public final class R$color {
    /**
     * Entries are numbered consecutively in name order, and that order compares character codes.
     * So the upper-case FEFEFE sorts before every lower-case name and takes index 0. Adding,
     * removing or renaming a color can shift the index of every entry after it. Ids should
     * therefore not be written to storage or sent elsewhere, because a later build may map the
     * same number to a different color.
     */
    public static final int FEFEFE = 0x7f040000;
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f040001;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f040002;
    public static final int abc_btn_colored_borderless_text_material = 0x7f040003;
    public static final int abc_btn_colored_text_material = 0x7f040004;
    public static final int abc_color_highlight_material = 0x7f040005;
    public static final int abc_hint_foreground_material_dark = 0x7f040006;
    public static final int abc_hint_foreground_material_light = 0x7f040007;
    public static final int abc_input_method_navigation_guard = 0x7f040008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f040009;
    public static final int abc_primary_text_disable_only_material_light = 0x7f04000a;
    public static final int abc_primary_text_material_dark = 0x7f04000b;
    public static final int abc_primary_text_material_light = 0x7f04000c;
    public static final int abc_search_url_text = 0x7f04000d;
    public static final int abc_search_url_text_normal = 0x7f04000e;
    public static final int abc_search_url_text_pressed = 0x7f04000f;
    public static final int abc_search_url_text_selected = 0x7f040010;
    public static final int abc_secondary_text_material_dark = 0x7f040011;
    public static final int abc_secondary_text_material_light = 0x7f040012;
    public static final int abc_tint_btn_checkable = 0x7f040013;
    public static final int abc_tint_default = 0x7f040014;
    public static final int abc_tint_edittext = 0x7f040015;
    public static final int abc_tint_seek_thumb = 0x7f040016;
    public static final int abc_tint_spinner = 0x7f040017;
    public static final int abc_tint_switch_track = 0x7f040018;
    public static final int accent_material_dark = 0x7f040019;
    public static final int accent_material_light = 0x7f04001a;
    public static final int anchor_item_bg = 0x7f04001b;
    public static final int app_item_down_bg = 0x7f04001c;
    public static final int app_item_focus_color = 0x7f04001d;
    public static final int app_item_installed_state = 0x7f04001e;
    public static final int app_item_uninstall_state = 0x7f04001f;
    public static final int app_item_up_bg = 0x7f040020;
    public static final int background_floating_material_dark = 0x7f040021;
    public static final int background_floating_material_light = 0x7f040022;
    public static final int background_material_dark = 0x7f040023;
    public static final int background_material_light = 0x7f040024;
    public static final int bg_dialog_exit = 0x7f040025;
    /**
     * The field holds the id 0x7f040026, not a color. Pass it through Resources or ContextCompat
     * getColor. Using the int directly as an ARGB value would draw something that is not black.
     */
    public static final int black = 0x7f040026;
    public static final int black_eighty_percent = 0x7f040027;
    public static final int black_fifteen_percent = 0x7f040028;
    public static final int black_fifty_percent = 0x7f040029;
    public static final int black_forty_percent = 0x7f04002a;
    public static final int black_ninety_percent = 0x7f04002b;
    public static final int black_seventy_percent = 0x7f04002c;
    public static final int black_sixty_percent = 0x7f04002d;
    public static final int black_ten_percent = 0x7f04002e;
    public static final int black_thirty_percent = 0x7f04002f;
    public static final int black_twenty_percent = 0x7f040030;
    public static final int bright_foreground_disabled_material_dark = 0x7f040031;
    public static final int bright_foreground_disabled_material_light = 0x7f040032;
    public static final int bright_foreground_inverse_material_dark = 0x7f040033;
    public static final int bright_foreground_inverse_material_light = 0x7f040034;
    public static final int bright_foreground_material_dark = 0x7f040035;
    public static final int bright_foreground_material_light = 0x7f040036;
    public static final int button_material_dark = 0x7f040037;
    public static final int button_material_light = 0x7f040038;
    /**
     * Hex digits in a name are part of the name only. The field still holds an index-based id,
     * 0x39 here, unrelated to those digits.
     */
    public static final int color_0c84e1_eighty_percent = 0x7f040039;
    public static final int color_666666 = 0x7f04003a;
    public static final int color_999999 = 0x7f04003b;
    public static final int color_df0024 = 0x7f04003c;
    public static final int color_e28533 = 0x7f04003d;
    public static final int color_e6c580 = 0x7f04003e;
    public static final int color_eb139c_eighty_percent = 0x7f04003f;
    public static final int color_f7f7f7 = 0x7f040040;
    public static final int color_f7f7f7_fifty_percent = 0x7f040041;
    public static final int color_f7f7f7_sixty_percent = 0x7f040042;
    public static final int color_f7f7f7_thirty_percent = 0x7f040043;
    public static final int color_f7f7f7_twenty_percent = 0x7f040044;
    public static final int default_focus_main_top_line_record = 0x7f040045;
    public static final int dialog_bg_color = 0x7f040046;
    public static final int dim_foreground_disabled_material_dark = 0x7f040047;
    public static final int dim_foreground_disabled_material_light = 0x7f040048;
    public static final int dim_foreground_material_dark = 0x7f040049;
    public static final int dim_foreground_material_light = 0x7f04004a;
    public static final int error_color_material = 0x7f04004b;
    public static final int exit_bt = 0x7f04004c;
    public static final int fefefe_eighty_percent = 0x7f04004d;
    public static final int fefefe_fifty_percent = 0x7f04004e;
    public static final int fla_white = 0x7f04004f;
    public static final int focus_color = 0x7f040050;
    public static final int foreground_material_dark = 0x7f040051;
    public static final int foreground_material_light = 0x7f040052;
    public static final int gray = 0x7f040053;
    public static final int highlighted_text_material_dark = 0x7f040054;
    public static final int highlighted_text_material_light = 0x7f040055;
    public static final int home_watch_record_bg = 0x7f040056;
    public static final int hot_search_01 = 0x7f040057;
    public static final int hot_search_02 = 0x7f040058;
    public static final int hot_search_03 = 0x7f040059;
    public static final int hot_search_04 = 0x7f04005a;
    public static final int material_blue_grey_800 = 0x7f04005b;
    public static final int material_blue_grey_900 = 0x7f04005c;
    public static final int material_blue_grey_950 = 0x7f04005d;
    public static final int material_deep_teal_200 = 0x7f04005e;
    public static final int material_deep_teal_500 = 0x7f04005f;
    /**
     * Names compare as text, not as numbers. So material_grey_50 (0x62) comes after
     * material_grey_300 (0x61), and no id can be inferred from the number inside a name.
     */
    public static final int material_grey_100 = 0x7f040060;
    public static final int material_grey_300 = 0x7f040061;
    public static final int material_grey_50 = 0x7f040062;
    public static final int material_grey_600 = 0x7f040063;
    public static final int material_grey_800 = 0x7f040064;
    public static final int material_grey_850 = 0x7f040065;
    public static final int material_grey_900 = 0x7f040066;
    public static final int notification_action_color_filter = 0x7f040067;
    public static final int notification_icon_bg_color = 0x7f040068;
    public static final int notification_material_background_media_default_color = 0x7f040069;
    public static final int primary_dark_material_dark = 0x7f04006a;
    public static final int primary_dark_material_light = 0x7f04006b;
    public static final int primary_material_dark = 0x7f04006c;
    public static final int primary_material_light = 0x7f04006d;
    public static final int primary_text_default_material_dark = 0x7f04006e;
    public static final int primary_text_default_material_light = 0x7f04006f;
    public static final int primary_text_disabled_material_dark = 0x7f040070;
    public static final int primary_text_disabled_material_light = 0x7f040071;
    public static final int purple = 0x7f040072;
    public static final int qr_code_bg = 0x7f040073;
    public static final int ripple_material_dark = 0x7f040074;
    public static final int ripple_material_light = 0x7f040075;
    public static final int room_setting_anchor_bg = 0x7f040076;
    public static final int room_tag = 0x7f040077;
    public static final int secondary_text_default_material_dark = 0x7f040078;
    public static final int secondary_text_default_material_light = 0x7f040079;
    public static final int secondary_text_disabled_material_dark = 0x7f04007a;
    public static final int secondary_text_disabled_material_light = 0x7f04007b;
    public static final int seventy_333333 = 0x7f04007c;
    public static final int switch_thumb_disabled_material_dark = 0x7f04007d;
    public static final int switch_thumb_disabled_material_light = 0x7f04007e;
    public static final int switch_thumb_material_dark = 0x7f04007f;
    public static final int switch_thumb_material_light = 0x7f040080;
    public static final int switch_thumb_normal_material_dark = 0x7f040081;
    public static final int switch_thumb_normal_material_light = 0x7f040082;
    public static final int tooltip_background_dark = 0x7f040083;
    public static final int tooltip_background_light = 0x7f040084;
    public static final int transparent = 0x7f040085;
    public static final int vip_tip_bt_default = 0x7f040086;
    /**
     * Worked number: white = 0x7f040087. The entry part 0x87 is 135, so white is the 136th name in
     * sorted order, counting FEFEFE as 0.
     */
    public static final int white = 0x7f040087;
    public static final int white_eighty_percent = 0x7f040088;
    public static final int white_fifteen_percent = 0x7f040089;
    public static final int white_fifty_five_percent = 0x7f04008a;
    public static final int white_fifty_percent = 0x7f04008b;
    public static final int white_five_percent = 0x7f04008c;
    public static final int white_forty_percent = 0x7f04008d;
    public static final int white_ninety_percent = 0x7f04008e;
    public static final int white_seventy_percent = 0x7f04008f;
    public static final int white_sixty_percent = 0x7f040090;
    public static final int white_ten_percent = 0x7f040091;
    public static final int white_thirty_percent = 0x7f040092;
    /**
     * This is the last entry, at 0x93 = 147, so the class holds 148 colors. A new name sorting
     * after white_twenty_percent would take 0x94, while one sorting earlier would shift this id up
     * by one.
     */
    public static final int white_twenty_percent = 0x7f040093;
}
