/*
 * FrameLayout whose interception override returns the superclass result unchanged, so touch
 * handling matches a plain FrameLayout; GestureListener is an empty nested interface.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BackGesture extends FrameLayout{
	private GestureListener listener;
	private int downX = 0;
	private int downY = 0;
	
	public BackGesture(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackGesture(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}
	
	
	public interface GestureListener{
	}
}
