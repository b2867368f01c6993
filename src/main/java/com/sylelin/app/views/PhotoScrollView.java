/*
 * A ScrollView whose single child is a vertical LinearLayout built in initView; setContent places
 * a content view, a listener view and a load-more footer into it. While the content is no taller
 * than the view, an upward drag of 20 px asks the LoadMoreListener for more data, and showLoading
 * and showNoMore switch the footer's two texts. Registered ScrollPositionListeners receive the
 * scroll offset when onContentLayoutRequested is called. scrollToY animates through a Scroller
 * that computeScroll steps each frame.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoScrollView extends ScrollView {

    public int offset = 0;

    public static interface ScrollCallback {
        public void onScrollEvent();
    }

    public static interface ScrollMarker {

    }

    public static interface LoadMoreListener {

        public void onLoadMore();

        public void onRelease();

        public void onLoadStateChanged(boolean paramBoolean);
    }

    public static interface ScrollPositionListener {

        public void onAttach(PhotoScrollView root);

        public void onScrollOffset(int offset);
    }

    private View contentView;
    private ScrollCallback scrollCallback;
    /**
     * Receivers of onContentLayoutRequested. addItemListener adds without checking for duplicates,
     * so the same listener added twice is notified twice.
     */
    private List<ScrollPositionListener> itemListeners = new ArrayList<PhotoScrollView.ScrollPositionListener>();
    private LoadMoreListener loadMoreListener;
    private ScrollMarker marker;
    private float reserved;
    private LinearLayout ll_PhotoScrollViewRoot;
    private View loadMoreLayout;
    /**
     * The listener view added by the latest setContent call, kept so the next call can remove it
     * from itemListeners.
     */
    private ScrollPositionListener scrollListener;
    private float lastTouchY = 0f;
    private boolean loadRequested = false;
    private boolean pullEnabled = true;
    private Scroller scroller;
    private final float dampingFactor = 0.25f;
    private final int loadThreshold = 100;
    private boolean loading = false;
    private boolean finished = false;
    private int topOffset = 0;
    private int lastScroll = 0;

    private void initView() {
        // The over-scroll glow is turned off on API 9 and later, where setOverScrollMode exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        }
        this.scroller = new Scroller(getContext());
        this.setVerticalFadingEdgeEnabled(false);
        ll_PhotoScrollViewRoot = new LinearLayout(getContext());
        ll_PhotoScrollViewRoot.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 20 dp to px and rounds: density 3 gives 0.5 + 60 = 60.5, cast to 60.
        int defaultHeight = (int) (0.5f + 20f * getResources().getDisplayMetrics().density);
        ll_PhotoScrollViewRoot.setPadding(0, 0, 0, defaultHeight);
        addView(ll_PhotoScrollViewRoot, params);
    }

    public PhotoScrollView(Context context, AttributeSet attr, int arg1) {
        super(context, attr, arg1);
        this.initView();
    }

    public PhotoScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        this.initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The root's top is recorded only when the layout changed, and setRootTopMargin adds it to
        // any margin it sets.
        if (changed) {
            this.topOffset = ll_PhotoScrollViewRoot.getTop();
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    private void setRootTopMargin(int top) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_PhotoScrollViewRoot
                .getLayoutParams();
        // For example, top 50 with topOffset 10 gives a 60 px top margin, which requestLayout then
        // applies.
        int margin = top + topOffset;
        params.topMargin = margin;
        this.requestLayout();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs. Each step scrolls and posts
        // another invalidate, so computeScroll runs again until the animation ends.
        if (this.scroller.computeScrollOffset()) {
            this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public final void setLoadingState(boolean loading) {
    }

    public final void addItemListener(ScrollPositionListener listener) {
        this.itemListeners.add(listener);
    }

    // Scrolls back to x = 0 and to the given y over the given duration.
    public final void scrollToY(int destY, int duration) {
        // A call made while an animation is still running is ignored. For example, scrollY 300 and
        // destY 0 give dy -300.
        if (scroller.isFinished()) {
            int dx = 0 - getScrollX();
            int dy = destY - getScrollY();
            scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The load-more check runs only when the root is no taller than the view, so there is
        // nothing to scroll. Every event still reaches ScrollView afterwards.
        if (this.getChildAt(0).getHeight() <= getHeight()) {
            float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // lastTouchY is set on DOWN, not on MOVE. The first move 20 px or more above the
                    // down point calls onLoadMore, at most once per gesture.
                    if (!loadRequested && lastTouchY - y >= 20f) {
                        if (isAtBottom(this)) {
                            if (this.loadMoreListener != null) {
                                loadRequested = true;
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    this.lastTouchY = 0f;
                    loadRequested = false;
                    break;
                default:
                    // DOWN, and any action other than MOVE and UP, records the touch y and re-arms
                    // the one-shot request.
                    lastTouchY = y;
                    loadRequested = false;
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * True within 320 px of the end: scrollY 1000, height 800 and child height 2100 give 1800 >=
     * 1780. When the child fits in the view, as onTouchEvent requires, it holds at scrollY 0.
     */
    private static boolean isAtBottom(ScrollView paramScrollView) {
        return paramScrollView.getScrollY() + paramScrollView.getHeight() >= paramScrollView
                .getChildAt(0).getHeight() - 320;
    }

    /**
     * True at the very top, or when the visible bottom goes past the root's height.
     */
    private boolean canPull() {
        return this.getScrollY() == 0
                || (getHeight() + getScrollY()) > this.ll_PhotoScrollViewRoot
                .getHeight();
    }

    public final void clearLayout() {
        cleanupLayoutState(this.ll_PhotoScrollViewRoot);
    }

    public final void setContent(View contentView, ScrollPositionListener listener, View loadMoreLayout) {
        this.ll_PhotoScrollViewRoot.removeAllViews();
        this.contentView = contentView;
        this.loadMoreLayout = loadMoreLayout;
        this.itemListeners.remove(this.scrollListener);
        this.scrollListener = listener;
        // These params are the fallback. Each later view without its own layout params reuses
        // whatever params the step before it chose, so a listener view without params gets the
        // content view's params.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.contentView != null) {
            params = contentView.getLayoutParams() == null ? params : contentView.getLayoutParams();
            ll_PhotoScrollViewRoot.addView(contentView, params);
        }
        // The listener must be a View, or the cast throws ClassCastException.
        if (listener != null) {
            View listenerView = (View) listener;
            params = listenerView.getLayoutParams() == null ? params : listenerView.getLayoutParams();
            ll_PhotoScrollViewRoot.addView(listenerView, params);
            listener.onAttach(this);
            // The previous call's listener was removed above, so repeated setContent calls keep
            // a single item listener from this method.
            this.addItemListener(listener);
        }
        if (loadMoreLayout != null) {
            params = loadMoreLayout.getLayoutParams() == null ? params : loadMoreLayout.getLayoutParams();
            ll_PhotoScrollViewRoot.addView(loadMoreLayout, params);
        } else {
            // When the caller gives no footer, the default footer layout is inflated so that
            // showLoading and showNoMore have views to change.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View loadLayout = inflater.inflate(R.layout.loadmorelayout, null);
            this.loadMoreLayout = loadLayout;
            ll_PhotoScrollViewRoot.addView(loadLayout, params);
        }
    }

    /**
     * Stops a running scroll animation and forgets the scroll state, for new content.
     */
    public final void resetScroll() {
        this.scroller.forceFinished(true);
        this.offset = 0;
        this.lastScroll = 0;
        this.finished = false;
    }

    /**
     * Called by the content when it asks for a new layout: the item listeners get the current
     * offset again.
     */
    public final void onContentLayoutRequested() {
        for (ScrollPositionListener listener : itemListeners) {
            listener.onScrollOffset(getScrollY());
        }
    }

    public final LoadMoreListener getLoadMoreListener() {
        return this.loadMoreListener;
    }

    public final void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public final void setScrollCallback(ScrollCallback callback) {
        this.scrollCallback = callback;
    }

    public final View getLoadMoreLayout() {
        return this.loadMoreLayout;
    }

    /**
     * Needs setContent to have run first, since the footer is null until then. The footer must
     * also contain R.id.text and R.id.nomore_tv.
     */
    public final void showLoading(boolean isShow) {
        View loadTv = this.loadMoreLayout.findViewById(R.id.text);
        loadTv.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        this.loadMoreLayout.findViewById(R.id.nomore_tv).setVisibility(View.INVISIBLE);
    }

    public final void showNoMore() {
        this.loadMoreLayout.findViewById(R.id.nomore_tv).setVisibility(View.VISIBLE);
        this.loadMoreLayout.findViewById(R.id.text).setVisibility(View.INVISIBLE);
    }

    public final View getContentView() {
        return this.contentView;
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }


}
