/*
 * Shows either the new-messages list or the all-messages list, chosen by the boolean "from" extra
 * (default false). With "from" true, the new-message layout supplies the list and a loading view,
 * and there is no refresh view. Otherwise the all-messages layout wraps the list in a RefreshView,
 * with this activity as its callback and a load-more footer. Either layout is then added to the
 * frame container.
 */
package com.sylelin.app.club.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTitleBar;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

/**
 * 消息页面
 * 
 * 
 */
public class ClubMsgActivity extends BaseActivity implements View.OnClickListener ,RefreshView.IRefreshCallback{

	private CustomTitleBar titleBar;
	private FrameLayout contentContainer;
	private View contentView2;
	private RefreshView refreshView;
	private ListView listView;
	private String userId;
	private int offset = 0;
	private int pageSize = 20;
	private String lastMsgId = null;
	private View loadMoreView;
	private boolean hasMore = true;
	private View loadingView;
	/**
	 * Boxed, but getBooleanExtra always returns a primitive, so the later if never unboxes a null.
	 */
	private Boolean showNewMsg = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.club_msg_layout);
		showNewMsg = getIntent().getBooleanExtra("from", false);
		contentContainer = (FrameLayout) findViewById(R.id.content_container);
		LayoutInflater inflater = getLayoutInflater();
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		// In this branch refreshView and loadMoreView stay null, so any code using them must first
		// check showNewMsg.
		if (showNewMsg) {
			titleBar.setTitle(R.string.new_msg);
			contentView2 = inflater.inflate(R.layout.new_msg_layout, null);
			listView = (ListView) contentView2.findViewById(R.id.listview);
			loadingView = contentView2.findViewById(R.id.loadingview);
		} else {
			titleBar.setTitle(R.string.all_msg);
			contentView2 = inflater.inflate(R.layout.all_msg_layout, null);
			refreshView = (RefreshView) contentView2.findViewById(R.id.refresh);
			refreshView.setRefreshCallback(this);
			listView = (ListView) refreshView.findViewById(R.id.listview);
			loadMoreView = inflater.inflate(R.layout.loadmorelayout, null);

			// The footer is attached to the list before the list is handed to the RefreshView as
			// its footer target.
			listView.addFooterView(loadMoreView);

			refreshView.setFooterView(listView);
		}
		contentContainer.addView(contentView2);

	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onClick(View v) {

	}

}
