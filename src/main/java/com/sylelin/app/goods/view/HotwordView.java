/*
 * A ViewGroup that places its children left to right and starts a new row when the next child
 * would not fit. It keeps a fixed gap around and between children. onMeasure runs the same
 * wrapping pass as onLayout to find the total height and passes it on as an EXACTLY height.
 * onLayout then positions each child using the sizes measured in that pass.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 内联效果的视图组容器
 */
public class HotwordView extends ViewGroup
{
    // 行、列间隔
    private int spacing = 7;

    public HotwordView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initSpacing();
    }

    public HotwordView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initSpacing();
    }

    private void initSpacing()
    {
        // Turns 7dp into pixels with rounding. At density 2.0 that is 7 * 2 + 0.5 = 14.5,
        // truncated to 14.
        spacing = (int) (spacing * getResources().getDisplayMetrics().density + .5f);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int width = r - l;
        int space = spacing;
        int y = space;
        int x = space;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // Wraps when the child's right edge would pass the right gap. For example, with width
            // 300, spacing 14, x 200 and child width 100, 300 > 286, so the child starts a new row
            // at x 14. The row step uses only this child's height.
            if (child.getMeasuredWidth() + x > width - spacing)
            {
                x = spacing;
                y = y + child.getMeasuredHeight() + spacing;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x = x + child.getMeasuredWidth() + spacing;
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int heightMeasureSpec_compute = spacing;
        int width = spacing;
        if (getChildCount() != 0)
        {
            // Despite its name, this holds the available width taken from widthMeasureSpec.
            int height = MeasureSpec.getSize(widthMeasureSpec);
            int y = heightMeasureSpec_compute;
            int x = width;
            for (int i = 0; i < getChildCount(); i++)
            {
                View child = getChildAt(i);
                // A spec of 0 means UNSPECIFIED with size 0, so each child measures to its natural
                // size.
                child.measure(0, 0);
                if (child.getMeasuredWidth() + x > height - spacing)
                {
                    x = spacing;
                    y = y + child.getMeasuredHeight() + spacing;
                }
                x = x + child.getMeasuredWidth() + spacing;
            }
            // Total height is the top of the last row, plus the last child's height, plus the
            // bottom gap.
            heightMeasureSpec_compute = y + spacing + getChildAt(getChildCount() - 1).getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec_compute, MeasureSpec.EXACTLY));
    }
}
