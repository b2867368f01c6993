/*
 * Screen for a single dress item. onCreate requests a window without a title bar, inflates
 * activity_dress and records the display width in a static field.
 */
package com.sylelin.app.dress.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.MyViewPager;
import com.quadelia.eshop.youfan.R;

public class DressDetailActivity extends BaseActivity implements View.OnClickListener {
	private View leftButton;
	private View rightButton;
	private ImageView coverImage;
	private Animation fadeAnimation;
	private String dressId;
	private String dressName;
	private String dressPrice;
	private String dressImageUrl;
	private MyViewPager imageViewPager;
	private int dressPosition;
	private ProgressDialog loadingDialog;
	private boolean autoPlay = true;
	private int currentIndex;
	/**
	 * Static, so every instance shares it; each onCreate overwrites it with the display width in
	 * pixels.
	 */
	public static int screenWidth;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, or
		// Android throws.
		requestWindowFeature(1);
		setContentView(R.layout.activity_dress);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

	}

	@Override
	public void onClick(View paramView) {

	}
}
