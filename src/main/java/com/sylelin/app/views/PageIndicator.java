/*
 * Draws one pink bar along the top edge. Its width is the view width divided by pageCount, and its
 * left edge sits at currentPage bar widths. Both values are fixed at 2 and 0 here, and the bar is
 * only placed when the size changes.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicator extends View {

    private final int color = 0xFFFF6699;
    private Paint paint;
    private int pageWidth;
    // 页数
    private int pageCount = 2;
    // 当前页数
    private int currentPage = 0;
    private float offsetX;

    public PageIndicator(Context paramContext, AttributeSet paramAttributeSet,
                         int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initPaint();
    }

    public PageIndicator(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(this.offsetX, 0.0F, this.pageWidth + this.offsetX,
                0.0F, this.paint);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, w 720 and two pages give a 360 px bar from x 0. The stroke of h + 1 is
        // centred on y 0, so only its lower half falls inside the view.
        this.pageWidth = (w / this.pageCount);
        this.offsetX = (this.pageWidth * this.currentPage);
        this.paint.setStrokeWidth(h + 1);
    }
}
