package com.dalsaria.kklive;

/**
 * Holds one int view id per name, used from layouts and from code through these constants. Each
 * field is a compile-time constant, so Java copies the number into every class that reads it. If a
 * value changes, every reader must be recompiled, or it keeps the old number. The numbers can move
 * whenever ids are added or removed, so they should not be saved to disk or kept as lasting keys
 * across app versions.
 */
public final class R$id {
  /**
   * Values follow the Android resource id layout 0xPPTTEEEE: a package byte, a type byte, then a
   * 16-bit entry index. 2131165184 is 0x7F070000, which gives package 0x7F, type 0x07 and entry 0.
   * Every field in this class shares the top two bytes and differs only in the entry index.
   */
  public static final int ALT = 2131165184;
  
  public static final int CTRL = 2131165185;
  
  public static final int FUNCTION = 2131165186;
  
  public static final int META = 2131165187;
  
  /**
   * SHIFT is 2131165188, which is 0x7F070004. That is entry index 4, the fifth name in sorted
   * order.
   */
  public static final int SHIFT = 2131165188;
  
  public static final int SYM = 2131165189;
  
  /**
   * Names are numbered in plain character-code order, so all the upper-case names above come
   * before every lower-case one. action0 follows SYM as entry 6.
   */
  public static final int action0 = 2131165190;
  
  public static final int action_bar = 2131165191;
  
  public static final int action_bar_activity_content = 2131165192;
  
  public static final int action_bar_container = 2131165193;
  
  public static final int action_bar_root = 2131165194;
  
  public static final int action_bar_spinner = 2131165195;
  
  public static final int action_bar_subtitle = 2131165196;
  
  public static final int action_bar_title = 2131165197;
  
  public static final int action_container = 2131165198;
  
  public static final int action_context_bar = 2131165199;
  
  public static final int action_divider = 2131165200;
  
  public static final int action_image = 2131165201;
  
  public static final int action_menu_divider = 2131165202;
  
  public static final int action_menu_presenter = 2131165203;
  
  public static final int action_mode_bar = 2131165204;
  
  public static final int action_mode_bar_stub = 2131165205;
  
  public static final int action_mode_close_button = 2131165206;
  
  public static final int action_text = 2131165207;
  
  public static final int actions = 2131165208;
  
  /**
   * The character 'M' (0x4D) sorts before '_' (0x5F), so this camel-case name comes before the
   * activity_ names that follow it.
   */
  public static final int activityMineVgv = 2131165209;
  
  public static final int activity_advice_des_iv = 2131165210;
  
  public static final int activity_advice_des_tv = 2131165211;
  
  public static final int activity_advice_qq_code_rl = 2131165212;
  
  public static final int activity_advice_title_iv = 2131165213;
  
  public static final int activity_cate_detail_main_title_view = 2131165214;
  
  public static final int activity_cate_detail_no_data_tip = 2131165215;
  
  public static final int activity_cate_detail_vgv = 2131165216;
  
  public static final int activity_chooser_view_content = 2131165217;
  
  public static final int activity_login_qr_code = 2131165218;
  
  public static final int activity_login_qr_code_time_out = 2131165219;
  
  public static final int activity_login_rl_parent = 2131165220;
  
  public static final int activity_main_main_title_view = 2131165221;
  
  public static final int activity_main_not_scroll_vp = 2131165222;
  
  public static final int activity_message_list_empty_iv = 2131165223;
  
  public static final int activity_message_list_empty_tv = 2131165224;
  
  public static final int activity_message_list_rv = 2131165225;
  
  public static final int activity_message_list_title_tv = 2131165226;
  
  public static final int activity_my_vgv = 2131165227;
  
  public static final int activity_room_blur_iv = 2131165228;
  
  public static final int activity_room_blur_mask = 2131165229;
  
  public static final int activity_room_setting_view = 2131165230;
  
  public static final int activity_room_video_view = 2131165231;
  
  public static final int activity_search_hot_search_root = 2131165232;
  
  public static final int activity_search_keyboard = 2131165233;
  
  public static final int activity_search_result_vgv = 2131165234;
  
  public static final int activity_search_root = 2131165235;
  
  public static final int activity_splash_piv_iv = 2131165236;
  
