/*
 * A ViewPager that reports the start and end of user touches to an optional listener and passes
 * its horizontal scroll offset to an attached page indicator. onInterceptTouchEvent records the
 * down point and decides when a gesture counts as ended, while onTouchEvent also reports ends, so
 * one gesture can produce more than one onTouchEnd call.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taptwo.android.widget.CirclePagerIndicator;

@SuppressWarnings("deprecation")
public class BannerView extends ViewPager {

	private int x = 0;
	private int y = 0;
	private CirclePagerIndicator indicator;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private BannerTouchListener touchListener;

	public interface BannerTouchListener {
		public void onTouchDown();

		public void onTouchEnd();
	}

	public final void setTouchListener(BannerTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public final void setIndicator(CirclePagerIndicator indicator2) {
		indicator = indicator2;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Every event still goes to the superclass, so the listener calls never change paging. A move
	 * counts as vertical when its vertical distance from the down point exceeds its horizontal
	 * one: down at (100,100) and a move to (110,130) give 30 - 10 = 20 > 0, so onTouchEnd fires.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int currentX = (int) ev.getX();
		int currentY = (int) ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			x = currentX;
			y = currentY;
			if (touchListener != null) {
				touchListener.onTouchDown();
			}
		}
		if(ev.getAction() == MotionEvent.ACTION_UP||ev.getAction() == MotionEvent.ACTION_CANCEL){
			if (touchListener != null) {		
				touchListener.onTouchEnd();
			}
		}
 		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if ((Math.abs(y - currentY) - Math.abs(x - currentX)) > 0) {
				// 一般可以认为此次事件是向下传递，ViewPager应该放弃该事件
				if (touchListener != null) {
					touchListener.onTouchEnd();
				}
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The raw horizontal offset l is handed to the indicator's b before the superclass runs.
		if (indicator != null) {
			indicator.b(l);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		if (arg0.getAction() == MotionEvent.ACTION_CANCEL){
			if (touchListener != null) {
				touchListener.onTouchEnd();
			}
		}
		if (arg0.getAction() == MotionEvent.ACTION_UP){
			if (touchListener != null) {
				touchListener.onTouchEnd();
			}
		}
		return super.onTouchEvent(arg0);
	}

}
