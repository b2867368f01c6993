/*
 * Shows a single image full screen. The URL comes from the "Url" intent extra and is loaded with
 * Universal Image Loader. Tapping the image closes the activity.
 */
package com.sylelin.app.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.sylelin.app.activity.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quadelia.eshop.youfan.R;

//点击头像详情界面
public class PopHeadImageActivity extends BaseActivity
  implements View.OnClickListener
{
  private ImageView layout_image;
  /**
   * Stays "" when the intent has no "Url" extra. The loader then shows the empty-URI placeholder.
   */
  private String strUrl = "";

  /**
   * One placeholder covers the loading, empty-URI and failure states. Images are cached in memory
   * and on disk, EXIF orientation is honored, and a corner radius of 0 keeps the corners square.
   */
  private DisplayImageOptions options = new DisplayImageOptions.Builder().
    showImageOnLoading(R.drawable.default_goods_image_240).
    showImageForEmptyUri(R.drawable.default_goods_image_240).
    showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).
    cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();
  private ImageLoader imageLoader = ImageLoader.getInstance();
  private String extraTag;
  private Handler mHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    setContentView(R.layout.imageview_layout);
    Intent intent = getIntent();
    if (intent.hasExtra("Url")) {
      this.strUrl = intent.getStringExtra("Url");
    }
    this.layout_image = ((ImageView)findViewById(R.id.imageview_layout_image));
    this.layout_image.setOnClickListener(this);

    // Loads asynchronously and fills the ImageView when the bitmap is ready.
    this.imageLoader.displayImage(this.strUrl, this.layout_image, this.options);
  }

  @Override
  public void onClick(View v)
  {
    // Tapping the image itself is the only way this screen closes besides the back key.
    if (v.getId() == R.id.imageview_layout_image)
      finish();
  }
}