  public static final int activity_splash_time_down_tv = 2131165237;
  
  public static final int activity_vip_bg = 2131165238;
  
  public static final int activity_vip_logo_iv = 2131165239;
  
  public static final int activity_vip_name_tv = 2131165240;
  
  public static final int activity_vip_no_data = 2131165241;
  
  public static final int activity_vip_pic_iv = 2131165242;
  
  public static final int activity_vip_vgv = 2131165243;
  
  public static final int activity_welfare_a_key_download_focus = 2131165244;
  
  public static final int activity_welfare_a_key_download_tv = 2131165245;
  
  public static final int activity_welfare_install_num_tv = 2131165246;
  
  public static final int activity_welfare_not_data_tip = 2131165247;
  
  public static final int activity_welfare_row = 2131165248;
  
  public static final int activity_welfare_task_info_bg = 2131165249;
  
  public static final int activity_welfare_task_reward = 2131165250;
  
  public static final int activity_welfare_user_bg = 2131165251;
  
  public static final int activity_welfare_user_pic_iv = 2131165252;
  
  /**
   * The numbering has no gaps: add is entry 69 (0x7F070045) because exactly 69 names sort before
   * it.
   */
  public static final int add = 2131165253;
  
  public static final int alertTitle = 2131165254;
  
  public static final int all = 2131165255;
  
  public static final int always = 2131165256;
  
  public static final int async = 2131165257;
  
  public static final int barrage_detail_all_screen = 2131165258;
  
  public static final int barrage_detail_bottom_screen = 2131165259;
  
  public static final int barrage_detail_close = 2131165260;
  
  public static final int barrage_detail_open = 2131165261;
  
  public static final int barrage_detail_text_size = 2131165262;
  
  public static final int barrage_detail_text_transparency = 2131165263;
  
  public static final int barrage_detail_top_screen = 2131165264;
  
  public static final int barrier = 2131165265;
  
  public static final int beginning = 2131165266;
  
  public static final int blocking = 2131165267;
  
  public static final int bottom = 2131165268;
  
  public static final int btn_gone = 2131165269;
  
  public static final int btn_left = 2131165270;
  
  public static final int btn_right = 2131165271;
  
  public static final int buttonPanel = 2131165272;
  
  public static final int cancel_action = 2131165273;
  
  public static final int cate_detail_row_seize_iv = 2131165274;
  
  public static final int cate_detail_row_seize_name_tv = 2131165275;
  
  public static final int cate_detail_row_seize_room_num_tv = 2131165276;
  
  public static final int cate_detail_row_seize_title = 2131165277;
  
  public static final int cate_detail_seize_item_view = 2131165278;
  
  public static final int center = 2131165279;
  
  public static final int center_horizontal = 2131165280;
  
  public static final int center_vertical = 2131165281;
  
  public static final int chains = 2131165282;
  
  public static final int checkbox = 2131165283;
  
  public static final int chronometer = 2131165284;
  
  public static final int clip_horizontal = 2131165285;
  
  public static final int clip_vertical = 2131165286;
  
  public static final int collapseActionView = 2131165287;
  
  public static final int contentPanel = 2131165288;
  
  public static final int content_title = 2131165289;
  
  public static final int cover_player_loading_view_loading = 2131165290;
  
  public static final int custom = 2131165291;
  
  public static final int customPanel = 2131165292;
  
  public static final int decor_content_parent = 2131165293;
  
  public static final int default_activity_button = 2131165294;
  
  public static final int detail_content_view = 2131165295;
  
  public static final int dialog_exit_app_black_home_tv = 2131165296;
  
  public static final int dialog_exit_app_black_home_view = 2131165297;
  
  public static final int dialog_exit_app_exit_button_parent_view = 2131165298;
  
  public static final int dialog_exit_app_exit_button_tv = 2131165299;
  
  public static final int dialog_exit_app_look_again_button_tv = 2131165300;
  
  public static final int dialog_exit_app_view = 2131165301;
  
  public static final int dialog_exit_app_vip_time_tip_tv = 2131165302;
  
  public static final int dialog_exit_app_vip_tip_tv = 2131165303;
  
  public static final int dialog_exit_qr_code_iv = 2131165304;
  
  public static final int dialog_exit_tv1 = 2131165305;
  
