package com.huawei.hms.baselegacyapi;

public final class R {
    public static final class color {
        public static final int emui_color_gray_1 = 2131100783;
        public static final int emui_color_gray_10 = 2131100784;
        public static final int emui_color_gray_7 = 2131100785;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131297083;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492904;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131821386;
        public static final int hms_bindfaildlg_message = 2131821387;
        public static final int hms_bindfaildlg_title = 2131821388;
        public static final int hms_confirm = 2131821389;
        public static final int hms_is_spoof = 2131821390;
        public static final int hms_spoof_hints = 2131821392;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131886365;

        private style() {
        }
    }

    private R() {
    }
}
