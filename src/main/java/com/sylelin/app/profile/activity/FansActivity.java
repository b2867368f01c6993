/*
 * Shows a fans list screen: a RefreshView wrapping a ListView with a hidden header and a
 * transparent load-more footer, plus a back view and a to-top button. No adapter is set and the
 * refresh, load-more and click handlers are empty, so the list starts with only its header and
 * footer. The "r" intent extra is read into extraValue but does not change the layout.
 */
package com.sylelin.app.profile.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class FansActivity extends BaseActivity implements View.OnClickListener, RefreshView.IRefreshCallback {
	private RefreshView refreshView;
	private TextView btn_ToTop;
	private int pageIndex5 = 0;
	private ListView mlistView = null;
	private View view1 = null, view2;
	private String strId = null;
	private String extraValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.follow_view);

		extraValue = getIntent().getStringExtra("r");

		findViewById(R.id.eshop_back).setOnClickListener(this);

		LayoutInflater factory = (LayoutInflater) getBaseContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The inflated view is cast to RelativeLayout, so this line throws ClassCastException if
		// loadmorelayout's root becomes another view type.
		view1 = (RelativeLayout) factory.inflate(R.layout.loadmorelayout, null);
		view1.setBackgroundColor(Color.TRANSPARENT);

		view2 = getLayoutInflater().inflate(R.layout.color_headview, null);
		view2.setBackgroundColor(Color.TRANSPARENT);
		// The header starts GONE, so it takes no space until code makes it visible.
		view2.setVisibility(View.GONE);

		refreshView = (RefreshView) findViewById(R.id.refresh);
		refreshView.setRefreshCallback(this);
		mlistView = (ListView) findViewById(R.id.list);
		mlistView.addHeaderView(view2);
		mlistView.addFooterView(view1);

		TextView title = (TextView) findViewById(R.id.title);


		btn_ToTop = (TextView) findViewById(R.id.myfans_to_top);
		btn_ToTop.setOnClickListener(this);

		title.setText(getResources().getString(R.string.follow_textview_tilte_myfans));
		// Both title strings are set one after the other. Only this second call takes effect, so
		// the screen always shows the follow_textview_tilte_herfans text.
		title.setText(getResources().getString(R.string.follow_textview_tilte_herfans));

	}

	@Override
	public void refresh() {

	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default :
				break;
		}
	}
}
