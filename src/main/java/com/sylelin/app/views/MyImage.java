/*
 * An ImageView that can draw a centered placeholder bitmap beneath its image and a thin grey
 * border around its clip bounds. prepareDisplay loads the placeholder, applyDisplayStyle turns the
 * border off, and enableFixedSize makes each later non-null drawable resize the view.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quadelia.eshop.youfan.R;

public class MyImage extends ImageView {
	Paint paint = new Paint();
	AnimationDrawable animationDrawable = null;
	private boolean showBorder = true;
	private int defaultPicBg = -1;
	private Bitmap defaultBitmap;
	private boolean fixedSize = false;

	public MyImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The same paint serves the placeholder and the border: grey at alpha 180, stroked.
		paint.setARGB(180, 204, 204, 204);
		paint.setStyle(Paint.Style.STROKE);
	}

	public MyImage(Context context) {
		super(context);
		paint.setARGB(180, 204, 204, 204);
		paint.setStyle(Paint.Style.STROKE);
	}

	public final void enableFixedSize() {
		this.fixedSize = true;
	}

	public final void applyDisplayStyle() {
		this.showBorder = false;
	}
	
	public final void prepareDisplay() {
		this.defaultPicBg = R.drawable.default_pic_bg;
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_pic_bg);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (defaultPicBg != -1 && defaultBitmap != null) {
			int w = defaultBitmap.getWidth();
			int h = defaultBitmap.getHeight();
			// The placeholder is drawn only when it is strictly smaller than the view in both
			// dimensions; super.onDraw then paints the image over it.
			if (w < this.getWidth() && h < this.getHeight()) {
				float left = (this.getWidth() - w) / 2f;
				float top = (this.getHeight() - h) / 2f;
				canvas.drawBitmap(defaultBitmap, left, top, paint);
			}
		}

		super.onDraw(canvas);
		if (showBorder) {
			Rect rect = canvas.getClipBounds();
			// Pulling the right and bottom edges in by one keeps the stroke inside the clip area.
			rect.bottom -= 1;
			rect.right -= 1;
			canvas.drawRect(rect, paint);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// The cast requires a BitmapDrawable, and layout params must already exist; the size is
		// fixed at 320 minus the horizontal padding by 30 pixels, whatever the drawable's size.
		if (fixedSize && drawable != null) {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			int width = 320 - getPaddingLeft() - getPaddingRight();
			int height = 30;
			getLayoutParams().width = width;
			getLayoutParams().height = height;
	        requestLayout();
		}

		super.setImageDrawable(drawable);
	}

}
