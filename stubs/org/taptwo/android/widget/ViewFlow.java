package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** Stand-in for the ViewFlow library: a horizontal flow of its adapter's views, one at a time. */
public class ViewFlow extends Gallery {
	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
