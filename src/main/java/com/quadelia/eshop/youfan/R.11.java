package com.quadelia.eshop.youfan;

public final class R {

	public static final class string {
		public static final int user_editing = 0x7f060045;
		public static final int user_nickname_empty = 0x7f060047;
		public static final int user_registering = 0x7f060046;
		public static final int waitfor = 0x7f06003d;
		public static final int wakeup_btn = 0x7f0601f9;
		public static final int week_daren = 0x7f0600ac;
		public static final int week_eng = 0x7f0600ad;
		public static final int wx_shousuo_hint_all = 0x7f06007a;
		public static final int wx_shousuo_hint_baobei = 0x7f06007b;
		public static final int wx_text_collect = 0x7f060077;
		public static final int wx_text_load = 0x7f060075;
		public static final int wx_text_rookie = 0x7f060079;
		public static final int wx_text_search = 0x7f060076;
		public static final int wx_text_share = 0x7f060078;
		public static final int xlistview_footer_hint_normal = 0x7f06000a;
		public static final int xlistview_footer_hint_ready = 0x7f06000b;
		public static final int xlistview_header_hint_loading = 0x7f060008;
		public static final int xlistview_header_hint_normal = 0x7f060006;
		public static final int xlistview_header_hint_ready = 0x7f060007;
		public static final int xlistview_header_last_time = 0x7f060009;
		public static final int zhiding = 0x7f06008e;
	}

