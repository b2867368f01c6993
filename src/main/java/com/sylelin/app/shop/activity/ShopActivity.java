/*
 * Builds the shop screen in onCreate. The activity layout supplies the title bar, scroll view,
 * sort tabs, cart button and back-to-top view. A separately inflated shop_head_layout supplies the
 * shop header pieces: logo, name, follow control, promotions, coupons, banner and contact area. A
 * network-error layout is inflated and added to the middle parent layout. titleIconRect is
 * computed as a square of shop_title_icon_size centred in the title bar across the screen width.
 */
package com.sylelin.app.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.GoShoppingcartView;
import com.sylelin.app.views.MaxHeightRecordView;
import com.sylelin.app.views.OperationTipsView;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.sylelin.app.views.RoundImageView;
import com.sylelin.app.views.ShopCouponLay;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店界面
 */
public class ShopActivity extends BaseActivity {

	private LayoutInflater inflater;
	private TextView tv_back;
	private ImageView shop_info_progress;// 加载 ，转啊转
	private ScrollView scrollview;// 背景的透明滚动条
	private View toolbarpanel;
	private View netRefresh;
	private View shopinfo_loading;
	private MaxHeightRecordView shop_root_view;
	private HomeTabView tab_lay;
	private View header;
	private ViewGroup vg_shopinfo_mid_praentlayout;
	// the content area in which the content resides
	private ViewGroup vg_shopinfo_mid_contentlayout;

	private View networkerror_default_layout;// layout_empty 代替

	private GoShoppingcartView to_shoppingcart_btn;
	/**
	 * 购物车图标
	 */
	private ImageView cartIconView;
	private LinearLayout pay_attention;

	// 回到顶部
	private TextView toTopView;

	private View couponContainer;

	// 商家排序的集合
	private List<String> sortTabs;

	private View tabImage;// 商店详情头部 下面detail tab
	View shop_head_layout;// 商店详情头部listview
	private View divider_view_layout;// tab 下面的分割线
	private View replace_holder_view;// listview hearder下的横线

	private LinearLayout ll_active_area;// 活动昭告LinearLayout
	private View contract_us_layout;// 联系我们layout

	private View shop_new_container; // 新品的容器
	private View payAttentionLayout; // 添加关注容器

	private View bannerContainer; // 商家海报容器

	private View last_divider_line; // 联系我们下面的分割线;

	private LinearLayout promotionContainer; // 活动列表

	private ShopCouponLay couponLayout; // 优惠券列表

	private String sortField = "0";
	private String keyword = "";
	private String priceSort = "0";
	private String searchKeyword = "";

	// avatar
	private RoundImageView iv_shop_logo;
	// the title bar shop avatar
	private RoundImageView iv_title_bar_icon;
	// 商店名称
	private TextView tv_shop_name_text;

	private TextView tv_pay_attention;

	private View shop_info_layout;

	private ImageView shop_face_view;

	/** 滤镜区域 */
	private RectF bannerRect = null;

	/** 标题图片区域 */
	private RectF titleIconRect = null;

	private int lastScrollY;
	private int lastPosition;

	private int width;// 屏幕宽
	private int scrollOffset = 0;
	/**
	 * Starts at 0 and is set to 100 at the end of onCreate.
	 */
	private int maxAlpha = 0;
	private int pageIndex;

	private boolean hasCoupon = false;

	private boolean isFollowed = false;

	private boolean isTopButtonVisible = false;

	private boolean isScrolling = false;

	private boolean isNetworkError = false;

	private View emptyView;// 网络错误需要显示的布局

	private LinearLayout layout_banner;// 点击进入 商家详情
	private Bitmap bannerBitmap;

	private OperationTipsView operation_tip;

	private Bitmap logoBitmap;

	private String shopId = null;

	private String shopName;

	private Dialog dialog;

	private PhotoScrollView.ScrollPositionListener scrollPositionListener;

	protected PhotoScrollView.ScrollCallback photoScrollListener;

	private RefreshView.IRefreshCallback refreshCallback;

	/** 是否正在刷新 */
	private boolean isRefreshing = false;

	private int currentTab;

	private HomeTabView tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because requesting a window feature after the content is
		// set throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoplayout);
		// Screen width in pixels from the default display, used below to centre titleIconRect
		// horizontally.
		width = getWindowManager().getDefaultDisplay().getWidth();
		// 加载
		shopinfo_loading = findViewById(R.id.shopinfo_loading);

