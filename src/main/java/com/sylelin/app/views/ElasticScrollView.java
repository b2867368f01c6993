/*
 * Gives a ScrollView an elastic overscroll. When the single child is at its top or bottom edge and
 * the finger keeps pulling past it, the child shifts by a quarter of the finger's travel, and on
 * release it slides back to its laid-out position. onFinishInflate captures the first child,
 * onLayout records that child's resting bounds in originalRect, and dispatchTouchEvent moves the
 * child relative to those bounds. A downward pull that shifts the child by more than 39 pixels
 * arms a callback, which fires once on finger up through OnPullReleaseListener. Every event still
 * goes on to ScrollView, so normal scrolling keeps working.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {
    private boolean wasAtTop = false;
    private boolean isDragging = false;
    private boolean wasAtBottom = false;
    /**
     * Set during a move once the child offset passes 39 pixels. Cleared only on finger up, after
     * the listener call.
     */
    private boolean releaseArmed = false;
    /**
     * Resting bounds of the child, refreshed on each layout pass. Drag offsets and the snap back
     * are both measured from it.
     */
    private Rect originalRect = new Rect();
    private OnPullReleaseListener pullReleaseListener;
    private View contentView;

    /**
     * Y position that the pull distance is measured from. Reset on down, and also while the view
     * has not yet reached an edge.
     */
    private float touchStartY;

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAtTop() {
        // True when the view is not scrolled, or when the child is shorter than the viewport plus
        // the scroll. For example, a child 800 tall in a view 1000 tall gives true at any scroll,
        // and isAtBottom is then true as well, so it can be pulled either way.
        return this.getScrollY() == 0 || this.contentView.getHeight() < this.getHeight() + this.getScrollY();
    }

    private boolean isAtBottom() {
        return this.contentView.getHeight() <= this.getHeight() + this.getScrollY();
    }

    public final void setOnPullReleaseListener(OnPullReleaseListener onPullReleaseListener) {
        this.pullReleaseListener = onPullReleaseListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Without a child there is nothing to shift, so events go straight to ScrollView.
        if (this.contentView == null) {
            return super.dispatchTouchEvent(motionEvent);
        } else {
            switch (motionEvent.getAction()) {
                // Covers ACTION_DOWN and every action other than up (1) and move (2), such as
                // cancel. It records which edges are reached and where the touch started, then
                // starts tracking.
                default:
                    this.wasAtTop = this.isAtTop();
                    this.wasAtBottom = this.isAtBottom();
                    this.touchStartY = motionEvent.getY();
                    this.isDragging = true;
                    break;
                case 1:
                    // The child is put back at rest right after this, so the animation draws it
                    // from its pulled offset sliding back to rest over 300 ms. Without the
                    // animation the snap back would be instant.
                    TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, this.contentView.getTop(), this.originalRect.top);
                    translateanimation.setDuration(300L);
                    this.contentView.startAnimation(translateanimation);
                    this.contentView.layout(this.originalRect.left, this.originalRect.top, this.originalRect.right, this.originalRect.bottom);
                    // The listener fires at most once per gesture, and only if the pull went past
                    // the threshold.
                    if (this.releaseArmed) {
                        if (this.pullReleaseListener != null) {
                            this.pullReleaseListener.onPullRelease();
                        }
                        this.releaseArmed = false;
                    }
                    this.wasAtTop = false;
                    this.wasAtBottom = false;
                    this.isDragging = false;
                    break;

                case 2:
                    if (isDragging) {
                        if (wasAtTop || wasAtBottom) {
                            // Raw finger travel since the start point; a positive value means
                            // dragging down.
                            int dest = (int) (motionEvent.getY() - touchStartY);
                            // Only a downward pull at the top edge or an upward pull at the bottom
                            // edge shifts the child. A drag in the other direction is left to
                            // normal scrolling.
                            boolean shouldMove = ((wasAtTop) && dest > 0 || (wasAtBottom) && dest < 0);
                            if (shouldMove) {
                                // 已经滚动到顶部或者 底部
                                int disY = (int) (dest * 0.25f);
                                contentView.layout(originalRect.left, (originalRect.top + disY),
                                        originalRect.right,
                                        originalRect.bottom + disY);
                                isDragging = true;

                                // Only a positive offset can arm the release, so only the top pull
                                // does it. disY must reach 40, which needs at least 160 pixels of
                                // finger travel: 159 × 0.25 = 39.75, and the cast makes that 39.
                                if (disY > 39)
                                    releaseArmed = true;
                            }
                        } else {
                            // Not at an edge yet, so keep sampling. The pull is then measured from
                            // where the edge is first reached, not from the original down point.
                            wasAtTop = isAtTop();
                            wasAtBottom = isAtBottom();
                            touchStartY = motionEvent.getY();
                        }
                    }
            }
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is tracked. With no children, contentView stays null.
            this.contentView = this.getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            // Read after super has laid out the child, giving the resting bounds that drags are
            // offset from and that the release restores.
            originalRect.set(contentView.getLeft(), contentView.getTop(),
                    contentView.getRight(), contentView.getBottom());
        }
    }

    /**
     * Callback for a finger release after an armed downward pull.
     */
    public interface OnPullReleaseListener {

        public void onPullRelease();
    }

}
