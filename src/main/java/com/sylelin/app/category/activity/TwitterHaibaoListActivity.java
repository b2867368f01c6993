/*
 * Sets up a titled photo-list screen. It reads its values from the launching intent's extras,
 * finds the photo scroll view, pull-to-refresh view and progress bar, and registers itself as the
 * load-more and refresh callback. The title text comes from the "topictitle" extra, and the select
 * button is hidden.
 */
package com.sylelin.app.category.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.PhotoScrollView.LoadMoreListener;
import com.sylelin.app.views.RefreshView;
import com.sylelin.app.views.RefreshView.IRefreshCallback;
import com.quadelia.eshop.youfan.R;

public class TwitterHaibaoListActivity extends BaseActivity implements
		OnClickListener, LoadMoreListener, IRefreshCallback {

	private View centerRefresh;
	private PhotoScrollView scrollView;
	/** 海报标题名称 */
	private String topicTitle;
	
	private String sortType = "hot";// 排序方式
	private String filterKey = "";// 筛选键
	/** 返回按钮 */
	private View searchGoodsBack;
	/** 回到顶部按钮 */
	private TextView toTopButton;
	
	private ImageView selectButton;
	private View headerView;
	private ImageView promotionBanner;
	private String attributeName;
	private int pageIndex2;
	private String action = null;
	private String innerParam = null;
	private String extraValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before setContentView, which Android requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twitter_haibao_layout);
		
		// getExtras() returns null when the intent carries no extras, so these three reads throw
		// in that case, whereas getStringExtra for innerParam just yields null.
		action = getIntent().getExtras().getString("action");
		innerParam = getIntent().getStringExtra("innerParam");
		topicTitle = getIntent().getExtras().getString("topictitle");
		extraValue = getIntent().getExtras().getString("r");
		
		scrollView = (PhotoScrollView) findViewById(R.id.scroll_view);
		toTopButton = (TextView) findViewById(R.id.to_top);
		selectButton = (ImageView) findViewById(R.id.iv_select);
		// Inflated without a parent; promotionBanner is looked up inside this header rather than
		// in the activity layout.
		headerView = View.inflate(this, R.layout.attribute_header, null);
		promotionBanner = (ImageView) headerView
				.findViewById(R.id.promotion_banner);
		scrollView.setLoadMoreListener(this);
		// progressbar and refreshView are inherited from BaseActivity, since this class declares
		// neither.
		progressbar = (ProgressBar) findViewById(R.id.progressbar_pink);
		refreshView = (RefreshView) findViewById(R.id.refresh_view);
		refreshView.setRefreshCallback(this);
		centerRefresh = (View) findViewById(R.id.center_refresh);

		if ("twitter/attr".equals(action)) {
		}
		searchGoodsBack = (View) findViewById(R.id.search_goods_back);
		TextView tvAttributeName = (TextView) findViewById(R.id.searchtitle);
		// A missing "topictitle" extra leaves the title empty, because setText treats null as
		// empty text.
		tvAttributeName.setText(topicTitle);

		selectButton.setVisibility(View.GONE);

	}
	
	@Override
	public void loadMore() {
		
	}

	@Override
	public void onLoadStateChanged(boolean isLoading) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		

		}

	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void onRelease() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

}
