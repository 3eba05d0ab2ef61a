package com.welvatia.dialog;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int anim_run_load = 2131165306;
        public static int ic_ios_loading = 2131165393;
        public static int shape_base_bg = 2131165665;
        public static int shape_ios_bg = 2131165692;
    }

    public static final class id {
        private id() {
        }

        public static int progressBar = 2131231705;
        public static int tv_ios_loading_dialog_hint = 2131232074;
        public static int tv_loading_dialog_hint = 2131232075;
    }

    public static final class layout {
        private layout() {
        }

        public static int android_dialog_loading = 2131427405;
        public static int ios_dialog_loading = 2131427474;
    }

}
