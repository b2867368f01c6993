/*
 * Shows dress items as rows in a vertical LinearLayout. setItems clears the rows and, for a
 * non-empty list, inflates one row layout, hiding its original-price label and showing its tips
 * marker in the left cell. The constructor works out a per-item width of half the screen width
 * less 30 dp.
 */
package com.sylelin.app.dress.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

import java.util.List;

public class SingleDressView extends LinearLayout {

	private LayoutInflater layoutInflater;
	private int itemWidth;

	/**
	 * The context must be an Activity, since it is cast to reach the window manager; any other
	 * context throws ClassCastException.
	 */
	public SingleDressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		layoutInflater = LayoutInflater.from(context);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// Example: a 1080-pixel screen at density 3.0 turns 30 dp into (int) 90.5 = 90, so
		// itemWidth = (1080 - 90) / 2 = 495.
		itemWidth = (displayMetrics.widthPixels - (int) (0.5f + 30* getResources().getDisplayMetrics().density)) / 2;
	}
	
	public final void clear() {
		removeAllViews();
	}
	
	public final void setItems(List items, String fragmentName) {
		// Rows from an earlier call are removed first, so a null or empty list leaves the view
		// empty.
		removeAllViews();
		if (items == null) return;
		// only a single row is inflated
		if (!items.isEmpty()) {
			View child = layoutInflater.inflate(R.layout.single_dress_item_layout, null);
			addView(child);
			// The left cell's id comes from a different R class than the other ids.
			View leftChild = child.findViewById(com.huewu.pla.sample.R.id.left);
			ImageView image = (ImageView)leftChild.findViewById(R.id.image);
			TextView price = (TextView)leftChild.findViewById(R.id.tv_price);
			TextView originPrice = (TextView)leftChild.findViewById(R.id.tv_origin_price);
			View tipsView = leftChild.findViewById(R.id.iv_tips);
			originPrice.setVisibility(View.GONE);
			tipsView.setVisibility(View.VISIBLE);
		}
	}
}
