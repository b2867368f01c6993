/*
 * Draws a pink 4 px underline centred under the text of a CustomTextView while its selected flag
 * is set. A separate paint, sized to the view's text size, measures the text.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.quadelia.eshop.youfan.R;

public class MyTextViewBottomLine extends CustomTextView {

	Paint textPaint = new Paint();
	Paint linePaint = new Paint();

	private boolean selected = false;

	public MyTextViewBottomLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyTextViewBottomLine(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		linePaint.setColor(getResources().getColor(R.color.pink));
		linePaint.setStrokeWidth(4f);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selected) {
			textPaint.setTextSize(this.getTextSize());
			// The underline spans the text width plus 15 px. For example, view width 200 and
			// textLen 100 give a line from x 50 to x 150, drawn 4 px above the bottom edge.
			float textLen = textPaint.measureText(this.getText().toString()) + 15;
			float width = this.getWidth();
			canvas.drawLine((width - textLen) / 2, this.getHeight() - 4, (width - textLen) / 2 + textLen, this.getHeight() - 4, linePaint);
		}
	}

	/**
	 * Only stores the flag that onDraw reads, so the underline changes on the view's next draw.
	 */
	public void setSelected(boolean select) {
		this.selected = select;
	}
}