		// This inflater is used for shop_head_layout. Views from that header are found through
		// shop_head_layout.findViewById, because the header is not part of the activity's content
		// view.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 网络错误处理
		networkerror_default_layout = getLayoutInflater().inflate(
				R.layout.networkerror_default_layout, null);
		ImageView networkErrorImage = (ImageView) networkerror_default_layout
				.findViewById(R.id.neterror_default_img);
		to_shoppingcart_btn = (GoShoppingcartView) findViewById(R.id.to_shoppingcart_btn);
		// The cart icon comes from the cart button's own getter, so to_shoppingcart_btn must be
		// looked up before this line.
		cartIconView = to_shoppingcart_btn.getImgViewShoppingCartIcon();
		vg_shopinfo_mid_praentlayout = (ViewGroup) findViewById(R.id.shopinfo_mid_prarentlayout);
		vg_shopinfo_mid_contentlayout = (ViewGroup) findViewById(R.id.shopinfo_mid_contentlayout);
		// The error layout goes into the middle parent layout at creation, next to the content
		// layout found just above.
		vg_shopinfo_mid_praentlayout.addView(networkerror_default_layout);
		header = findViewById(R.id.header);
		toolbarpanel = findViewById(R.id.toolbarpanel);
		scrollview = (ScrollView) findViewById(R.id.scrollview);

		tv_back = (TextView) findViewById(R.id.back);
		iv_title_bar_icon = (RoundImageView) findViewById(R.id.title_bar_icon);

		/***************** tablayout *************************/
		shop_head_layout = inflater.inflate(R.layout.shop_head_layout, null);
		// Header views are searched inside the inflated shop_head_layout. Searching the activity
		// would not reach them, since that header is a separate hierarchy.
		shop_root_view = (MaxHeightRecordView) shop_head_layout
				.findViewById(R.id.shop_root_view);
		ll_active_area = (LinearLayout) shop_head_layout
				.findViewById(R.id.ll_active_area);
		shop_info_layout = shop_head_layout
				.findViewById(R.id.shop_info_layout);
		// Unlike its neighbours, the progress image is looked up in the activity layout, not in
		// the header.
		shop_info_progress = (ImageView) findViewById(R.id.shop_info_progress);
		shop_face_view = (ImageView) shop_head_layout
				.findViewById(R.id.shop_face_view);

		iv_shop_logo = (RoundImageView) shop_head_layout
				.findViewById(R.id.shop_logo);
		// 联系我们分割线头部
		last_divider_line = shop_head_layout
				.findViewById(R.id.last_divider_line);
		tv_shop_name_text = (TextView) shop_head_layout
				.findViewById(R.id.shop_name_text);
		contract_us_layout = shop_head_layout
				.findViewById(R.id.contract_us_layout);
		shop_new_container = shop_head_layout
				.findViewById(R.id.shop_new_container);
		pay_attention = (LinearLayout) shop_head_layout
				.findViewById(R.id.shop_new_ll);
		tv_pay_attention = (TextView) shop_head_layout
				.findViewById(R.id.pay_attention);
		payAttentionLayout = shop_head_layout
				.findViewById(R.id.pay_attention_layout);
		promotionContainer = (LinearLayout) shop_head_layout
				.findViewById(R.id.promotion_container);
		couponLayout = (ShopCouponLay) shop_head_layout
				.findViewById(R.id.layout_coupon);
		couponContainer = shop_head_layout.findViewById(R.id.coupon_container);
		bannerContainer = shop_head_layout
				.findViewById(R.id.shop_banner_container);
		toTopView = (TextView) findViewById(R.id.to_top);

		// The order of adding fixes the tab positions: 默认 is 0, 最新 is 1, 热销 is 2 and 价格 is 3.
		sortTabs = new ArrayList<String>();
		sortTabs.add("默认");
		sortTabs.add("最新");
		sortTabs.add("热销");
		sortTabs.add("价格");
		divider_view_layout = findViewById(R.id.divider_view_layout);
		// The divider under the tabs starts hidden and takes no space in the layout.
		divider_view_layout.setVisibility(View.GONE);
		replace_holder_view = findViewById(R.id.replace_holder_view);
		tab_lay = (HomeTabView) findViewById(R.id.tab_lay);
		tab_lay.setTabViewList(0, sortTabs);
		tabImage = tab_lay.getImage();

		layout_banner = (LinearLayout) findViewById(R.id.layout_banner);

		// Both rectangles are allocated once, so later code can update them with set instead of
		// creating new objects.
		bannerRect = new RectF();
		titleIconRect = new RectF();

		operation_tip = (OperationTipsView) findViewById(R.id.operation_tip);
		// INVISIBLE keeps the tip view's space in the layout while hiding it.
		operation_tip.setVisibility(View.INVISIBLE);

		int titlebarheight = getResources().getDimensionPixelSize(
				R.dimen.main_title_bar_height);
		int titleiconsize = getResources().getDimensionPixelSize(R.dimen.shop_title_icon_size);
		// Centres a square icon in the title bar; with width 1080, bar height 144 and icon 96, the
		// rect is left 492, top 24, right 588, bottom 120. Dividing by 2.0f keeps half pixels, so
		// an odd difference such as 97 gives 48.5.
		titleIconRect.set((width - titleiconsize) / 2.0f, (titlebarheight - titleiconsize) / 2.0f, (width + titleiconsize) / 2.0f, (titlebarheight + titleiconsize) / 2.0f);
		maxAlpha = 100;

	}
}
