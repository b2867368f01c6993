/*
 * Sets up a single-list magazine screen. It reads the "r" extra, registers for pull-to-refresh
 * callbacks, hides the to-top button and titles the header from a string resource. Back and to-top
 * clicks go to onClick. The list gets a load-more footer and a hidden colour header, and the click
 * and refresh callbacks take no action.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

/*
 * 我的杂志
 */
public class MyMaganizeActivity extends BaseActivity implements
		View.OnClickListener, RefreshView.IRefreshCallback {

	RefreshView refreshView;
	private CustomTextView headTitle;
	private TextView toTopText;
	private View headLayout;

	private ListView listView;
	private View loadMoreLayout;

	private View colorHeadView;

	private String sourceTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.profile_content_child_list);
		this.sourceTag = this.getIntent().getStringExtra("r");

		LayoutInflater inflater = this.getLayoutInflater();
		refreshView = (RefreshView) this.findViewById(R.id.refresh);
		refreshView.setRefreshCallback(this);

		toTopText = (TextView) this.findViewById(R.id.to_top);
		toTopText.setOnClickListener(this);
		toTopText.setVisibility(View.GONE);

		headLayout = this.findViewById(R.id.head);
		headTitle = (CustomTextView) headLayout
				.findViewById(R.id.setting_profile_title);
		headTitle.setText(R.string.my_maginize);
		this.findViewById(R.id.back).setOnClickListener(this);

		listView = (ListView) this.findViewById(R.id.list);
		loadMoreLayout = inflater.inflate(R.layout.loadmorelayout, null);
		// ListView keeps headers above rows and footers below them whatever the call order, so
		// adding the footer first does not change the layout.
		listView.addFooterView(loadMoreLayout);
		colorHeadView = inflater.inflate(R.layout.color_headview, null);
		// The header is hidden but still counts as a header, so it takes list position 0 and data
		// rows start at 1.
		colorHeadView.setVisibility(View.GONE);
		listView.addHeaderView(colorHeadView);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void refresh() {

	}

	@Override
	public void loadMore() {

	}

}
