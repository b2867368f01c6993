/*
 * A ScrollView that passes vertical scroll changes to a listener and sizes registered child views
 * from its own height spec. dispatchTouchEvent tracks the highest pointer position and, depending
 * on whether a target ListView is at its top or this view is at its bottom, sets or clears the
 * disallow-intercept flag on this view and its parents before normal dispatch.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyScrollView extends ScrollView {
	private float downY, downX;
	private OnScrollListener scrollListener;
	private Map<View, Float> weightedViews;
	private List<View> matchedViews;
	private View targetView;

	public interface OnScrollListener {
		public void onScrolled(int t, int oldt);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final View getTargetView() {
		return targetView;
	}

	public final void addMatchedView(View view) {
		if (matchedViews == null) {
			matchedViews = new ArrayList<View>();
		}
		matchedViews.add(view);
	}

	public final void setScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public final void setTargetView(View targetView) {
		this.targetView = targetView;
	}

	/**
	 * Only an exact match counts: with a child 1500 high and this view 600 high, scrollY must be
	 * 900.
	 */
	public final boolean isAtBottom() {
		if (getChildCount() == 0) {
			return false;
		}
		int childHeight = getChildAt(0).getHeight();
		int scrollHeight = getHeight();
		int scrollY = getScrollY();
		return scrollY == childHeight - scrollHeight;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		boolean isHorizontal = false;

		float my = ev.getY();
		float mx = ev.getX();

		// downY is re-recorded whenever the pointer is at or above it, so it follows the highest
		// point reached; a position lower than that counts as dragging down.
		if (my > downY) {
			float tx = Math.abs(mx - downX);
			float ty = Math.abs(my - downY);
			// 左右滑动
			if (tx > ty) {
				isHorizontal = true;
			}

			// 上下滑动，而且已经到了底部,需要拦截事件
			if (!isHorizontal && this.isAtBottom()) {
				View targetView = this.targetView;
				if (targetView != null) {
					boolean shouldInter = false;
					if (targetView instanceof ListView) {
						ListView listView = (ListView) targetView;
						if (listView.getChildCount() != 0) {
							shouldInter = true;
						}
					}
					if (shouldInter) {
						// At the bottom with a list target that has rows, interception is allowed
						// again.
						requestDisallowInterceptTouchEvent(false);
					}
				}
			}
		} else {
			downY = my;
			downX = mx;
			// targetView is only examined here when it is a ListView.
			ListView listView = targetView instanceof ListView ? (ListView) targetView : null;
			// Interception is blocked only when the list shows its first row flush with its top
			// padding and is not itself scrolled, that is when the list is at its top.
			if (listView != null && listView.getFirstVisiblePosition() == 0) {
				if (listView.getChildCount() != 0) {
					View view = listView.getChildAt(0);
					Rect rect = new Rect();
					view.getHitRect(rect);
					if (rect.top == listView.getPaddingTop()) {
						if (targetView != null) {
							boolean shouldInter = false;
							if (targetView instanceof ListView) {
								ListView listView2 = (ListView) targetView;
								if (listView2.getScrollY() == 0) {
									shouldInter = true;
								}
							}

							if (shouldInter) {
								requestDisallowInterceptTouchEvent(true);
							}
						}
					}
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		// Focus changes in children do not scroll this view.
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrolled(t, oldt);
		}
	}

	/**
	 * Before the children are measured, each matched view gets the full height from the spec and
	 * each weighted view its share of it: with height 800 and weight 0.25, a view gets 200.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (matchedViews != null) {
			for (View view : matchedViews) {
				view.getLayoutParams().height = height;
			}
		}
		if (weightedViews != null) {
			for (Map.Entry<View, Float> entry : weightedViews.entrySet()) {
				View view2 = entry.getKey();
				float weight = entry.getValue();
				view2.getLayoutParams().height = (int) (height * weight);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