	public static final class style {
		public static final int AlarmBackBtn = 0x7f080016;
		public static final int Animation = 0x7f080049;
		public static final int AppBaseTheme = 0x7f080062;
		public static final int AppTheme = 0x7f080007;
		public static final int BtnAttentionStyle = 0x7f080020;
		public static final int BtnDarkGreyStyle = 0x7f08001f;
		public static final int BtnDarkStyleDanBao = 0x7f08001b;
		public static final int BtnGreyStyle = 0x7f08001e;
		public static final int BtnPinkStyle = 0x7f08001d;
		public static final int BtnRedStyle = 0x7f08001a;
		public static final int BtnRedStyleDanBao = 0x7f08001c;
		public static final int BtnYellowDarkStyle = 0x7f080019;
		public static final int BtnYellowStyle = 0x7f080017;
		public static final int CancelButtonStyle = 0x7f08004d;
		public static final int CartLoading = 0x7f080018;
		public static final int CommunityDividerViewStyle = 0x7f080043;
		public static final int CustomTabPageIndicator = 0x7f08005e;
		public static final int CustomTabPageIndicator_Text = 0x7f08005f;
		public static final int DanBaoRatingBar = 0x7f080035;
		public static final int DialogNoBgStyle = 0x7f08004b;
		public static final int DialogStyle = 0x7f080040;
		public static final int Dialog_Fullscreen = 0x7f08000c;
		public static final int DoneButtonStyle = 0x7f08004c;
		public static final int FirstDividerViewStyle = 0x7f080041;
		public static final int FridayCheckboxTheme = 0x7f08003d;
		public static final int MessageBoxDialogStyle = 0x7f08004a;
		public static final int MessageBoxDialog_DividerStyle = 0x7f080053;
		public static final int MessageBoxMessageStyle = 0x7f08004f;
		public static final int MessageBoxTitleStyle = 0x7f08004e;
		public static final int MlsCheckboxTheme = 0x7f080038;
		public static final int MondayCheckboxTheme = 0x7f080039;
		public static final int MyRatingBar = 0x7f080034;
		public static final int NobackDialog = 0x7f080025;
		public static final int Notitle_Fullscreen = 0x7f08000d;
		public static final int PhotoWallCommentTextStyle = 0x7f080050;
		public static final int PhotoWallLiKeTextStyle = 0x7f080051;
		public static final int PhotoWallPriceTextStyle = 0x7f080052;
		public static final int RoundPinkBtn = 0x7f080036;
		public static final int RoundWhiteBtn = 0x7f080037;
		public static final int SaturdayCheckboxTheme = 0x7f08003e;
		public static final int SecondDividerViewStyle = 0x7f080042;
		public static final int SundayCheckboxTheme = 0x7f08003f;
		public static final int TextAppearance_TabPageIndicator = 0x7f080060;
		public static final int Theme_CustomDialog = 0x7f080026;
		public static final int Theme_NoAnimation = 0x7f080048;
		public static final int Theme_PageIndicatorDefaults = 0x7f08005b;
		public static final int Theme_UMDefault = 0x7f08006c;
		public static final int Theme_UMDialog = 0x7f08006b;
		public static final int Theme_animation = 0x7f080028;
		public static final int Theme_at_her = 0x7f080027;
		public static final int Theme_search = 0x7f080029;
		public static final int Theme_searchDialog = 0x7f080031;
		public static final int ThursdayCheckboxTheme = 0x7f08003c;
		public static final int TitleBarTitleStyle = 0x7f080014;
		public static final int TitleBtn = 0x7f080015;
		public static final int TopBackBtn = 0x7f080012;
		public static final int TopBackBtnWhite = 0x7f080013;
		public static final int TopOkBtn = 0x7f080022;
		public static final int TopRefreshBtn = 0x7f080023;
		public static final int Transparent = 0x7f08002a;
		public static final int TusesdayCheckboxTheme = 0x7f08003a;
		public static final int VideoDialog = 0x7f080024;
		public static final int WednesdayCheckboxTheme = 0x7f08003b;
		public static final int Widget = 0x7f08005c;
		public static final int Widget_IconPageIndicator = 0x7f080061;
		public static final int Widget_TabPageIndicator = 0x7f08005d;
		public static final int advertisementDialog = 0x7f080032;
		public static final int alarm_header = 0x7f080030;
		public static final int borderline = 0x7f080044;
		public static final int borderline2 = 0x7f080045;
		public static final int custom_edit_text_style = 0x7f080055;
		public static final int custom_toast_text_style = 0x7f080056;
		public static final int cutline = 0x7f080047;
		public static final int erectline = 0x7f080046;
		public static final int headerTextStyle = 0x7f08002f;
		public static final int homeHeader = 0x7f080010;
		public static final int lan_DialogWindowAnim = 0x7f080009;
		public static final int mLockDialog = 0x7f080021;
		public static final int mainHeader = 0x7f080011;
		public static final int main_home_tab_bottom = 0x7f08002b;
		public static final int main_tab_bottom = 0x7f08002c;
		public static final int multiTouchNotitleBar = 0x7f08000f;
		public static final int noMultiTouchNoTitleBar = 0x7f08000e;
		public static final int notitleDialog = 0x7f08000b;
		public static final int ptr_arrow = 0x7f080002;
		public static final int ptr_header = 0x7f080001;
		public static final int ptr_headerContainer = 0x7f080000;
		public static final int ptr_last_updated = 0x7f080006;
		public static final int ptr_spinner = 0x7f080003;
		public static final int ptr_text = 0x7f080005;
		public static final int ptr_textwrapper = 0x7f080004;
		public static final int scrshot_dlg_style = 0x7f080008;
		public static final int searchDialogAnim = 0x7f080033;
		public static final int setsync_checkbox_style = 0x7f080054;
		public static final int share_tab_bottom = 0x7f08002d;
		public static final int shop_campaign_text_style = 0x7f08005a;
		public static final int shop_info_label_text_style = 0x7f080057;
		public static final int shop_info_text_style = 0x7f080058;
		public static final int shop_info_title_style = 0x7f080059;
		public static final int snapshotDialogWindowAnim = 0x7f08000a;
		public static final int tabItemStyle = 0x7f08002e;
		public static final int umeng_socialize_action_bar_item_im = 0x7f080064;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f080065;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080063;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f080069;
		public static final int umeng_socialize_dialog_animations = 0x7f080068;
		public static final int umeng_socialize_divider = 0x7f08006d;
		public static final int umeng_socialize_edit_padding = 0x7f08006f;
		public static final int umeng_socialize_list_item = 0x7f08006e;
		public static final int umeng_socialize_popup_dialog = 0x7f080067;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f080066;
		public static final int umeng_socialize_shareboard_animation = 0x7f08006a;
	}

	public static final class styleable {

