package com.quadelia.eshop.youfan;

public final class R {

	public static final class string {

		/**
		 * tab栏首页
		 */
		public static final int tab_home = 2131099824;

		/**
		 * tab栏分类
		 */
		public static final int tab_classify = 2131099825;

		/**
		 * tab栏发现
		 */
		public static final int tab_discovery = 2131099826;

		/**
		 * tab栏搭配
		 */
		public static final int tab_collocation = 2131099827;

		/**
		 * tab栏韩语
		 */
		public static final int tab_koera = 2131099828;

		/**
		 * tab栏爱美丽
		 */
		public static final int tab_love_beauty = 2131099829;

		/**
		 * tab栏未登录
		 */
		public static final int tab_me_not_login = 2131099830;

		/**
		 * tab栏已登录
		 */
		public static final int tab_me_login = 2131099831;

		/**
		 * 专题对应标题
		 */
		public static final int tab_subject_title = 2131099775;

		public static final int tab_text_decollator = 2131099897;

		public static final int setpwdstring = 2131100185;

		public static final int text_has_no_data = 2131099814;
		public static final int text_can_not_reply = 2131099815;
		public static final int text_can_not_like = 2131099816;
		public static final int text_like_success = 2131099810;
		public static final int text_unlike_success = 2131099811;
		public static final int text_like_fail = 2131099812;
		public static final int text_unlike_fail = 2131099813;
		public static final int title_confirm_del_article = 2131099817;
		public static final int title_confirm_del_reply = 2131099818;

		public static final int text_newmessage_title = 2131100667;

		/**
		 * 分享给朋友
		 */
		public static final int share_to_friends = 2131100135;
		public static final int share_failed = 2131100855;// 分享失败
		public static final int share_no_bitmap = 2131100854;// 没有生成分享图片
		public static final int share_no_thumb_data = 2131100853;
		public static final int share_title = 2131099929;// 分享
		public static final int share_weixin_friend = 2131099931;// 分享给微信好友
		public static final int share_weibo = 2131099930;// 分享到微博
		public static final int share_qzone = 2131099932;// 分享到QQ空间
		public static final int share_qq_friend = 2131099933;// 分享给QQ好友
		public static final int share_qq_weibo = 2131099934;// 分享到腾讯微博
		public static final int share_cancle = 2131099938;// 取消
		public static final int share_weixin_circle = 2131099936;// 微信朋友圈
		public static final int share_magazine = 2131099937;
		public static final int share_default_title = 2131100856;// 默认标题
		public static final int share_magazine_title = 2131100857;// 晒杂志标题
		public static final int share_baobei_title = 2131100858;// 晒宝贝标题
		public static final int share_dress_title = 2131100859;// 晒搭配标题
		public static final int share_no_qq = 2131100860;// 没有安装qq

