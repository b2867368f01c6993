/*
 * A ViewPager that can hold a page-change callback, set through setOnSellPageChangedListener, and
 * otherwise behaves as a plain ViewPager.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class FirstSellPager extends ViewPager {
    public FirstSellPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static interface OnSellPageChangedListener {
        void onSellPageChanged();
    }

    private OnSellPageChangedListener sellPageListener;
    private float touchDownX;

    /**
     * Replaces any listener set earlier.
     */
    public final void setOnSellPageChangedListener(OnSellPageChangedListener mysellpagechagedlistener) {
        this.sellPageListener = mysellpagechagedlistener;
    }

}