  public static final int dialog_exit_tv2 = 2131165306;
  
  public static final int dialog_exit_tv3 = 2131165307;
  
  public static final int dialog_room_vip_tip_cancel_focus = 2131165308;
  
  public static final int dialog_room_vip_tip_cancel_tv = 2131165309;
  
  public static final int dialog_room_vip_tip_ok_focus = 2131165310;
  
  public static final int dialog_room_vip_tip_ok_tv = 2131165311;
  
  public static final int dialog_room_vip_tip_view = 2131165312;
  
  public static final int dimensions = 2131165313;
  
  public static final int direct = 2131165314;
  
  public static final int disableHome = 2131165315;
  
  public static final int edit_query = 2131165316;
  
  public static final int edtInput = 2131165317;
  
  public static final int end = 2131165318;
  
  public static final int end_padder = 2131165319;
  
  public static final int expand_activities_button = 2131165320;
  
  public static final int expanded_menu = 2131165321;
  
  public static final int fill = 2131165322;
  
  public static final int fill_horizontal = 2131165323;
  
  public static final int fill_vertical = 2131165324;
  
  public static final int fla_activity_message_detail_control_view = 2131165325;
  
  public static final int fla_activity_message_detail_item_view = 2131165326;
  
  public static final int fla_activity_message_detail_view_pager = 2131165327;
  
  public static final int fla_activity_message_list_event_icon_iv = 2131165328;
  
  public static final int fla_item_message_detail_content = 2131165329;
  
  /**
   * A name sorts directly after any name that is its prefix, so this one takes the index right
   * after fla_item_message_detail_content.
   */
  public static final int fla_item_message_detail_content_Title = 2131165330;
  
  public static final int fla_item_message_detail_download_button = 2131165331;
  
  public static final int fla_item_message_detail_download_rl = 2131165332;
  
  public static final int fla_item_message_detail_img_view = 2131165333;
  
  public static final int fla_item_message_detail_launch_detail_button = 2131165334;
  
  public static final int fla_item_message_list_bg_iv = 2131165335;
  
  public static final int fla_item_message_list_focus_bg = 2131165336;
  
  public static final int fla_message_list_item_root = 2131165337;
  
  public static final int fla_toast_text = 2131165338;
  
  public static final int fla_view_last_next_show_last_iv = 2131165339;
  
  public static final int fla_view_last_next_show_next_iv = 2131165340;
  
  public static final int fla_view_main_message_center_tv = 2131165341;
  
  public static final int fla_view_main_message_hot_iv = 2131165342;
  
  public static final int fla_view_main_message_icon_message_iv = 2131165343;
  
  public static final int fla_view_main_message_item_icon_iv = 2131165344;
  
  public static final int fla_view_main_message_item_name_tv = 2131165345;
  
  public static final int fla_view_main_message_item_root_rl = 2131165346;
  
  public static final int fla_view_main_message_line = 2131165347;
  
  public static final int fla_view_main_message_message_rv = 2131165348;
  
  public static final int fla_view_main_message_root = 2131165349;
  
  public static final int forever = 2131165350;
  
  public static final int fragment_cate_vgv = 2131165351;
  
  public static final int fragment_cate_view = 2131165352;
  
  public static final int fragment_home_vgv = 2131165353;
  
  public static final int fragment_home_view = 2131165354;
  
  public static final int fragment_subscribe_no_data = 2131165355;
  
  public static final int fragment_subscribe_vgv = 2131165356;
  
  public static final int fragment_subscribe_view = 2131165357;
  
  public static final int gone = 2131165358;
  
  public static final int groups = 2131165359;
  
  public static final int home = 2131165360;
  
  public static final int homeAsUp = 2131165361;
  
  public static final int home_seize_cate_row = 2131165362;
  
  public static final int hot_search_tip_iv = 2131165363;
  
  public static final int hot_search_title_icon = 2131165364;
  
  public static final int hot_search_vgv = 2131165365;
  
  public static final int icon = 2131165366;
  
  public static final int icon_group = 2131165367;
  
  public static final int ifRoom = 2131165368;
  
  public static final int image = 2131165369;
  
  public static final int info = 2131165370;
  
  public static final int invisible = 2131165371;
  
