package com.game.pacdroid;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int controller=0x7f020000;
        public static final int door_left=0x7f020001;
        public static final int door_right=0x7f020002;
        public static final int ic_launcher_pac_droid=0x7f020003;
        public static final int monster=0x7f020004;
        public static final int new_game_button=0x7f020005;
        public static final int old_ic_launcher_pac_droid=0x7f020006;
        public static final int pac_droid=0x7f020007;
        public static final int pac_droid_arm=0x7f020008;
        public static final int pac_droid_body=0x7f020009;
        public static final int pac_droid_head=0x7f02000a;
        public static final int pac_droid_leg=0x7f02000b;
        public static final int pac_droid_mouth_open=0x7f02000c;
        public static final int pac_droid_title=0x7f02000d;
        public static final int power_cell=0x7f02000e;
        public static final int red_apple=0x7f02000f;
        public static final int resume_game_button=0x7f020010;
        public static final int sound_off_button=0x7f020011;
        public static final int sound_on_button=0x7f020012;
        public static final int yellow_apple=0x7f020013;
    }
    public static final class id {
        public static final int game_surface=0x7f090000;
    }
    public static final class layout {
        public static final int pac_droid_layout=0x7f030000;
    }
    public static final class menu {
        public static final int pac_droid=0x7f080000;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
        public static final int bonus=0x7f040001;
        public static final int door_shut=0x7f040002;
        public static final int door_sliding=0x7f040003;
        public static final int explosion=0x7f040004;
        public static final int game_over=0x7f040005;
        public static final int next_level=0x7f040006;
        public static final int pacdroid_play_music=0x7f040007;
        public static final int pacdroid_start_music=0x7f040008;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int version_name=0x7f060001;
        public static final int quit_dialog_title=0x7f060002;
        public static final int quit_dialog_positive=0x7f060003;
        public static final int quit_dialog_negative=0x7f060004;
        public static final int game_over_dialog_title=0x7f060005;
        public static final int game_over_dialog_message=0x7f060006;
        public static final int game_over_dialog_positive=0x7f060007;
        public static final int game_over_dialog_negative=0x7f060008;
        public static final int purchase_more_levels_dialog_title=0x7f060009;
        public static final int purchase_more_levels_dialog_message=0x7f06000a;
        public static final int purchase_more_levels_dialog_positive=0x7f06000b;
        public static final int purchase_more_levels_dialog_negative=0x7f06000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int FullScreenTheme=0x7f070000;
    }
}
