/*
 * A TextView that draws a horizontal line across its full width at half its height, over the text,
 * using the text's own paint for color and stroke.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MiddleLineTextView extends TextView {
	// 中间要加一道中线
	public MiddleLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MiddleLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float middleY = this.getHeight() / 2f;
		canvas.drawLine(0, middleY, this.getWidth(), middleY, this.getPaint());
	}
}