		public static final int AbsListView_cacheColorHint = 6;
		public static final int AbsListView_choiceMode = 9;
		public static final int AbsListView_drawSelectorOnTop = 1;
		public static final int AbsListView_fastScrollAlwaysVisible = 10;
		public static final int AbsListView_fastScrollEnabled = 7;
		public static final int AbsListView_listSelector = 0;
		public static final int AbsListView_scrollingCache = 3;
		public static final int AbsListView_smoothScrollbar = 8;
		public static final int AbsListView_stackFromBottom = 2;
		public static final int AbsListView_textFilterEnabled = 4;
		public static final int AbsListView_transcriptMode = 5;

		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeType = 7;
		public static final int CircleFlowIndicator_centered = 4;
		public static final int CircleFlowIndicator_fadeOut = 5;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 6;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int CircleFlowIndicator_snap = 8;
		public static final int CircleFlowIndicator_spacing = 3;

		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered = 3;
		public static final int CirclePageIndicator_fillColor = 5;
		public static final int CirclePageIndicator_pageColor = 6;
		public static final int CirclePageIndicator_radius = 2;
		public static final int CirclePageIndicator_snap = 4;
		public static final int CirclePageIndicator_strokeColor = 7;
		public static final int CirclePageIndicator_strokeWidth = 8;

		public static final int GoShopoingcartView_imageResouce = 1;
		public static final int GoShopoingcartView_textBackground = 2;
		public static final int GoShopoingcartView_textNumColor = 0;
		public static final int GoShopoingcartView_textNumSize = 3;

		public static final int HighLightTextView_highLightText = 0;
		public static final int HighLightTextView_highLightTextColor = 1;

		public static final int HomeTabView_animation = 3;
		public static final int HomeTabView_customIndex = 10;
		public static final int HomeTabView_customResId = 9;
		public static final int HomeTabView_defaultColor = 0;
		public static final int HomeTabView_gapWidth = 5;
		public static final int HomeTabView_lineBeyond = 6;
		public static final int HomeTabView_lineColor = 2;
		public static final int HomeTabView_lineWidth = 7;
		public static final int HomeTabView_selectColor = 1;
		public static final int HomeTabView_tabTextSize = 4;
		public static final int HomeTabView_zoomScale = 8;

		public static final int HorizontalListView_dWidth = 0;

		public static final int LabelWithDividerView_DividerLineColor = 2;
		public static final int LabelWithDividerView_DividerLineHight = 3;
		public static final int LabelWithDividerView_HighLightTextColor = 1;
		public static final int LabelWithDividerView_LabelTextColor = 0;
		public static final int LabelWithDividerView_LabelTextSize = 4;

		public static final int LableTextView_contentColor = 5;
		public static final int LableTextView_contentMaxLength = 8;
		public static final int LableTextView_contentSize = 6;
		public static final int LableTextView_contentText = 4;
		public static final int LableTextView_lableColor = 1;
		public static final int LableTextView_lableMaxLength = 7;
		public static final int LableTextView_lableSize = 2;
		public static final int LableTextView_lableText = 0;
		public static final int LableTextView_lablepadding = 3;

		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered = 1;
		public static final int LinePageIndicator_gapWidth = 3;
		public static final int LinePageIndicator_lineWidth = 4;
		public static final int LinePageIndicator_selectedColor = 2;
		public static final int LinePageIndicator_strokeWidth = 5;
		public static final int LinePageIndicator_unselectedColor = 6;

		public static final int ListView_dividerHeight = 0;
		public static final int ListView_footerDividersEnabled = 2;
		public static final int ListView_headerDividersEnabled = 1;
		public static final int ListView_overScrollFooter = 4;
		public static final int ListView_overScrollHeader = 3;

		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

		public static final int RoundImageView_borderColor = 2;
		public static final int RoundImageView_borderSize = 1;
		public static final int RoundImageView_hasBorder = 0;

        public static final int RoundProgressBar_max = 5;
		public static final int RoundProgressBar_progressTextColor = 3;
		public static final int RoundProgressBar_progressTextSize = 4;
		public static final int RoundProgressBar_roundColor = 0;
		public static final int RoundProgressBar_roundProgressColor = 1;
		public static final int RoundProgressBar_roundWidth = 2;
		public static final int RoundProgressBar_style = 7;
		public static final int RoundProgressBar_textIsDisplayable = 6;