		// 绑定
		public static final int sync_server_fail = 2131099914;// 服务器异常
		public static final int sync_unbind_fail = 2131099913;// 取消绑定失败
		public static final int sync_unbind_success = 2131099912;// 取消绑定成功
		public static final int sync_binding_now = 2131099915;// 正在绑定
		public static final int sync_network_error = 2131099916;// 网络错误
		public static final int sync_btn_ok = 2131099917;// 确定
		public static final int sync_btn_cancle = 2131099918;// 取消
		public static final int sync_bind_weibo = 2131099920;// 绑定微博
		public static final int sync_unbind_taobao = 2131099921;// 解除淘宝绑定
		public static final int sync_bind_tencent = 2131099919;// 绑定腾讯微博
		// 友盟分享
		public static final int umeng_socialize_share = 2131100936;// 分享
		public static final int umeng_socialize_text_unauthorize = 2131100901;// 未授权
		public static final int umeng_socialize_send = 2131100888;// 发送
		public static final int umeng_socialize_cancel_btn_str = 2131100933;// 取消
		public static final int umeng_socialize_back = 2131100885;
		public static final int umeng_socialize_comment = 2131100883;
		public static final int umeng_socialize_comment_detail = 2131100884;
		public static final int umeng_socialize_content_hint = 2131100932;
		public static final int umeng_socialize_friends = 2131100887;
		public static final int umeng_socialize_img_des = 2131100935;
		public static final int umeng_socialize_laiwang_default_content = 2131100877;
		public static final int umeng_socialize_login = 2131100898;
		public static final int umeng_socialize_login_qq = 2131100897;
		public static final int umeng_socialize_msg_hor = 2131100893;
		public static final int umeng_socialize_msg_min = 2131100892;
		public static final int umeng_socialize_msg_sec = 2131100891;
		public static final int umeng_socialize_near_At = 2131100886;
		public static final int umeng_socialize_network_break_alert = 2131100882;
		public static final int umeng_socialize_send_btn_str = 2131100934;
		public static final int umeng_socialize_share_content = 2131100896;
		public static final int umeng_socialize_text_add_custom_platform = 2131100929;
		public static final int umeng_socialize_text_authorize = 2131100900;
		public static final int umeng_socialize_text_choose_account = 2131100899;
		public static final int umeng_socialize_text_comment_hint = 2131100904;
		public static final int umeng_socialize_text_douban_key = 2131100926;
		public static final int umeng_socialize_text_friend_list = 2131100905;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131100876;
		public static final int umeng_socialize_text_laiwang_key = 2131100875;
		public static final int umeng_socialize_text_loading_message = 2131100920;
		public static final int umeng_socialize_text_login_fail = 2131100903;
		public static final int umeng_socialize_text_qq_key = 2131100923;
		public static final int umeng_socialize_text_qq_zone_key = 2131100924;
		public static final int umeng_socialize_text_renren_key = 2131100925;
		public static final int umeng_socialize_text_sina_key = 2131100922;
		public static final int umeng_socialize_text_tencent_key = 2131100921;
		public static final int umeng_socialize_text_tencent_no_connection = 2131100907;
		public static final int umeng_socialize_text_tencent_no_install = 2131100910;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131100908;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131100909;
		public static final int umeng_socialize_text_ucenter = 2131100902;
		public static final int umeng_socialize_text_visitor = 2131100906;
		public static final int umeng_socialize_text_waitting = 2131100911;
		public static final int umeng_socialize_text_waitting_message = 2131100919;
		public static final int umeng_socialize_text_waitting_qq = 2131100916;
		public static final int umeng_socialize_text_waitting_qzone = 2131100917;
		public static final int umeng_socialize_text_waitting_redirect = 2131100918;
		public static final int umeng_socialize_text_waitting_share = 2131100931;
		public static final int umeng_socialize_text_waitting_weixin = 2131100912;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131100913;
		public static final int umeng_socialize_text_waitting_yixin = 2131100914;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131100915;
		public static final int umeng_socialize_text_weixin_circle_key = 2131100928;
		public static final int umeng_socialize_text_weixin_key = 2131100927;
		public static final int umeng_socialize_tip_blacklist = 2131100889;
		public static final int umeng_socialize_tip_loginfailed = 2131100890;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131100894;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131100895;
		// 友盟通用
		public static final int umeng_common_action_cancel = 2131100865;
		public static final int umeng_common_action_continue = 2131100864;
		public static final int umeng_common_action_info_exist = 2131100861;
		public static final int umeng_common_action_pause = 2131100863;
		public static final int umeng_common_download_failed = 2131100871;
		public static final int umeng_common_download_finish = 2131100872;
		public static final int umeng_common_download_notification_prefix = 2131100866;
		public static final int umeng_common_info_interrupt = 2131100862;
		public static final int umeng_common_network_break_alert = 2131100870;
		public static final int umeng_common_patch_finish = 2131100873;
		public static final int umeng_common_pause_notification_prefix = 2131100867;
		public static final int umeng_common_silent_download_finish = 2131100874;
		public static final int umeng_common_start_download_notification = 2131100868;
		public static final int umeng_common_start_patch_notification = 2131100869;
		public static final int umeng_example_home_btn_plus = 2131100930;
		// 绑定
		public static final int sync_bind_taobao = 2131099926;// 绑定淘宝
		public static final int sync_unbind_txweibo = 2131099922;// 解除腾讯微博绑定
		public static final int sync_bind_txweibo = 2131099923;// 绑定腾讯微博
		public static final int sync_title = 2131099924;
		public static final int sync_bind_txweibo_1 = 2131099927;
		public static final int sync_bind_qzone = 2131099928;// 绑定qq空间
		public static final int share_down = 2131099935;

