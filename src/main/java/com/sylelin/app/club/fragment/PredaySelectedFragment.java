/*
 * Sets up the list page: a load-more footer with its text shown, a banner header with a notice
 * area, and fixed to-top and camera buttons, all clicking back into this fragment. It also
 * registers itself as the RefreshView callback. The "r" intent extra is stored in two fields.
 * Paging starts from pageIndex 0. It uses reflection to get AbsListView's private mFlingRunnable
 * field and that runnable's endFling method and keeps both handles.
 */
package com.sylelin.app.club.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.views.RefreshView;
import com.sylelin.app.views.RoundImageView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 新装上身精选
 */
public class PredaySelectedFragment extends BaseFragment implements View.OnClickListener, RefreshView.IRefreshCallback {
	// 初始页面大小
	private final int initialValue = 0;

	/** 当前请求的页面索引值 */
	private int pageIndex = initialValue;

	/** 请求的页面总数 */
	private int pageCount = 0;

	/**
	 * Refresh container; this fragment receives its refresh and load-more callbacks.
	 */
	private RefreshView refreshView;

	/**
	 * Found inside refreshView, so it must be a descendant of that layout.
	 */
	private View loadingView;

	private ListView listView;

	/**
	 * Load-more row appended to the list; its text child is made visible at creation.
	 */
	private View footerView;

	/** 跳转的参数 */
	private String extraValue;

	// 到达顶部的按钮
	private View btnToTop;

	// 跳转拍照的按钮
	private ImageView btnCamera;

	// 公告的布局
	private View msgRemind;
	/**
	 * Image and text of the notice shown in the banner header.
	 */
	private RoundImageView msgImg;
	private TextView msgText;

	// 是否可以执行刷新操作
	private boolean canRefresh = true;

	/** 标识是否正在刷新列表 */
	private boolean isRefreshing = false;

	/** 标识是否正在加载更多 */
	private boolean isLoadingMore = false;

	// 是否在滚动
	private boolean isFlinging = false;

	// 反射得到的方法和字段
	private Field flingRunnableField;
	/**
	 * Resolved from the declared type of flingRunnableField; both handles stay null if the
	 * reflective lookup throws.
	 */
	private Method endFlingMethod;
	private String title, extraValueCopy;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getActivity().getIntent() != null) {
			extraValue = getActivity().getIntent().getStringExtra("r");
			// Holds the extra exactly as read here; null if the activity has no intent.
			extraValueCopy = extraValue;
		}
		View view = inflater.inflate(R.layout.preday_select_layout, null);
		refreshView = (RefreshView) view.findViewById(R.id.refresh);
		refreshView.setRefreshCallback(this);
		loadingView = refreshView.findViewById(R.id.loadingview);
		footerView = inflater.inflate(R.layout.loadmorelayout, null);
		footerView.findViewById(R.id.text).setVisibility(View.VISIBLE);
		listView = (ListView) view.findViewById(R.id.list);
		// Footer and header are added before any adapter is set, which older ListView versions
		// require.
		listView.addFooterView(footerView);
		final View bannerView = View.inflate(getActivity(), R.layout.dress_square_banner_layout, null);
		listView.addHeaderView(bannerView);
		refreshView.setFooterView(listView);

		btnToTop = view.findViewById(R.id.btn_to_top);
		btnToTop.setOnClickListener(this);
		btnCamera = (ImageView) view.findViewById(R.id.btn_camera);
		btnCamera.setOnClickListener(this);
		// Notice views belong to the banner, so they are searched in bannerView rather than the
		// page root.
		msgRemind = bannerView.findViewById(R.id.msg_remind);
		msgRemind.setOnClickListener(this);
		msgImg = (RoundImageView) bannerView.findViewById(R.id.msg_img);
		msgText = (TextView) bannerView.findViewById(R.id.msg_text);

		// getDeclaredField reaches AbsListView's private field and setAccessible allows reading
		// it. getType gives the runnable's class, which supplies endFling. Any exception, such as
		// a platform without these members, is caught and leaves the handles null.
		try {
			// 获取mFlingRunnable字段
			flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
			flingRunnableField.setAccessible(true);
			// 获取FlingRunnable类的endFling方法
			endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
			endFlingMethod.setAccessible(true);
		} catch (Exception e) {
		}
		return view;
	}

	@Override
	public void refresh() {
	}

	@Override
	public void loadMore() {
	}
}
