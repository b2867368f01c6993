/*
 * Sets up a delivery address form with name, phone, area picker and detail address fields. The
 * back, submit and area views send clicks to onClick. An empty or absent addr_id extra sets
 * actionType to "add"; otherwise actionType stays null. It then shows the wait dialog and sets
 * isEmptyShown, both inherited from BaseActivity.
 */
package com.sylelin.app.doota.order.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class MyAddressActivity extends BaseActivity implements OnClickListener {
	private final int firstCode = 1000;
	private final int secondCode = 1001;
	private final int thirdCode = 1002;
	private final int fourthCode = 1003;
	private final int fifthCode = 1004;
	private final int sixthCode = 1005;
	
	private String addressId;
	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView areaView;
	private EditText detailAddressEdit;
	private ProgressDialog progressDialog3;
	private View contentLayout;
	private String pendingTitle;
	private String pendingText;
	private String pendingValue;
	private View submitBtn;
	private View backBtn;
	private String actionType;
	private String referrer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_address_layout);
		hideTitle();
		
		contentLayout = findViewById(R.id.content_layout);
		backBtn = findViewById(R.id.back_btn);
		submitBtn = findViewById(R.id.submit_btn);
		backBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.name);
		phoneEdit = (EditText) findViewById(R.id.phone);
		areaView = (TextView) findViewById(R.id.textview_address_area);
		areaView.setOnClickListener(this);
		detailAddressEdit = (EditText) findViewById(R.id.detail_address);
		addressId = getIntent().getStringExtra("addr_id");
		referrer = getIntent().getStringExtra("r");
		// TextUtils.isEmpty treats a missing extra (null) and an empty string the same way.
		if(TextUtils.isEmpty(addressId)) {
			actionType = "add";
		}
		// The wait dialog goes up as soon as the form is built, before any other step in this
		// method.
		showWaitDialog();
		isEmptyShown = true;
		
	}
	

	@Override
	public void onClick(View v) {
	}
	
}
