/*
 * Builds the list screen for this fragment and does not load any data itself. It reads the "r"
 * string extra from the hosting activity's intent. It inflates the page and registers itself as
 * the RefreshView callback. It adds a header and a footer view to the list, and registers itself
 * as click listener on three header views: the image layout, the big picture and the people count.
 */
package com.sylelin.app.club.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

/**
 * 发现美件碎片
 */
public class FindBeautifulFragment extends BaseFragment implements View.OnClickListener, RefreshView.IRefreshCallback {
	/** 各种背景的颜色值 */
	private final int bgColor = 0xffe6e6e6;

	/** 刷新的view */
	private RefreshView refreshView;

	/** 加载中的view */
	private View loadingView;

	/** listview */
	private ListView listView;

	/** 头部的view */
	private View headerView;

	/** 尾部的view */
	private View footerView;

	/** 推荐的图片所在的布局 */
	private View layoutImg;

	/** 跳转的参数 */
	private String extraValue;

	/** 大图 */
	private ImageView bigPicView;

	/** 总人数 */
	private TextView peopleNumView;

	/** 达人 */
	private View darenView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without an intent the extra is not read and extraValue stays null.
		if (getActivity().getIntent() != null) {
			extraValue = getActivity().getIntent().getStringExtra("r");
		}
		// Inflated with no parent, so the fragment framework attaches the returned view after this
		// method returns.
		View view = inflater.inflate(R.layout.find_beautiful_layout, null);
		refreshView = (RefreshView) view.findViewById(R.id.refresh);
		refreshView.setRefreshCallback(this);
		// Looked up inside refreshView, so the loading view must be a descendant of the refresh
		// layout.
		loadingView = refreshView.findViewById(R.id.loadingview);
		listView = (ListView) view.findViewById(R.id.list);
		headerView = inflater.inflate(R.layout.find_beautiful_header, null);
		footerView = inflater.inflate(R.layout.club_foot_img, null);
		// Each of these header views is searched in headerView, not in the page, because the
		// header is a separate inflation that is only joined to the list below.
		layoutImg = headerView.findViewById(R.id.layout_img);
		layoutImg.setOnClickListener(this);
		bigPicView = (ImageView) headerView.findViewById(R.id.big_pic);
		bigPicView.setOnClickListener(this);
		peopleNumView = (TextView) headerView.findViewById(R.id.people_num);
		peopleNumView.setOnClickListener(this);
		darenView = headerView.findViewById(R.id.daren);
		// 刷新整体设置
		refreshView.setFooterView(listView);
		// Header and footer are added here, before any adapter is set, which older ListView
		// versions require.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		return view;
	}

	@Override
	public void refresh() {
	}

	@Override
	public void loadMore() {
	}

}
