package com.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the pager indicator library: keeps the scroll offset it is told and redraws. */
public class CirclePagerIndicator extends View {
	private int offset;

	public CirclePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void b(int scrollOffset) {
		offset = scrollOffset;
		invalidate();
	}
}
