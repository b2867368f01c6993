/*
 * Shared base for the app's fragment activities. On create it records the class's simple name as
 * TAG and itself as mContext. On resume and pause it reports to the analytics agent, and on
 * destroy it cancels the activity's Timer. It also supplies a loading dialog that is built on
 * first use, shown by showLoading, showWaitDialog or showLoadingDialog and removed by
 * dismissLoadingDialog. It provides two image display option sets for the shared ImageLoader and a
 * listener that fades an image in the first time its URI loads. Paging, refresh and empty-state
 * fields and the hook methods are left for subclasses to use and override.
 */
package com.sylelin.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sylelin.app.views.CustomPageLoading;
import com.sylelin.app.views.RefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quadelia.eshop.youfan.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**
 * 页面基类
 * 
 */
public class BaseActivity extends FragmentActivity {

  /**
   * Paging and refresh state; this class only declares these fields, subclasses read and update
   * them.
   */
  protected boolean isLoadingMore = false;
  protected boolean isRefreshing = false;
  protected boolean isEmptyShown = false;
  protected boolean isNetworkError = false;
  
  protected int pageIndex = 0;
  protected int pageCount = 0;
  /**
   * Default number of items per page, 30.
   */
  protected int pageSize = 30;

  protected boolean isEnabled = true;
  
  protected ProgressBar progressbar;
  protected RefreshView refreshView;
  protected View contentView;
  protected String searchKeyword = "";
  
  public Context mContext;

  protected String TAG = "";

  protected boolean isDestroyed = false;

  /**
   * One Timer per activity; onDestroy cancels it, so its scheduled tasks stop with the activity
   * and the timer cannot take new tasks afterwards.
   */
  protected Timer timer = new Timer();

  /**
   * 是否隐藏标题
   */
  private boolean isTitleHidden = false;

  /**
   * 标记隐藏标题栏
   */
  protected final void hideTitle() {
    isTitleHidden = true;
  }

  /**
   * 标题设置完成后调用
   * 
   * @param title
   */
  protected void onTitleSet(String title) {

  }

  /**
   * 是否全屏
   */
  protected boolean isFullscreen = false;

  protected final void setFullscreen() {
    // Only records the flag; FirstSellActivity calls it before setting its content view.
    isFullscreen = true;
  }

  /**
   * Both option sets are identical: the same placeholder while loading, for an empty URI and on
   * failure, memory and disk caching, EXIF orientation honoured, and RoundedBitmapDisplayer(0),
   * which draws with a zero corner radius.
   */
  public DisplayImageOptions options = new DisplayImageOptions.Builder()
  .showImageOnLoading(R.drawable.default_goods_image_240)
  .showImageForEmptyUri(R.drawable.default_goods_image_240)
  .showImageOnFail(R.drawable.default_goods_image_240)
  .cacheInMemory(true)
  .cacheOnDisk(true)
  .considerExifParams(true)
  .displayer(new RoundedBitmapDisplayer(0))
  .build();
  
  protected DisplayImageOptions roundOptions = new DisplayImageOptions.Builder()
  .showImageOnLoading(R.drawable.default_goods_image_240)
  .showImageForEmptyUri(R.drawable.default_goods_image_240)
  .showImageOnFail(R.drawable.default_goods_image_240)
  .cacheInMemory(true)
  .cacheOnDisk(true)
  .considerExifParams(true)
  .displayer(new RoundedBitmapDisplayer(0))
  .build();
  
  public ImageLoader imageLoader = ImageLoader.getInstance();
  private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * Static and synchronized, so the record of displayed URIs is shared by every activity in the
     * process and can be touched from loader threads; entries are only added in this class.
     */
    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      // A null bitmap gets no animation and is not recorded, so a later successful load of the
      // same URI still fades in.
      if (loadedImage != null) {
        ImageView imageView = (ImageView) view;
        // Example: the first time a URI completes anywhere it fades in over 500 ms and is
        // recorded; later loads of that URI, even in another activity, appear without the fade.
        boolean firstDisplay = !displayedImages.contains(imageUri);
        if (firstDisplay) {
          FadeInBitmapDisplayer.animate(imageView, 500);
          displayedImages.add(imageUri);
        }
      }
    }
  }
  
  /**
   * Pass this listener to imageLoader display calls to get the one-time fade-in.
   */
  protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Shows the same loading dialog as showLoading.
	 */
	public final void showWaitDialog() {
		String strLoading = getResources().getString(R.string.please_wait);
		showLoadingDialog(-1);
	}

  private Dialog dialog;

  private Dialog secondaryDialog;

  /**
   * 加载数据时调用
   */
  public final void showLoadingDialog(long delay) {
    // Built on first use and then reused; Back can cancel it but a touch outside cannot, and -2
    // sizes the content to WRAP_CONTENT in both directions.
    if (dialog == null) {
      dialog = new Dialog(this, R.style.DialogNoBgStyle);
      dialog.addContentView(new CustomPageLoading(this), new LinearLayout.LayoutParams(-2, -2));
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(false);
    }
    // The isFinishing check keeps a dialog from opening on an activity that is closing, and the
    // isShowing check makes repeated calls harmless.
    if (!isFinishing() && !dialog.isShowing()) {
      dialog.show();
    }
  }

  /**
   * Activity接收到Intent后调用<br/>
   * 可重写该方法，在其中接收Intent参数
   * 
   * @param intent
   */
  protected void onIntentReceived(Intent intent) {
  }

  /**
   * 用于加载某项数据完成后调用
   */
  protected void onDataLoaded() {
  }

  public final void showLoading() {
    showLoadingDialog(-1);
  }

  /**
   * 隐藏加载对话框
   */
  public final void dismissLoadingDialog() {
    // Dismissed even while finishing, so the window does not outlive the activity.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

	protected void onTabSwitched(int index) {
	}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // TAG is empty until this runs, so subclasses get the class name only after calling
    // super.onCreate.
    TAG = getClass().getSimpleName();
    mContext = this;
  }
  
  @Override
  protected void onResume() {
  	super.onResume();
    // Each resume report is matched by the pause report in onPause.
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    // Stops pending timer tasks when the activity goes away.
    timer.cancel();
    super.onDestroy();
  }
}
