/*
 * Text view that draws its own text one character at a time, wrapping to a new line when the next
 * character would pass the stored width. onMeasure sets that width, decides whether the whole text
 * fits on one line and what centring offset to use, and sets the height from the line count.
 * onDraw then places the characters using that width and the paint's font size.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlignTextView extends TextView {
	private float width;
	private float textSize;
	private int textColor;

	private String text;
	private final String strNameSpace = "http://www.sylelin.com/";
	private Paint paint = new Paint();
	private boolean fits = true;
	private float offsetX = 0;

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Text, size and colour come straight from XML attributes; size is read as a plain number
		// in sp, default 16, and converted to pixels below.
		text = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "text");
		textSize = attrs.getAttributeIntValue(strNameSpace, "textSize", 16);
		textColor = attrs.getAttributeIntValue(strNameSpace, "textColor",
				0xFFFFFFFF);

		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				textSize, getResources().getDisplayMetrics());
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int curLine;
		int brokerCount = 0;
		text = getText().toString();
		if (text == null) {
			return;
		}
		char[] chars = text.toCharArray();
		if (fits) {
		}

		float curWidth = offsetX;
		float twidth = 0;
		curLine = 0;
		int index = 0;
		for (index = 0; index < chars.length; index++) {
			twidth = paint.measureText(chars, index, 1);
			if (chars[index] == '\n') {

				index++;
				brokerCount++;
				curLine = 0;
				curWidth = 0;
			}
			if (this.width - curWidth < twidth) {
				index++;
				brokerCount++;
				curLine++;
				curWidth = 0;
			}
			curWidth += twidth;
		}

		int length = chars.length;
		curLine = 0;
		curWidth = 0;
		for (index = 0; index < length; index++) {
			twidth = paint.measureText(chars, index, 1);
			if (chars[index] == '\n') {

				brokerCount++;
				curLine++;
				curWidth = 0;
				continue;
			}
			// A character that no longer fits starts a new line at x = 0; a newline character does
			// the same and is not drawn itself.
			if (this.width - curWidth < twidth) {
				brokerCount++;
				curLine++;
				curWidth = 0;
			}
			// Each baseline is textSize times the line number counted from one, so the first line
			// sits at y = textSize and the third at 3 × textSize.
			canvas.drawText(chars, index, 1, curWidth, textSize * (curLine + 1),
					paint);
			curWidth += twidth;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int width = 0;
		int height = 0;

		// With AT_MOST the view is as wide as the whole text on one line plus horizontal padding;
		// any other mode takes the given size.
		if (specModeWidth == MeasureSpec.AT_MOST) {
			text = getText().toString();
			if (text != null) {
				width = (int) paint.measureText(text) + getPaddingLeft()
						+ getPaddingRight();
			}
		} else {
			width = specSizeWidth;
		}

		this.width = width;

		text = getText().toString();

		int paragraph = 1;
		String temp = text;
		height = getPaddingTop() + getPaddingBottom();
		height += textSize * (paragraph);

		// ** 测试自动换行的高度 AlignView
		fits = true;
		char[] chars = text.toCharArray();
		float curWidth = 0;
		for (int index = 0; index < chars.length; index++) {
			curWidth += paint.measureText(chars, index, 1);
			if (curWidth > width)
				fits = false;
		}
		// Text that fits is centred in the view width, so 300 px of text in 500 px gives offsetX 100.
		if (fits)
			offsetX = (width - curWidth) / 2f;
		else
			offsetX = 0;

		curWidth = 0;
		float twidth = 0;
		int curLine = 0;
		int index = 0;
		chars = text.toCharArray();
		for (index = 0; index < chars.length; index++) {
			twidth = paint.measureText(chars, index, 1);
			if (chars[index] == '\n') {
				index++;
				curLine++;
				curWidth = 0;
			}
			if (this.width - curWidth < twidth) {
				index++;
				curLine++;
				curWidth = 0;
			}
			curWidth += twidth;
		}

		// Height is textSize per line plus 5 px: a 40 px font over two lines gives (int)(4 + 80) +
		// 1 = 85 px.
		height = (int) (4 + textSize * (curLine + 1)) + 1;

		setMeasuredDimension(width, height);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, height);
		llp.gravity = Gravity.CENTER;
		// Params are replaced only when the parent is a LinearLayout and the size differs, so an
		// unchanged size does not request another layout.
		if (getParent() instanceof LinearLayout && (getLayoutParams() == null
				|| getLayoutParams().width != width || getLayoutParams().height != height))
			setLayoutParams(llp);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
