/*
 * Builds a property-list screen from four string extras of the launching intent: inner parameter,
 * topic title, tag id and "r". It inflates a header holding two counters and a horizontal list,
 * and mounts that header as the content of a PhotoScrollView. The activity registers itself as
 * that view's load-more listener, as the RefreshView's refresh callback and as the cart button's
 * click listener. The topic title becomes the screen's search title.
 */
package com.sylelin.app.dress.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.HorizontalListView;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class DressPropertyListActivity extends BaseActivity implements View.OnClickListener,PhotoScrollView.LoadMoreListener,RefreshView.IRefreshCallback{
	
	
	private TextView to_top;
	private TextView tv_num_dress;
	private PhotoScrollView scroll_view;
	private View headerView;
	private View center_refresh;
	private TextView tv_num_daren;
	private HorizontalListView listview;
	/**
	 * Filled from the "innerParam" extra in onCreate; null when the intent does not carry it.
	 */
	private String strInnerParam = null;
	private String sortOrder = "hot";//默认人气排序
	private String keyword = "";//默认关键字参数为空
	private String strTopicTitle = null;//从列表页面传进来的属性值
	private String strTagId;
	private String strR;
	private ImageView iv_head;
	private RefreshView.IRefreshCallback refreshCallback;
	/**
	 * Refresh mode, kept next to the sort order and keyword that would go with a reload.
	 */
	private int refreshType;
	private String strOrder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before content is set, so this call has to come
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dress_property);
		// getStringExtra returns null for an absent key, so each of these four fields may stay
		// null.
		strInnerParam = getIntent().getStringExtra("innerParam");
		strTopicTitle = getIntent().getStringExtra("topictitle");
		strTagId = getIntent().getStringExtra("tag_id");
		strR = getIntent().getStringExtra("r");
		scroll_view = (PhotoScrollView)findViewById(R.id.scroll_view);
		to_top = (TextView)findViewById(R.id.to_top);
		iv_head = (ImageView)findViewById(R.id.iv_head);
		//headerview
		View header = LayoutInflater.from(this).inflate(R.layout.dress_propertylist_header, null);
		tv_num_daren = (TextView)header.findViewById(R.id.tv_num_daren);
		tv_num_dress = (TextView)header.findViewById(R.id.tv_num_dress);
		listview = (HorizontalListView)header.findViewById(R.id.listview);
		
		scroll_view.setContent(header, null, null);
		scroll_view.setLoadMoreListener(this);
		scroll_view.showLoading(false);
		// progressbar and refreshView are not declared in this class, so these assignments fill
		// fields inherited from BaseActivity.
		progressbar = (ProgressBar)findViewById(R.id.progressbar_pink);
		refreshView = (RefreshView)findViewById(R.id.refresh_view);
		refreshView.setRefreshCallback(this);
		center_refresh = findViewById(R.id.center_refresh);
		TextView tv_search_title = (TextView)findViewById(R.id.searchtitle);
		tv_search_title.setText(strTopicTitle);
		findViewById(R.id.to_shoppingcart_btn).setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		
	}
	@Override
	public final void loadMore() {
		
	}
	@Override
	public final void refresh() {
		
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
	
}
