/*
 * Shows a full-screen image layout that closes itself when the images_bg view is tapped. onCreate
 * looks up a list, a progress bar and two icon views but fills none of them.
 */
package com.sylelin.app.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class MoreImagesActivity extends BaseActivity implements View.OnClickListener{

	private ListView listView;
	private ProgressBar progressbar_pink;

	private String cachedKey;
	private String cachedValue;

	private int selectedIndex;

	private TextView ico_goto_bug;
	private TextView ico_add_cart;

	private int imageCount;

	private String pendingTitle;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_images_layout);

		listView = (ListView)findViewById(R.id.list);

		progressbar_pink = (ProgressBar)findViewById(R.id.progressbar_pink);

		// Every click that reaches onClick finishes the activity, so this background view works as
		// a dismiss area.
		findViewById(R.id.images_bg).setOnClickListener(this);

		ico_goto_bug = (TextView)findViewById(R.id.ico_goto_bug);
		ico_add_cart = (TextView)findViewById(R.id.ico_add_cart);

	}

	@Override
	public void onClick(View paramView) {
		
		finish();
	}

}