  public static final int italic = 2131165372;
  
  public static final int item_base_title_pic = 2131165373;
  
  public static final int item_base_title_tv = 2131165374;
  
  public static final int item_cate_detail_title_broadcast = 2131165375;
  
  public static final int item_cate_list_focus = 2131165376;
  
  public static final int item_cate_list_game_name_tv = 2131165377;
  
  public static final int item_cate_list_pic_iv = 2131165378;
  
  public static final int item_cate_list_room_num_tv = 2131165379;
  
  public static final int item_home_seize_hot_recommend_first_row = 2131165380;
  
  public static final int item_home_seize_hot_recommend_module_logo_iv = 2131165381;
  
  public static final int item_home_seize_hot_recommend_second_row = 2131165382;
  
  public static final int item_home_title_recommend_focus = 2131165383;
  
  public static final int item_home_title_recommend_pic_iv = 2131165384;
  
  public static final int item_hot_search_circle_view = 2131165385;
  
  public static final int item_hot_search_root_rl = 2131165386;
  
  public static final int item_hot_search_title = 2131165387;
  
  public static final int item_my_record_view = 2131165388;
  
  public static final int item_my_title_bt_login = 2131165389;
  
  public static final int item_my_title_user_id = 2131165390;
  
  public static final int item_my_title_user_name = 2131165391;
  
  public static final int item_my_title_user_pic = 2131165392;
  
  public static final int item_my_title_vip_date = 2131165393;
  
  public static final int item_my_vip_advice = 2131165394;
  
  public static final int item_my_vip_advice_focus = 2131165395;
  
  public static final int item_my_vip_advice_rl = 2131165396;
  
  public static final int item_my_vip_buy = 2131165397;
  
  public static final int item_my_vip_buy_focus = 2131165398;
  
  public static final int item_my_vip_buy_rl = 2131165399;
  
  public static final int item_my_vip_rl = 2131165400;
  
  public static final int item_my_vip_title_ll = 2131165401;
  
  public static final int item_search_key_name_tv = 2131165402;
  
  public static final int item_search_key_view = 2131165403;
  
  public static final int item_search_no_data = 2131165404;
  
  public static final int item_subscribe_common_row = 2131165405;
  
  public static final int item_top_line_room_anchor_name_tv = 2131165406;
  
  public static final int item_top_line_room_bg = 2131165407;
  
  public static final int item_top_line_room_focus = 2131165408;
  
  public static final int item_top_line_room_focus_anchor_pic_iv = 2131165409;
  
  public static final int item_top_line_room_focus_name_tv = 2131165410;
  
  public static final int item_top_line_room_line = 2131165411;
  
  public static final int item_top_line_room_name_tv = 2131165412;
  
  public static final int item_touch_helper_previous_elevation = 2131165413;
  
  public static final int item_view_broadcast_focus = 2131165414;
  
  public static final int item_view_broadcast_mask = 2131165415;
  
  public static final int item_view_broadcast_pic_iv = 2131165416;
  
  public static final int item_view_main_title_name_tv = 2131165417;
  
  public static final int item_vip_focus_iv = 2131165418;
  
  public static final int item_vip_price_iv = 2131165419;
  
  public static final int item_vip_view = 2131165420;
  
  public static final int item_watch_record_anchor_name_tv = 2131165421;
  
  public static final int item_watch_record_living_tip_iv = 2131165422;
  
  public static final int item_watch_record_living_tip_tv = 2131165423;
  
  public static final int item_watch_record_pic_iv = 2131165424;
  
  public static final int jCodeImg = 2131165425;
  
  public static final int jFocus = 2131165426;
  
  public static final int jImg = 2131165427;
  
  public static final int jLayout = 2131165428;
  
  public static final int left = 2131165429;
  
  public static final int line1 = 2131165430;
  
  public static final int line3 = 2131165431;
  
  public static final int listMode = 2131165432;
  
  public static final int list_item = 2131165433;
  
  public static final int media_actions = 2131165434;
  
  public static final int message = 2131165435;
  
  public static final int middle = 2131165436;
  
  public static final int multiply = 2131165437;
  
  public static final int never = 2131165438;
  
  public static final int none = 2131165439;
  
  public static final int normal = 2131165440;
  
  public static final int notification_background = 2131165441;
  
