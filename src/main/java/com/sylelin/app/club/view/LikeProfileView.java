/*
 * Lays its children out in one left-to-right row of squares. Each side is (width − horizontal
 * padding − 7 × spacing) / 8, so eight items and seven gaps fill the width. Height is one item
 * plus vertical padding, or just the padding with no children.
 */
package com.sylelin.app.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向排列子视图的容器，宽度按8个子视图均分
 */
public class LikeProfileView extends ViewGroup {
	public LikeProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LikeProfileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Takes effect at the next measure and layout; nothing here requests one.
	 */
	public final void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	private int spacing;
	private int itemSize;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed side by side with spacing between them and never wrap; each uses its
		// last measured size.
		int i = 0;
		int childTop = getPaddingTop();
		int childLeft = getPaddingLeft();
		for (i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			childLeft += child.getMeasuredWidth() + spacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int count = getChildCount();
		if (count != 0) {
			// Only the first eight children are measured; any later ones keep whatever size they
			// were last measured with.
			int maxNumber = Math.min(8, count);
			int i = 0;
			// Example: width 720, no padding, spacing 8 gives (720 − 56) / 8 = 83 px per item.
			int availWidth = (width - getPaddingLeft() - getPaddingRight() - spacing * 7);
			itemSize = availWidth / 8;
			for (i = 0; i < maxNumber; i++) {
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
			}
		}
		// The height spec is not consulted: height is the item size plus top and bottom padding.
		int suggestHeight = count != 0 ? itemSize : 0;
		suggestHeight += getPaddingBottom();
		suggestHeight += getPaddingTop();
		setMeasuredDimension(width, suggestHeight);
	}
}
