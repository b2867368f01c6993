package com.quadelia.eshop.youfan;

public final class R {

	public static final class dimen {

		public static final int bottom_loadmore_margintop = 0x7f0b002f;
		public static final int bottom_loadmore_progressbarsize = 0x7f0b0030;
		public static final int bottom_loadmore_textsize = 0x7f0b002e;

		public static final int bottom_tab_font_size = 0x7f0b002c;

		public static final int bottom_tab_padding_drawable = 0x7f0b002d;

		public static final int club_close_margin_buttom = 0x7f0b001d;
		public static final int club_close_width = 0x7f0b0020;
		public static final int club_share_margin_buttom = 0x7f0b001c;
		public static final int club_share_width = 0x7f0b001e;
		public static final int club_show_margin_buttom = 0x7f0b001b;
		public static final int club_show_width = 0x7f0b001f;
		public static final int custom_toast_bg_radius = 0x7f0b0018;
		public static final int custom_toast_tv_size = 0x7f0b0019;

		public static final int dialog_corner_radius = 0x7f0b0016;

		public static final int herprofile_overscroll_height = 0x7f0b0037;
		public static final int herprofile_tab_height = 0x7f0b0036;

		public static final int home_tab_icon_text_interval = 0x7f0b0013;

		public static final int home_tab_line_width = 0x7f0b0015;
		public static final int home_tab_text_size = 0x7f0b0014;

		public static final int line_width_countdown = 0x7f0b0035;

		public static final int login_view_drawer_height = 0x7f0b003c;
		public static final int login_view_padding_bottom = 0x7f0b003b;
		public static final int main_title_bar_height = 0x7f0b001a;

		public static final int order_margin_space = 0x7f0b0022;
		public static final int order_margin_space_0 = 0x7f0b0021;
		public static final int order_text_standerd_size_0 = 0x7f0b0023;
		public static final int order_text_standerd_size_1 = 0x7f0b0024;
		public static final int order_text_standerd_size_2 = 0x7f0b0025;

		public static final int profile_avatar_w = 0x7f0b0033;

		public static final int profile_top_buttonlay_h = 0x7f0b0032;
		public static final int profile_top_h = 0x7f0b0031;

		public static final int refund_contact_size = 0x7f0b003a;

		public static final int shop_contract_large_text_size = 0x7f0b0009;
		public static final int shop_contract_text_size = 0x7f0b0008;

		public static final int shop_divider_view_height = 0x7f0b0017;
		public static final int shop_header_icon_margin_top = 0x7f0b000d;
		public static final int shop_header_icon_size = 0x7f0b000c;
		public static final int shop_icon_w = 0x7f0b002b;

		public static final int shop_indorse_text_size = 0x7f0b0007;

		public static final int shop_info_bg_corner = 0x7f0b0010;
		public static final int shop_info_margin_size_rl = 0x7f0b0011;
		public static final int shop_nick_text_size = 0x7f0b0006;
		public static final int shop_padding_size_lr = 0x7f0b000e;
		public static final int shop_padding_size_tb = 0x7f0b000f;
		public static final int shop_sort_label_height = 0x7f0b000a;
		public static final int shop_text_size = 0x7f0b0012;
		public static final int shop_title_icon_size = 0x7f0b000b;
		public static final int text_drawble_padding = 0x7f0b0003;
		public static final int text_size_countdown = 0x7f0b0034;
		public static final int treaty_text_padding_left = 0x7f0b0004;
		public static final int treaty_text_padding_top = 0x7f0b0005;

		public static final int treaty_text_size = 0x7f0b0002;
		public static final int widget_intro_font_size = 0x7f0b0001;
		public static final int widget_title_font_size = 0x7f0b0000;

		public static final int alphabet_size = 0x7f0b003d;

		public static final int umeng_socialize_pad_window_height = 0x7f0b003e;
		public static final int umeng_socialize_pad_window_width = 0x7f0b003f;

		public static final int default_circle_indicator_radius = 0x7f0b0040;
		public static final int default_circle_indicator_stroke_width = 0x7f0b0041;
		public static final int default_line_indicator_gap_width = 0x7f0b0043;

		public static final int default_line_indicator_line_width = 0x7f0b0042;
		public static final int default_line_indicator_stroke_width = 0x7f0b0044;
		public static final int default_title_indicator_clip_padding = 0x7f0b0045;
		public static final int default_title_indicator_footer_indicator_height = 0x7f0b0047;
		public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0b0048;
		public static final int default_title_indicator_footer_line_height = 0x7f0b0046;
		public static final int default_title_indicator_footer_padding = 0x7f0b0049;
		public static final int default_title_indicator_text_size = 0x7f0b004a;
		public static final int default_title_indicator_title_padding = 0x7f0b004b;
		public static final int default_title_indicator_top_padding = 0x7f0b004c;

