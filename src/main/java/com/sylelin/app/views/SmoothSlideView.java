/*
 * Animates the horizontal scroll of a LinearLayout's content. smoothScrollBy starts a 500 ms
 * Scroller run and invalidates the view. Each redraw then calls computeScroll, which moves the
 * content to the Scroller's current x and requests another frame until the run ends.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class SmoothSlideView extends LinearLayout {

	private Scroller scroller;

	public SmoothSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}
	
	public SmoothSlideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller();
	}
	
	private void initScroller() {
		scroller = new Scroller(getContext());
	}
	
	/**
	 * startX is the scroll x to start from and dx the distance to travel; y stays 0.
	 */
	public final void smoothScrollBy(int startX, int dx) {
		scroller.startScroll(startX, 0, dx, 0, 500);
		invalidate();
	}
	
	@Override
	public void computeScroll() {
		if (scroller == null) {
			super.computeScroll();
		}
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

}
