/*
 * A ScrollView that keeps the context it was built with and, after inflation, a reference to its
 * first child.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {

	private View firstChild;
	private Rect childRect = new Rect();
	private float startY;
	private Context context;
	
	public CustomerScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	

	@Override
	protected void onFinishInflate() {
		// With no children, firstChild stays null.
		if (getChildCount() > 0)
			firstChild = getChildAt(0);
	}
}