		public static final int fastpay_padding_space_1 = 0x7f0b0029;
		public static final int fastpay_padding_space_2 = 0x7f0b002a;
		public static final int fastpay_text_standerd_size_0 = 0x7f0b0026;
		public static final int fastpay_text_standerd_size_1 = 0x7f0b0027;

		public static final int fastpay_text_standerd_size_2 = 0x7f0b0028;

		public static final int danbao_footer_round_btn_h = 0x7f0b0038;
		public static final int danbao_footer_round_btn_w = 0x7f0b0039;

	}

	public static final class drawable {

		public static final int address_bg = 0x7f020000;

		public static final int address_icon_delete = 0x7f020001;
		public static final int address_icon_edit = 0x7f020002;
		public static final int address_icon_select = 0x7f020003;

		public static final int alarm_bg = 0x7f020004;
		public static final int alarm_btn_normal = 0x7f020005;
		public static final int alarm_btn_press = 0x7f020006;
		public static final int alarm_ico_back = 0x7f020007;
		public static final int alarm_ico_delete = 0x7f020008;
		public static final int alarm_share_btn = 0x7f020009;
		public static final int alarm_wake_up_default = 0x7f02000a;

		public static final int album_audio_btn_bg = 0x7f02000b;
		public static final int album_btn_voice_normal = 0x7f02000c;
		public static final int album_btn_voice_press = 0x7f02000d;

		public static final int album_ico_voice_play = 0x7f02000e;
		public static final int album_ico_voice_status_s1 = 0x7f02000f;
		public static final int album_ico_voice_status_s2 = 0x7f020010;
		public static final int album_ico_voice_status_s3 = 0x7f020011;
		public static final int album_ico_voice_status_s4 = 0x7f020012;

		public static final int arrow_close = 0x7f020013;
		public static final int arrow_open = 0x7f020014;

		public static final int avatar_brand = 0x7f020015;
		public static final int avatar_stroke720 = 0x7f020016;

		public static final int banner_mask = 0x7f020017;
		public static final int bg_bank = 0x7f020018;

		public static final int binding_ico_qqkongjian = 0x7f020019;

		public static final int binding_ico_tengxunweibo = 0x7f02001a;

		public static final int binding_ico_weibo = 0x7f02001b;

		public static final int blur_bg = 0x7f02001c;

		public static final int btn = 0x7f02001d;
		public static final int btn_add_photo = 0x7f02001e;
		public static final int btn_add_photo1 = 0x7f02001f;

		public static final int btn_attention_bg = 0x7f020020;
		public static final int btn_attention_cancel_bg = 0x7f020021;

		public static final int btn_attention_cancel_bg_normal = 0x7f020022;
		public static final int btn_attention_cancel_bg_pressed = 0x7f020023;

		public static final int btn_attention_enable_bg = 0x7f020024;
		public static final int btn_attention_normal = 0x7f020025;
		public static final int btn_attention_pressed = 0x7f020026;

		public static final int btn_contact_normal = 0x7f020027;
		public static final int btn_contact_press = 0x7f020028;

		public static final int btn_contract_normal = 0x7f020029;
		public static final int btn_contract_pressed = 0x7f02002a;

		public static final int btn_dark_bg = 0x7f02002b;

		public static final int btn_dark_grey_bg = 0x7f02002c;
		public static final int btn_dark_grey_bg_normal = 0x7f02002d;
		public static final int btn_dark_grey_bg_pressed = 0x7f02002e;

		public static final int btn_dark_yellow_bg = 0x7f02002f;
		public static final int btn_dark_yellow_bg_normal = 0x7f020030;
		public static final int btn_dark_yellow_bg_pressed = 0x7f020031;

		public static final int btn_done_bg = 0x7f020032;
		public static final int btn_done_normal = 0x7f020033;
		public static final int btn_done_pressed = 0x7f020034;

		public static final int btn_fast_login_bg = 0x7f020035;
		public static final int btn_fast_login_bg_disable = 0x7f020036;
		public static final int btn_fast_login_bg_normal = 0x7f020037;
		public static final int btn_fast_login_bg_pressed = 0x7f020038;

