/*
 * Spins its image as a loading indicator by rotating the canvas about the view centre before the
 * image draws.
 */
package com.sylelin.app.shoppingcart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {

	private int angle;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rotate the image a further 30 degrees on every frame
		int saveCount = canvas.save(1747);
		angle += 30;
		canvas.rotate(angle, getWidth()/2f, getHeight()/2f);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);

		// Schedules the next frame 100 ms later, so the image turns another 30 degrees about ten
		// times a second.
		postInvalidateDelayed(100);
	}
}
