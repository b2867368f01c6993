/*
 * A ViewPager that tells one registered SizeChangedListener after each size change, once the
 * superclass has applied the new size. The scroll hook only passes the call on to the superclass.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager {

    private SizeChangedListener sizeChangedListener;
    private ScrollListener scrollListener;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollListener {
    }

    /**
     * Replaces any earlier listener; passing null turns the notification off.
     */
    public final void setSizeChangedListener(SizeChangedListener mSizeChangedListener) {
        this.sizeChangedListener = mSizeChangedListener;
    }

    public interface SizeChangedListener {
        public void onSizeChanged2();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != sizeChangedListener) {
            // Runs after super.onSizeChanged, so the listener sees the new width and height. With
            // no listener set, nothing extra happens.
            sizeChangedListener.onSizeChanged2();
        }
    }

}