		//more
		public static final int setting_more = 2131100027;
		public static final int setting_person_info_setting = 2131100028;
		public static final int setting_pwd_info_setting = 2131100029;
		public static final int setting_social = 2131100030;
		public static final int setting_my_shopping_cart = 2131100031;
		public static final int setting_my_order = 2131100032;
		public static final int setting_my_address = 2131100033;
		public static final int setting_bundling_setting = 2131100034;
		public static final int setting_findfriend = 2131100035;
		public static final int setting_feedback = 2131100036;
		public static final int setting_attention_eshop_weibo = 2131100037;
		public static final int setting_send_to_weixing = 2131100038;
		public static final int setting_attention_eshop_wx = 2131100039;
		public static final int setting_suggestion_feedback = 2131100040;
		public static final int setting_help_center = 2131100041;
		public static final int setting_call = 2131100042;
		public static final int setting_grade = 2131100043;
		public static final int setting_save_flow_mode = 2131100044;
		public static final int setting_clear_local_cache = 2131100045;
		public static final int setting_push_setting = 2131100046;
		public static final int setting_check_update = 2131100047;
		public static final int setting_good_reputation = 2131100048;
		public static final int setting_loginout = 2131100049;
		public static final int setting_loginouting = 2131100050;
		public static final int setting_loginoutfail = 2131100051;
		public static final int setting_loginoutsuccess = 2131100052;
		public static final int setting_sure_to_loginout = 2131100067;
		public static final int setting_share_to_weixing_title = 2131100068;
		public static final int setting_share_to_weixing_info = 2131100069;
		public static final int setting_about = 2131100053;
		public static final int setting_about_eshop_title = 2131100054;
		public static final int setting_recommend = 2131100055;
		public static final int setting_release_sdcard = 2131100056;
		public static final int setting_sdcard_clean_over = 2131100057;
		public static final int setting_attention_success = 2131100058;
		public static final int setting_browse_mode = 2131100059;
		public static final int setting_push_txt = 2131100060;
		public static final int setting_push_on = 2131100061;
		public static final int setting_push_off = 2131100062;
		public static final int setting_push_on_text = 2131100063;
		public static final int setting_push_off_text = 2131100064;
		public static final int setting_lock_on_text = 2131100066;
		public static final int setting_lock_off_text = 2131100065;
		public static final int setting_about_copyright_part1 = 2131100098;
		public static final int setting_about_copyright_part2 = 2131100099;
		public static final int setting_about_copyright_part3 = 2131100100;
		public static final int setting_about_update = 2131100101;
		public static final int setting_feedback_title = 2131100095;
		public static final int setting_feedback_describe_hint = 2131100096;
		public static final int setting_feedback_contact_hint = 2131100097;

		//sina
		public static final int sync_bind_sina = 2131099925;// 绑定新浪微博

		// 微博
		public static final int unbindsinamessage = 2131099728;// 取消新浪微博绑定
		public static final int unbindsinatitle = 2131099727;// 新浪微博
		// QQ
		public static final int unbindqqtitle = 2131099729;
		public static final int unbindqqmessage = 2131099730;
		public static final int sharesuccess = 2131099723; // 分享成功！
		public static final int sendmessagesuccess = 2131099722;
		public static final int serverbusy = 2131099712;

		//toast
		public static final int toast_text = 2131099742;
		public static final int syncstatetitle = 2131099725;

		// new messageList
		public static final int text_no_message = 2131099736;
		public static final int text_fashion = 2131099734;// 时尚
		public static final int text_profile_dress = 2131099735;// 搭配
		public static final int text_add_attention = 2131099737;// 加关注
		public static final int text_have_attention = 2131099738;// 已关注
		public static final int text_cancel_attention = 2131099739;// 取消关注

		// loading
		public static final int text_foot = 2131099801;
		public static final int text_foot_nomore = 2131099802;
		public static final int text_foot_loading = 2131099803;// 加载中
		public static final int text_is_busy = 2131099804;
		public static final int text_is_bottom = 2131099805;

		//微博list
		public static final int text_maga = 2131099950;// 杂志
		public static final int text_share = 2131099949;
		public static final int text_like = 2131099948;// 点赞
		public static final int text_fans = 2131099947;// 粉丝
		public static final int text_add_attention_fail = 2131099945;// 添加关注失败！
		public static final int text_cancel_attention_fail = 2131099946;// 取消关注失败！
		public static final int text_share_fail = 2131099942;

