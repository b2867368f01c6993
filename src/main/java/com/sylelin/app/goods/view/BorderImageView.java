/*
 * Provides an ImageView subclass that adds no drawing of its own, since onDraw only delegates,
 * plus a static helper that copies a bitmap into a new ARGB_8888 bitmap of the same size, keeping
 * pixels only inside an inner rectangle and leaving the outer band transparent; corner radii are
 * 0, so the kept area has square corners.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	// Draws the bitmap clipped to a rect inset by 2px and recycles the source bitmap.
	static Bitmap roundCorners(Bitmap bitmap) {
		// Stays null when the input is null, so a null bitmap yields a null result and nothing is
		// drawn or recycled.
		Bitmap bitmapSize = null;
        if (bitmap != null) {
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();

            BitmapDrawable bd = new BitmapDrawable(bitmap);
            bitmapSize = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapSize);
            // For a 100x80 bitmap the kept area is (2,2)-(98,78), leaving a 2-pixel transparent
            // band on every side.
            RectF rectF2 = new RectF(2, 2, w - 2, h - 2);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            // The opaque red rectangle serves only as a mask; its color never appears because
            // SRC_IN takes color from the source.
            canvas.drawRoundRect(rectF2, 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            bd.setBounds(0, 0, w, h);
            // The layer remembers the SRC_IN paint and applies it at restore, so the bitmap drawn
            // next lands only where the red mask has alpha.
            canvas.saveLayer(rectF2, paint, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            bd.draw(canvas);
            canvas.restore();
            // Callers must not use the bitmap they passed in after this call, because it is
            // recycled here.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
		return bitmapSize;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
