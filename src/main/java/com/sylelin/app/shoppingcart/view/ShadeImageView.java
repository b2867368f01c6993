/*
 * Image view that can lay a coloured strip along its bottom edge with a centred white label over
 * the image. setShade stores the strip style and text, sets the image's opacity and asks for a
 * redraw. onDraw lets the superclass draw the image first and then paints the strip and label on
 * top of it.
 */
package com.sylelin.app.shoppingcart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quadelia.eshop.youfan.R;

public class ShadeImageView extends ImageView {
	private int shadeHeight;
	private int shadeType;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	public ShadeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ShadeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * Both sizes are raw pixels, not scaled for screen density: a 14 px text size and a 20 px
	 * strip.
	 */
	private void initPaint() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14);
		shadeHeight = 20;
	}

	/**
	 * @param shadeType
	 *            1 draws a red shade, 2 a grey one and dims the image,
	 *            anything else draws no shade
	 * @param text
	 *            label drawn on the shade
	 */
	public final void setShade(int shadeType, final String text) {
		this.shadeType = shadeType;
		this.text = text;
		if (shadeType == 2) {
			// Type 2 drops the image alpha to 0x7F of 0xFF, about half, to dim it; every other
			// type restores full opacity.
			setAlpha(0x7F);
		} else {
			setAlpha(0xFF);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		switch (shadeType) {
		case 1:
			paint.setColor(getResources().getColor(R.color.shadeImg_red));
			canvas.drawRect(0, getMeasuredHeight() - shadeHeight,
					getMeasuredWidth(), getMeasuredHeight(), paint);
			paint.setColor(Color.WHITE);
			// The baseline centres the font box vertically in the strip. With a 20 px strip and a
			// 16 px font box whose bottom is 4, the baseline is height − (20 − 16)/2 − 4, which is
			// 6 px above the bottom edge.
			canvas.drawText(
					text,
					getMeasuredWidth() / 2f,
					getMeasuredHeight()
							- (shadeHeight - (paint.getFontMetrics().bottom - paint
									.getFontMetrics().top)) / 2
							- paint.getFontMetrics().bottom, paint);
			break;

		case 2:
			paint.setColor(getResources().getColor(R.color.shadeImg_grey));
			canvas.drawRect(0, getMeasuredHeight() - shadeHeight,
					getMeasuredWidth(), getMeasuredHeight(), paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(
					text,
					getMeasuredWidth() / 2f,
					getMeasuredHeight()
							- (shadeHeight - (paint.getFontMetrics().bottom - paint
									.getFontMetrics().top)) / 2
							- paint.getFontMetrics().bottom, paint);
			break;

		default:
			break;
		}
	}
}
