/*
 * Sets up a Weibo invite screen with cancel and finish buttons and a list of accounts that need no
 * invite. onCreate reads the "r" source tag from the intent, then places a centered progress
 * spinner over the whole layout and makes it visible. Both buttons send clicks to this activity's
 * onClick.
 */
package com.sylelin.app.profile.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

/*******************************************************************************
 * 微博邀请页
 * 
 ******************************************************************************/
public class WeiboInviteActivity extends BaseActivity implements
		View.OnClickListener {

	private String sourceTag;
	private boolean hasLoaded = false;
	private View loadingView = null;
	private Dialog loadingDialog = null;
	private Dialog confirmDialog = null;
	private ListView noneInviteListView;
	private View cancelButton;
	private View finishButton;
	private TextView headerTipView = null;
	private TextView footerTipView = null;
	private ArrayList<String> noneNeedInviteList = new ArrayList<String>();
	private ArrayList<String> inviteList = new ArrayList<String>();
	private String inviteTitle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiboinvitelayout);

		cancelButton = findViewById(R.id.cancel_btn);
		finishButton = findViewById(R.id.finish_btn);
		cancelButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		noneInviteListView = (ListView) findViewById(R.id.noneedinvite_listview);
		// Null when the launching intent has no "r" extra.
		sourceTag = this.getIntent().getStringExtra("r");

		// These parameters place the loading overlay in the window's content frame; the second set
		// below sizes the LinearLayout itself.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LinearLayout loadingLayout = new LinearLayout(this);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadingLayout.setLayoutParams(layoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.myprogressdrawable));
		// -2 is LayoutParams.WRAP_CONTENT, so the spinner keeps its natural size and the layout's
		// center gravity places it in the middle.
		progressBar.setLayoutParams(new LayoutParams(-2, -2));
		// 加载Loading界面
		loadingLayout.addView(progressBar);
		loadingView = (View) loadingLayout;
		// addContentView stacks this view above the layout set by setContentView, so the spinner
		// covers the screen while it stays visible.
		addContentView(loadingView, params);
		loadingView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {

	}

}