  public static final int notification_main_column = 2131165442;
  
  public static final int notification_main_column_container = 2131165443;
  
  public static final int packed = 2131165444;
  
  public static final int parent = 2131165445;
  
  public static final int parentPanel = 2131165446;
  
  public static final int percent = 2131165447;
  
  public static final int progress_circular = 2131165448;
  
  public static final int progress_horizontal = 2131165449;
  
  public static final int qrBg = 2131165450;
  
  public static final int qrCodeImg = 2131165451;
  
  public static final int radio = 2131165452;
  
  public static final int right = 2131165453;
  
  public static final int right_icon = 2131165454;
  
  public static final int right_side = 2131165455;
  
  public static final int rl_bottom = 2131165456;
  
  public static final int rl_main = 2131165457;
  
  public static final int rl_top = 2131165458;
  
  public static final int rl_windo = 2131165459;
  
  public static final int room_setting_anchor_funs = 2131165460;
  
  public static final int room_setting_anchor_iv = 2131165461;
  
  public static final int room_setting_anchor_name = 2131165462;
  
  public static final int room_setting_anchor_root = 2131165463;
  
  public static final int room_setting_anchor_watch_num = 2131165464;
  
  public static final int room_setting_barrage = 2131165465;
  
  public static final int room_setting_barrage_detail_rl = 2131165466;
  
  public static final int room_setting_barrage_iv = 2131165467;
  
  public static final int room_setting_bottom_view = 2131165468;
  
  public static final int room_setting_player = 2131165469;
  
  public static final int room_setting_player_tv = 2131165470;
  
  public static final int room_setting_quality = 2131165471;
  
  public static final int room_setting_quality_tv = 2131165472;
  
  public static final int room_setting_room_id = 2131165473;
  
  public static final int room_setting_room_name_tv = 2131165474;
  
  public static final int room_setting_subscribe = 2131165475;
  
  public static final int room_setting_subscribe_iv = 2131165476;
  
  public static final int room_setting_subscribe_tv = 2131165477;
  
  public static final int screen = 2131165478;
  
  public static final int scrollIndicatorDown = 2131165479;
  
  public static final int scrollIndicatorUp = 2131165480;
  
  public static final int scrollView = 2131165481;
  
  public static final int search_badge = 2131165482;
  
  public static final int search_bar = 2131165483;
  
  public static final int search_button = 2131165484;
  
  public static final int search_close_btn = 2131165485;
  
  public static final int search_edit_frame = 2131165486;
  
  public static final int search_go_btn = 2131165487;
  
  public static final int search_mag_icon = 2131165488;
  
  public static final int search_plate = 2131165489;
  
  public static final int search_src_text = 2131165490;
  
  public static final int search_voice_btn = 2131165491;
  
  public static final int select_dialog_listview = 2131165492;
  
  public static final int shortcut = 2131165493;
  
  public static final int showCustom = 2131165494;
  
  public static final int showHome = 2131165495;
  
  public static final int showTitle = 2131165496;
  
  public static final int spacer = 2131165497;
  
  public static final int split_action_bar = 2131165498;
  
  public static final int spread = 2131165499;
  
  public static final int spread_inside = 2131165500;
  
  public static final int src_atop = 2131165501;
  
  public static final int src_in = 2131165502;
  
  public static final int src_over = 2131165503;
  
  public static final int standard = 2131165504;
  
  public static final int start = 2131165505;
  
  public static final int status_bar_latest_event_content = 2131165506;
  
  public static final int submenuarrow = 2131165507;
  
  public static final int submit_area = 2131165508;
  
  public static final int subtitle = 2131165509;
  
  public static final int tabMode = 2131165510;
  
  public static final int tag_transition_group = 2131165511;
  
  public static final int text = 2131165512;
  
  public static final int text2 = 2131165513;
  
  public static final int textSpacerNoButtons = 2131165514;
  
  public static final int textSpacerNoTitle = 2131165515;
  
  public static final int time = 2131165516;
  
  public static final int title = 2131165517;
  
  public static final int titleDividerNoCustom = 2131165518;
  
  public static final int title_template = 2131165519;
  
  public static final int top = 2131165520;
  
  public static final int topPanel = 2131165521;
  
