/*
 * Draws a score as an arc ending at 12 o'clock whose length is score/maxScore of a full circle,
 * with an optional label centred inside. All values come from styled attributes read once in the
 * constructor, where both paints are also built.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quadelia.eshop.youfan.R;

public class ScoreIndicater extends View {
    private int arcColor;
    private int textColor;

    private float strokeWidth;
    private float textSize;
    private float score;
    private float maxScore;
    private String text;

    private Paint arcPaint;
    private Paint textPaint;
    private RectF arcBounds;
    private Rect textBounds;

    public ScoreIndicater(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreIndicater(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScoreIndicater, defStyle, 0);

        arcColor = ta.getColor(0, context.getResources().getColor(R.color.pink));
        textColor = ta.getColor(2, context.getResources().getColor(R.color.pink));
        strokeWidth = ta.getDimension(1, 3);
        textSize = ta.getDimension(3, 15);
        score = ta.getFloat(4, 0.5f);
        maxScore = ta.getFloat(5, 1);
        text = ta.getString(6);
        ta.recycle();

        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw score arc
        float p2 = strokeWidth / 2;

        // The bounds are inset by the padding plus half the stroke, so the stroke stays inside the
        // view.
        float left = getPaddingLeft() + p2;
        float top = getPaddingTop() + p2;
        float right = getWidth() - getPaddingRight() - p2;
        float bottom = getHeight() - getPaddingBottom() - p2;

        if (arcBounds == null) {
            arcBounds = new RectF();
        }

        arcBounds.left = left;
        arcBounds.top = top;
        arcBounds.right = right;
        arcBounds.bottom = bottom;

        // The sweep of 270 - startAngle equals 360*score/maxScore and always ends at 270 degrees
        // (top); the defaults 0.5 and 1 start at 90 (bottom) and cover the left half clockwise.
        float startAngle = 270 - 360 * (score / maxScore);

        canvas.drawArc(arcBounds, startAngle, 270 - startAngle, false, arcPaint);

        if (!TextUtils.isEmpty(text)) {
            if (textBounds == null) {
                textBounds = new Rect();
            }

            // The measured text bounds centre the label horizontally, and adding half their height
            // to the centre places the baseline so the text sits roughly centred vertically.
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            float width = textBounds.width();
            float height = textBounds.height();

            canvas.drawText(text, arcBounds.centerX() - width / 2, arcBounds.centerY() + height / 2, textPaint);
        }
    }
}
