/*
 * Builds the album screen from the albumlayout layout, looks up its views, fixes the album picture
 * flow to a set size, and registers the activity as the listener for load-more, pull-to-refresh
 * and scroll-to-top events. The listener methods below have empty bodies, so those events produce
 * no action in this class.
 */
package com.sylelin.app.category.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.sylelin.app.views.ScrollToTopView;
import com.sylelin.app.widget.ViewFlow;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑活动界面
 */
public class AlbumActivity extends BaseActivity implements PhotoScrollView.LoadMoreListener,
		RefreshView.IRefreshCallback, ScrollToTopView.OnScrollToTopListener {
	private ScrollToTopView scroll_to_top_view;
	private TextView btn_to_top;
	private String searchKeyword2 = null;

	private LinearLayout select = null;
	private List<TextView> tabViews = new ArrayList<TextView>();// 分类栏的列表集合

	private View btn_home;

	private List<String> historyList = new ArrayList<String>();

	private ViewFlow album_pic;

	private String keyword = null;
	private String categoryName = null;
	private String sortOrder = null;
	private int currentPage = 0;
	private boolean isLoading = false;

	private PhotoScrollView scrollView = null;

	private View btn_back = null;

	private final int firstRequestCode = 101;
	private final int secondRequestCode = 102;

	private TextView title = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws if a window feature
		// is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.albumlayout);

		// refreshView is not declared in this class, so it is a field inherited from BaseActivity.
		refreshView = (RefreshView) this.findViewById(R.id.refresh_view);
		scrollView = (PhotoScrollView) this.findViewById(R.id.scroll_view);

		album_pic = (ViewFlow) this.findViewById(R.id.album_pic);

		scroll_to_top_view = (ScrollToTopView) this
				.findViewById(R.id.scroll_to_top_view);
		// Gives the scroll-to-top view the photo scroll view it acts on; this has to happen after
		// both views have been looked up.
		scroll_to_top_view.setHeaderView(scrollView);

		btn_back = this.findViewById(R.id.btn_back);

		title = (TextView) findViewById(R.id.title);

		select = (LinearLayout) this.findViewById(R.id.select);

		btn_to_top = (TextView) this.findViewById(R.id.btn_to_top);
		btn_home = this.findViewById(R.id.btn_home);

		// 获取当前控件的布局对象
		ViewGroup.LayoutParams para = album_pic.getLayoutParams();
		// LayoutParams sizes are raw pixels, so 320 by 520 is not scaled for screen density.
		para.width = 320;// 设置宽度
		para.height = 520;// 设置高度

		// 把参数设置给当前控件
		album_pic.setLayoutParams(para);

		// The activity itself is passed as each listener, so the three registrations route events
		// into the empty overrides below.
		scrollView.setLoadMoreListener(this);
		refreshView.setRefreshCallback(this);

		scroll_to_top_view.setScrollToTopListener(this);
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void refresh() {
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onLoadStateChanged(boolean loadState) {

	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onScrollToTop() {
	}

}