		//新消息列表
		public static final int text_item_message = 2131099951;
		public static final int text_item_im = 2131099952;// 聊天
		public static final int text_item_at = 2131099953;// @我的
		public static final int text_item_atme = 2131099954;
		public static final int text_item_redheart = 2131099955;// 红心
		public static final int text_title_my = 2131099956;// 我的
		public static final int text_wan = 2131099957;// 万
		public static final int text_operate_after_login = 2131099958;// "请登录后再操作"
		public static final int text_sendmessage_after_attention = 2131099959;// "关注后才能发送私信"
		public static final int text_in_add = 2131099960;
		public static final int text_in_cancel = 2131099961;
		public static final int text_read_message = 2131099962;
		public static final int text_addressee = 2131099963;// "收件人："
		public static final int text_input_people = 2131099964;
		public static final int text_message_more = 2131099965;
		public static final int text_message_null = 2131099966;
		public static final int text_message_sendding = 2131099967;// "正在发送..."
		public static final int text_in_publish = 2131099970;// "发布"
		public static final int text_pm_nomore = 2131099968;
		public static final int text_im_nomore = 2131099988;
		public static final int text_atme_nomore = 2131099987;
		//上传图片
		public static final int text_new_share = 2131099969;
		public static final int text_no_photo = 2131099971;// 没有图片
		public static final int text_no_maga = 2131099972;
		public static final int text_success_created = 2131099975;
		public static final int text_creation = 2131099974;
		public static final int text_load_more = 2131099973;// 加载更多
		public static final int text_input_magoname = 2131099978;// 输入杂志名称：
		public static final int text_photogrash = 2131099979;// 拍照
		public static final int text_chooce_from_album = 2131099980;// 从相册中选择
		public static final int text_upload_photo_success = 2131099985;// 图片上传成功
		public static final int text_set_photo = 2131099986;
		public static final int text_create_mago = 2131099977;// 创建杂志
		public static final int text_change_name = 2131099976;

		public static final int text_upload_photo_fail_net_busy = 2131099983;// 网络忙稍后重试
		public static final int text_upload_photo_fail_server_busy = 2131099984;// 服务器正忙稍后重试

		public static final int text_upload_photos = 2131099982;// 上传图片
		public static final int text_chooce_photo = 2131099981;// 选择图片

		public static final int text_app_recommend = 2131099941;

		//优惠券详情
		public static final int text_copon_title = 2131099837;//优惠券
		public static final int text_coupon_hasno = 2131099839;//无优惠券
		public static final int text_coupon_can_use = 2131099840;//可使用
		public static final int text_coupon_used = 2131099841;//已使用
		public static final int text_coupon_passed = 2131099842;//已过期
		public static final int text_coupon_apply_success = 2131099843;//优惠券领取成功
		public static final int text_coupon_apply_fail = 2131099844;//优惠券领取失败
		//优惠券立即领取
		public static final int text_coupon_nomore = 2131099847;//已经领完
		public static final int text_coupon_tishi = 2131099848;
		public static final int text_coupon_chakan = 2131099849;
		public static final int text_coupon_onekeyget_check = 2131099850;//一键领取
		public static final int text_coupon_onekeyget_hint_title = 2131099851;
		public static final int text_coupon_description = 2131099852;
		public static final int shop_add_to_cartclick_to_get = 2131099661;
		public static final int shop_give_out = 2131099663;
		public static final int shop_label = 2131099666;
		public static final int shop_total = 2131099667;
		public static final int shopcart_num = 2131099672;
		public static final int shopcart_title = 2131099671;

		public static final int shop_btn_phone = 2131099885;
		public static final int shop_btn_service = 2131099886;
		public static final int shop_sort_by_default = 2131099887; // 默认排序
		public static final int shop_sort_by_latest = 2131099888; // 最新排序
		public static final int shop_sort_by_sell = 2131099889;
		public static final int shop_sort_by_price = 2131099890; // 价格排序
		public static final int shop_sale_num_label = 2131099891;
		public static final int shop_product_num_label = 2131099892; // 商品数量
		public static final int shop_promote_num_label = 2131099893;
		public static final int shop_address_label = 2131099894;
		public static final int shop_service_phone_num_label = 2131099895; // 客服电话
		public static final int shopkeeper_recommend_label = 2131099896;
		public static final int shop_new_title = 2131099898;
		public static final int shop_new_title_enter = 2131099899;
		public static final int shop_new_enter = 2131099901;
		public static final int shop_new_label = 2131099900;
		public static final int shop_coupon = 2131099877;
		public static final int shop_coupon_title = 2131099878; // 优惠券