        public static final int ScoreIndicater_edge_color = 0;
		public static final int ScoreIndicater_edge_width = 1;
		public static final int ScoreIndicater_max_value = 5;
		public static final int ScoreIndicater_text = 6;
		public static final int ScoreIndicater_text_color = 2;
		public static final int ScoreIndicater_text_size = 3;
		public static final int ScoreIndicater_value = 4;

		public static final int TitleFlowIndicator_clipPadding = 1;
		public static final int TitleFlowIndicator_customTypeface = 10;
		public static final int TitleFlowIndicator_footerColor = 8;
		public static final int TitleFlowIndicator_footerLineHeight = 7;
		public static final int TitleFlowIndicator_footerTriangleHeight = 9;
		public static final int TitleFlowIndicator_selectedBold = 3;
		public static final int TitleFlowIndicator_selectedColor = 2;
		public static final int TitleFlowIndicator_selectedSize = 4;
		public static final int TitleFlowIndicator_textColor = 5;
		public static final int TitleFlowIndicator_textSize = 6;
		public static final int TitleFlowIndicator_titlePadding = 0;

		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 8;
		public static final int TitlePageIndicator_footerIndicatorHeight = 10;
		public static final int TitlePageIndicator_footerIndicatorStyle = 9;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 11;
		public static final int TitlePageIndicator_footerLineHeight = 7;
		public static final int TitlePageIndicator_footerPadding = 12;
		public static final int TitlePageIndicator_linePosition = 13;
		public static final int TitlePageIndicator_selectedBold = 6;
		public static final int TitlePageIndicator_selectedColor = 5;
		public static final int TitlePageIndicator_titlePadding = 3;
		public static final int TitlePageIndicator_topPadding = 14;

		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_selectedColor = 1;

		public static final int ViewFlow_sidebuffer = 0;

        public static final int ViewGroup_addStatesFromChildren = 7;
		public static final int ViewGroup_alwaysDrawnWithCache = 6;
		public static final int ViewGroup_animateLayoutChanges = 0;
		public static final int ViewGroup_animationCache = 4;
		public static final int ViewGroup_clipChildren = 1;
		public static final int ViewGroup_clipToPadding = 2;
		public static final int ViewGroup_descendantFocusability = 8;
		public static final int ViewGroup_layoutAnimation = 3;
		public static final int ViewGroup_persistentDrawingCache = 5;
		public static final int ViewGroup_splitMotionEvents = 9;

        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		public static final int View_accessibilityFocusable = 66;
		public static final int View_alpha = 50;
		public static final int View_clickable = 36;
		public static final int View_contentDescription = 47;
		public static final int View_drawingCacheQuality = 40;
		public static final int View_duplicateParentState = 42;
		public static final int View_fadeScrollbars = 18;
		public static final int View_fadingEdge = 28;
		public static final int View_fadingEdgeLength = 30;
		public static final int View_filterTouchesWhenObscured = 39;
		public static final int View_fitsSystemWindows = 14;
		public static final int View_focusable = 11;
		public static final int View_focusableInTouchMode = 12;
		public static final int View_hapticFeedbackEnabled = 46;
		public static final int View_id = 0;
		public static final int View_importantForAccessibility = 65;
		public static final int View_isScrollContainer = 17;
		public static final int View_keepScreenOn = 41;
		public static final int View_layerType = 61;
		public static final int View_layoutDirection = 62;
		public static final int View_longClickable = 37;
		public static final int View_minHeight = 43;
		public static final int View_minWidth = 44;
		public static final int View_nextFocusDown = 34;
		public static final int View_nextFocusForward = 35;
		public static final int View_nextFocusLeft = 31;
		public static final int View_nextFocusRight = 32;
		public static final int View_nextFocusUp = 33;
		public static final int View_onClick = 48;
		public static final int View_overScrollMode = 49;
		public static final int View_padding = 4;
		public static final int View_paddingBottom = 8;
		public static final int View_paddingEnd = 10;
		public static final int View_paddingLeft = 5;
		public static final int View_paddingRight = 7;
		public static final int View_paddingStart = 9;
		public static final int View_paddingTop = 6;
		public static final int View_requiresFadingEdge = 29;
		public static final int View_rotation = 55;
		public static final int View_rotationX = 56;
		public static final int View_rotationY = 57;
		public static final int View_saveEnabled = 38;
		public static final int View_scaleX = 58;
		public static final int View_scaleY = 59;
		public static final int View_scrollX = 2;
		public static final int View_scrollY = 3;
		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
		public static final int View_scrollbarDefaultDelayBeforeFade = 20;
		public static final int View_scrollbarFadeDuration = 19;
		public static final int View_scrollbarSize = 21;
		public static final int View_scrollbarStyle = 16;
		public static final int View_scrollbarThumbHorizontal = 22;
		public static final int View_scrollbarThumbVertical = 23;
		public static final int View_scrollbarTrackHorizontal = 24;
		public static final int View_scrollbarTrackVertical = 25;
		public static final int View_scrollbars = 15;
		public static final int View_soundEffectsEnabled = 45;
		public static final int View_tag = 1;
		public static final int View_textAlignment = 64;
		public static final int View_textDirection = 63;
		public static final int View_transformPivotX = 53;
		public static final int View_transformPivotY = 54;
		public static final int View_translationX = 51;
		public static final int View_translationY = 52;
		public static final int View_verticalScrollbarPosition = 60;
		public static final int View_visibility = 13;
		public static final int[] AbsListView = { 0x7f010068, 0x7f010069,
        0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f,
        0x7f010070, 0x7f010071, 0x7f010072 };
		
