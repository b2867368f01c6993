/*
 * Draws a full-view dim overlay with a transparent rounded hole over a target view, places a tip
 * bitmap at the hole's vertical centre, and reports single taps to a TapListener. highlightView
 * records the target's bounds in window coordinates, loads the bitmap and stores the listener.
 * onDraw reads those fields, so it has to run after highlightView. Touches go through a
 * GestureDetector, and the bitmap is recycled when the view leaves the window.
 */
package com.sylelin.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quadelia.eshop.youfan.R;

public class OperationTipsView extends View implements GestureDetector.OnGestureListener {

	private PorterDuffXfermode xfermode;
	private RectF highlightRect;

	private int highlightLeft, highlightTop, highlightWidth, highlightHeight;

	private int viewWidth, viewHeight;
	/**
	 * Never assigned in this class, so the half-size shift that onDraw applies to the hole is 0.
	 */
	private int extraWidth, extraHeight;
	private int cornerRadius;
	
	private Paint paint;
	private Activity activity ;
	private Rect targetRect;
	private int strokeWidth ;
	
	private Bitmap bitmap;
	private GestureDetector gestureDetector ;
	private TapListener tapListener ;

	public static interface TapListener {
			public void onTap() ;
	}

	public OperationTipsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OperationTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Returns the top of the window's visible display frame, or 0 when the view was not created
	 * from an Activity.
	 */
	private int getVisibleTop() {
		if (activity != null) {
			Rect localRect = new Rect();
			this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
			return localRect.top;
		}
		return 0;
	}

	private void init(Context context) {
		paint = new Paint();
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
		highlightRect = new RectF();
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		this.strokeWidth = 0 ;
		gestureDetector = new GestureDetector(context,this) ;
	}

	/**
	 * Stores the listener and loads the tip bitmap on every call, and always returns false. The
	 * hole bounds change only when a view is given, the context is an Activity and deltaHeight is
	 * not negative.
	 */
	public final boolean highlightView(View paramView, TapListener paramTapListener) {
		this.tapListener = paramTapListener ;
		if (null != paramView) {
			int[] arrayOfInt = new int[2];
			paramView.getLocationInWindow(arrayOfInt);
			if (targetRect == null) {
				targetRect = new Rect();
			}
			targetRect.left = arrayOfInt[0];
			if (activity != null) {
				int contentTop = activity.getWindow().findViewById(android.R.id.content).getTop();
				int deltaHeight = contentTop - getVisibleTop();
				if (deltaHeight >= 0) {
					// Subtracting deltaHeight and the visible top leaves window y minus the
					// content top. For example, window y 500, content top 168 and visible top 72
					// give deltaHeight 96 and a top of 500 - 96 - 72 = 332.
					targetRect.top = arrayOfInt[1] - deltaHeight - getVisibleTop() ;
					targetRect.right = targetRect.left + paramView.getWidth();
					targetRect.bottom = targetRect.top + paramView.getHeight();
					highlightLeft = targetRect.left;
					highlightTop = targetRect.top;
					highlightWidth = targetRect.width();
					highlightHeight = targetRect.height();
					if (highlightWidth != 0 && highlightHeight != 0) {
						
					}
				}
			}
		}
		this.strokeWidth = 0 ;
		this.cornerRadius = 3 ;
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shop_operation_tip);
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Recycling frees the bitmap's pixels, and setting the field to null keeps a later recycle
		// check from touching the recycled bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Returning true for the down event makes the GestureDetector keep tracking the gesture, so
	 * onSingleTapUp can fire.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (highlightWidth != 0 && highlightHeight == 0) {

		}
		viewWidth = getWidth();
		viewHeight = getHeight();
		if (viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		paint.reset();
		paint.setFilterBitmap(false);
		paint.setStyle(Paint.Style.FILL);
		// The dim colour and the CLEAR round rect go into an offscreen layer. Clearing therefore
		// punches a transparent hole in the overlay only, and restoreToCount blends the result
		// over whatever lies beneath.
		int layer = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.drawColor(0xdd000000);
		paint.setXfermode(xfermode);

		highlightLeft -= extraWidth / 2;
		highlightTop -= extraHeight / 2;
		highlightRect.set(highlightLeft, highlightTop, highlightLeft + highlightWidth, highlightTop + highlightHeight);
		canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint);
		paint.setXfermode(null);
		canvas.restoreToCount(layer);
		canvas.translate(0, 0);
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
		paint.setStyle(Paint.Style.STROKE);
		// paint.reset left the stroke width at 0, a one-pixel hairline. strokeWidth is 0 after
		// init and after highlightView, so the outline is drawn white.
		if (this.strokeWidth > 0) {
			paint.setStrokeWidth(this.strokeWidth);
			paint.setColor(0xdd000000);
		}

		canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint);
		paint.setColor(0xffffffff);
		highlightRect.offset(highlightLeft, highlightTop);
		int bitmapWidth = bitmap.getWidth();
		// The bitmap is centred on the view width (1080 wide, bitmap 400 gives x 340) with its top
		// at the target's centre Y.
		canvas.drawBitmap(bitmap,(viewWidth - bitmapWidth) / 2.0F, targetRect.centerY(), paint);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Measures 500 x 500 unless the width mode is AT_MOST, in which case both sides take the
	 * height size. For example, width at most 1080 with height 1920 gives 1920 x 1920.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int finalWidth = 500 ;
			int finalHeight = finalWidth ;
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			if(widthMode == MeasureSpec.AT_MOST){
				int heightMode = MeasureSpec.getMode(heightMeasureSpec) ;
				int heightSize = MeasureSpec.getSize(heightMeasureSpec) ;
				finalWidth = heightSize ;

				finalHeight = heightSize ;
				if(heightMode == MeasureSpec.EXACTLY){
					finalHeight = heightSize ;
				}
			}
			setMeasuredDimension(finalWidth, finalHeight);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	/**
	 * The tap is consumed only when a listener is set.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean res = false ;
		if(tapListener != null){
			tapListener.onTap() ;
			res = true ;
		}
		return res ;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) ;
	}
}
