/*
 * Activity for the likes screen whose only member is a click handler that does nothing.
 */
package com.sylelin.app.profile.activity;

import android.view.View;

import com.sylelin.app.activity.BaseActivity;

/**
 * 我的喜欢的界面
 */
public class MyLikeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {

	}

}
