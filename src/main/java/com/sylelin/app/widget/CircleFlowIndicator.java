/*
 * Draws a page indicator: a one-segment track with a second segment of the same size that slides
 * across it as the page scrolls. The constructor reads two colors and sizes the segment in dp.
 * onScrolled stores the scroll position and width, which onDraw turns into the sliding offset.
 */
package com.sylelin.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadelia.eshop.youfan.R;

public class CircleFlowIndicator extends View {
	/**
	 * Size in pixels of both the track and the sliding segment; the constructor sets it from dp.
	 */
	private int segmentWidth = 15;
	private int segmentHeight = 1;
	
	/**
	 * Width last read from viewFlow. It stays 0 until viewFlow is set, and so does the offset.
	 */
	private int viewFlowWidth = 0;
	
	private org.taptwo.android.widget.ViewFlow viewFlow;
	
	private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int position = 0;
	
	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, 
		        R.styleable.CircleFlowIndicator);
		
		// Index 0 colors the sliding segment and index 1 the track, as the paint assignments below
		// show. The defaults apply when an attribute is absent.
		int bgColor = typedArray.getColor(0, 0xFFFF6699);
		int fillColor = typedArray.getColor(1, 0x4EAAAAAA);
		typedArray.recycle();
		
		float density = this.getResources().getDisplayMetrics().density;
		// 20 dp wide and 1 dp tall, rounded to the nearest pixel; at density 2 that is 40 by 2.
		segmentWidth = (int)(20 * density + 0.5f);
		segmentHeight = (int)(1 * density + 0.5f);
       
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(fillColor);
		
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(bgColor);
	}
	
	public final void onSwitched(int position) {
	}

	/**
	 * Any scroll position is accepted; the value is only used in the scaled offset at draw time.
	 */
	public final void onScrolled(int setScrollPostion) {
		position = setScrollPostion;
		// The width is read from viewFlow only once it has been set.
		if (viewFlow != null) {
			viewFlowWidth = viewFlow.getWidth();
		}
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The loop runs once and draws the track at the left padding.
		for(int i=0;i<1;i++) {
			canvas.drawRect(segmentWidth * i  + getPaddingLeft(),  getPaddingTop(), segmentWidth * (i+1) + getPaddingLeft(), getPaddingTop() + segmentHeight, bgPaint);
		}
		
		// The scroll position is scaled into the segment width. For example, 360 of 720 with a 40
		// px segment gives 20. A zero viewFlowWidth gives 0.
		int temp = viewFlowWidth == 0 ? 0 : position *segmentWidth/(viewFlowWidth);
		canvas.drawRect(temp + getPaddingLeft(),  getPaddingTop(), temp+ segmentWidth + getPaddingLeft(), getPaddingTop() + segmentHeight, fillPaint);
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = 0;
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		
		// Height stays 0 unless the width is exact, so a non-exact width also collapses the
		// height.
		int heightMode = 0;
		int heightSize = 0;

		// Only an exact width yields a non-empty size.
		if (widthMode == MeasureSpec.EXACTLY) {
			w = widthSize;
			heightMode = MeasureSpec.getMode(heightMeasureSpec);
			heightSize = MeasureSpec.getSize(heightMeasureSpec);
		}
		
		setMeasuredDimension(w, heightSize);

		int temp = 3;
		int cx = getPaddingLeft() + getPaddingRight() +(segmentWidth+5)*temp;
		cx = Math.min(cx, widthSize);
		
		int cy =  getPaddingTop() + 5+ getPaddingBottom();
		if (heightMode == MeasureSpec.AT_MOST) {
			cy = Math.min(cy, heightSize);
		}
	}
	
	
}
