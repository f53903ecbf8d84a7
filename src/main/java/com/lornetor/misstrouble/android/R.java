package com.lornetor.misstrouble.android;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int notify_icon_color = 0x7f010000;
    }

    public static final class drawable {
        private drawable() {}

        public static final int app_banner = 0x7f020000;
        public static final int notify_icon_small = 0x7f020001;
    }

    public static final class id {
        private id() {}

        public static final int unitySurfaceView = 0x7f030000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int app_icon = 0x7f040000;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f050000;
        public static final int game_view_content_description = 0x7f050001;
    }

    public static final class style {
        private style() {}

        public static final int BaseUnityTheme = 0x7f060000;
        public static final int UnityThemeSelector = 0x7f060001;
        public static final int UnityThemeSelector_Translucent = 0x7f060002;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f070000;
    }
}
