/*
 * Hosts popular items in a frame over a three-by-three grid. init converts a one-dp border to
 * pixels and builds a white stroke paint; setCellSize splits the page into cells and two-cell
 * spans separated by that border; onDraw strokes the segments held in lines. slots has one entry
 * per cell, and findEmptySlot returns the first one still 0. The hide, show and animate methods
 * only change child visibility and motion.
 */
package com.sylelin.app.dress.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.quadelia.eshop.youfan.R;

public class PopularSixLayout extends FrameLayout {

	private int border = 1;
	private int cellWidth = 1;
	private int cellHeight = 1;
	private int spanWidth = 1;
	private int spanHeight = 1;
	private int lineWidth = 1;
	/**
	 * One entry per cell of the 3-by-3 grid; 0 marks a free cell.
	 */
	private int[] slots = new int[9];
	private Paint paint;
	/**
	 * Four segments stored as x0, y0, x1, y1 groups for Canvas.drawLines; init sets every
	 * coordinate to -1.
	 */
	private float[] lines = new float[16];
    private String category = "dress/popular";
    private int count = 0;

	public PopularSixLayout(Context context) {
		super(context);
		init();
	}

	public PopularSixLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PopularSixLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Rounds 1 dp to pixels: density 2.0 gives (int) 2.5 = 2, density 1.5 gives (int) 2.0 = 2.
		this.border = ((int) (0.5f + 1.0f * getResources().getDisplayMetrics().density));
		this.lineWidth = (int) (this.border);
		setBackgroundResource(R.drawable.blur_bg);

		for (int i = 0; i < lines.length; i++) {
			lines[i] = -1.0f;
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(this.lineWidth);
		paint.setColor(getResources().getColor(R.color.white));
	}

	/**
	 * Scans in index order and returns the first cell holding 0, or -1 when all nine are taken.
	 */
	private int findEmptySlot() {
		int index = 0;
		while (index < this.slots.length) {
			if (this.slots[index] == 0)
				return index;
			++index;
		}

		return -1;
	}

	public final int getCount() {
		return count;
	}

	public final void setCellSize(int pageWidth, int pageHeight) {
		// Two borders come off before splitting into thirds. Example: page 720 by 960 with border
		// 2 gives cells 238 by 318, and spans 2 * 238 + 2 = 478 wide and 2 * 318 + 2 = 638 tall,
		// two cells plus the line between them.
		this.cellWidth = ((pageWidth - 2 * this.border) / 3);
		this.cellHeight = ((pageHeight - 2 * this.border) / 3);
		this.spanWidth = (2 * this.cellWidth + this.lineWidth);
		this.spanHeight = (2 * this.cellHeight + this.lineWidth);

	}

	public final void animateFirstChild() {
		int index = 0;
		View child = null;
		if (index < getChildCount()) {
			child = getChildAt(index);
			child.setVisibility(View.VISIBLE);
			child.clearAnimation();
			if (child.getWidth() < 2 * this.cellWidth)
				;
		}

		// With no children there is nothing to animate.
		if (child == null)
			return;
		// Slides up from 3 * 0.1f / 2 = 0.15 of the child's own height below its place to its
		// place, over 300 ms.
		TranslateAnimation transYAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 3 * 0.1f / 2,
				Animation.RELATIVE_TO_SELF, 0f);
		transYAnimation.setDuration(300L);
		child.startAnimation(transYAnimation);
	}

	public final void hideChildren() {
		int index = 0;
		View view = null;
		while (index < getChildCount()) {
			view = getChildAt(index);
			view.setVisibility(View.INVISIBLE);
			++index;
		}
	}

	public final void showChildren() {
		int i = 0;
		while (i < getChildCount()) {
			View view = getChildAt(i);
			view.setVisibility(View.VISIBLE);
			++i;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after the background; children draw later in dispatchDraw, so the lines sit
		// beneath them.
		canvas.drawLines(this.lines, this.paint);
	}

}
