package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProfileBar extends LinearLayout implements RightSlideView.OnScrollChangedListener{

	private int shadeColor;
	private int maxAlpha = 150 ;
	
	public ProfileBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProfileBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onScrolled(RightSlideView view, int offset) {
		// Moves the bar a third as far as the menu: offset 300 scrolls it by 100.
		this.scrollTo(offset / 3, 0) ;
		// Multiplying runs before the integer division, so alpha rises with abs(offset) up to maxAlpha at the
		// menu width. A zero menu width throws ArithmeticException.
		shadeColor = Color.argb(Math.abs(offset) * maxAlpha / view.getMenuWidth(),0,0,0) ;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children, so the shade covers them.
		canvas.drawColor(this.shadeColor) ;
	}
}
