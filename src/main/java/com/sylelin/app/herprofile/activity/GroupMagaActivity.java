/*
 * Group magazine page. onCreate hides the title bar, inflates groupmagalayout and looks up the
 * editor header, share buttons, scroll view, refresh view, progress bar, name label and back and
 * follow buttons. It registers this one object as their click listener, as the scroll view's
 * load-more listener and as the refresh callback, so events from all three sources arrive in the
 * interface methods below. The constructor fixes the two follow action strings.
 */
package com.sylelin.app.herprofile.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.sylelin.app.views.RoundImageView;
import com.quadelia.eshop.youfan.R;

public class GroupMagaActivity extends BaseActivity implements View.OnClickListener, PhotoScrollView.LoadMoreListener,
		RefreshView.IRefreshCallback {
    private ProgressDialog loadingDialog;
    private TextView followButton;
    private TextView groupNameView;
    private boolean following;
    private View backButton;
    /**
     * Both are final, so they can be assigned only in the constructor: followAction is "1" and
     * unfollowAction is "0".
     */
    private final String followAction;
    private final String unfollowAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE. requestWindowFeature has to run before setContentView, or
        // the platform throws once content has been added.
        requestWindowFeature(1);
        setContentView(R.layout.groupmagalayout);

        scrollView = (PhotoScrollView) findViewById(R.id.scroll_view);
        // Builds a divider 10dp tall. Multiplying by density converts dp to pixels, and adding
        // 0.5f before the int cast rounds the result: density 1.5 gives 15.5 and so 15px, density
        // 2.0 gives 20.5 and so 20px. Width -1 is MATCH_PARENT.
        View widgetView = new View(getApplicationContext());
        widgetView.setBackgroundColor(Color.parseColor("#e6e5e6"));
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                (int) (0.5f + 10 * getResources().getDisplayMetrics().density));
        widgetView.setLayoutParams(layoutParams);
        // Load-more events from the PhotoScrollView arrive at this activity's LoadMoreListener
        // methods.
        scrollView.setLoadMoreListener(this);
        avatarView = (RoundImageView) findViewById(R.id.zhubian_icon);
        editorNameView = (TextView) findViewById(R.id.tv_zazhi_zhubian_name);
        fansNumView = (TextView) findViewById(R.id.tv_zazhi_fensi_num);
        heartNumView = (TextView) findViewById(R.id.tv_zazhi_heart_num);
        shareSinaButton = (CustomTextView) findViewById(R.id.btn_zazhi_share_to_sina);
        shareWeixinButton = (CustomTextView) findViewById(R.id.btn_zazhi_share_to_weixin);
        // Five click targets share the single onClick below: the two share buttons, the avatar,
        // back and follow. onClick must tell them apart by the View it receives.
        shareSinaButton.setOnClickListener(this);
        shareWeixinButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);


        refreshView = (RefreshView) findViewById(R.id.refresh_view);
        // Pull-to-refresh events arrive at this activity's IRefreshCallback methods.
        refreshView.setRefreshCallback(this);
        progressbar = (ProgressBar) findViewById(R.id.progressbar_pink);
        groupNameView = (TextView) findViewById(R.id.groupmaga_name);
        backButton = findViewById(R.id.search_goods_back);
        followButton = (TextView) findViewById(R.id.follow_maga_button);
        backButton.setOnClickListener(this);
        followButton.setOnClickListener(this);

    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onLoadStateChanged(boolean paramBoolean) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View view) {

    }
    private String avatarUrl;
    
    private String magazineTitle;
    private RoundImageView avatarView;
    private TextView editorNameView;
    private TextView fansNumView;
    private TextView heartNumView;
    private int currentPage;
    private PhotoScrollView scrollView;
    
    private CustomTextView shareSinaButton;
    private CustomTextView shareWeixinButton;
    
    private String userName;
    private String userId;
    private ProgressDialog progressDialog5;
    private boolean isLoading = false;
    private boolean isRefreshing2 = false;
    
    
    private int selectedIndex = -1;

    /**
     * Runs before onCreate. Every view field stays null until onCreate looks it up, so no code may
     * use those fields earlier.
     */
    public GroupMagaActivity() {

    	avatarView = null;
    	editorNameView = null;
    	fansNumView = null;
    	heartNumView = null;
    	followAction = "1";
    	unfollowAction = "0";
    	shareSinaButton=null;
    	shareWeixinButton=null;
    	scrollView=null;
    }



}
