/*
 * Builds the detail screen for an item on sale. onCreate inflates sellpoints_layout, looks up the
 * photo wall, album flow, audio player, speaker info and filter views, and loads the sort keys
 * from resources. It then registers this activity as the photo scroll view's load-more listener,
 * the refresh view's callback and the scroll-to-top view's listener. Those views reach the
 * activity through the overridden methods below.
 */
package com.sylelin.app.category.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.category.views.CustomSellPointTabView;
import com.sylelin.app.views.MyTextViewBottomLine;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.sylelin.app.views.RoundImageView;
import com.sylelin.app.views.ScrollToTopView;
import com.sylelin.app.views.SmoothSlideView;
import com.sylelin.app.widget.ViewFlow;
import com.quadelia.eshop.youfan.R;

/**
 * 在售宝贝详情页面
 */
public class SellPointActivity extends BaseActivity implements View.OnClickListener,
		PhotoScrollView.LoadMoreListener,
		RefreshView.IRefreshCallback,
		ScrollToTopView.OnScrollToTopListener{
	private final int animDuration = 500;
	private final int requestCodeDetail = 101;
	private final int requestCodeShare = 102;
	
	/* layout children elements */
	private ScrollToTopView scrollToTopView;  //重用到顶
	private View backButton;                  //返回按钮
	private TextView titleView = null;        //标题
	private LinearLayout selectPanel = null;  //筛选区域
	/**
	 * Starts at -1, before any filter box has been chosen.
	 */
	private int selectedIndex = -1;           //当前选中的筛选框下标
	private TextView toTopButton;             //返回顶部
	private View iv_select;
	
	private CustomSellPointTabView filterTabView; // 筛选框
	private HorizontalScrollView elementScrollView;  //筛选标签容器
	private String[] sortKeys;
	private String currentSort;
	private String currentFilter;
	private int tabIndex;
	private String selectedKey;
	private MyTextViewBottomLine tabUnderline; //underline for tab
	private LinearLayout indicatorLayout;
	/**
	 * Pixel size of one dp, computed in onCreate from the display density.
	 */
	private int dp1Px = 0;
	
	/* albumn parameters */
	private String sortMode = "hot";
	private String searchText = "";
	/* ablum controller */
	private PhotoScrollView photoScrollView = null;
	
	private ViewFlow albumViewFlow = null;
	
	/* audio parameters */
	private View audioView = null;
	private SmoothSlideView audioContentView;
	private ImageView audioStateImg;
	private View audioProgress;
	private TextView audioTimeView;
	private TextView speakerTitle;
	/* speaker info */
	private RoundImageView avatarImage;
	private TextView nameView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sellpoints_layout);
		iv_select = findViewById(R.id.iv_select);
		// 1dp 对应的像素值
		dp1Px = (int) (0.5f + 1.0f * getResources().getDisplayMetrics().density);
		refreshView = (RefreshView) findViewById(R.id.refresh_view);
		photoScrollView = (PhotoScrollView) findViewById(R.id.scroll_view); //照片墙
		// The photo wall reports load-more requests to this activity through loadMore.
		photoScrollView.setLoadMoreListener(this);
		
		albumViewFlow = (ViewFlow) findViewById(R.id.album_pic);  //相册
		audioView = findViewById(R.id.audio);                    //audio
		audioContentView = (SmoothSlideView)findViewById(R.id.audio_content);  //audio整个布局
		audioStateImg = (ImageView) findViewById(R.id.audio_state_img);        //audio状态   
		audioProgress = findViewById(R.id.audio_progress);                     //播放进度条
		audioTimeView = (TextView) findViewById(R.id.audio_time);              //audio时长显示
		speakerTitle = (TextView) findViewById(R.id.speaker_title);            //讲解人
		avatarImage = (RoundImageView) findViewById(R.id.avatar);    //说话人--讲解人头像
		nameView = (TextView) findViewById(R.id.name);               //说话人--讲解人名字
		toTopButton = (TextView) findViewById(R.id.to_top);          //回到顶部--整个页面
		scrollToTopView = (ScrollToTopView) findViewById(R.id.scroll_to_top_view);  
		// This must run after photoScrollView is looked up, since the scroll-to-top view tracks
		// that view.
		scrollToTopView.setHeaderView(photoScrollView);//将相册内容布局scrollview添加到ScrollToTopView模块中
		backButton = findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		elementScrollView = (HorizontalScrollView) findViewById(R.id.element_lay);
		selectPanel = (LinearLayout) findViewById(R.id.select);
		filterTabView = (CustomSellPointTabView) findViewById(R.id.tabviewfilter); // 筛选框
		// Sort keys come from the select_sort_key string array resource.
		sortKeys = getResources().getStringArray(R.array.select_sort_key);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator); //指示灯
		// Registered after every view lookup, so a callback from either view can reach fields that
		// are already set.
		refreshView.setRefreshCallback(this);
		scrollToTopView.setScrollToTopListener(this);
	}

	@Override
	public void refresh() {
	}

	/*
	 * load more data
	 */
	@Override
	public void loadMore() {
	}

	@Override
	public void onLoadStateChanged(boolean isLoading) {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onScrollToTop() {
	}
	
	@Override
	public void onClick(View v) {
	}
}
