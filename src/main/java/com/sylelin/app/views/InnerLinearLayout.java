/*
 * A plain LinearLayout that registers as a PhotoScrollView.ScrollPositionListener but ignores both
 * callbacks, so attaching and scroll offsets change nothing here.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InnerLinearLayout extends LinearLayout implements
        PhotoScrollView.ScrollPositionListener {

    public InnerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onAttach(PhotoScrollView scrollView) {
        // do nothing
    }

    @Override
    public final void onScrollOffset(int offset) {
    }

}
