/*
 * A ListView for choosing a payment method that registers itself as its own item-click listener,
 * has no dividers, and keeps 1 pixel of vertical padding. It always measures its height in AT_MOST
 * mode with the largest size a MeasureSpec can hold, so it reports a height tall enough for all of
 * its rows rather than a scrolling window.
 */
package com.sylelin.app.doota.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class OrderPayWaySelectorView extends ListView
  implements AdapterView.OnItemClickListener
{
  private boolean selectable = true;
  private boolean checkable = true;
  private boolean visibleFlag = true;
  private String selectedPayWay="";
  private PayWayListener payWayListener;
  private final int payTypeFirst = 0;
  private final int payTypeSecond = 1;
  private final int payTypeThird = 2;
  private final int payTypeFourth = 3;
  private Context context;

  public OrderPayWaySelectorView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext,paramAttributeSet);
    this.context = paramContext;
    setOnItemClickListener(this);
    setDivider(null);
    setPadding(0, 1, 0, 1);
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // 536870911 is the largest size that fits in a MeasureSpec's size bits, and -2147483648 is the
    // AT_MOST mode, so the list measures every row and takes its full content height.
    super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(536870911, -2147483648));
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
  }
  
  public  interface PayWayListener{
	  }
}