  public static final int tv_content = 2131165522;
  
  public static final int tv_custom_toast_message = 2131165523;
  
  public static final int tv_divider = 2131165524;
  
  public static final int tv_size = 2131165525;
  
  public static final int tv_title = 2131165526;
  
  public static final int tv_ts = 2131165527;
  
  public static final int tv_version = 2131165528;
  
  public static final int uBg = 2131165529;
  
  public static final int uniform = 2131165530;
  
  public static final int up = 2131165531;
  
  public static final int update_progress_bar = 2131165532;
  
  public static final int useLogo = 2131165533;
  
  public static final int userFocus = 2131165534;
  
  public static final int userIcon = 2131165535;
  
  public static final int userLayout = 2131165536;
  
  public static final int userTitle = 2131165537;
  
  public static final int view_anchor_item_default_view = 2131165538;
  
  public static final int view_anchor_item_focus = 2131165539;
  
  public static final int view_anchor_item_funs = 2131165540;
  
  public static final int view_anchor_item_name = 2131165541;
  
  public static final int view_anchor_item_pic_iv = 2131165542;
  
  public static final int view_anchor_item_room_id = 2131165543;
  
  public static final int view_anchor_item_state_tv = 2131165544;
  
  public static final int view_anchor_item_view = 2131165545;
  
  public static final int view_anchor_row_root = 2131165546;
  
  public static final int view_app_item_down = 2131165547;
  
  public static final int view_app_item_focus = 2131165548;
  
  public static final int view_app_item_install_state_tv = 2131165549;
  
  public static final int view_app_item_name_tv = 2131165550;
  
  public static final int view_app_item_pic_iv = 2131165551;
  
  public static final int view_app_item_progress = 2131165552;
  
  public static final int view_app_item_up = 2131165553;
  
  public static final int view_base_item_focus_view = 2131165554;
  
  public static final int view_base_item_focus_view_small = 2131165555;
  
  public static final int view_base_item_mask = 2131165556;
  
  public static final int view_base_item_mask_small = 2131165557;
  
  public static final int view_base_item_pic_iv = 2131165558;
  
  public static final int view_base_item_pic_iv_small = 2131165559;
  
  public static final int view_base_item_room_live_status = 2131165560;
  
  public static final int view_base_item_room_live_status_small = 2131165561;
  
  public static final int view_base_item_room_local = 2131165562;
  
  public static final int view_base_item_root_view = 2131165563;
  
  public static final int view_base_item_root_view_small = 2131165564;
  
  public static final int view_base_item_title_tv = 2131165565;
  
  public static final int view_base_item_title_tv_small = 2131165566;
  
  public static final int view_base_item_watch_num_tv = 2131165567;
  
  public static final int view_base_item_watch_num_tv_small = 2131165568;
  
  public static final int view_broadcast_hgv = 2131165569;
  
  public static final int view_broadcast_ll = 2131165570;
  
  public static final int view_custom_toast_space = 2131165571;
  
  public static final int view_home_seize_cate = 2131165572;
  
  public static final int view_home_seize_cate_focus = 2131165573;
  
  public static final int view_home_seize_cate_name_tv = 2131165574;
  
  public static final int view_home_title_player = 2131165575;
  
  public static final int view_home_title_player_focus = 2131165576;
  
  public static final int view_home_title_top_line_room = 2131165577;
  
  public static final int view_home_title_watch_record = 2131165578;
  
  public static final int view_hot_search_vgv = 2131165579;
  
  public static final int view_keyboard_del_bt = 2131165580;
  
  public static final int view_keyboard_empty_bt = 2131165581;
  
  public static final int view_keyboard_hrv = 2131165582;
  
  public static final int view_keyboard_search_iv = 2131165583;
  
  public static final int view_keyboard_tip1_tv = 2131165584;
  
  public static final int view_keyboard_tip2_tv = 2131165585;
  
  public static final int view_keyboard_tip3_tv = 2131165586;
  
  public static final int view_loading_pb = 2131165587;
  
  public static final int view_loading_tv = 2131165588;
  
  public static final int view_main_title_hrv = 2131165589;
  
  public static final int view_main_title_logo_iv = 2131165590;
  
  public static final int view_main_title_msg = 2131165591;
  
