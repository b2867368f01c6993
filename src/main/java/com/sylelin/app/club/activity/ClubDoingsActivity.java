/*
 * Sets up a photo-posting screen that lists items for one class. It inherits from
 * PhotoChooseActicity. onCreate reads the display name, the class id and the "r" source tag from
 * the launching intent. It puts an inflated header (image, text and count) into the custom scroll
 * view and registers itself as that view's load-more listener. It also registers itself as the
 * pull-to-refresh callback, so scroll and refresh events arrive at this activity's callbacks. The
 * title comes from the "name" extra, and the inherited page size is set to 30.
 */
package com.sylelin.app.club.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.club.view.ClubShowAnimationView;
import com.sylelin.app.photo.PhotoChooseActicity;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

/**
 * 社交 丫头发出行啦界面
 * 
 * 
 */
public class ClubDoingsActivity extends PhotoChooseActicity implements
		View.OnClickListener, PhotoScrollView.LoadMoreListener, RefreshView.IRefreshCallback {

	private TextView toTopButton;
	private int currentPage;
	private String classId;
	/**
	 * Stays null when the intent carries no "name" extra, so the title then gets a null text.
	 */
	private String searchName = null;
	private PhotoScrollView scrollView;

	private View headerImgLayout;
	private ImageView headerImage;
	private TextView headerText;
	private TextView headerNum;

	/**
	 * Default sort key used until something else sets it.
	 */
	private String sortType = "hot";
	private View centerRefresh;
	private View searchBackView;
	private String sourceParam, sourceCopy;
	private String keyword = "";
	private ClubShowAnimationView animationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the window rejects feature requests once content
		// has been installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_club_doings);
		searchName = getIntent().getStringExtra("name");
		classId = getIntent().getStringExtra("class_id");
		sourceParam = getIntent().getStringExtra("r");
		// Keeps the initial "r" value even if sourceParam is later reassigned.
		sourceCopy = sourceParam;
		scrollView = (PhotoScrollView) findViewById(R.id.scroll_view);
		toTopButton = (TextView) findViewById(R.id.to_top);

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View headerLayout = layoutInflater.inflate(R.layout.club_header_layout,
				null);
		headerImgLayout = headerLayout.findViewById(R.id.layout_img);
		headerImage = (ImageView) headerLayout.findViewById(R.id.img);
		headerText = (TextView) headerLayout.findViewById(R.id.text);
		headerNum = (TextView) headerLayout.findViewById(R.id.num);

		scrollView.setContent(headerLayout, null, null);
		scrollView.setLoadMoreListener(this);
		scrollView.showLoading(false);
		// progressbar and refreshView are not declared here; these lines assign fields inherited
		// from PhotoChooseActicity.
		progressbar = (ProgressBar) findViewById(R.id.progressbar_pink);
		refreshView = (RefreshView) findViewById(R.id.refresh_view);
		refreshView.setRefreshCallback(this);

		centerRefresh = findViewById(R.id.center_refresh);
		searchBackView = findViewById(R.id.search_goods_back);
		animationView = (ClubShowAnimationView) findViewById(R.id.show_animation_view);

		animationView.show();
		((TextView) findViewById(R.id.searchtitle)).setText(searchName);

		findViewById(R.id.to_shoppingcart_btn).setOnClickListener(this);

		// inherited from PhotoChooseActicity
		pageSize = 30;

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void onLoadStateChanged(boolean isLoading) {

	}


	@Override
	public void onLoadMore() {

	}

	@Override
	public void loadMore() {
	
	}

	@Override
	public void onRelease() {

	}


}