		public static final int btn_follow_bg = 0x7f020039;
		public static final int btn_follow_normal = 0x7f02003a;
		public static final int btn_follow_press = 0x7f02003b;

		public static final int btn_full_grey_bg = 0x7f02003c;
		public static final int btn_full_grey_bg_normal = 0x7f02003d;
		public static final int btn_full_grey_bg_pressed = 0x7f02003e;

		public static final int btn_goodsshow_option = 0x7f02003f;

		public static final int btn_grey_bg = 0x7f020040;
		public static final int btn_grey_bg_normal = 0x7f020041;
		public static final int btn_grey_bg_pressed = 0x7f020042;

		public static final int btn_header_barcode = 0x7f020043;
		public static final int btn_header_refresh = 0x7f020044;
		public static final int btn_header_refresh_press = 0x7f020045;
		public static final int btn_header_search = 0x7f020046;

		public static final int btn_login_activation = 0x7f020047;

		public static final int btn_login_activation_bg_disable = 0x7f020048;
		public static final int btn_login_activation_bg_normal = 0x7f020049;
		public static final int btn_login_activation_bg_pressed = 0x7f02004a;

		public static final int btn_login_qqzone = 0x7f02004b;
		public static final int btn_login_regist = 0x7f02004c;
		public static final int btn_login_sina = 0x7f02004d;
		public static final int btn_login_txweibo = 0x7f02004e;
		public static final int btn_login_weixin = 0x7f02004f;

		public static final int btn_photo_checkbox = 0x7f020050;

		public static final int btn_photo_ok = 0x7f020051;

		public static final int btn_photo_preview = 0x7f020052;

		public static final int btn_pink_bg = 0x7f020053;

		public static final int btn_press = 0x7f020054;

		public static final int btn_red_bg = 0x7f020055;
		public static final int btn_red_bg_normal = 0x7f020056;
		public static final int btn_red_bg_pressed = 0x7f020057;

		public static final int btn_refresh_selector = 0x7f020058;

		public static final int btn_reload = 0x7f020059;

		public static final int btn_shop_attention_normal = 0x7f02005a;
		public static final int btn_shop_attention_pressed = 0x7f02005b;

		public static final int btn_shoppingcart_del_bg = 0x7f02005c;
		public static final int btn_shoppingcart_del_normal = 0x7f02005d;
		public static final int btn_shoppingcart_del_press = 0x7f02005e;

		public static final int btn_sixin_bg_normal = 0x7f02005f;
		public static final int btn_sixin_bg_pressed = 0x7f020060;

		public static final int btn_unfollow_bg = 0x7f020061;

		public static final int btn_voice = 0x7f020062;
		public static final int btn_voice_press = 0x7f020063;

		public static final int btn_voice_selector = 0x7f020064;

		public static final int btn_warn_bg = 0x7f020065;
		public static final int btn_warn_normal = 0x7f020066;
		public static final int btn_warn_pressed = 0x7f020067;

		public static final int btn_white = 0x7f020068;

		public static final int btn_words = 0x7f020069;
		public static final int btn_words_press = 0x7f02006a;

		public static final int btn_yellow_bg = 0x7f02006b;
		public static final int btn_yellow_bg_normal = 0x7f02006c;
		public static final int btn_yellow_bg_pressed = 0x7f02006d;

		public static final int buy_bg_android = 0x7f02006e;

		public static final int buy_btn_close_bg = 0x7f02006f;
		public static final int buy_btn_color = 0x7f020070;
		public static final int buy_btn_color_bg = 0x7f020071;
		public static final int buy_btn_color_disabled = 0x7f020072;
		public static final int buy_btn_color_press = 0x7f020073;
		public static final int buy_close = 0x7f020074;
		public static final int buy_close_press = 0x7f020075;
		public static final int buy_dialog_image_default = 0x7f020076;
		public static final int buy_dialog_image_no_stock = 0x7f020077;
		public static final int buy_dialog_image_pressed = 0x7f020078;

		public static final int buydialog_btn_bg = 0x7f020079;
		public static final int buydialog_btn_bg_normal = 0x7f02007a;
		public static final int buydialog_btn_bg_pressed = 0x7f02007b;
		public static final int buydialog_property_bg = 0x7f02007c;
		public static final int buydialog_property_bg_disabled = 0x7f02007d;
		public static final int buydialog_property_bg_normal = 0x7f02007e;
		public static final int buydialog_property_bg_pressed = 0x7f02007f;

		public static final int buyingdilog_choose_pic_bg = 0x7f020080;

		public static final int camera_btn = 0x7f020081;

