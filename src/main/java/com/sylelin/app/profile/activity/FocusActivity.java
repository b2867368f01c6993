/*
 * Builds a followed-content screen under a custom title bar. onCreate inflates a child layout
 * holding a RefreshView and a PhotoScrollView and adds it to the FrameLayout container. It then
 * adds a network-error layout to the same container. No data is loaded and no visibility is
 * switched here, so both views stay attached with their inflated visibility.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTitleBar;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class FocusActivity extends BaseActivity {

	private FrameLayout contentContainer;
	private PhotoScrollView scrollView;
	private RefreshView refreshView;
	private CustomTitleBar titleBar;
	private String intentValue;

	private View contentView4, errorView;

	private int pageIndex6 = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_container_with_titlebar_layout);

		intentValue = getIntent().getStringExtra("r");

		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.follow_textview_tilte_myfollow);

		contentContainer = (FrameLayout) findViewById(R.id.content_container);


		LayoutInflater localLayoutInflater1 = getLayoutInflater();

			View localView1 = localLayoutInflater1.inflate(R.layout.profile_content_child_layout, null);
			contentView4 = localView1;
			refreshView = (RefreshView) contentView4.findViewById(R.id.refresh);
			scrollView = ((PhotoScrollView) contentView4.findViewById(R.id.scroll_view));
			// This inflates the load-more layout without attaching it or keeping the result.
			localLayoutInflater1.inflate(R.layout.loadmorelayout, null);

			contentContainer.addView(contentView4);

			LayoutInflater localLayoutInflater2 = getLayoutInflater();
			FrameLayout localFrameLayout = contentContainer;
			View localView2 = localLayoutInflater2.inflate(R.layout.networkerror_default_layout,
					null);
			errorView = localView2;
			// FrameLayout draws later children above earlier ones, so the error view sits over the
			// content view wherever both are visible.
			localFrameLayout.addView(errorView);
	}

}
