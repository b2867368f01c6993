/*
 * Screen listing "daren" entries. onCreate reads the "r", "title" and "daren_tag_id" extras, binds
 * the title, top, add, back and center-refresh views to this activity's click handler, and
 * registers the activity as the RefreshView's refresh callback.
 */
package com.sylelin.app.dress.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class DarenListActivity extends BaseActivity implements View.OnClickListener, RefreshView.IRefreshCallback {
	private ListView listView;
	private View to_top, add_daren;
	private TextView title;
	/**
	 * Becomes true only when the daren_tag_id extra is present and non-empty; TextUtils.isEmpty
	 * treats null as empty.
	 */
	private boolean isDaren = false;
	private int pageIndex4 = 0;
	private String strTitle, strDaren, strR, rParam;


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_daren_list);

		strR = getIntent().getStringExtra("r");
		rParam = strR;
		strTitle = getIntent().getStringExtra("title");
		strDaren = getIntent().getStringExtra("daren_tag_id");
		if (!TextUtils.isEmpty(strDaren)) {
			isDaren = true;
		}

		title = (TextView) findViewById(R.id.tv_title);
		to_top = findViewById(R.id.to_top);
		to_top.setOnClickListener(this);
		// refreshView is not declared in this class, so it is a field inherited from BaseActivity.
		refreshView =  (RefreshView) findViewById(R.id.refresh_view);
		listView =  (ListView) findViewById(R.id.listview);
		add_daren =  findViewById(R.id.add_daren);
		add_daren.setOnClickListener(this);
		// The title shows the intent's title extra; the reassignment of strTitle below changes
		// only the field, not the text already set here.
		title.setText(strTitle);
		refreshView.setRefreshCallback(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.center_refresh).setOnClickListener(this);
		strTitle = getResources().getString(R.string.text_dress_daren_all);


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
