package com.sylelin.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's album flow: the ViewFlow library's widget under the app's own name.
 */
public class ViewFlow extends org.taptwo.android.widget.ViewFlow {

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
