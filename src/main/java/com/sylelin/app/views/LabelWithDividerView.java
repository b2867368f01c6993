/*
 * Draws one line of text, the label followed by the value in its own color, centered, with a
 * divider on each side that stops lineMargin pixels short of the text. setTexts supplies both
 * strings and requests a redraw, and onMeasure fixes the height at 30 pixels.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sylelin.app.utils.TypeFaceUtils;
import com.quadelia.eshop.youfan.R;

public class LabelWithDividerView extends View {

	public LabelWithDividerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private final int defaultValueColor = 0xFF000000;
	private final int defaultDividerColor = 0xFFE6E5E6;
	private final int defaultLabelColor = 0xFFFF0000;

	private String valueText;
	private String labelText;
	private int valueColor;
	private int dividerColor;
	private int labelColor;
	private int textSize;
	private int dividerWidth;
	private int lineMargin;
	private Paint paint;

	public LabelWithDividerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		// parse args
		if (attrs != null) {
			// Styleable indexes are read by position: 0 to 2 are the value, label and divider
			// colors, 3 is the divider width, and 4 is the text size; without attrs all of these
			// stay 0.
			final TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.LabelWithDividerView);
			valueColor = a.getColor(0, defaultValueColor);
			labelColor = a.getColor(1, defaultLabelColor);
			dividerColor = a.getColor(2, defaultDividerColor);
			textSize = a.getDimensionPixelSize(4, 15);
			lineMargin = 5;
			dividerWidth = a.getDimensionPixelSize(3, 1);
			a.recycle();
		}

		paint = new Paint();
		paint.setColor(dividerColor);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(dividerWidth);
		paint.setStyle(Paint.Style.FILL);
		if (TypeFaceUtils.typeFace != null) {
			paint.setTypeface(TypeFaceUtils.typeFace);
		}
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		if (TypeFaceUtils.typeFace != null) {
			paint.setTypeface(TypeFaceUtils.typeFace);
		}
	}

	/**
	 * Both strings must be non-null before a draw with positive width, since onDraw joins them and
	 * calls length() on labelText.
	 */
	public final void setTexts(String valueText, String labelText) {
		this.valueText = valueText;
		this.labelText = labelText;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();

		if (w > 0) {
			float y = 0;
			// The paint is rebuilt here, and again for the divider, so the paint from the
			// constructor is never used for drawing.
			initPaint();
			paint.setTextSize(textSize);
			String str = valueText + labelText;
			float sl = paint.measureText(str, 0, str.length());

			paint.setColor(labelColor);
			paint.setTextAlign(Paint.Align.LEFT);
			Paint.FontMetrics ft = paint.getFontMetrics();
			float ft_h = ft.descent - ft.ascent;
			// x centers the joined text: with w 300 and sl 100, x is 100; y2 puts the baseline
			// half the font height below the middle, less 3 pixels.
			float x = (w - sl) / 2;
			float y2 = (h + ft_h) / 2 - 3;
			canvas.drawText(labelText, x, y2, paint);

			// lx sums the label's character widths, so the value starts exactly where the label
			// ends.
			float lx = 0;
			float[] widths = new float[labelText.length()];
			paint.getTextWidths(labelText, widths);
			for (float wi : widths) {
				lx += wi;
			}
			paint.setColor(valueColor);
			canvas.drawText(valueText, x + lx, y2, paint);

			initPaint();
			paint.setColor(dividerColor);
			paint.setStrokeWidth(dividerWidth);
			y = h / 2f;

			// Each divider is drawn at half height only when it has room, ending or starting
			// lineMargin pixels from the text.
			float x2 = (w - sl) / 2 - lineMargin;
			if (x2 > 0) {
				canvas.drawLine(0, y, x2, y, paint);
			}
			x2 = (w + sl) / 2 + lineMargin;
			if (w > x2) {
				canvas.drawLine(x2, y, w, y, paint);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, 30);
	}

}