		public static final int cancel_follow_her = 0x7f020082;

		public static final int cart_btn_add = 0x7f020083;
		public static final int cart_btn_add_disable = 0x7f020084;
		public static final int cart_btn_add_press = 0x7f020085;
		public static final int cart_btn_input = 0x7f020086;
		public static final int cart_btn_reduce = 0x7f020087;
		public static final int cart_btn_reduce_disable = 0x7f020088;
		public static final int cart_btn_reduce_press = 0x7f020089;
		public static final int cart_ico_countdown = 0x7f02008a;
		public static final int cart_ico_countdown_disable = 0x7f02008b;
		public static final int cart_ico_delete = 0x7f02008c;

		public static final int category_more_ico = 0x7f02008d;
		public static final int category_more_ico_close = 0x7f02008e;
		public static final int checkbox_bg_selector = 0x7f02008f;

		public static final int checkbox_friday = 0x7f020090;
		public static final int checkbox_icon_selected = 0x7f020091;
		public static final int checkbox_icon_unselected = 0x7f020092;
		public static final int checkbox_monday = 0x7f020093;
		public static final int checkbox_saturday = 0x7f020094;
		public static final int checkbox_sunday = 0x7f020095;
		public static final int checkbox_thursday = 0x7f020096;
		public static final int checkbox_tuesday = 0x7f020097;
		public static final int checkbox_wednesday = 0x7f020098;

		public static final int classification_app_btn = 0x7f020099;
		public static final int classification_app_btn_press = 0x7f02009a;
		public static final int classification_ico_code = 0x7f02009b;
		public static final int classification_ico_filter = 0x7f02009c;
		public static final int classification_ico_search = 0x7f02009d;
		public static final int classification_ico_search_pink = 0x7f02009e;
		public static final int classification_icon_input_search = 0x7f02009f;

		public static final int classification_mask = 0x7f0200a0;
		public static final int classification_text_hot = 0x7f0200a1;
		public static final int classification_text_popularity = 0x7f0200a2;

		public static final int classify_btn_arrowdown = 0x7f0200a3;
		public static final int classify_btn_arrowup = 0x7f0200a4;

		public static final int classify_item = 0x7f0200a5;
		public static final int classify_item_onclick = 0x7f0200a6;
		public static final int club_bottom = 0x7f0200a7;
		public static final int club_guide_update = 0x7f0200a8;
		public static final int club_showing_tips = 0x7f0200a9;
		public static final int collotation = 0x7f0200aa;

		public static final int comment_head_bg = 0x7f0200ab;
		public static final int comment_view_leftround_focus = 0x7f0200ac;
		public static final int comment_view_leftround_nofocus = 0x7f0200ad;
		public static final int comment_view_noround_focus = 0x7f0200ae;
		public static final int comment_view_noround_nofocus = 0x7f0200af;
		public static final int comment_view_rightround_focus = 0x7f0200b0;
		public static final int comment_view_rightround_nofocus = 0x7f0200b1;

		public static final int count_adjust_left = 0x7f0200b2;
		public static final int count_adjust_right = 0x7f0200b3;
		public static final int count_adjust_shoppingcart_left = 0x7f0200b4;
		public static final int count_adjust_shoppingcart_right = 0x7f0200b5;
		public static final int coupon_list_tips_bg = 0x7f0200b6;
		public static final int coupondialog_btn_bg_normal = 0x7f0200b7;
		public static final int coupons_arrow_blue = 0x7f0200b8;
		public static final int coupons_arrow_pink = 0x7f0200b9;
		public static final int coupons_arrow_yellow = 0x7f0200ba;
		public static final int coupons_used = 0x7f0200bb;

		public static final int custom_toast_bg = 0x7f0200bc;

		public static final int danbao_comment_rating_bar = 0x7f0200bd;

		public static final int data = 0x7f0200be;

		public static final int deal_ico_close = 0x7f0200bf;
		public static final int deal_ico_logistics_car = 0x7f0200c0;
		public static final int deal_ico_logistics_done = 0x7f0200c1;
		public static final int deal_ico_payment = 0x7f0200c2;

		public static final int deal_input_bg = 0x7f0200c3;

		public static final int default_avatar_round = 0x7f0200c4;
		public static final int default_goods_image_240 = 0x7f0200c5;
		public static final int default_pic_bg = 0x7f0200c6;

		public static final int detail_top_box = 0x7f0200c7;

		public static final int details_btn_cancel = 0x7f0200c8;
		public static final int details_btn_cancel_press = 0x7f0200c9;

