/*
 * Shows up to three children in a single row of equal-width cells, all stretched to the height of
 * the tallest. onMeasure measures each child twice, first to learn its natural height and then at
 * the shared height kept in maxChildHeight. onLayout places children left to right from the
 * top-left padding, separated by horizontalSpacing.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class ShopCouponLay extends ViewGroup {

	/**
	 * Tallest child height from the last measure. It is kept between passes, so with no children
	 * the view reuses the previous value.
	 */
	private int maxChildHeight;
	private int horizontalSpacing;

	public ShopCouponLay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ShopCouponLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	}
	
	/**
	 * Gap between cells in pixels. It takes effect on the next measure and layout.
	 */
	public final void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int i = 0;
		for (; i < count; ++i) {
			View child = getChildAt(i);
			int childW = child.getMeasuredWidth();
			int childH = child.getMeasuredHeight();
			child.layout(x, y, x + childW, y + childH);
			// x advances by each child's width plus the gap; the row never wraps.
			x += (childW + horizontalSpacing);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int childCount = getChildCount();
		int[] childHeights = new int[childCount];
		
		if (childCount != 0) {
			final int columnCount = Math.min(3, childCount);
			// The inner width minus the gaps is always split by three, even with fewer children.
			// For example, width 720 with no padding and spacing 12 gives (720 - 24) / 3 = 232
			// with three children, and (720 - 12) / 3 = 236 with two.
			int childWidth = width - getPaddingLeft() - getPaddingRight() - (columnCount - 1) * horizontalSpacing;
			childWidth /= 3;
			int i = 0;
			for (; i < columnCount; ++i) {
				View child = getChildAt(i);
				int childWidthMS = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
				int childHeightMS = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
				child.measure(childWidthMS, childHeightMS);
				childHeights[i] = child.getMeasuredHeight();
				if (childHeights[i] > 0) {
					maxChildHeight = childHeights[i];
				}
			}
			// Sorting puts the largest measured height at columnCount - 1, so it beats whichever
			// positive height the loop stored last.
			Arrays.sort(childHeights, 0, columnCount);
			if (childHeights[columnCount - 1] > maxChildHeight) {
				maxChildHeight = childHeights[columnCount - 1];
			}
			i = 0;
			// The second pass fixes every cell at the common height so the row lines up.
			for (; i < columnCount; ++i) {
				View child = getChildAt(i);
				int childWidthMS = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
				int childHeightMS = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
				child.measure(childWidthMS, childHeightMS);
			}
		}
		
		setMeasuredDimension(width, maxChildHeight + getPaddingTop() + getPaddingBottom());
	}
	

}
