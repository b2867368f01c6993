/*
 * Sets up a screen for choosing what to post photos about for an order. It binds the comment
 * container and the back button, with this activity as the back button's listener. It reads the
 * "order_id" and "r" extras, and each stays null if it is missing from the intent.
 */
package com.sylelin.app.club.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

/**
 * 选择要发表晒图的活动
 * 
 * 
 */
public class ShowShoppingChooseActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout commentLayout;

	private String orderId;

	private View backButton;

	private String sourceParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_shopping_choose_layout);

		commentLayout = (LinearLayout) findViewById(R.id.layout_goods_comment);

		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		orderId = getIntent().getStringExtra("order_id");
		sourceParam = getIntent().getStringExtra("r");
	}

	@Override
	public void onClick(View v) {

	}
}
