/*
 * Draws a one-pixel line along the top of the view, under the current tab, with the view's width
 * split evenly among tabCount tabs.
 */
package com.sylelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HomeTabIndicator extends View {
	private int tabIndex;
	private int tabCount;
	private Paint paint;

	public HomeTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public HomeTabIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		// Fixed color stroked 1 px wide. The stroke width also sets the view's height.
		paint.setColor(0xFFF2F23D);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A zero tabCount draws nothing. For example, width 720 with 4 tabs gives 180 px per tab, and
		// index 2 starts at x 360.
		if (tabCount == 0) {
			return;
		}
		int tabWidth = getWidth() / tabCount;
		int startX = tabWidth * tabIndex;
		canvas.drawLine(startX, 0f, tabWidth + startX, 0f, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width comes from the spec whatever its mode. Height is the stroke width truncated to an
		// int, here 1.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) paint.getStrokeWidth());
	}
}
