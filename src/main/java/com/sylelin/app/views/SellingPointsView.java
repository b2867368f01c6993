/*
 * Lays out one large child on the left and the remaining children in a two-column grid to its
 * right, with rows half the view's height. onMeasure derives the split from the measure spec and
 * stores it in spacing. onLayout then uses spacing as the x where the grid begins, so measuring
 * must happen before layout.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SellingPointsView extends ViewGroup {
	/**
	 * Left edge of the grid in pixels. Each onMeasure overwrites it with width minus height.
	 */
	private int spacing = 0;

	public SellingPointsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleSpacing();
	}

	public SellingPointsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scaleSpacing();
	}
	
	private void scaleSpacing() {
		float density = getResources().getDisplayMetrics().density;
		// Converts spacing from dp to pixels, rounding to the nearest pixel; onMeasure later
		// replaces the result.
		spacing = (int) (spacing * density + 0.5f);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		View bigChild = getChildAt(0);
		bigChild.layout(0, 0, bigChild.getMeasuredWidth(), bigChild.getMeasuredHeight());
		int x = spacing;
		int y = 0;
		// Children after the first fill rows of two. After each even index the row moves down half
		// the measured height and x returns to the grid edge.
		for (int i = 1; i < count; i++) {
			View child = getChildAt(i);
			child.layout(x, y, child.getMeasuredWidth() + x, child.getMeasuredHeight() + y);
			x += child.getMeasuredWidth();
			if (i % 2 == 0) {
				y += getMeasuredHeight() / 2;
				x = spacing;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {int count = getChildCount();
		if (count != 5) {
			count = getChildCount();
		}
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// For example, a 720 by 300 spec gives spacing 420. The big child is 420 by 300 and each
		// small one is (720 - 420) / 2 = 150 by 150, so children 1 and 2 sit at x 420 and 570 on
		// row 0, and children 3 and 4 on row 150.
		spacing = width - height;
		if (getChildCount() != 0) {
			View bigChild = getChildAt(0);
			bigChild.measure(MeasureSpec.makeMeasureSpec(spacing, MeasureSpec.EXACTLY), heightMeasureSpec);
			for (int i = 1; i < getChildCount(); i++) {
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec((width - spacing) / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY));
			}
		}
		
		// TODO wrap_content not work.
		setMeasuredDimension(width, height);
	}

}
