/*
 * Builds the recommended-shopping screen. onCreate broadcasts a finish action, wires the back
 * button, and inflates a header view holding the tip text, the order-detail link and the
 * recommended shop list. It then registers this activity with the RefreshView and the
 * PhotoScrollView. The pull and scroll events from those views arrive at the overrides below.
 */
package com.sylelin.app.doota.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

/**
 * 推荐购物
 *
 */
public class RecommendBuyActivity extends BaseActivity implements View.OnClickListener, PhotoScrollView.LoadMoreListener, RefreshView.IRefreshCallback {
	private String pendingKey;
	private String pendingText;
	private boolean pendingFlag;
	private int pendingCount;
	//推荐的店铺列表
	private ListView recommendShopList;
	private ProgressBar loadingProgress;
	
	private PhotoScrollView scrollView;
	private RefreshView refreshView;

	private View topView;

	private Dialog pendingDialog;

	private boolean pendingFlag2 = false;
	/**
	 * 顶部标题栏返回按钮
	 */
	private View backBtn = null;
	/**
	 * 查看订单详情
	 */
	private View seeOrderDetailView = null;

	private TextView recommendTip;

	private TextView recommendShopTitle;
	private View recommendShopLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_buy_layout);

		// The broadcast is sent on every onCreate, before any view lookup, so receivers of this
		// action hear of it as soon as the screen is created.
		sendBroadcast(new Intent("com.sylelin.app.action.finish.orderconfirm"));

		backBtn = findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		// The header is inflated without a parent, so its children are found through
		// topView.findViewById rather than the activity's own lookup.
		topView = getLayoutInflater().inflate(R.layout.recommend_buy_top, null);
		recommendTip = (TextView) topView.findViewById(R.id.recomment_tip);
		seeOrderDetailView = topView.findViewById(R.id.textview_see_order_detail);
		seeOrderDetailView.setOnClickListener(this);
		recommendShopLayout = topView.findViewById(R.id.recommend_shop_layout);
		recommendShopTitle = (TextView) topView.findViewById(R.id.recommend_shop_title);
		recommendShopList = (ListView) topView.findViewById(R.id.recommend_shop_list);
		
		// These views come from recommend_buy_layout itself, unlike the header views above.
		loadingProgress = (ProgressBar)findViewById(R.id.loading_progress);
		
		scrollView = (PhotoScrollView)findViewById(R.id.scrollview);
		refreshView = (RefreshView)findViewById(R.id.refresh);
		// refresh and loadMore answer RefreshView.IRefreshCallback. onLoadStateChanged, onRelease
		// and onLoadMore come from PhotoScrollView.LoadMoreListener.
		refreshView.setRefreshCallback(this);
		scrollView.setLoadMoreListener(this);
	}
	
	@Override
	public void refresh() {
		
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onLoadStateChanged(boolean state) {
		
	}

	@Override
	public void onRelease() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

}
