/*
 * Sets up the "share order" list screen. onCreate stores the "r" extra and sends every button to
 * this activity's click handler: to-top, back, and the shopping button inside the empty-state
 * layout. It registers the activity as the RefreshView callback and puts a load-more footer on the
 * list. The refresh and load-more callbacks come through RefreshView.IRefreshCallback.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

//晒单
public class MyShareOrderActivity extends BaseActivity
  implements View.OnClickListener, RefreshView.IRefreshCallback
{
  private CustomTextView titleView;
  private TextView toTopButton;
  private ListView listView;
  private View loadMoreView;
  RefreshView refreshView;
  private View headView;
  private View emptyView;
  private String sourceTag;
  private CustomTextView shoppingButton;
  /**
   * Starts true, so more pages are assumed to exist before any load has run.
   */
  private boolean hasMore = true;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile_content_child_list);
    this.sourceTag = getIntent().getStringExtra("r");
    this.toTopButton = ((TextView)findViewById(R.id.to_top));
    this.toTopButton.setOnClickListener(this);
    this.toTopButton.setVisibility(View.GONE);
    LayoutInflater inflater = getLayoutInflater();
    this.refreshView = ((RefreshView)findViewById(R.id.refresh));
    this.refreshView.setRefreshCallback(this);
    // The empty-state layout is part of this screen's content view. The shopping button is
    // searched for inside it, so both ids must exist or the setOnClickListener call throws.
    this.emptyView = findViewById(R.id.no_goods_layout);
    this.shoppingButton = ((CustomTextView)this.emptyView.findViewById(R.id.btn_to_shopping));
    this.shoppingButton.setOnClickListener(this);
    this.headView = findViewById(R.id.head);
    this.titleView = ((CustomTextView)this.headView.findViewById(R.id.setting_profile_title));
    this.titleView.setText(R.string.myshareorder);
    findViewById(R.id.back).setOnClickListener(this);
    this.listView = ((ListView)findViewById(R.id.list));
    this.loadMoreView = inflater.inflate(R.layout.loadmorelayout, null);
    // Makes the footer's text visible as soon as the list appears.
    this.loadMoreView.findViewById(R.id.text).setVisibility(View.VISIBLE);
    // On older Android versions addFooterView must run before an adapter is set, so the footer is
    // added here in onCreate.
    this.listView.addFooterView(this.loadMoreView);
  }

  @Override
  public void onClick(View v)
  {
  }

  @Override
  public void refresh()
  {
  }

  @Override
  public void loadMore()
  {
  }
}
