package com.dalsaria.update;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int btn_gone = 2131165269;
        public static final int btn_left = 2131165270;
        public static final int btn_right = 2131165271;
        public static final int content_title = 2131165289;
        public static final int rl_bottom = 2131165456;
        public static final int rl_main = 2131165457;
        public static final int rl_top = 2131165458;
        public static final int rl_windo = 2131165459;
        public static final int tv_content = 2131165522;
        public static final int tv_divider = 2131165524;
        public static final int tv_size = 2131165525;
        public static final int tv_title = 2131165526;
        public static final int tv_ts = 2131165527;
        public static final int tv_version = 2131165528;
        public static final int update_progress_bar = 2131165532;

        private id() {
        }
    }

    public static final class layout {
        public static final int db_update_dialog_update = 2131296296;

        private layout() {
        }
    }

    public static final class string {
        public static final int dbup_details = 2131427365;
        public static final int dbup_download_err = 2131427366;
        public static final int dbup_download_mk_err = 2131427367;
        public static final int dbup_downloading_mk = 2131427368;
        public static final int dbup_retry = 2131427369;
        public static final int dbup_right_away = 2131427370;
        public static final int dbup_size = 2131427371;
        public static final int dbup_to_market = 2131427372;
        public static final int dbup_up_to_newest = 2131427373;
        public static final int dbup_version = 2131427374;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492869;
        public static final int db_update_progressBar_color = 2131493217;

        private style() {
        }
    }

    public static final class xml {
        public static final int db_update_paths = 2131623936;

        private xml() {
        }
    }

    public static final class drawable {
        public static final int db_update_app_list_focus = 2131099733;
        public static final int db_update_app_popup_bg = 2131099734;
        public static final int db_update_app_popup_bt = 2131099735;
        public static final int db_update_app_popup_bt_focus = 2131099736;
        public static final int db_update_app_progress1 = 2131099737;
        public static final int db_update_app_progress2 = 2131099738;
        public static final int db_update_app_pulldown_1 = 2131099739;
        public static final int db_update_app_pulldown_2 = 2131099740;
        public static final int db_update_app_pulldown_3 = 2131099741;
        public static final int db_update_app_skip_bt = 2131099742;
        public static final int db_update_app_skip_bt_focus = 2131099743;
        public static final int db_update_bg_update_btn = 2131099744;
        public static final int db_update_bg_update_btn_gone = 2131099745;
        public static final int db_update_progress_color_horizontal = 2131099746;
        public static final int db_update_pull_down_bg = 2131099747;
        public static final int db_update_scrollbar = 2131099748;

        private drawable() {
        }
    }
}
