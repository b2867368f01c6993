/*
 * Shows shipment details for an order. The express company and tracking number from the launching
 * intent are written into a footer row that is appended to the express list. The order id and
 * referrer are kept from the same intent.
 */
package com.sylelin.app.doota.order.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.ExpandedListView;
import com.quadelia.eshop.youfan.R;

/**
 * 物流详情
 *
 */
public class ExpressDetailActivity extends BaseActivity implements OnClickListener {

	private ExpandedListView expressList;
	private TextView expressNameView,expressIdView;
	private boolean loaded = false;
	/**
	 * These empty-string defaults survive only when the intent is null; an intent without these
	 * extras sets the fields to null.
	 */
	private String orderId = "";
	private String expressId = "";
	private String expressCompany = "";
	private String referrer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_detail_layout);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			expressId = getIntent().getStringExtra("express_id");
			// The company is read under the key "express_compnay", so the launching code must use
			// exactly that spelling.
			expressCompany = getIntent().getStringExtra("express_compnay");	
			referrer = getIntent().getStringExtra("r");
		}
		expressList = (ExpandedListView) findViewById(R.id.express_list);
		// The footer is inflated with no parent, so its child views are looked up on footerView
		// itself rather than through the activity.
		View footerView = getLayoutInflater().inflate(R.layout.express_detail_list_footer, null);
		expressNameView = (TextView) footerView.findViewById(R.id.express_name);
		expressIdView = (TextView) footerView.findViewById(R.id.express_id);
		expressList.addFooterView(footerView);
		
		expressNameView.setText(expressCompany);
		expressIdView.setText(expressId);
	}


	@Override
	public void onClick(View v) {
	}
	
}
