/*
 * Shows a dress's SKU list with a full price and a discounted price, taking the dress id, the two
 * suit prices and "r" as string extras from the launching intent. The back button, the confirm
 * text and the centre refresh view all route their clicks to this activity's single onClick.
 */
package com.sylelin.app.dress.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class DressSkuListActivity extends BaseActivity implements View.OnClickListener{
	
	private String strR;
	private String strDress_id;
	private String strSuit_price;
	private String strSuit_disc_price;
	private TextView tv_price_all;
	private TextView tv_price_discount;
	private TextView tv_sure;
	private ListView listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dress_sku_list);
		// Absent extras come back as null, so none of these four fields is guaranteed to be set.
		strR = getIntent().getStringExtra("r");
		strDress_id = getIntent().getStringExtra("dress_id");
		strSuit_price = getIntent().getStringExtra("suit_price");
		strSuit_disc_price = getIntent().getStringExtra("suit_disc_price");
		tv_price_all = (TextView)findViewById(R.id.tv_price_all);
		tv_price_discount = (TextView)findViewById(R.id.tv_price_discount);
		tv_sure = (TextView)findViewById(R.id.tv_sure);
		listview = (ListView)findViewById(R.id.listview);
		findViewById(R.id.back_btn).setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		// All three click sources share one listener, so any handling has to tell them apart by
		// view id.
		findViewById(R.id.center_refresh).setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		
	}
	
	
}
