/*
 * Shows a middle screen in the product review flow. It reads the order id, referrer, an
 * is_shoppingshow flag, an alert message and a star value from the intent, puts the alert text on
 * screen and makes the shaidan section visible. The back button and the show_shaidan area send
 * clicks to this activity's onClick.
 */
package com.sylelin.app.doota.order.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTextView;
import com.quadelia.eshop.youfan.R;

/**
 * 
 * 商品评价
 *
 */
public class EvaluateMiddleActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout shaidanLayout;
	private LinearLayout showShaidanLayout;
	private String orderId;
	private String referrer;
	private CustomTextView backBtn;
	private boolean isShoppingShow;
	private String alertInfo;
	private CustomTextView alertTextView;
	private int star;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate_middle_layout);
		// getIntent is used without a null check. Missing extras come back as null for the
		// strings, false for is_shoppingshow and 1 for star.
		orderId = getIntent().getStringExtra("order_id");
		referrer = getIntent().getStringExtra("r");
		isShoppingShow = getIntent().getBooleanExtra("is_shoppingshow", false);
		alertInfo = getIntent().getStringExtra("alert_info");
		star = getIntent().getIntExtra("star", 1);
		
		backBtn = (CustomTextView) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		alertTextView = (CustomTextView) findViewById(R.id.alert_textview);
		alertTextView.setText(alertInfo);
		
		shaidanLayout = (RelativeLayout) findViewById(R.id.shaidan_layout);
		showShaidanLayout = (LinearLayout) findViewById(R.id.show_shaidan);
		showShaidanLayout.setOnClickListener(this);
		
		// The shaidan section is made visible unconditionally, whatever isShoppingShow holds.
		shaidanLayout.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onClick(View v) {
	}
}
