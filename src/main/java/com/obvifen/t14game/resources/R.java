package com.obvifen.t14game.resources;

public final class R {
    private R() {}

    public static final class anim {
        public static final int x3dgame_waiting_anim = 2130771997;

        private anim() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099726;

        public static final int activity_vertical_margin = 2131099727;

        private dimen() {}
    }

    public static final class drawable {
        public static final int app_icon = 2131165275;

        public static final int dumpvideo = 2131165389;

        public static final int splash = 2131165532;

        public static final int videoblack = 2131165549;

        public static final int x3dgame_waiting_1 = 2131165566;

        private drawable() {}
    }

    public static final class id {
        public static final int jumpbtn = 2131230941;

        public static final int qd_iv_splash = 2131230997;

        public static final int surfaceView = 2131231061;

        public static final int videolayout = 2131231118;

        public static final int webview = 2131231128;

        public static final int x3dgame_waiting_dialog_layout = 2131231146;

        public static final int x3dgame_waiting_img = 2131231147;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2131427358;

        public static final int backgrounddialog = 2131427362;

        public static final int video_sys_view = 2131427441;

        public static final int x3dgame_waiting_dialog = 2131427445;

        public static final int x3dgame_webview = 2131427446;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131493011;

        public static final int x3dgameactivity_cancel = 2131493558;

        public static final int x3dgameactivity_checkcheat = 2131493567;

        public static final int x3dgameactivity_clipboard = 2131493576;

        public static final int x3dgameactivity_ifsurequit = 2131493585;

        public static final int x3dgameactivity_screenshot = 2131493594;

        public static final int x3dgameactivity_screenshot_fail = 2131493597;

        public static final int x3dgameactivity_sure = 2131493612;

        public static final int x3dgameactivity_tips = 2131493621;

        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558405;

        public static final int AppTheme = 2131558406;

        public static final int MyDialogStyle = 2131558586;

        public static final int video_dialog_style = 2131558799;

        public static final int x3dgame_waiting_dialog = 2131558801;

        private style() {}
    }

    public static final class xml {
        public static final int config = 2131689473;

        private xml() {}
    }
}
