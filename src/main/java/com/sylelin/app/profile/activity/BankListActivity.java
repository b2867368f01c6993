/*
 * Screen holding a bank list view; it stores the "r" intent extra as bankType and attaches click
 * handling to the back and center-refresh buttons, whose onClick body is empty.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sylelin.app.activity.BaseActivity;

public class BankListActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ListView bankListView;
	private String bankType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.quadelia.eshop.youfan.R.layout.activity_bank_list);
		bankType = getIntent().getStringExtra("r");
		bankListView = (ListView) findViewById(com.quadelia.eshop.youfan.R.id.listview);

		findViewById(com.quadelia.eshop.youfan.R.id.back_btn).setOnClickListener(
				this);
		findViewById(com.quadelia.eshop.youfan.R.id.center_refresh)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

}
