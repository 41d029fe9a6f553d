package com.tnkfactory.ad.pub;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int placement_id = 2130969021;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099704;
        public static final int colorPrimary = 2131099705;
        public static final int colorPrimaryDark = 2131099706;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int btn_close_shape = 2131230935;
        public static final int btn_pause = 2131230936;
        public static final int btn_play = 2131230937;
        public static final int btn_video_play = 2131230942;
        public static final int btn_video_volume = 2131230943;
        public static final int btn_vol_off = 2131230944;
        public static final int btn_vol_on = 2131230945;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820641;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AdView = {2130969021};
        public static final int AdView_placement_id = 0;
    }
}
