/*
 * Sets up an image filter screen. It reads the "r" extra, sends cancel and finish clicks to
 * onClick and shrinks the temp image to a tiny fixed size. On displays shorter than the 164dp
 * image area, it compacts the bottom bar, the finish button and the selector, and lowers the
 * static thumbnail size and grid spacing. The click and item-click handlers take no action.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

import java.util.HashMap;

public class ImageFilterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * These are static, so every instance of the class shares them. Once onCreate lowers them to
	 * 45 and 8, the smaller values carry over to later instances in the same process, since
	 * nothing here sets them back to 64 and 15.
	 */
	private static int thumbSize = 64;
	private static int gridSpacing = 15;
	private View cancelBtn;
	private View finishBtn;
	private View loadingView;
	private HorizontalScrollView filterScrollView;
	private ImageView tempImage;
	private String sourceTag;
	private HashMap<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
	private int selectedIndex = -1;
	private String lastFilterName = "";
	private String lastFilterKey = "";
	private String lastFilterValue = "";
	private boolean modified = false;
	private View selectorLayout;
	private View bottomBar;
	private GridView filterGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.image_filter_layout);
		this.sourceTag = this.getIntent().getStringExtra("r");
		this.getIntent();
		
		
		cancelBtn = this.findViewById(R.id.imagefilter_btn_cancel);
		cancelBtn.setOnClickListener(this);
		finishBtn = this.findViewById(R.id.imagefilter_btn_finish);
		finishBtn.setOnClickListener(this);
		loadingView = this.findViewById(R.id.imagefilter_loading);
		tempImage = (ImageView) this.findViewById(R.id.imagefilter_image_temp);
		// Positive LayoutParams values are pixels, so the image is laid out 1px wide and 2px tall.
		// This call and the casts below assume each view's parent is a LinearLayout.
		tempImage.setLayoutParams(new LinearLayout.LayoutParams(1, 2));
		// applyDimension converts dp to pixels using the display density, and the int cast
		// truncates. At density 1.5, 164dp gives 246px, and 5dp gives 7.5, truncated to 7.
		int imageHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 164, this.getResources().getDisplayMetrics());
		int bottomHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
		int spaceHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources().getDisplayMetrics());
		// This is negative only when the whole screen height in pixels is below the 164dp image
		// height; on a 2.0-density display that means fewer than 328 pixels.
		int freeHeight = this.getResources().getDisplayMetrics().heightPixels - imageHeight;
		bottomBar = this.findViewById(R.id.imagefilter_bottom_bar);
		selectorLayout = this.findViewById(R.id.imagefilter_selector_layout);
		// 空间不足时缩小底部栏和缩略图
		if (freeHeight < 0) {
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
			lParams.topMargin = spaceHeight;
			lParams.bottomMargin = spaceHeight;
			bottomBar.setLayoutParams(lParams);
			lParams = (LinearLayout.LayoutParams) finishBtn.getLayoutParams();
			lParams.width = bottomHeight;
			lParams.height = bottomHeight;
			finishBtn.setLayoutParams(lParams);
			lParams = (LinearLayout.LayoutParams) selectorLayout.getLayoutParams();
			lParams.topMargin = spaceHeight;
			selectorLayout.setLayoutParams(lParams);
			thumbSize = 45;
			gridSpacing = 8;
		}
		tempImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
	}
	
}
