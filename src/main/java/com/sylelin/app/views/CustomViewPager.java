/*
 * A ViewPager nested in a scrolling parent that keeps touch events to itself until a gesture
 * should belong to that parent. Once setParent has been called, each intercept call asks the
 * parent not to intercept. On a move, control goes back to the parent when vertical speed beats
 * horizontal speed, or when the user drags outward past the first or last page.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewParent;

public class CustomViewPager extends ViewPager {
	private final int swipeThreshold = 5;
	private int downX;
	private int downY;
	private VelocityTracker velocityTracker = null;
	private ViewParent parent;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setParent(ViewParent parent) {
		this.parent = parent;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int currentX = 0;
		int currentY = 0;
		if (parent != null) {
			currentX = (int) event.getX();
			currentY = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = currentX;
				downY = currentY;
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(event);
			}
			parent.requestDisallowInterceptTouchEvent(true);
		}
		if (parent != null && velocityTracker != null
				&& event.getAction() == MotionEvent.ACTION_MOVE) {
			// dx is measured from the down point and velocity is in pixels per second. At page 0,
			// a down at x 100 and a move to x 110 give dx 10 > 5, so the parent may take the
			// swipe.
			int dx = currentX - downX;
			velocityTracker.addMovement(event);
			velocityTracker.computeCurrentVelocity(1000);
			if (Math.abs(velocityTracker.getYVelocity()) > Math
					.abs(velocityTracker.getXVelocity())) {
				parent.requestDisallowInterceptTouchEvent(false);
			} else {
				if (getCurrentItem() == 0 && dx > swipeThreshold) {
					parent.requestDisallowInterceptTouchEvent(false);

				} else if (getAdapter() != null
						&& getCurrentItem() == getAdapter().getCount() - 1
						&& dx < -(swipeThreshold)) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
			}

		}
		return super.onInterceptTouchEvent(event);
	}

}
