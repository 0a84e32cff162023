package com.zenlerix.framework;

public final class R {

    public static final class anim {
        public static final int translate=0x7f040000;
    }

    public static final class array {
        public static final int DescribeInfo=0x7f08000b;
        public static final int category_0_background=0x7f080003;
        public static final int category_1_body=0x7f080004;
        public static final int category_2_arm=0x7f080005;
        public static final int category_3_face=0x7f080006;
        public static final int category_4_scarves=0x7f080007;
        public static final int category_5_cloth=0x7f080008;
        public static final int category_6_hats=0x7f080009;
        public static final int category_7_extra=0x7f08000a;
        public static final int package_0_unlock_all=0x7f080002;
        public static final int showPacakgeNames=0x7f080000;
        public static final int test_package=0x7f080001;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int transparent_background=0x7f070000;
    }

    public static final class drawable {
        public static final int activity_snowman_accessories=0x7f020000;
        public static final int activity_snowman_arms=0x7f020001;
        public static final int activity_snowman_background=0x7f020002;
        public static final int activity_snowman_body=0x7f020003;
        public static final int activity_snowman_clothing=0x7f020004;
        public static final int activity_snowman_eat_buttom_favorite=0x7f020005;
        public static final int activity_snowman_eat_buttom_new=0x7f020006;
        public static final int activity_snowman_eat_buttom_previous=0x7f020007;
        public static final int activity_snowman_eat_buttom_save=0x7f020008;
        public static final int activity_snowman_eat_buttom_share=0x7f020009;
        public static final int activity_snowman_extras=0x7f02000a;
        public static final int activity_snowman_face=0x7f02000b;
        public static final int activity_snowman_favorites_album=0x7f02000c;
        public static final int activity_snowman_favorites_share=0x7f02000d;
        public static final int activity_snowman_left=0x7f02000e;
        public static final int activity_snowman_reset=0x7f02000f;
        public static final int activity_snowman_right=0x7f020010;
        public static final int activity_snowman_scarves=0x7f020011;
        public static final int activity_snowman_settings=0x7f020012;
        public static final int bg=0x7f020013;
        public static final int favorite_signal_blank=0x7f020014;
        public static final int home_favorite_imagebutton=0x7f020015;
        public static final int home_more_imagebutton=0x7f020016;
        public static final int home_shop_imagebutton=0x7f020017;
        public static final int home_start_imagebutton=0x7f020018;
        public static final int ic_action_search=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int icon_114=0x7f02001b;
        public static final int imag_cancel=0x7f02001c;
        public static final int imag_done=0x7f02001d;
        public static final int logo=0x7f02001e;
        public static final int more_games_logo=0x7f02001f;
        public static final int more_games_top_bg=0x7f020020;
        public static final int setting_dialog_listview_bg=0x7f020021;
        public static final int ui01_moregame=0x7f020022;
        public static final int ui01_moregame_h=0x7f020023;
        public static final int ui01_myf=0x7f020024;
        public static final int ui01_myf_h=0x7f020025;
        public static final int ui01_shop=0x7f020026;
        public static final int ui01_shop_h=0x7f020027;
        public static final int ui01_start=0x7f020028;
        public static final int ui01_start_h=0x7f020029;
        public static final int ui02_bg_navbar=0x7f02002a;
        public static final int ui02_bg_textset=0x7f02002b;
        public static final int ui02_btn_album=0x7f02002c;
        public static final int ui02_btn_album_h=0x7f02002d;
        public static final int ui02_btn_buy=0x7f02002e;
        public static final int ui02_btn_buy_h=0x7f02002f;
        public static final int ui02_btn_cancel=0x7f020030;
        public static final int ui02_btn_cancel_h=0x7f020031;
        public static final int ui02_btn_close=0x7f020032;
        public static final int ui02_btn_close_h=0x7f020033;
        public static final int ui02_btn_done=0x7f020034;
        public static final int ui02_btn_done_h=0x7f020035;
        public static final int ui02_btn_share=0x7f020036;
        public static final int ui02_btn_share_h=0x7f020037;
        public static final int ui02_icon_lock=0x7f020038;
        public static final int ui02_img_have=0x7f020039;
        public static final int ui02_itembg=0x7f02003a;
        public static final int ui02_left=0x7f02003b;
        public static final int ui02_left1=0x7f02003c;
        public static final int ui02_left1_h=0x7f02003d;
        public static final int ui02_left_h=0x7f02003e;
        public static final int ui02_myfa=0x7f02003f;
        public static final int ui02_myfa_h=0x7f020040;
        public static final int ui02_newsnowman=0x7f020041;
        public static final int ui02_newsnowman_h=0x7f020042;
        public static final int ui02_reset=0x7f020043;
        public static final int ui02_reset_h=0x7f020044;
        public static final int ui02_right=0x7f020045;
        public static final int ui02_right_h=0x7f020046;
        public static final int ui02_save=0x7f020047;
        public static final int ui02_save_h=0x7f020048;
        public static final int ui02_setting=0x7f020049;
        public static final int ui02_setting_h=0x7f02004a;
        public static final int ui02_share=0x7f02004b;
        public static final int ui02_share_h=0x7f02004c;
        public static final int ui02_type_accessories=0x7f02004d;
        public static final int ui02_type_accessories_h=0x7f02004e;
        public static final int ui02_type_arms=0x7f02004f;
        public static final int ui02_type_arms_h=0x7f020050;
        public static final int ui02_type_background=0x7f020051;
        public static final int ui02_type_background_h=0x7f020052;
        public static final int ui02_type_body=0x7f020053;
        public static final int ui02_type_body_h=0x7f020054;
        public static final int ui02_type_clothing=0x7f020055;
        public static final int ui02_type_clothing_h=0x7f020056;
        public static final int ui02_type_extras=0x7f020057;
        public static final int ui02_type_extras_h=0x7f020058;
        public static final int ui02_type_face=0x7f020059;
        public static final int ui02_type_face_h=0x7f02005a;
        public static final int ui02_type_scarves=0x7f02005b;
        public static final int ui02_type_scarves_h=0x7f02005c;
        public static final int ui02_unlockall=0x7f02005d;
        public static final int wheel_bg=0x7f02005e;
        public static final int wheel_val=0x7f02005f;
    }

