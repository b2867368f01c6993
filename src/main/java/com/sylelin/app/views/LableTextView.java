/*
 * A FrameLayout holding a label TextView and a content TextView inflated from a layout and styled
 * from XML attributes. Both constructors call applyAttributes, which inflates through the
 * overridable inflateLayout and then finds both views by id, so any subclass layout must use the
 * same ids. Attributes set text, colors, text sizes, maximum lengths and the content's left margin
 * and gravity.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

public class LableTextView extends FrameLayout {
	private TextView lableView;
	private TextView contentView;

	public LableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public LableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	/**
	 * Runs from the superclass constructor, before a subclass's own field initializers run.
	 */
	protected void inflateLayout() {
        inflate(getContext(), R.layout.labletextview_layout, this);
	}

	private void applyAttributes(AttributeSet attrs) {
		inflateLayout();
		if (attrs != null) {
			// The lookups happen only when attrs is non-null, so a view built without attributes
			// leaves both fields null.
			lableView = (TextView) this.findViewById(R.id.labletextview_lable);
			contentView = (TextView) this
					.findViewById(R.id.labletextview_content);

			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.LableTextView);
			// -1 means "not set". Colors are checked with hasValue, so any color, including opaque
			// white, is applied.
			String lableStr = a.getString(0);
			String contentStr = a.getString(4);
			int lableColor = a.getColor(1, -1);
			int contentColor = a.getColor(5, -1);
			int lableTextSize = a.getDimensionPixelSize(2, -1);
			int contentTextSize = a.getDimensionPixelSize(6, -1);
			int contentMarginLeft = a.getDimensionPixelSize(3, -1);
			int lableTextLength = a.getInt(7, -1);
			int contentTextLength = a.getInt(8, -1);

			if (a.hasValue(1)) {
				lableView.setTextColor(lableColor);
			}
			if (a.hasValue(5)) {
				contentView.setTextColor(contentColor);
			}
			a.recycle();
			// An empty or missing string keeps the text already in the layout.
			if (!TextUtils.isEmpty(lableStr)) {
				lableView.setText(lableStr);
			}
			if (!TextUtils.isEmpty(contentStr)) {
				contentView.setText(contentStr);
			}
			// Sizes are set in pixels on the TextPaint directly.
			if (lableTextSize != -1 && lableView.getPaint() != null) {
				lableView.getPaint().setTextSize((float) lableTextSize);
			}
			if (contentTextSize != -1 && contentView.getPaint() != null) {
				contentView.getPaint().setTextSize((float) contentTextSize);
			}
			// A length of N installs a LengthFilter capping the text at N characters, replacing
			// any filters the layout set.
			if (lableTextLength != -1) {
				InputFilter filter = new InputFilter.LengthFilter(
						lableTextLength);
				lableView.setFilters(new InputFilter[] { filter });
			}
			if (contentTextLength != -1) {
				InputFilter filter = new InputFilter.LengthFilter(
						contentTextLength);
				contentView.setFilters(new InputFilter[] { filter });
			}

			// A given margin places the content at that left offset, with left, vertically
			// centered gravity.
			if (contentMarginLeft != -1) {
				android.widget.FrameLayout.LayoutParams clpms = (LayoutParams) contentView
						.getLayoutParams();
				clpms.leftMargin = contentMarginLeft;
				contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				contentView.setLayoutParams(clpms);
			} else {
				// Without a content margin, contentView has leftMargin 0 and right, vertically
				// centered gravity.
				android.widget.FrameLayout.LayoutParams clpms = (LayoutParams) contentView
						.getLayoutParams();
				clpms.leftMargin = 0;
				contentView.setLayoutParams(clpms);
				contentView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
		}
	}
}
