/*
 * Sets up a full-screen onboarding screen without a title bar. It inflates the pager, the
 * indicator bar and the skip view, then adds one indicator dot for each entry in its image list,
 * with the first dot highlighted. Dot padding is derived from screen density so the spacing stays
 * the same physical size on different screens.
 */
package com.sylelin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylelin.app.views.FirstSellPager;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页面
 */
public class FirstSellActivity extends BaseActivity {

  /**引导页表的view*/
  private FirstSellPager teachViewPager = null;
  /**引导图标指示栏*/
  private LinearLayout ll_Indicator;
  private int indicatorPadding = 0;
  boolean isSkipVisible = false;
  /**跳过按钮*/
  private View skip;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFullscreen();
    // requestWindowFeature must come before setContentView, or the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.firstsell_layout);

    teachViewPager = (FirstSellPager) findViewById(R.id.teach_view);
    ll_Indicator = (LinearLayout) findViewById(R.id.indicator);
    skip = findViewById(R.id.skip);

    final float scale = getResources().getDisplayMetrics().density;
    // Converts 1 dp to pixels with rounding: at density 2.0, 1 * 2 + 0.5 = 2.5, which is cast to 2
    // px; each dot then gets three times that, 6 px, on its left and right.
    indicatorPadding = (int) (1 * scale + 0.5f);

    //要显示的图片列表
    List<String> imagenamelist = new ArrayList<String>();
    //添加图标到指引栏
    for (int i = 0; i < imagenamelist.size(); i++) {
      ImageView img = new ImageView(this);
      img.setPadding(indicatorPadding * 3, 0, indicatorPadding * 3, 0);
      // Index 0 gets the pressed dot to mark the first page as current.
      if (i == 0) {
        img.setImageResource(R.drawable.ico_point_press);
      } else {
        img.setImageResource(R.drawable.ico_point);
      }
      ll_Indicator.addView(img);
    }
  }
}