    public static final class id {
        public static final int MoreGame_LinearLayout_top_bar=0x7f0a000c;
        public static final int MoreGame_imageView_logo=0x7f0a000e;
        public static final int MoreGame_imageView_top_bg=0x7f0a000d;
        public static final int adview=0x7f0a0017;
        public static final int checkBox1=0x7f0a002a;
        public static final int edit_text=0x7f0a003c;
        public static final int favorite_dialog_ImageButton_close=0x7f0a0004;
        public static final int favorite_dialog_LinearLayout_bottom=0x7f0a0000;
        public static final int favorite_dialog_imageButton_album=0x7f0a0002;
        public static final int favorite_dialog_imageButton_share=0x7f0a0001;
        public static final int favorite_dialog_imageView_picture=0x7f0a0003;
        public static final int favorite_gridView=0x7f0a0006;
        public static final int favorite_logo=0x7f0a0005;
        public static final int flag=0x7f0a0038;
        public static final int ibt_cancel=0x7f0a0042;
        public static final int ibt_done=0x7f0a0041;
        public static final int imageView_itemLeft=0x7f0a0036;
        public static final int imageView_itemRight=0x7f0a0037;
        public static final int left_imagebutton=0x7f0a001d;
        public static final int load=0x7f0a0039;
        public static final int load_text=0x7f0a003a;
        public static final int logoimageview=0x7f0a0007;
        public static final int menu_item_album=0x7f0a0045;
        public static final int menu_item_delete=0x7f0a0044;
        public static final int menu_item_share=0x7f0a0046;
        public static final int menu_settings=0x7f0a0043;
        public static final int more_game_view=0x7f0a0010;
        public static final int moreimagebutton=0x7f0a000a;
        public static final int myfavimagebutton=0x7f0a0008;
        public static final int mygamefaceview=0x7f0a0015;
        public static final int mywidgetmyforeground=0x7f0a0016;
        public static final int reset_imagebutton=0x7f0a0019;
        public static final int right_imagebutton=0x7f0a001e;
        public static final int setting_background_music=0x7f0a002b;
        public static final int setting_background_music_off=0x7f0a0029;
        public static final int setting_lv_item_image=0x7f0a0012;
        public static final int setting_lv_item_tv=0x7f0a0011;
        public static final int setting_option=0x7f0a0028;
        public static final int settings_imagebutton=0x7f0a0018;
        public static final int shop_item_imageView=0x7f0a0014;
        public static final int shop_listView_goodsList=0x7f0a0013;
        public static final int shopimagebutton=0x7f0a000b;
        public static final int snowman_dialog_listview=0x7f0a002c;
        public static final int snowman_eat_imageButton_favorite=0x7f0a0032;
        public static final int snowman_eat_imageButton_new=0x7f0a0033;
        public static final int snowman_eat_imageButton_previous=0x7f0a002f;
        public static final int snowman_eat_imageButton_save=0x7f0a0031;
        public static final int snowman_eat_imageButton_share=0x7f0a0030;
        public static final int snowman_gridView_iconslist=0x7f0a001c;
        public static final int snowman_horizontalScrollView_categoriesBar=0x7f0a001f;
        public static final int snowman_imageView_gridview_item=0x7f0a0034;
        public static final int snowman_imageView_gridview_item_lock=0x7f0a0035;
        public static final int snowman_include1=0x7f0a001a;
        public static final int snowman_include2=0x7f0a001b;
        public static final int snowman_toggleButton_accessories=0x7f0a0026;
        public static final int snowman_toggleButton_arms=0x7f0a0022;
        public static final int snowman_toggleButton_background=0x7f0a0020;
        public static final int snowman_toggleButton_body=0x7f0a0021;
        public static final int snowman_toggleButton_clothing=0x7f0a0025;
        public static final int snowman_toggleButton_extras=0x7f0a0027;
        public static final int snowman_toggleButton_face=0x7f0a0023;
        public static final int snowman_toggleButton_scarves=0x7f0a0024;
        public static final int snowman_ui_radiobutton=0x7f0a002e;
        public static final int snowman_ui_text=0x7f0a002d;
        public static final int startimagebutton=0x7f0a0009;
        public static final int title_progress=0x7f0a000f;
        public static final int tv_color=0x7f0a003e;
        public static final int tv_font=0x7f0a003d;
        public static final int tv_text=0x7f0a003b;
        public static final int wv_color=0x7f0a0040;
        public static final int wv_font=0x7f0a003f;
    }