		public static final int details_nav_next_ico = 0x7f0200ca;
		public static final int details_nav_previous_ico = 0x7f0200cb;
		public static final int details_nav_refresh_ico = 0x7f0200cc;

		public static final int dialog_btn_normal = 0x7f0200cd;
		public static final int dialog_btn_press = 0x7f0200ce;
		public static final int dialog_edit_bg = 0x7f0200cf;
		public static final int dialog_list_item_selector = 0x7f0200d0;

		public static final int discovery_bg = 0x7f0200d1;

		public static final int discovery_tech = 0x7f0200d2;

		public static final int divider = 0x7f0200d3;
		public static final int dot_active = 0x7f0200d4;
		public static final int dot_nomal = 0x7f0200d5;
		public static final int dot_normal = 0x7f0200d6;
		public static final int dot_press = 0x7f0200d7;

		public static final int dress_collocation_price = 0x7f0200d8;
		public static final int dress_comment_null = 0x7f0200d9;
		public static final int dress_daren_id_bg = 0x7f0200da;

		public static final int dress_daren_tab_bg = 0x7f0200db;

		public static final int dress_like_null = 0x7f0200dc;
		public static final int dress_replay_btn_bg = 0x7f0200dd;
		public static final int dress_replay_btn_bg_disable = 0x7f0200de;
		public static final int dress_reply_btn_bg_normal = 0x7f0200df;
		public static final int dress_reply_btn_bg_pressed = 0x7f0200e0;
		public static final int dress_shadow_slide = 0x7f0200e1;
		public static final int dress_step_bottom = 0x7f0200e2;

		public static final int dress_step_middle = 0x7f0200e3;
		public static final int dress_teach = 0x7f0200e4;

		public static final int edit_bg = 0x7f0200e5;

		public static final int editor_icon = 0x7f0200e6;

		public static final int edittext_icon = 0x7f0200e7;

		public static final int effect_seekbar_style = 0x7f0200e8;
		public static final int empty_photo = 0x7f0200e9;
		public static final int evaluation_success_ico = 0x7f0200ea;
		public static final int fashion_update_tips_bg = 0x7f0200eb;
		public static final int fastlogin_icon_weixin = 0x7f0200ec;
		public static final int fastlogin_wechat_btn_bg = 0x7f0200ed;
		public static final int fastlogin_wechat_btn_bg_nomal = 0x7f0200ee;
		public static final int fastlogin_wechat_btn_bg_press = 0x7f0200ef;

		public static final int fastpay_card_back = 0x7f0200f0;
		public static final int fastpay_card_face = 0x7f0200f1;
		public static final int fastpay_ico_hot = 0x7f0200f2;
		public static final int fastpay_icon_tips = 0x7f0200f3;

		public static final int filter_amaro = 0x7f0200f4;
		public static final int filter_beauty = 0x7f0200f5;
		public static final int filter_btn = 0x7f0200f6;
		public static final int filter_earlybird = 0x7f0200f7;
		public static final int filter_inkwell = 0x7f0200f8;
		public static final int filter_japan = 0x7f0200f9;
		public static final int filter_lordkelvin = 0x7f0200fa;
		public static final int filter_monochrome = 0x7f0200fb;
		public static final int filter_normal = 0x7f0200fc;
		public static final int filter_oldphoto = 0x7f0200fd;
		public static final int filter_sweety = 0x7f0200fe;
		public static final int filter_toaster = 0x7f0200ff;
		public static final int filter_valencia = 0x7f020100;
		public static final int filter_warm = 0x7f020101;
		public static final int filter_xproll = 0x7f020102;

		public static final int find_bg_find_tips = 0x7f020103;
		public static final int find_ico_collocation = 0x7f020104;
		public static final int find_ico_find = 0x7f020105;
		public static final int find_ico_find_press = 0x7f020106;
		public static final int find_ico_goodshop = 0x7f020107;
		public static final int find_ico_koreangoods = 0x7f020108;
		public static final int find_ico_koreangoods_press = 0x7f020109;
		public static final int find_ico_recommend = 0x7f02010a;
		public static final int find_ico_second = 0x7f02010b;
		public static final int find_ico_show = 0x7f02010c;
		public static final int find_ico_signin = 0x7f02010d;
		public static final int firstsell_bg = 0x7f02010e;

		public static final int focus_indicator = 0x7f02010f;

		public static final int follow_her = 0x7f020110;
		public static final int footer = 0x7f020111;

