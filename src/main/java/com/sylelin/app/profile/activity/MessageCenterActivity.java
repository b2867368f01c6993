/*
 * Fragment activity for the message center that registers as a click listener and a BaseFragment
 * view listener; its onClick does nothing.
 */
package com.sylelin.app.profile.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sylelin.app.fragment.BaseFragment;

/**
 * 消息中心.
 */
public class MessageCenterActivity extends FragmentActivity implements
		View.OnClickListener, BaseFragment.ViewListener {

	@Override
	public void onClick(View v) {

	}

}
