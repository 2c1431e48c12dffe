package com.norvitia.norvotra.core;

public final class R {
    public static final class anim {
        public static final int loading_animation=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int activity_bg=0x7f05001d;
        public static final int appwidget_error_color=0x7f05000b;
        public static final int background=0x7f050000;
        public static final int black=0x7f050004;
        public static final int blunt_color=0x7f05001c;
        public static final int bt_press_gray=0x7f050025;
        public static final int bubble_dark_background=0x7f050009;
        public static final int cyanine=0x7f050018;
        public static final int deepYellow=0x7f050002;
        public static final int delete_color_filter=0x7f05000a;
        public static final int dimGray=0x7f050020;
        public static final int first_catalog_bg=0x7f050015;
        public static final int gesture_color=0x7f05000d;
        public static final int gray=0x7f050023;
        public static final int green=0x7f050022;
        public static final int grey=0x7f05001e;
        public static final int grid_dark_background=0x7f050008;
        public static final int history_background=0x7f050010;
        public static final int light_gray=0x7f050024;
        public static final int main_blue=0x7f050005;
        public static final int main_blue_light=0x7f050006;
        public static final int milk_white=0x7f050021;
        public static final int mywhite=0x7f050011;
        public static final int play_no_selected=0x7f050014;
        public static final int play_selected=0x7f05000f;
        public static final int red=0x7f050013;
        public static final int second_catalog_bg=0x7f050016;
        public static final int second_catalog_selected=0x7f050017;
        public static final int snag_callout_color=0x7f05000c;
        public static final int transparent=0x7f05001f;
        public static final int tui_color_search_gray=0x7f05001a;
        public static final int tui_color_search_shadow=0x7f05001b;
        public static final int uncertain_gesture_color=0x7f05000e;
        public static final int watch=0x7f050012;
        public static final int white=0x7f050003;
        public static final int white_a_bit=0x7f050019;
        public static final int window_background=0x7f050007;
        public static final int yellow=0x7f050001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int app_name_tx_size=0x7f060005;
        public static final int fee_tx_size=0x7f060007;
        public static final int main_title_back_tx_size=0x7f060003;
        public static final int main_title_tx_size=0x7f060002;
        public static final int ok_bt_tx_size=0x7f060008;
        public static final int order_tx_size=0x7f060006;
        public static final int sign_pay_result=0x7f060009;
        public static final int sub_title_tx_size=0x7f060004;
    }
    public static final class drawable {
        public static final int bt_selector=0x7f020000;
        public static final int bt_tx_selector=0x7f020001;
        public static final int bu_pre=0x7f020002;
        public static final int dialog_bg=0x7f020003;
        public static final int failed=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int live_left_arrow=0x7f020006;
        public static final int loading=0x7f020007;
        public static final int obtain_code_bt=0x7f020008;
        public static final int obtain_code_bt_pre=0x7f020009;
        public static final int obtain_code_bt_selector=0x7f02000a;
        public static final int obtain_tx_selector=0x7f02000b;
        public static final int ok_bt=0x7f02000c;
        public static final int success=0x7f02000d;
        public static final int transparent_selector=0x7f02000e;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0005;
        public static final int bt=0x7f0a0004;
        public static final int dialog_view=0x7f0a0000;
        public static final int gap=0x7f0a0001;
        public static final int pro_img=0x7f0a0002;
        public static final int pro_tv=0x7f0a0003;
    }
    public static final class layout {
        public static final int custom_progress=0x7f030000;
        public static final int entance_layout=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int DialogTheme=0x7f080003;
        public static final int loading_dialog=0x7f080002;
    }
}