		public static final int goods_bg_coupon_blue = 0x7f020112;
		public static final int goods_bg_coupon_pink = 0x7f020113;
		public static final int goods_bg_coupon_yellow = 0x7f020114;

		public static final int goods_bg_element = 0x7f020115;
		public static final int goods_bg_element_press = 0x7f020116;
		public static final int goods_bg_shoppingcar_tips = 0x7f020117;
		public static final int goods_bg_shoppingcar_tips_2 = 0x7f020118;
		public static final int goods_bg_toolbar = 0x7f020119;

		public static final int goods_btn_determine_not_click = 0x7f02011a;

		public static final int goods_btn_price = 0x7f02011b;
		public static final int goods_btn_remind = 0x7f02011c;
		public static final int goods_btn_remind_press = 0x7f02011d;

		public static final int goods_button_arrow_down = 0x7f02011e;

		public static final int goods_choose_add = 0x7f02011f;
		public static final int goods_choose_add_disable = 0x7f020120;
		public static final int goods_choose_add_press = 0x7f020121;

		public static final int goods_choose_close = 0x7f020122;

		public static final int goods_choose_subtraction = 0x7f020123;

		public static final int goods_choose_subtraction_disable = 0x7f020124;

		public static final int goods_choose_subtraction_press = 0x7f020125;

		public static final int goods_entrance_shop = 0x7f020126;

		public static final int goods_ico_add_car_animation = 0x7f020127;

		public static final int goods_ico_comment_normal = 0x7f020128;
		public static final int goods_ico_comment_press = 0x7f020129;

		public static final int goods_ico_delete = 0x7f02012a;

		public static final int goods_ico_down = 0x7f02012b;

		public static final int goods_ico_fair = 0x7f02012c;

		public static final int goods_ico_go = 0x7f02012d;

		public static final int goods_ico_im = 0x7f02012e;
		public static final int goods_ico_like = 0x7f02012f;
		public static final int goods_ico_like_danbao = 0x7f020130;
		public static final int goods_ico_like_press = 0x7f020131;

		public static final int goods_ico_share = 0x7f020132;
		public static final int goods_ico_up = 0x7f020133;
		public static final int goods_shop_bg = 0x7f020134;
		public static final int goodsshow_add = 0x7f020135;

		public static final int guest_ico_attention = 0x7f020136;
		public static final int guest_ico_letter = 0x7f020137;
		public static final int head_default_big = 0x7f020138;
		public static final int header_logo = 0x7f020139;

		public static final int her_followed_bg = 0x7f02013a;
		public static final int her_followed_bg_normal = 0x7f02013b;
		public static final int her_followed_bg_pressed = 0x7f02013c;

		public static final int home_bg = 0x7f02013d;
		public static final int home_bg_friday = 0x7f02013e;

		public static final int home_bg_monday = 0x7f02013f;
		public static final int home_bg_saturday = 0x7f020140;
		public static final int home_bg_shoppingcar_tips = 0x7f020141;
		public static final int home_bg_shoppingcar_tips_trans = 0x7f020142;
		public static final int home_bg_sunday = 0x7f020143;
		public static final int home_bg_tab_bottom = 0x7f020144;
		public static final int home_bg_tab_header = 0x7f020145;
		public static final int home_bg_thursday = 0x7f020146;
		public static final int home_bg_toolbar = 0x7f020147;
		public static final int home_bg_tuesday = 0x7f020148;
		public static final int home_bg_wednesday = 0x7f020149;

		public static final int home_ico_alarm = 0x7f02014a;

		public static final int home_ico_arrow_left = 0x7f02014b;
		public static final int home_ico_arrow_right = 0x7f02014c;

		public static final int home_ico_collapse = 0x7f02014d;

		public static final int home_ico_collocation = 0x7f02014e;
		public static final int home_ico_collocation_press = 0x7f02014f;

		public static final int home_ico_home = 0x7f020150;
		public static final int home_ico_home_press = 0x7f020151;
		public static final int home_ico_me = 0x7f020152;
		public static final int home_ico_me_press = 0x7f020153;
		public static final int home_ico_more = 0x7f020154;

		public static final int home_ico_search = 0x7f020155;
		public static final int home_ico_search_press = 0x7f020156;
		public static final int home_ico_shoppingcar = 0x7f020157;

		public static final int home_ico_show = 0x7f020158;
		public static final int home_ico_show_press = 0x7f020159;
		public static final int home_item = 0x7f02015a;
		public static final int home_item_onclick = 0x7f02015b;

	}
}