		public static final int set_alarm = 2131100124;

		public static final int set_alarm_title = 2131100125;

		public static final int snooze = 2131100127;

		public static final int sell_point_element_all = 2131100103;

		public static final int sell_point_audio_connect_faild = 2131100102;

		public static final int unwifi_load_tip = 2131100148;

		public static final int unwifi_load_sure = 2131100149;
		public static final int unwifi_load_cancel = 2131100150;
		public static final int text_dress_all = 2131100157;
		public static final int text_dress_top = 2131100156;
		public static final int text_dress_square = 2131100155;
		public static final int text_dress_pop = 2131100154;
		public static final int text_dress_daren_new = 2131100159;
		public static final int text_dress_daren_all = 2131100158;
		public static final int text_dress_daren_add = 2131100160;

		//评分
		public static final int soso_comment_str = 2131100190;
		public static final int total_comment = 2131100187;
		public static final int total_comment_str = 2131100188;  //总评分
		public static final int synthesize_score = 2131100636;  //综合
		public static final int shop_service_score = 2131100635;
		public static final int shop_baby_feature = 2131100637;
		public static final int shop_service_attitude = 2131100638;
		public static final int shop_deliver_speed = 2131100639;
		public static final int shop_goods_quality = 2131100640;
		public static final int shopfocus_title = 2131100181;    //店铺关注
		public static final int shopfocus_recommend = 2131100182;  //店主推荐
		public static final int shopfocus_goto_moregoods = 2131100180;    //逛逛更多
		public static final int sure = 2131099689;//确定按钮
		public static final int submit_comment = 2131100642;  //发表评论

		public static final int shop_title = 2131099876; // 店铺
		public static final int shop_attention = 2131099881; // 关注
		public static final int shop_attentioned = 2131099882; // 已关注
		public static final int shop_attention_cancel = 2131099883; // 取消关注
		public static final int shop_all_goods = 2131099884; // 全部商品
		public static final int shop_dialog_button_ok = 2131099664;
		public static final int shop_subtract = 2131099662;

		public static final int text_upload_pic_fail = 2131100673;

		public static final int text_upload_pic_loading = 2131100674;

		public static final int text_post_message_success = 2131100675;

		public static final int text_post_message_fail = 2131100676;

		public static final int text_title_empty = 2131100672;

		public static final int text_comment_title = 2131100677;

		public static final int text_comment_upload = 2131100678;

		public static final int text_comment_remainder = 2131100680;

		public static final int text_comment_empty = 2131100681;

		public static final int text_comment_success = 2131100682;

		public static final int text_comment_fail = 2131100683;

		public static final int text_can_not_post = 2131100684;
		//聊天图片选择
		public static final int text_postmessage_upload = 2131100671;
		public static final int text_picchoose = 2131100670;

		public static final int text_shipping = 2131100614;
		public static final int text_no_shipping = 2131100615;
		public static final int text_discount = 2131100611;
		public static final int text_discount_show = 2131100613;
		public static final int text_stock = 2131100612;
		public static final int text_sales = 2131100617;
		public static final int text_rate = 2131100616;

		public static final int text_jinsheng = 2131100618;
		public static final int text_day = 2131100619;
		public static final int text_hour = 2131100620;
		public static final int text_minute = 2131100621;
		public static final int text_seconds = 2131100622;
		public static final int text_shop_coupon_num = 2131099879;
		public static final int text_sixin_hint = 2131100010;

		public static final int textview_cancel_order = 2131100471;

		/**
		 *  选择
		 */
		public static final int text_select_all = 2131100350;
		/**
		 * 调整金额成功
		 */
		public static final int text_ajust_amount_success = 2131100354;
		/**
		 * 删除商品成功
		 */
		public static final int text_del_goods_success = 2131100355;
		/**
		 * 删除
		 */
		public static final int text_del_dialog_title = 2131100356;
		/**
		 * 确定删除这些商品
		 */
		public static final int text_del_dialog_info = 2131100357;
		/**
		 * 库存不足
		 */
		public static final int text_stock_not_enough = 2131100358;
		/**
		 * 超过最大购买数
		 */
		public static final int text_max_shopping_num = 2131100359;
		/**
		 * 存货不足
		 */
		public static final int text_stock_insufficient = 2131100360;
		public static final int text_out_of_stock = 2131100361;
		public static final int to_buy_ceiling = 2131100362;

