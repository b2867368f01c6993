/*
 * Draws its picture itself when the drawable is a bitmap: a BitmapShader placed by shaderMatrix
 * fills a circle inside the padding. A stroked ring is drawn at the edge when hasBorder is set and
 * borderSize is positive. Border settings come from XML attributes in the three-argument
 * constructor; the one-argument constructor keeps the defaults, so no border.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quadelia.eshop.youfan.R;

/**
 * 圆形头像: draws its bitmap cropped to the largest centred circle, with an optional ring of
 * borderSize px in borderColor (the RoundImageView attributes).
 */
public class RoundImageView extends ImageView {

	private boolean hasBorder = false;
	private int borderSize = 0;
	private int borderColor = 0xFFFFFFFF;
	/**
	 * The paints and the matrix are reused on every draw; only the shader is replaced each time.
	 */
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		hasBorder = a.getBoolean(R.styleable.RoundImageView_hasBorder, false);
		borderSize = a.getDimensionPixelSize(R.styleable.RoundImageView_borderSize, 0);
		borderColor = a.getColor(R.styleable.RoundImageView_borderColor, borderColor);
		a.recycle();
		// Stroke style makes drawCircle draw a ring; it is set only here, in the one constructor
		// that can turn the border on.
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public final void setRoundBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	/**
	 * Loads the picture through the shared ImageLoader; an empty URL leaves the current image.
	 */
	public final void setImageUrl(String url) {
		if (url != null && url.length() > 0) {
			ImageLoader.getInstance().displayImage(url, this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Anything but a bitmap is drawn as ImageView draws it.
		if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Before layout the size is zero and nothing is drawn.
		if (w <= 0 || h <= 0) {
			return;
		}
		float radius = Math.min(w, h) / 2f;
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;

		// Centre-crop the bitmap onto the circle's square.
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);

		if (hasBorder && borderSize > 0) {
			// The picture shrinks by borderSize, and the ring, centred half a border in, covers
			// exactly the rest: radius 40 with border 4 gives a picture of 36 and a ring from 36
			// to 40.
			canvas.drawCircle(cx, cy, radius - borderSize, bitmapPaint);
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderSize);
			canvas.drawCircle(cx, cy, radius - borderSize / 2f, borderPaint);
		} else {
			canvas.drawCircle(cx, cy, radius, bitmapPaint);
		}
	}
}
