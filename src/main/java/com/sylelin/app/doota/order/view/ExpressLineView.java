/*
 * Draws one vertical timeline segment centered across the view's width: a gray line above and/or
 * below a marker, where the marker is a decoded bitmap if one is set and otherwise a small filled
 * dot. The marker's vertical position comes from the anchor view's top, read fresh on every
 * onDraw, and the lower line runs to the parent's height. The setters only store state and none
 * calls invalidate, so changes appear on the next draw pass.
 */
package com.sylelin.app.doota.order.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ExpressLineView extends View
{
  private View anchorView;
  /**
   * Top edge of the anchor, copied from anchorView.getTop() at each draw; stays 0 when no anchor
   * is set, putting the marker near the view's top.
   */
  private int anchorTop;
  private boolean lineAbove = true;
  private boolean lineBelow = true;
  private Context context;
  private Paint linePaint;
  private Paint dotPaint;
  /**
   * When non-null this replaces the dot as the marker; set by setBitmapResource and reset by
   * clearBitmap.
   */
  private Bitmap indicatorBitmap;
  /**
   * Allocated lazily on the first bitmap draw and reused afterwards, so onDraw creates no new Rect
   * per frame.
   */
  private Rect bitmapRect;

  public ExpressLineView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
    initPaints();
  }

  public ExpressLineView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.context = paramContext;
    initPaints();
  }

  /**
   * Both paints use the same gray; the dot paint keeps the default fill style, so drawCircle
   * paints a solid dot rather than a ring.
   */
  private void initPaints() {
    this.linePaint = new Paint();
	this.linePaint.setStrokeWidth(1.0F);
    this.linePaint.setAntiAlias(true);
    this.linePaint.setColor(Color.parseColor("#CFCFCF"));
    this.dotPaint = new Paint();
    this.dotPaint.setColor(Color.parseColor("#CFCFCF"));
    this.dotPaint.setStrokeWidth(2.0F);
    this.dotPaint.setAntiAlias(true);
  }

  /**
   * After this the next draw falls back to the dot marker at anchorTop + 20.
   */
  public final void clearBitmap()
  {
    this.indicatorBitmap = null;
  }

  /**
   * Decodes the resource synchronously on the calling thread, using the Context kept by the
   * constructor.
   */
  public final void setBitmapResource(int paramInt) {
    this.indicatorBitmap = BitmapFactory.decodeResource(this.context.getResources(), paramInt);
  }

  public final void setAnchorView(View paramView) {
    this.anchorView = paramView;
  }

  public final void setLineAbove(boolean paramBoolean) {
    this.lineAbove = paramBoolean;
  }

  public final void setLineBelow(boolean paramBoolean) {
    this.lineBelow = paramBoolean;
  }

  @Override
  protected void onDraw(Canvas paramCanvas) {
    super.onDraw(paramCanvas);
    paramCanvas.save();
    // getTop() is relative to the anchor's own parent, and the value is used directly as a y
    // offset in this view's canvas.
    if (this.anchorView != null)
      this.anchorTop = this.anchorView.getTop();
    // The parent's height is the lower end of the bottom line; the cast requires the parent to be
    // a View.
    View localView = (View)getParent();
    float centerX = getWidth() / 2.0F;
    if (this.indicatorBitmap != null) {
      if (this.bitmapRect == null)
        this.bitmapRect = new Rect();
      // Centers the bitmap with integer halves, e.g. view width 100 and bitmap width 40 give left
      // = 50 - 20 = 30 and right = 70.
      this.bitmapRect.left = Math.abs(getWidth() / 2 - this.indicatorBitmap.getWidth() / 2);
      // The bitmap starts 10 pixels below the anchor's top and keeps its natural size, so
      // drawBitmap below does no scaling.
      this.bitmapRect.top = (this.anchorTop + 10);
      this.bitmapRect.right = (this.bitmapRect.left + this.indicatorBitmap.getWidth());
      this.bitmapRect.bottom = (this.bitmapRect.top + this.indicatorBitmap.getHeight());
      // Lines start at the bitmap's edges so they never run over the image; the lower one goes
      // down to the parent's height.
      if (this.lineBelow)
        paramCanvas.drawLine(centerX, this.bitmapRect.bottom, centerX, localView.getHeight(), this.linePaint);
      if (this.lineAbove)
        paramCanvas.drawLine(centerX, this.bitmapRect.top, centerX, 0.0F, this.linePaint);
      paramCanvas.drawBitmap(this.indicatorBitmap, null, this.bitmapRect, null);
    } else {
      // Without a bitmap both lines meet at anchorTop + 20, and the 5-pixel dot drawn after them
      // covers the joint.
      if (this.lineBelow)
        paramCanvas.drawLine(centerX, this.anchorTop + 20, centerX, localView.getHeight(), this.linePaint);
      if (this.lineAbove)
        paramCanvas.drawLine(centerX, this.anchorTop + 20, centerX, 0.0F, this.linePaint);
      paramCanvas.drawCircle(centerX, this.anchorTop + 20, 5.0F, this.dotPaint);
    }
    paramCanvas.restore();
  }
  

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
  }
}
