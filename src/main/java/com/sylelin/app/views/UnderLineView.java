/*
 * Draws a filled bar in a fixed color whose horizontal position follows offset, and draws a second
 * copy when the bar runs past x 320.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UnderLineView extends View {

	private Paint paint;
	private int divisor = 1;
	private int offset;
	private int lineWidth;

	public UnderLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public UnderLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#FF6699"));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bar spans from offset/divisor + lineWidth/2 to offset/divisor + 3*lineWidth/2 and is
		// 200 px tall. Any part past 320 is drawn again 320 px to the left. For example, lineWidth
		// 80, offset 260 and divisor 1 give a bar from 300 to 380 and a copy from -20 to 60.
		canvas.drawRect(offset/divisor+lineWidth/2, 0, offset/divisor+lineWidth*3/2, 200, paint);
		if (offset+lineWidth*3/2>320){
			canvas.drawRect(offset/divisor+lineWidth*3/2-320-lineWidth, 0, offset/divisor+lineWidth*3/2-320, 200, paint);
		}
	}
}
