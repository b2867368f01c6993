/*
 * Circular progress indicator: styled attributes are read once in the constructor to set colours,
 * sizes, max and text options. setProgress clamps and stores the value and requests a redraw, and
 * onDraw paints a full ring, an optional percentage in the middle, and a progress arc over the
 * ring.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.quadelia.eshop.youfan.R;

public class RoundProgressBar extends View {

    private Paint paint = new Paint();

    /**
     * 圆环颜色
     */
    private int roundColor;

    /**
     * 圆环进度颜色
     */
    private int progressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float strokeWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否显示中间的进度
     */
    private boolean textVisible;

    /**
     * 样式，为0时显示中间的进度
     */
    private int style;

    private RectF arcBounds = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        // Attributes are read by index within the styleable array, so its declaration order must
        // match these numbers.
        roundColor = ta.getColor(0, Color.RED);
        progressColor = ta.getColor(1, Color.GREEN);
        textColor = ta.getColor(3, Color.GREEN);
        textSize = ta.getDimension(4, 15);
        strokeWidth = ta.getDimension(2, 5);
        max = ta.getInteger(5, 100);
        textVisible = ta.getBoolean(6, true);
        style = ta.getInt(7, 0);
        ta.recycle();
    }

    /**
     * 设置进度，调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public final void setProgress(int progress) {
        // Negative values throw and values above max are reduced to max, so the stored progress
        // always lies in 0..max.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int centreX = getWidth() / 2;
        // The radius keeps half the stroke inside the view width; the circle uses centreX for both
        // axes, so the drawing is laid out for a square starting at the top-left.
        int radius = (int) (centreX - strokeWidth / 2);
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centreX, centreX, radius, paint);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The integer percentage truncates: progress 2 of 3 gives 66.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%");

        // No text is drawn at 0%, when textVisible is false, or for any style other than 0.
        if (textVisible && percent != 0 && style == 0) {
            // Putting the baseline half the text size below the centre roughly centres the digits
            // vertically.
            canvas.drawText(percent + "%", centreX - textWidth / 2, centreX + textSize / 2, paint);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);

        if (arcBounds == null) {
            arcBounds = new RectF();
        }

        arcBounds.left = centreX - radius;
        arcBounds.top = centreX - radius;
        arcBounds.right = centreX + radius;
        arcBounds.bottom = centreX + radius;

        paint.setStyle(Paint.Style.STROKE);
        // The arc starts at 3 o'clock and sweeps clockwise; progress 25 of max 100 gives 90
        // degrees.
        canvas.drawArc(arcBounds, 0, progress * 360.0F / max, false, paint);
    }
}
