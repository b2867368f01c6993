/*
 * Shows an invite screen with one clickable invite row handled by an empty onClick, and sets the
 * inherited searchKeyword field during onCreate.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class FindFriendsActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout inviteWeiboLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitelayout);
		inviteWeiboLayout = (RelativeLayout) findViewById(R.id.invite_weibo);
		inviteWeiboLayout.setOnClickListener(this);

		// searchKeyword is not declared in this class, so this assigns a field it inherits from
		// BaseActivity.
		searchKeyword = "zhaoguimi";
	}

	@Override
	public void onClick(View v) {

	}
}
