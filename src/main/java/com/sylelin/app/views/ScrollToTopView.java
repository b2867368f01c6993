/*
 * Vertical container that stacks its children top to bottom at their measured sizes and treats the
 * first added child as contentView. hideContent animates the scroll offset from contentView's
 * height back to 0 through the Scroller polled in computeScroll. The atTop and animating flags
 * gate that animation so a new one is not started while one is running.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollToTopView extends ViewGroup {
    public interface OnScrollToTopListener {
        public void onScrollToTop();
    }

    private Scroller scroller = null;
    private int scrollOffset = 0;
    private int pendingScroll = 0;
    private boolean atTop = true;
    private boolean enabled = true;
    private boolean animating = false;
    private OnScrollToTopListener listener;
    private View headerView;
    private int downY = 0;
    private View contentView = null;

    public ScrollToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScrollToTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        scroller = new Scroller(getContext());
    }

    private void showContent() {
        if (!atTop || animating) {
            return;
        }

        int y = contentView.getHeight();

        scroller.startScroll(0, 0, 0, y, 500);

        invalidate();

        atTop = false;
    }

    public final void hideContent() {
        // Does nothing when already at the top, or while computeScroll reports a running
        // animation.
        if (atTop || animating) {
            return;
        }

        int y = -contentView.getHeight();

        // Starts at scrollY equal to contentView's height and moves by its negative; a 400-pixel
        // content view gives 400 to 0 over 500 ms.
        scroller.startScroll(0, -y, 0, y, 500);

        invalidate();

        // atTop flips as soon as the animation starts, not when it ends.
        atTop = true;
    }

    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public final void setScrollToTopListener(OnScrollToTopListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (getChildCount() == 0) {
            contentView = child;
        }

        super.addView(child, index, params);
    }

    @Override
    public void computeScroll() {
        // animating stays true until the first frame after the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();

            animating = true;
        } else {
            animating = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child gets the parent's own measure specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int left = 0;

        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Each child starts where the previous one ends.
            top += child.getMeasuredHeight();
        }
    }
}
