package com.selnero.widget.loadingdialog;

public final class R {
    private R() {
    }

    public final static class color {
        private color() {
        }

        // 背景颜色
        public static final int color_bg_loading_dialog = 2131099711;
        // ProgressBar提示
        public static final int color_loading_progressbar = 2131099717;
        // 提示文字内容
        public static final int color_text_loading_dialog = 2131099722;
        // 白色
        public static final int color_white_loading_dialog = 2131099728;

    }

    public final static class drawable {
        private drawable() {
        }

        // 背景颜色的drawable
        public static final int shape_bg_loading_dialog = 2131231348;

    }

    public final static class dimen {
        private dimen() {
        }

        // 120dp
        public static final int dp_120_loading_dialog = 2131165360;
        // 150dp
        public static final int dp_150_loading_dialog = 2131165395;
        // 4dp
        public static final int dp_4_loading_dialog = 2131165654;
        // 64dp
        public static final int dp_64_loading_dialog = 2131165675;
        // 8dp
        public static final int dp_8_loading_dialog = 2131165705;
        // 14sp
        public static final int sp_14_loading_dialog = 2131165855;

    }

    public final static class layout {
        private layout() {
        }

        // 默认的Dialog样式
        public static final int layout_loading_dialog_simple = 2131493358;

    }

    public final static class id {
        private id() {
        }

        // ProgressBar 进度条
        public static final int pb_loading_progress = 2131297414;

        // 用于显示文字
        public static final int tv_loading_dialog_text = 2131298021;

    }

    public final static class string {
        private string() {
        }

        public static final int app_name = 2131689500;

    }

    public final static class style {
        private style() {
        }

        // 默认加载的样式
        public static final int style_loading_dialog = 2131755555;
        public static final int style_loading_dialog_ProgressBar = 2131755556;

    }
}
