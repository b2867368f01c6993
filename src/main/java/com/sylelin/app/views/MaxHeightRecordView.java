/*
 * A LinearLayout that remembers the tallest height any measure pass has given it; getMaxHeight
 * reports it, starting at 0 and never decreasing.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxHeightRecordView extends LinearLayout {
	public MaxHeightRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxHeightRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int maxHeight = 0;

	public final int getMaxHeight() {
		return maxHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Read after super.onMeasure, so it holds this pass's result.
		int measuredHeight = getMeasuredHeight();
		if (measuredHeight > this.maxHeight) {
			maxHeight = measuredHeight;
		}
	}
}
