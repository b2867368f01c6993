/*
 * Sets up the "my share" screen. onCreate loads the shared profile child layout, stores the "r"
 * intent extra in sourceTag, and routes the back and to-top buttons to this activity's click
 * handler. It also registers the activity as the RefreshView's callback and looks up the photo
 * scroll view. The activity implements the click, load-more and refresh interfaces itself.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class MyShareActivity extends BaseActivity
  implements View.OnClickListener, PhotoScrollView.LoadMoreListener, RefreshView.IRefreshCallback
{
  private CustomTextView title;
  private TextView btn_ToTop;
  RefreshView refresh;
  private PhotoScrollView scroll_view;
  private View loadMoreView;
  private int currentPage;
  private int pageCount3;
  private String sourceTag;
  private View view;

  @Override
  public void onClick(View v)
  {
  }

  @Override
  public void onLoadMore()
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

  @Override
  public void onLoadStateChanged(boolean isLoad)
  {
  }

  @Override
  public void onRelease()
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile_content_child_layout);
    // Null when the launching intent carries no "r" extra.
    this.sourceTag = getIntent().getStringExtra("r");
    LayoutInflater inflater = getLayoutInflater();
    this.btn_ToTop = ((TextView)findViewById(R.id.to_top));
    // Starts hidden, but its clicks still go to onClick once it is made visible.
    this.btn_ToTop.setVisibility(View.GONE);
    this.btn_ToTop.setOnClickListener(this);

    this.view = findViewById(R.id.head);
    this.view.setVisibility(View.VISIBLE);
    findViewById(R.id.back).setOnClickListener(this);
    // Looked up inside the head view rather than the whole window, so the head layout must contain
    // this id or setText throws on a null view.
    this.title = ((CustomTextView)this.view.findViewById(R.id.setting_profile_title));
    this.title.setText(R.string.myshare);

    this.refresh = ((RefreshView)findViewById(R.id.refresh));
    this.refresh.setRefreshCallback(this);
    // Inflated with a null parent, so the root's XML layout params are not applied until the view
    // is attached somewhere.
    this.loadMoreView = inflater.inflate(R.layout.loadmorelayout, null);
    this.scroll_view = ((PhotoScrollView)findViewById(R.id.scroll_view));
  }
}
