/*
 * Differs from HorizontalScrollView only in that its one constructor, the one layout inflation
 * calls, turns the horizontal scroll bar off.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row of items that scrolls sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}
}
