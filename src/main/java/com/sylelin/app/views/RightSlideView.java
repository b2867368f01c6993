/*
 * Horizontally sliding container: the single child sits menuWidth pixels from the left edge of a
 * view that is menuWidth wider than the given width, and the view starts scrolled by menuWidth so
 * the child fills the screen. Dragging right lowers scrollX to uncover the left strip, and
 * releasing animates through the Scroller, polled in computeScroll, to either 0 (opened) or
 * menuWidth (closed). Because onInterceptTouchEvent takes every event, children receive none.
 * lastX is shared between the intercept and touch handlers, and opened carries each release's
 * outcome into the next.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class RightSlideView extends ViewGroup {

    /**
     * 用于完成滚动操作的实例
     */
    private Scroller scroller;

    /**
     * 记录最后一次水平的坐标位置
     */
    private int lastX;

    /**
     * 记录最后一次垂直的坐标位置
     */
    private int lastY;

    private int menuWidth;
    private Drawable shadowDrawable;

    /**
     * 是否首次布局
     */
    private boolean firstLayout = true;

    private OnSlideStateListener slideListener;
    private OnScrollChangedListener scrollListener;
    /**
     * Animation length in milliseconds for every release scroll.
     */
    private final int duration = 500;

    /**
     * True after a release that chose scroll target 0.
     */
    private boolean opened = false;

    private VelocityTracker velocityTracker;

    public interface OnSlideStateListener {
    }

    public interface OnScrollChangedListener {
        void onScrolled(RightSlideView view, int left);
    }

    public RightSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RightSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scroller = new Scroller(getContext());

        setBackgroundColor(Color.TRANSPARENT);
        // Fixed width in pixels of the region to the left of the child.
        menuWidth = 256;
        // Obtained here, and obtained again in onAttachedToWindow after a detach has recycled and
        // cleared it.
        velocityTracker = VelocityTracker.obtain();
    }

    public final int getMenuWidth() {
        return this.menuWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void computeScroll() {
        if (this.scroller == null) {
            super.computeScroll();
        }

        // Each frame moves only horizontally; the vertical scroll stays 0.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shadowDrawable != null) {
            shadowDrawable.setBounds(menuWidth - 20,
                    0, menuWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean handled = false;

        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
			}
            break;

            case MotionEvent.ACTION_MOVE: {

            }
            break;

            case MotionEvent.ACTION_UP:
                break;
        }

        // Always true, so the gesture is taken away from any child starting with the down event.
        handled = true;

        lastX = x;
        lastY = y;

        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View localView = getChildAt(0);
        // The child's left edge is at menuWidth: with scrollX 0 the region left of it is visible,
        // and with scrollX menuWidth the child aligns with the screen's left edge.
        localView.layout(menuWidth, 0, menuWidth + localView.getMeasuredWidth(), localView.getMeasuredHeight());

        if (firstLayout) {
            scrollTo(menuWidth, 0);
            firstLayout = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int menuSize = MeasureSpec.getSize(widthMeasureSpec);

        // With a 720-pixel spec the view becomes 976 wide, while the child is measured with the
        // original spec.
        int width = menuSize + menuWidth;
        int height = MeasureSpec.getSize(heightMeasureSpec);

        getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            // Fires on every scroll change, including each animation frame, with the new scrollX.
            scrollListener.onScrolled(this, l);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (action) {
            // Down and other actions only reset the drag anchor and feed the tracker.
            default:
                lastX = x;
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                velocityTracker.addMovement(event);
                // A move is applied only if it keeps scrollX below menuWidth, so dragging cannot
                // pass the closed position; a rejected move leaves lastX unchanged, so the next
                // move measures from the last accepted point.
                if (getScrollX() - deltaX < menuWidth) {
                    scrollBy(-deltaX, 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                final Rect frame = new Rect(0, 0, getWidth(), getHeight());
                if (opened) {
                    frame.left = menuWidth;
                }
                // A unit of 1 gives the velocity in pixels per millisecond.
                velocityTracker.computeCurrentVelocity(1);
                float velocity = velocityTracker.getXVelocity();

                boolean opening = false;

                // When closed, any velocity of -2 or more opens, so only a leftward fling faster
                // than 2 px/ms keeps it closed; when already open this is false.
                if (velocity > 2 && !opened || velocity >= -2 && !opened) {
                    opening = true;
                }

                // An open view stays open only if it has been dragged back less than halfway, for
                // example scrollX 100, which is below 128.
                boolean opening2 = opening || (getScrollX() < menuWidth / 2 && opened);

                opened = opening2;

                if (slideListener != null) {
                }

                // Scrolls from the current offset to 0 when opening2 is true, otherwise to
                // menuWidth.
                scroller.startScroll(
                        getScrollX(), 0,
                        opening2 ? (-getScrollX()) : (menuWidth - getScrollX()),
                        0, duration);

                invalidate();
                // Clearing drops this gesture's samples so the next gesture starts fresh.
                velocityTracker.clear();
                break;
        }
        return true;
    }
}
