/*
 * ViewGroup that reports the full offered width and a height made of its vertical padding alone.
 * In layout it positions only the first visible child, and only while firstLine is true. Its
 * layout params are plain ViewGroup.LayoutParams.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sylelin.app.utils.DisplayUtils;

public class AutoBreakView extends ViewGroup {

	private int lineHeight = 0;
	private int rowCount = 0;

	private int spacing = 3;
	private boolean firstLine;

	public AutoBreakView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AutoBreakView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// The 3 px spacing is passed through DisplayUtils.px2dip, so the stored value depends on
		// screen density.
		spacing = DisplayUtils.px2dip(getContext(), spacing);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		// count the padding
		final int padTop = getPaddingTop();
		final int padBottom = getPaddingBottom();
		int height = padTop + padBottom;
		// Width is taken from the spec in any mode; for example, 20 px top and 10 px bottom
		// padding give a 30 px tall group.
		setMeasuredDimension(specWidth, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childMargin = 5;
		int child_left_x = getPaddingLeft() ;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			// Places that child at the left and top padding, at its measured width and lineHeight
			// tall.
			if (firstLine && i == 0) {
				final int padTop = getPaddingTop();
				child.layout(child_left_x, padTop, child.getMeasuredWidth()
						+ child_left_x, padTop + lineHeight);
			}

			child.getLayoutParams();
			child_left_x += childMargin;
			if (firstLine) {

			}
		}

	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Default and XML-built params are plain ViewGroup.LayoutParams, not the nested
		// MarginLayoutParams subclass.
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new ViewGroup.LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new ViewGroup.LayoutParams(p);
	}

	class LayoutParams extends MarginLayoutParams {
		public LayoutParams() {
			super(null);
		}

		public LayoutParams(Context context, AttributeSet attr) {
			super(context, attr);
		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}
	}
}
