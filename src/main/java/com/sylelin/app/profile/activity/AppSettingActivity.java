/*
 * Settings menu screen that reads a "push" flag from its intent and attaches this activity as
 * click listener to each menu row. onClick acts only on three ids: back closes the screen, the
 * customer-service row opens CustomerServiceMsgSettingActivity, and the find-friends row opens
 * FindFriendsActivity. Clicks on every other registered row reach the default branch and do
 * nothing.
 */
package com.sylelin.app.profile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class AppSettingActivity extends BaseActivity implements View.OnClickListener {
	protected String str = "";
	private ProgressDialog progressDialog;
	private RelativeLayout phone, help, idea, update, findFriend, weixin, weibo,
			clearCache, pushSetting, lockScreen;

	private TextView backBtn;
	private TextView pushMode;
	private TextView lockScreenMode;
	private ImageView tipball;
	private View view;
	/**
	 * Taken from the "push" intent extra, false when the extra is absent.
	 */
	private boolean pushEnabled = false; // push开关
	private boolean settingsChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newmore);
		pushEnabled = getIntent().getBooleanExtra("push", false);
		backBtn = (TextView) this.findViewById(R.id.newmore_btn_back);
		backBtn.setOnClickListener(this);

		findFriend = (RelativeLayout) findViewById(R.id.newmore_findfriend);
		findFriend.setOnClickListener(this);
		// This row gets a listener but is not kept in a field; onClick matches it by id alone.
		findViewById(R.id.newmore_im).setOnClickListener(this);
		weixin = (RelativeLayout) findViewById(R.id.newmore_weixin);
		weixin.setOnClickListener(this);
		weibo = (RelativeLayout) findViewById(R.id.newmore_weibo);
		weibo.setOnClickListener(this);
		update = (RelativeLayout) findViewById(R.id.newmore_update);
		update.setOnClickListener(this);
		tipball = (ImageView) findViewById(R.id.version_tipball);
		if (ProfileMainActivity.hideUpdateView) {
		}
		idea = (RelativeLayout) findViewById(R.id.newmore_idea);
		idea.setOnClickListener(this);
		help = (RelativeLayout) findViewById(R.id.newmore_help);
		help.setOnClickListener(this);
		phone = (RelativeLayout) findViewById(R.id.newmore_phone);
		phone.setOnClickListener(this);
		clearCache = (RelativeLayout) findViewById(R.id.newmore_clear_cache);
		clearCache.setOnClickListener(this);
		pushSetting = (RelativeLayout) findViewById(R.id.push_setting);
		pushMode = (TextView) findViewById(R.id.push_mode);
		pushSetting.setOnClickListener(this);
		lockScreen = (RelativeLayout) findViewById(R.id.lock_screen_setting);
		lockScreenMode = (TextView) findViewById(R.id.lock_screen_mode);
		lockScreen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back, customer-service and find-friends ids are handled here.
		switch (v.getId()) {
		case R.id.newmore_btn_back:
			finish();
			break;
		// 打开IM客服的聊天界面
		case R.id.newmore_im:
			Intent intentCustomerMsg = new Intent(this,
					CustomerServiceMsgSettingActivity.class);
			startActivity(intentCustomerMsg);
			break;
		// 打开找朋友页面
		case R.id.newmore_findfriend:
			Intent intentFindFriends = new Intent(
					this, FindFriendsActivity.class);
			startActivity(intentFindFriends);
			break;
		default:
			break;
		}

	}
}
