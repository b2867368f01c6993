/*
 * Pull-to-refresh container: a header view is inflated and placed above the last-added child, and
 * the group scrolls vertically so that scrollY equal to the header height hides the header and
 * smaller values reveal it. Touch moves go through a GestureDetector whose onScroll drags the
 * content with resistance, and lifting the finger calls runRefreshAnimation, which animates
 * through the Scroller that computeScroll drives. pullProgress is recomputed from scrollY on every
 * drag step and animation frame, and it selects and positions a frame image drawn in dispatchDraw.
 * The state field decides whether a release hides the header or parks it at refreshThreshold and
 * calls the refresh callback.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.quadelia.eshop.youfan.R;

public class RefreshView extends ViewGroup implements GestureDetector.OnGestureListener {
private View footerView;
  private View refreshHead;
  /**
   * Height given to the header in measure and layout, and the top edge of the content child; with
   * the default 130, scrollY 130 hides the header.
   */
  private int contentOffset = 130;
	private float pullProgress;
	private int refreshThreshold = 50; //下拉时显示进度动画的位置
	private float lastTouchY;
	private int loadMoreThreshold = 5;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private int scrollDuration = 1000;
	private boolean firstLayout = true;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_REFRESHING = 1;
	private static final int STATE_LOADING_MORE = 2;
	private int state = STATE_NORMAL; 
	private Context context;
	private View contentView;
	private View progressBarRefresh;
	private IRefreshCallback mIRefreshCallback;
	private VelocityTracker velocityTracker = null;
	private long lastRefreshTime;
	
	/**
	 * 刷新和加载数据的回调
	 */
	public interface IRefreshCallback{
		void loadMore();
		void refresh();    
	}
  /**
  * 重置状态并回调loadMore
  */ 
  public final void finishLoadMore() {
  	// Setting STATE_NORMAL first makes runRefreshAnimation scroll the header out of view and hide
  	// the progress bar before loadMore is called.
  	state = STATE_NORMAL;
  	runRefreshAnimation();
  	if (mIRefreshCallback!=null) {
  			mIRefreshCallback.loadMore();
  	}
  }
  
	/**
	 * 加载更多数据
	 */
	public final void loadMoreDelayed() {
		final long deltaTime = System.currentTimeMillis()-lastRefreshTime;
		long delay = 0;
		if (deltaTime<700) {
			delay = 1+700-deltaTime;
		}
		// From here the steps repeat finishLoadMore: reset to STATE_NORMAL, scroll the header
		// away, then call loadMore.
		state = STATE_NORMAL;
		runRefreshAnimation();
		if (mIRefreshCallback!=null) {
				mIRefreshCallback.loadMore();
		}
	}
	
  public final void startRefreshing() {
		// Jumps straight to refreshThreshold, so the scroll that runRefreshAnimation starts has dy
		// 0 and duration 0; that call switches state to STATE_LOADING_MORE and calls refresh.
		scrollTo(0, refreshThreshold);
  	state = STATE_REFRESHING;
  	runRefreshAnimation();
  }
	
  @Override 
  protected void dispatchDraw(Canvas canvas) {
  		super.dispatchDraw(canvas);
  		// we draw our own content animation here
  		if (state!=STATE_LOADING_MORE && getScrollY()<contentOffset) {
  			// Maps pull progress 0..1 to frame index 0..15. For example, 0.5 gives index 7 and the
  			// resource "loading_00007".
  			int drawableIndex = (int)(pullProgress*15);
  			drawableIndex = Math.min(15, drawableIndex);
  			// Indices 0 to 9 get four zeros and 10 to 15 get three, so every name carries a
  			// five-digit suffix.
  			String resourceName = "loading_0000"+drawableIndex;
  			if (String.valueOf(drawableIndex).length() > 1) {
  			  resourceName = "loading_000"+drawableIndex;
  		}
  				int id = getResources().getIdentifier(resourceName, "drawable",context.getPackageName());
  				Drawable dw = getResources().getDrawable(id);
  				if (dw!=null) {
  						int x = (getWidth()-dw.getIntrinsicWidth())/2;
  						int y_start = progressBarRefresh.getTop();
  						int y_end = contentOffset-dw.getIntrinsicHeight()/2;
  						// A pullProgress of 1 puts the frame at the progress bar's top, and 0
  						// centres it on the content's top edge; 0.5 lands halfway between the two.
  						int y = (int)(y_start+(y_end-y_start)*(1-pullProgress));
  						dw.setBounds(x, y, x+dw.getIntrinsicWidth(), y+dw.getIntrinsicHeight());
  						dw.draw(canvas);
  				}
  			}
  		}
	
	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		// This goes through the overridden addView, which sets contentView to every added child,
		// so the header is contentView only until a child from the layout XML is added after it.
		refreshHead = LayoutInflater.from(context).inflate(R.layout.refresh_head, null);
		addView(refreshHead);
		// findViewById searches the header that was just added, which holds the progress bar.
		progressBarRefresh = findViewById(R.id.progressbar_refresh);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(this);
		this.context = context;
		}
	private void displayProgressBar(boolean display) {
			if (display) {
					final int visibleIfShow = View.VISIBLE;
					progressBarRefresh.setVisibility(visibleIfShow);
					((AnimationDrawable)progressBarRefresh.getBackground()).start();
			} else {
					final int InvisibleIfHide = View.INVISIBLE;
					progressBarRefresh.setVisibility(InvisibleIfHide);
					((AnimationDrawable)progressBarRefresh.getBackground()).stop();
			}
}
	/**
	 * STATE_REFRESHING moves to STATE_LOADING_MORE, records the time, scrolls to refreshThreshold
	 * and calls refresh; STATE_NORMAL scrolls back to the header height; STATE_LOADING_MORE does
	 * nothing, so repeated finger lifts keep the header parked.
	 */
	private void runRefreshAnimation() {
			int currY = getScrollY();
			int dy;
	
			if (currY==refreshHead.getHeight()) {
			}
			
			if (state==STATE_REFRESHING) {
					state=STATE_LOADING_MORE;
					lastRefreshTime = System.currentTimeMillis();
					dy = refreshThreshold-currY;
					// Duration scales with distance: moving from scrollY 130 to threshold 50 with
					// a 130-pixel header gives 1000*80/130 = 615 ms.
					int duration = scrollDuration *Math.abs(dy)/refreshHead.getHeight();
					scroller.startScroll(0, currY, 0, dy, duration);
					invalidate();
					displayProgressBar(true);
					if(mIRefreshCallback != null) {
					  mIRefreshCallback.refresh();
					}
			} else if (state==STATE_NORMAL) {
				dy = refreshHead.getHeight()-currY;
				int duration = scrollDuration *Math.abs(dy)/refreshHead.getHeight();
				scroller.startScroll(0, currY, 0, dy, duration);
				invalidate();
				displayProgressBar(false);
			}
}
	/**
	 * 更新下拉时的进度条
	 */
	private void updatePullProgress() {
		int currY = getScrollY();
		// The result is 0 when the header is hidden and 1 once it is pulled past its top padding;
		// with height 130, no padding and scrollY 65 it is 0.5.
		pullProgress = (float)(refreshHead.getHeight()-currY)/(refreshHead.getHeight()-refreshHead.getPaddingTop());
		pullProgress = Math.min(pullProgress, 1);
		pullProgress = Math.max(pullProgress, 0);
	}

	public final void setRefreshCallback(IRefreshCallback callback) {
		mIRefreshCallback = callback;
	}
	
	/**
	 * 设置底部View
	 * @param view
	 */
	public final void setFooterView(View view) {
	    this.footerView = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		
		// Returning true makes the GestureDetector report the down event as consumed, so this view
		// keeps receiving the moves that reach onScroll.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
			refreshHead.layout(0, 0, refreshHead.getMeasuredWidth(), contentOffset);
			contentView.layout(0, contentOffset, contentView.getMeasuredWidth(),contentOffset + contentView.getMeasuredHeight());
	     if (firstLayout) {
	         // first time to LAYOUT, move the content view to suitable position
	    	int y = refreshHead.getHeight();
	        // Starting at scrollY equal to the header height keeps the header hidden until the
	        // user pulls.
	        scrollTo(0, y);
			firstLayout = false;
	     }		
	}
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      
      final int width = MeasureSpec.getSize(widthMeasureSpec);
      final int height = MeasureSpec.getSize(heightMeasureSpec);
      // The header is measured exactly contentOffset tall, and the content child exactly as tall
      // as this view.
      refreshHead.measure(widthMeasureSpec,
              MeasureSpec.makeMeasureSpec(contentOffset, MeasureSpec.EXACTLY));
      contentView.measure(widthMeasureSpec, 
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
      setMeasuredDimension(width, height);
  }
  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
  	
  	contentView = child;
  	super.addView(child, index, params);
  	
  	
  }
  @Override
  public void computeScroll() {
      if(scroller.computeScrollOffset()) {
          scrollTo(0, scroller.getCurrY());
          // Updating pullProgress on each frame keeps the frame image in step while the header
          // slides.
          updatePullProgress();
          invalidate();
      } 
  }
	@Override
	public void onLongPress(MotionEvent e) {
		
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
 
		      float yDiff = distanceY;
	    	  // Scales the finger's movement by 0.7 times scrollY/header height, so resistance
	    	  // grows as the header opens: at scrollY 65 of 130, a 20-pixel pull moves 7 pixels.
	    	  yDiff *=  (float) (0.7 * ((float) getScrollY()/refreshHead.getHeight()));
	          // Clamps the step so pushing upward never scrolls past the fully hidden position.
	          if (getScrollY()+yDiff>=refreshHead.getHeight()) {
	              yDiff = refreshHead.getHeight()-getScrollY();
	          }
	          scrollBy(0, (int)yDiff);
	          if (getScrollY()>refreshThreshold && state==STATE_REFRESHING) {
	              //reach the refresh offset
	          }
	          // Any drag resets the state to STATE_NORMAL, so lifting after a manual pull scrolls
	          // the header away rather than refreshing.
	          state = STATE_NORMAL;
	          updatePullProgress();
	          invalidate();
	          
		return true;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
  	@Override
  	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed;
		// Up and cancel bypass the GestureDetector and start the release animation for the current
		// state.
		if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL) {
			runRefreshAnimation();			
			consumed=true;
		} else {
			consumed = gestureDetector.onTouchEvent(event);
		}
		return consumed;
	}
}