		public static final int[] CircleFlowIndicator = {
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
		public static final int[] CirclePageIndicator = { 0x010100c4,
			0x010100d4, 0x7f010003, 0x7f010005, 0x7f010009, 0x7f0100b1,
			0x7f0100b2, 0x7f0100b3, 0x7f0100b4 };
        public static final int[] GoShopoingcartView = { 0x7f010083,
        0x7f010084, 0x7f010085, 0x7f010086 };
        
		
		public static final int[] HighLightTextView = { 0x7f01008b, 0x7f01008c };
        public static final int[] HomeTabView = { 0x7f010078, 0x7f010079,
		0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f,
		0x7f010080, 0x7f010081, 0x7f010082 };
		

        public static final int[] HorizontalListView = { 0x7f01008a };

        public static final int[] LabelWithDividerView = { 0x7f01008d,
		0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091 };
		
		
		public static final int[] LableTextView = { 0x7f0100a1, 0x7f0100a2,
		0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8,
		0x7f0100a9 };
		
		
		
		public static final int[] LinePageIndicator = { 0x010100d4,
			0x7f010005, 0x7f01000c, 0x7f01007d, 0x7f01007f, 0x7f0100b4,
			0x7f0100b5 };
		
		public static final int[] ListView = { 0x7f010073, 0x7f010074,
		0x7f010075, 0x7f010076, 0x7f010077 };
		
		public static final int[] PinterestLikeAdapterView = { 0x7f010017,
			0x7f010018, 0x7f010019, 0x7f01001a };
		
		public static final int[] RoundImageView = { 0x7f010087, 0x7f010088,
		0x7f010089 };
		
	
		public static final int[] RoundProgressBar = { 0x7f010092,
		0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098,
		0x7f010099 };
		
		public static final int[] ScoreIndicater = { 0x7f01009a, 0x7f01009b,
		0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0 };
		
		
		
		public static final int[] TitleFlowIndicator = { 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
			0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
		public static final int[] TitlePageIndicator = { 0x01010095, 0x01010098,
			0x010100d4, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f010011, 0x7f010012, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
			0x7f0100b9, 0x7f0100ba, 0x7f0100bb };
		public static final int[] UnderlinePageIndicator = { 0x010100d4,
			0x7f01000c, 0x7f0100bc, 0x7f0100bd, 0x7f0100be };
		
		public static final int[] View = { 0x7f01001b, 0x7f01001c,
			0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
			0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
			0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
			0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
			0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
			0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
			0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
			0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
			0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049,
			0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e,
			0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053,
			0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
			0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d };
		
		
		public static final int[] ViewFlow = { 0x7f010000 };
		
		public static final int[] ViewGroup = { 0x7f01005e, 0x7f01005f,
			0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064,
			0x7f010065, 0x7f010066, 0x7f010067 };
		
		public static final int[] ViewPagerIndicator = { 0x7f0100ab,
			0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0 };
	}
}
