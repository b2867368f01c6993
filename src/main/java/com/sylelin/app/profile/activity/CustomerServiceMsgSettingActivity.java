/*
 * Shows the customer-service message settings screen with four notification checkboxes and a back
 * button. The back view finishes the activity. All four checkboxes report to one shared
 * onCheckedChanged, whose body is empty, so toggles change only what is on screen and are neither
 * saved nor restored. The public static vibrationKey is a shared preference name for other code to
 * read.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class CustomerServiceMsgSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout backBtn;
	private CheckBox remindBtn, ordermsg_remind_btn, announcemsg_remind_btn, vibration_remind_btn;
	/**
	 * This is public, static and not final, so any class can read it and also reassign it.
	 */
	public static String vibrationKey = "msgvibration";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerservicemsg_setting);
		backBtn = (RelativeLayout) findViewById(R.id.customerservicemsg_setting_back);
		remindBtn = (CheckBox) findViewById(R.id.customerservicemsg_remind_btn);
		ordermsg_remind_btn = (CheckBox) findViewById(R.id.customerservice_ordermsg_remind_btn);
		announcemsg_remind_btn = (CheckBox) findViewById(R.id.customerservice_announcemsg_remind_btn);
		vibration_remind_btn = (CheckBox) findViewById(R.id.customerservice_vibration_remind_btn);

		backBtn.setOnClickListener(this);
		// One listener serves all four boxes. Code added to onCheckedChanged must switch on the
		// button's id to tell them apart.
		remindBtn.setOnCheckedChangeListener(this);
		ordermsg_remind_btn.setOnCheckedChangeListener(this);
		announcemsg_remind_btn.setOnCheckedChangeListener(this);
		vibration_remind_btn.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.quadelia.eshop.youfan.R.id.customerservicemsg_setting_back) {
			finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton ButtonView, boolean isChecked) {
	}
}
