/*
 * Lays out item views in a grid of half-size cells. setItemSize stores the full item size,
 * onMeasure forces every child to exactly half of it, and onLayout places children left to right,
 * starting a new row once the running x reaches this view's measured width. addItems inflates a
 * popular-item layout, sizes its shadow, shows or hides its count labels and appends it. The hide,
 * show and animate methods only change child visibility and motion. setItemSize has to run before
 * addItems and before measuring, since both read the stored size.
 */
package com.sylelin.app.dress.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.views.RoundImageView;
import com.quadelia.eshop.youfan.R;

public class PopularFourView extends ViewGroup {

	/**
	 * Full item size from setItemSize; both stay 0 until it is called, so children measure to 0 by
	 * 0 and shadows get width 0.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;
    private String category = "dress/popular";

	public PopularFourView(Context context) {
		super(context);
		init();
	}

	public PopularFourView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PopularFourView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint("NewApi")
	private void init() {
		
		// On API 11 and later, turns off splitting of multi-touch events so all pointers of a
		// gesture go to one child.
		if (Build.VERSION.SDK_INT >= 11)
			this.setMotionEventSplittingEnabled(false);
		setBackgroundResource(R.drawable.blur_bg);
	}
	
	public final void hideChildren() {
		int index = 0;
		View child = null;
		while (index < getChildCount()) {
			child = getChildAt(index);
			child.setVisibility(View.INVISIBLE);
			++index;
		}
	}
	
	public final void setItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}
	
	/**
	 * Each call appends one more child. With hideCounts true the heart and match labels are hidden
	 * and only the shadow width is set; otherwise both labels are shown and the shadow gets both
	 * width and height.
	 */
	public final void addItems(boolean hideCounts) {
		int index = 0;
		View child = null;

		// only a single item is inflated
		if (index < 10) {

			child = View.inflate(getContext(), R.layout.dress_popular_new_item_layout, null);
			ImageView image = null;
			ImageView shadow = (ImageView) child.findViewById(R.id.shadow);
			TextView likeHeart = (TextView) child.findViewById(R.id.heart);
			TextView dapei = (TextView) child.findViewById(R.id.dapei);
			if (hideCounts) {
				child.setVisibility(View.VISIBLE);
				image = (ImageView) child.findViewById(R.id.img);
				// Half the item width, the same width onMeasure gives each child.
				shadow.getLayoutParams().width = this.itemWidth / 2;
				RoundImageView avatar = (RoundImageView) child.findViewById(R.id.avatar);
				likeHeart.setVisibility(View.GONE);
				dapei.setVisibility(View.GONE);
			} else {
				shadow.getLayoutParams().width = this.itemWidth / 2;
				shadow.getLayoutParams().height = this.itemHeight / 2;
				likeHeart.setVisibility(View.VISIBLE);
				dapei.setVisibility(View.VISIBLE);
			}
			addView(child);
		}
	}

	public final void showChildren() {
		int index = 0;
		View child = null;
		while (index < getChildCount()) {
			child = getChildAt(index);
			child.setVisibility(View.VISIBLE);
			++index;
		}
	}

	/**
	 * Makes the first child visible and starts a 250 ms vertical slide on it; with no children
	 * nothing is animated.
	 */
	public final void animateFirstChild() {
		int index = 0;
		View child = null;
		if (index < getChildCount()) {
			child = getChildAt(index);
			child.setVisibility(View.VISIBLE);
			// Clearing first drops any animation still running, so the new one starts from its
			// beginning.
			child.clearAnimation();

		}
		// The start offset is a fraction of the child's own height; index is still 0 here, so 0.2f
		// * (0 / 2.0f) gives 0.
		TranslateAnimation transYAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0.2f * (index / 2.0f),
				Animation.RELATIVE_TO_SELF, 0f);
		transYAnimation.setDuration(250L);
		if (child != null)
			child.startAnimation(transYAnimation);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = getChildCount();
		int row = 0;
		int column = 0;
		int width = 0;
		int height = 0;
		// Example: measured width 400 and itemWidth 400 give 200-pixel children; child 0 goes at x
		// 0, child 1 at x 200, then x reaches 400, so child 2 starts the next row at x 0, one
		// child height down.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			width = child.getMeasuredWidth();
			height = child.getMeasuredHeight();
			child.layout(column, row, column + width, row + height);
			column += width;
			if (column >= getMeasuredWidth()) {
				// The row advances by the last child's height; onMeasure gives every child the
				// same height, so rows do not overlap.
				row += height;
				column = 0;
			}

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child gets an exact half-size spec, whatever specs the parent passed.
			child.measure(MeasureSpec.makeMeasureSpec(this.itemWidth / 2, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(this.itemHeight / 2, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		// This super call runs last and sets the final measured size from the same specs through
		// View's default sizing.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
