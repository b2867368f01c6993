/*
 * Draws one filled dot whose position and radius scale with screen density; its color depends on
 * which constructor created the view.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadelia.eshop.youfan.R;

public class CustomCircle extends View{
	private Paint paint = new Paint();
	private int scale ; 
	
	public CustomCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.color_tip1));
	}
	public CustomCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
		paint.setColor(getResources().getColor(R.color.main_pink));

	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Density is rounded to the nearest int: 2.0 gives 2, so the dot is centred at (12,20) px
		// with radius 6.
		scale =  (int) (0.5f + (1.0f * getResources().getDisplayMetrics().density));

		canvas.drawCircle(6*scale, 10*scale, 3*scale, paint);
	}
	
	
	
}