    public static final class layout {
        public static final int activity_favorite_dialog_picture=0x7f030000;
        public static final int activity_favorites=0x7f030001;
        public static final int activity_home=0x7f030002;
        public static final int activity_more_game=0x7f030003;
        public static final int activity_setting_lv_item=0x7f030004;
        public static final int activity_shop=0x7f030005;
        public static final int activity_shop_item=0x7f030006;
        public static final int activity_snowman=0x7f030007;
        public static final int activity_snowman_ui=0x7f030008;
        public static final int activity_snowman_ui_buttom=0x7f030009;
        public static final int activity_snowman_ui_dialog=0x7f03000a;
        public static final int activity_snowman_ui_dialog_item=0x7f03000b;
        public static final int activity_snowman_ui_eat=0x7f03000c;
        public static final int activity_snowman_ui_gridview=0x7f03000d;
        public static final int activity_sundae_ui_top=0x7f03000e;
        public static final int color_layout=0x7f03000f;
        public static final int progressbar=0x7f030010;
        public static final int text_select=0x7f030011;
    }

    public static final class menu {
        public static final int activity_main=0x7f090000;
        public static final int favorite_menu=0x7f090001;
    }

    public static final class string {
        public static final int add_to_favorite=0x7f050022;
        public static final int alert_dialog_cancel=0x7f050007;
        public static final int alert_dialog_no=0x7f050009;
        public static final int alert_dialog_ok=0x7f050006;
        public static final int alert_dialog_yes=0x7f050008;
        public static final int already_purchased_info=0x7f050016;
        public static final int app_name=0x7f050000;
        public static final int blank=0x7f05001a;
        public static final int chagemusic=0x7f05002c;
        public static final int choose_client=0x7f050013;
        public static final int delete_fav_content=0x7f050029;
        public static final int delete_fav_title=0x7f050028;
        public static final int email_content=0x7f050025;
        public static final int email_subject=0x7f050024;
        public static final int exit_message=0x7f05000c;
        public static final int exit_title=0x7f05000b;
        public static final int favorite_add_album_failed=0x7f05002b;
        public static final int favorite_add_album_ok=0x7f05002a;
        public static final int flurry_key=0x7f050019;
        public static final int font_color=0x7f050012;
        public static final int font_text=0x7f050010;
        public static final int font_type=0x7f050011;
        public static final int gcm_sendID=0x7f050017;
        public static final int hello_world=0x7f050001;
        public static final int menu_item_album=0x7f05000f;
        public static final int menu_item_delete=0x7f05000d;
        public static final int menu_item_share=0x7f05000e;
        public static final int menu_settings=0x7f050002;
        public static final int no_glass=0x7f050021;
        public static final int progress_dialog_waiting=0x7f05000a;
        public static final int purchase_failed=0x7f050004;
        public static final int purchase_ok=0x7f050005;
        public static final int reset_info=0x7f050020;
        public static final int reset_title=0x7f05001f;
        public static final int restart_info=0x7f05001e;
        public static final int restart_title=0x7f05001d;
        public static final int save_failed=0x7f050023;
        public static final int save_faileds=0x7f050027;
        public static final int save_ok=0x7f050026;
        public static final int security_pub_key=0x7f050018;
        public static final int settings=0x7f05001b;
        public static final int sound=0x7f05001c;
        public static final int str_soundOff=0x7f050014;
        public static final int str_soundOn=0x7f050015;
        public static final int title_activity_main=0x7f050003;
    }

    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int CustomDialogStyle=0x7f060004;
        public static final int Dialog_Fullscreen=0x7f060001;
        public static final int Dialog_Include_GridView=0x7f060002;
        public static final int Font_Dialog=0x7f060003;
        public static final int OnScreenHintTextAppearance=0x7f060005;
    }
}