  public static final int view_main_title_my_bg = 2131165592;
  
  public static final int view_main_title_my_iv = 2131165593;
  
  public static final int view_main_title_my_tv = 2131165594;
  
  public static final int view_main_title_search_bg = 2131165595;
  
  public static final int view_main_title_search_iv = 2131165596;
  
  public static final int view_main_title_time_tv = 2131165597;
  
  public static final int view_main_title_vip_bg = 2131165598;
  
  public static final int view_main_title_vip_iv = 2131165599;
  
  public static final int view_main_title_welfare = 2131165600;
  
  public static final int view_no_data_tip_iv = 2131165601;
  
  public static final int view_no_data_tip_tv = 2131165602;
  
  public static final int view_people_item_focus_view = 2131165603;
  
  public static final int view_people_item_mask = 2131165604;
  
  public static final int view_people_item_pic_iv = 2131165605;
  
  public static final int view_people_item_root_view = 2131165606;
  
  public static final int view_people_item_title_tv = 2131165607;
  
  public static final int view_people_item_watch_num_tv = 2131165608;
  
  public static final int view_preparing_loading = 2131165609;
  
  public static final int view_recommend_01 = 2131165610;
  
  public static final int view_recommend_02 = 2131165611;
  
  public static final int view_recommend_03 = 2131165612;
  
  public static final int view_search_result_iv = 2131165613;
  
  public static final int view_search_result_no_data_tip = 2131165614;
  
  public static final int view_search_result_tip = 2131165615;
  
  public static final int view_search_result_title = 2131165616;
  
  public static final int view_search_result_tv_01 = 2131165617;
  
  public static final int view_search_result_vgv = 2131165618;
  
  public static final int view_top_line_room_01 = 2131165619;
  
  public static final int view_top_line_room_02 = 2131165620;
  
  public static final int view_top_line_room_03 = 2131165621;
  
  public static final int view_top_line_room_04 = 2131165622;
  
  public static final int view_two_fix_item_row_item_1 = 2131165623;
  
  public static final int view_two_fix_item_row_item_2 = 2131165624;
  
  public static final int view_two_fix_item_row_item_3 = 2131165625;
  
  public static final int view_two_fix_item_row_item_4 = 2131165626;
  
  public static final int view_two_fix_item_row_item_5 = 2131165627;
  
  public static final int view_two_fix_item_row_item_6 = 2131165628;
  
  public static final int view_two_fix_item_row_root_view = 2131165629;
  
  public static final int view_two_fix_item_row_title = 2131165630;
  
  public static final int view_two_fix_item_row_title_pic = 2131165631;
  
  public static final int view_video_preparing_loading_default_line = 2131165632;
  
  public static final int view_video_preparing_loading_focus_line = 2131165633;
  
  public static final int view_video_preparing_loading_logo = 2131165634;
  
  public static final int view_video_preparing_loading_tip = 2131165635;
  
  public static final int view_video_preparing_loading_view = 2131165636;
  
  public static final int view_video_row_ll = 2131165637;
  
  public static final int view_video_row_no_data_iv = 2131165638;
  
  public static final int view_video_row_title = 2131165639;
  
  public static final int view_watch_record_01 = 2131165640;
  
  public static final int view_watch_record_02 = 2131165641;
  
  public static final int view_watch_record_03 = 2131165642;
  
  public static final int view_watch_record_all_watched_record = 2131165643;
  
  public static final int view_watch_record_all_watched_record_iv = 2131165644;
  
  public static final int view_watch_record_not_watched_record = 2131165645;
  
  public static final int view_watch_record_not_watched_record_tv_01 = 2131165646;
  
  public static final int voiceImg = 2131165647;
  
  public static final int voicePlayView = 2131165648;
  
  public static final int voiceTxt = 2131165649;
  
  public static final int voiceUserImg = 2131165650;
  
  public static final int withText = 2131165651;
  
  public static final int wrap = 2131165652;
  
  /**
   * This is the last entry: 2131165653 is 0x7F0701D5, entry index 469. The class therefore holds
   * 470 ids, numbered 0 to 469, with no gaps and no repeats. Adding a name anywhere except at the
   * end of the order shifts every later name's index up by one.
   */
  public static final int wrap_content = 2131165653;
}
