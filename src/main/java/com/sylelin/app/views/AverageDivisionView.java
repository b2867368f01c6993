/*
 * ViewGroup that splits its width into equal square cells along one row. onMeasure works out the
 * cell size from the width left after padding and gaps, and measures up to columns children as
 * squares of that size. onLayout then places the children left to right with spacing between them.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AverageDivisionView extends ViewGroup {

	private int columns = 5;
	private int spacing = 5;

	public AverageDivisionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AverageDivisionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childLeft = this.getPaddingLeft();
		final int childTop = this.getPaddingTop();
		int childLeftX = childLeft ;
		int childTopY = childTop;
		for (int i = 0; i < this.getChildCount(); i++) {
			final View child = this.getChildAt(i);
			
				child.layout(childLeftX, childTopY, childLeftX
						+ child.getMeasuredWidth(), childTopY
						+ child.getMeasuredHeight());
				childLeftX += (child.getMeasuredWidth() + spacing);
			
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specWidth = MeasureSpec.getSize(widthMeasureSpec);

		// count the padding
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		final int padTop = this.getPaddingTop();
		final int padBottom = this.getPaddingBottom();
		int height = padTop + padBottom;
		// A columns value of -1 means one column per child; the field is overwritten on the first
		// measure, so later changes to the child count do not update it.
		if (columns == -1)
			columns = this.getChildCount();
		int childSize = 0;
		// For example, a 330 px width with no padding, 5 columns and 5 px spacing gives (330 − 20)
		// / 5 = 62 px cells.
		childSize = (specWidth - getPaddingLeft() - getPaddingRight() - spacing
				* (columns - 1))
				/ columns;
		int objectsPer = Math.min(columns, this.getChildCount());

		for (int i = 0; i < objectsPer; i++) {
			View child = getChildAt(i);
			child.measure(
					MeasureSpec.makeMeasureSpec(childSize,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childSize,
							MeasureSpec.EXACTLY));
		}
		
		height += childSize;
		// An exact height spec overrides the computed padding-plus-cell height.
		if (heightMode == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(specWidth, height);
	}
}