		// 购物车
		public static final int title_shopping_cart = 2131100341;
		public static final int title_shopping_empty = 2131100342;
		public static final int title_shopping_prompt = 2131100343;
		public static final int title_shopping_cart_edit = 2131100344;

		/** 退款退货 */
		public static final int text_refound_title = 2131100577;
		public static final int text_refound_goods = 2131100578;
		public static final int text_refound_refund_favorable = 2131100580;
		public static final int text_refound_refund_result = 2131100581;
		public static final int text_refound_subsidies = 2131100579;
		public static final int text_refound_trans_fee = 2131100582;
		public static final int text_refound_trans_fee_des = 2131100583;
		public static final int text_refound_express_name = 2131100584;
		public static final int text_refound_express_order = 2131100585;
		public static final int text_refound_reason1 = 2131100586;
		public static final int text_refound_reason2 = 2131100587;
		public static final int text_refound_reason1_hint = 2131100588;
		public static final int text_refound_reload = 2131100589;

		public static final int toast_refound_clip = 2131100597;
		public static final int toast_refound_reason_empty = 2131100598;
		public static final int toast_refound_express_empty = 2131100599;

		public static final int text_refound_item_goods_count = 2131100604;
		public static final int text_refound_item_goods_size = 2131100605;
		public static final int text_refound_item_goods_color = 2131100606;
		public static final int show_comment_prompt = 2131100646;

		public static final int showshopping_dialog_no = 2131100647;
		public static final int showshopping_dialog_sure = 2131100648;

		//used in GoodsShow.
		public static final int text_goodsshow_add = 2131100685;
		public static final int text_goodsshow_choose_title = 2131100687;
		public static final int text_goodsshow_hint = 2131100686;
		public static final int text_goodsshow_limit = 2131100688;
		public static final int text_goodsshow_price = 2131100689;
		public static final int text_goodsshow_follow = 2131100690;
		public static final int text_goodsshow_follow_success = 2131100691;
		public static final int text_goodsshow_follow_failed = 2131100692;
		public static final int text_goodsshow_share = 2131100693;
		public static final int text_goodsshow_count = 2131100694;
		public static final int text_goodsshow_link = 2131100695;
		public static final int text_goodsshow_attention1 = 2131100696;
		public static final int text_goodsshow_attention2 = 2131100697;
		public static final int text_goodsshow_detail = 2131100698;
		public static final int text_goodsshow_detail_empty = 2131100699;
		public static final int text_goodsshow_reply = 2131100700;
		public static final int text_goodsshow_delete = 2131100701;
		public static final int text_goodsshow_empty = 2131100702;
		public static final int text_goodsshow_no_content = 2131100703;
		public static final int text_goodsshow_empty_prompt = 2131100704;
		public static final int text_goodsshow_skip = 2131100705;
		public static final int text_goodsshow_takephoto = 2131100706;
		public static final int text_goodsshow_selectphoto = 2131100707;
		public static final int text_goodsshow_tips_size = 2131100708;
		public static final int text_goodsshow_tips_size1 = 2131100709;
		public static final int text_goodsshow_tips_size2 = 2131100710;
		public static final int text_goodsshow_tips_size3 = 2131100711;
		public static final int text_goodsshow_tips_color = 2131100712;
		public static final int text_goodsshow_tips_color1 = 2131100713;
		public static final int text_goodsshow_tips_color2 = 2131100714;
		public static final int text_goodsshow_tips_height = 2131100715;
		public static final int text_goodsshow_tips_weight = 2131100716;
		public static final int text_goodsshow_tips = 2131100717;
		public static final int text_goodsshow_share_title = 2131100718;
		public static final int text_goodsshow_share_tips = 2131100719;
		public static final int text_goodsshow_buy = 2131100720;
		public static final int text_goodsshow_addtips = 2131100721;
		public static final int text_goodsshow_addgoods = 2131100722;
		public static final int text_goodsshow_success = 2131100723;
		public static final int text_goodsshow_success_message = 2131100724;
		public static final int text_goodsshow_go = 2131100725;
		public static final int title_goodsshow = 2131100842;

		public static final int thanks = 2131099773;
		public static final int tiezi = 2131099791;

		// 单位
		public static final int unit_jian = 2131100304;
		public static final int unit_point = 2131100305;
		public static final int unit_ren = 2131100306;
	}

}
