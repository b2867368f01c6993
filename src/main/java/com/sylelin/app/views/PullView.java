/*
 * A ViewGroup that stacks a ScrollView or ListView child over a footer holding a hint text and a
 * progress bar; an upward drag scrolls the whole group to reveal the footer. State 0 shows the
 * pull hint, and state 1 shows the release hint once the drag passes the hint text's bottom. State
 * 2 shows the loading text after a release in state 1. Releases animate through a Scroller that
 * computeScroll steps, and a 15 px gray-to-clear gradient is drawn under the scrollable child.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

public class PullView extends ViewGroup implements GestureDetector.OnGestureListener {

	public static abstract interface PullListener {
	}

	private int maxDuration = 1000 ;
	private int returnDuration = 500 ;
	private int threshold = 5 ;

	private int state = 0 ;
	private View footerView ;
	private TextView hintText ;
	private ProgressBar progressBar ;

	private View scrollableChild ;
	private Scroller scroller ;
	private GestureDetector gestureDetector ;
	private float touchStart ;
	private PullListener listener ;
	private GradientDrawable shadowDrawable ;

	public PullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.pullview_bottom, null) ;
		hintText = ((TextView) footerView.findViewById(R.id.text));
		progressBar = ((ProgressBar) footerView.findViewById(R.id.progress_small));
		updateHint() ;

		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(this);
		shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff999999, 0x00FFFFFF});
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	private void updateHint() {
		if (state == 0) {
			hintText.setText("上拉查看更多...");
		}
		if (state == 1) {
			hintText.setText("松开即可获取更多...");
		}
	}

	/**
	 * The footer is appended once, right after the first child. The nested addView comes back here
	 * with the footer, which has a parent by the time it returns, so the recursion stops.
	 */
	public void addView(View paramView, int paramInt, android.view.ViewGroup.LayoutParams paramLayoutParams)
  {
    if ((paramView instanceof ScrollView)) {
        this.scrollableChild = paramView;
    } else if (paramView instanceof ListView) {
    	this.scrollableChild = paramView;
    }
    super.addView(paramView, paramInt, paramLayoutParams);
    if (this.footerView.getParent() == null)
      addView(this.footerView);
  }

	public void computeScroll ()
	{
		if (this.scroller.computeScrollOffset())
		{
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Needs a ScrollView or ListView child, since scrollableChild is read here without a null
		// check.
		shadowDrawable.setBounds(0, scrollableChild.getBottom(), getWidth(), scrollableChild.getBottom() + 15);
		shadowDrawable.draw(canvas);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int h = 0 ;
		for (int i = 0 ; i < getChildCount() ; i++) {
			View child = getChildAt(i) ;
			// Arguments are evaluated left to right, so top gets the old h and bottom gets the new
			// sum. A child 800 px tall followed by the footer gives 0-800 and 800-900.
			child.layout(0, h, child.getMeasuredWidth(), h += child.getMeasuredHeight());
		}
	}

  public void onLongPress(MotionEvent paramMotionEvent)
  {
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
    measureChild(this.scrollableChild, widthMeasureSpec, heightMeasureSpec);
    // The footer is always 100 px tall, and the group is only as tall as the scrollable child, so
    // the footer sits below the visible bounds until the group scrolls.
    int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
    this.footerView.measure(widthMeasureSpec, childHeightMeasureSpec);
    setMeasuredDimension(finalWidth, this.scrollableChild.getMeasuredHeight());
  }

  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // damp the pull the further the footer is already revealed
    paramFloat2 *= ((float) (this.footerView.getHeight() - getScrollY()) / this.footerView.getHeight());
    // With a 100 px footer and scrollY 40, a 10 px drag moves 6 px. This clamp keeps scrollY from
    // going below 0, so the child never moves down past its rest position.
    if (paramFloat2 + getScrollY() <= 0.0F)
      paramFloat2 = (0 - getScrollY());
    scrollBy(0, (int)paramFloat2);
    // The hint text's bottom, in footer coordinates, is the switch point between states 0 and 1.
    int i = this.hintText.getBottom();
    if ((getScrollY() < i) && (this.state == 1))
    {
      this.state = 0;
      updateHint();
    }
    if ((getScrollY() > i) && (this.state == 0))
    {
      this.state = 1;
      updateHint();
    }
    return false;
  }

  public void onShowPress(MotionEvent paramMotionEvent)
  {
  }

  public boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    return false;
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    int j;
    // Action 1 is ACTION_UP. In state 1 the group animates to the hint text's bottom over a time
    // proportional to the distance: scrollY 80, hint bottom 50 and footer 100 give 30 px in 300
    // ms. The event then still goes to the detector.
    if (paramMotionEvent.getAction() == 1)
    {
      int i = getScrollY();
      if (this.state == 1)
      {
        this.state = 2;
        j = i - this.hintText.getBottom();
        int k = this.maxDuration * Math.abs(j) / this.footerView.getHeight();
        this.scroller.startScroll(0, i, 0, -j, k);
        invalidate();
        this.hintText.setText("加载中...");
        this.progressBar.setVisibility(View.VISIBLE);
        if (this.listener == null) {
        }
      }
      else
      {
        // State 0 springs back to scrollY 0 in 500 ms. A release in state 2 is consumed with no
        // animation.
        if (this.state == 0)
        {
          this.scroller.startScroll(0, i, 0, -i, this.returnDuration);
          invalidate();
        }
        return true;
      }
    }
    return this.gestureDetector.onTouchEvent(paramMotionEvent);
  }

}
