/*
 * Builds a two-page follows screen. It reads the "userid" and "r" extras, sends back and
 * tab-button clicks to onClick, and inflates the same list layout twice. Each copy has its head
 * hidden, a colour header above the rows and a load-more footer below. Both pages go into mList in
 * order and feed the ViewPager, so page 0 is the first list and page 1 the second. A tab click
 * swaps which indicator line shows and moves the pager to the matching page. Both RefreshViews
 * report to this one activity through refresh and loadMore, and onCreate ends with a reflective
 * lookup of AbsListView's fling-ending method.
 */
package com.sylelin.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.adapter.ViewListPagerAdapter;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FollowsActivity extends BaseActivity implements View.OnClickListener,
		RefreshView.IRefreshCallback {
	// 整体标题
	private TextView title;

	// listlayout列表
	private RefreshView refresh;
	/**
	 * Header above the first list's rows; it is made visible, while the second list's header is
	 * hidden.
	 */
	private View color_headviewG = null;

	private ListView listView;
	// 加载更多layout
	private View loadmorelayout = null;
	
	// 返回按钮
	private View backBtn;
	
	// 第2个listlayout
	private RefreshView secondRefresh;
	private View secondColorHeadView = null;
	private ListView secondListView;
	private View secondLoadMoreLayout = null;

	/**
	 * Pager pages in display order; a view's index here is the page index that onClick passes to
	 * setCurrentItem.
	 */
	private List<View> mList;

	private int tabCount;
	private int currentTab;
	private ViewPager viewPager;
	// 传递而来的userid
	private String strUseId;
	// 传递而来的来源id
	private String sourceTag;
	// 标签按钮，文字，下面的指示线
	private TextView maga_text;
	private View maga_line;
	private View myfollowmaga;
	private TextView user_text;
	private View user_line;
	private View myfollowuser;

	/**
	 * Reflective handles on AbsListView's mFlingRunnable field and on the endFling method of that
	 * field's type; they stay null when the lookup in onCreate fails.
	 */
	private Field mField;
	private Method mMethod;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfollowlistlayout);

		Intent intent = getIntent();
		// 传递而来的userid
		strUseId = intent.getStringExtra("userid");

		// 传递而来的来源id
		sourceTag = intent.getStringExtra("r");

		// pageSize is not declared in this class, so it is inherited from BaseActivity; this
		// screen sets it to 10.
		pageSize = 10;

		backBtn = (View) findViewById(R.id.back_button);
		
		title = (TextView) findViewById(R.id.title);
		// 标题
		title.setText(getResources().getString(
				R.string.follow_textview_tilte_myfollow));
		
		
		// 标签按钮，文字，下面的指示线
		myfollowuser = findViewById(R.id.myfollowuser);
		myfollowmaga = findViewById(R.id.myfollowmaga);
		user_text = ((TextView) findViewById(R.id.follow_user_text));
		maga_text = ((TextView) findViewById(R.id.follow_maga_text));
		maga_line = findViewById(R.id.follow_maga_line);
		user_line = findViewById(R.id.follow_user_line);
		// back
		backBtn.setOnClickListener(this);
		
		myfollowuser.setOnClickListener(this);
		myfollowmaga.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.follow_viewpager);

		LayoutInflater inflater = (LayoutInflater) this.getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mList = new ArrayList<View>();
		// 主体1（listview）
		View list_layout = inflater.inflate(R.layout.profile_content_child_list,
				null);
		
		// 这里隐藏了head
		list_layout.findViewById(R.id.head).setVisibility(View.GONE);
		// 底部的加载更多view
		loadmorelayout = inflater.inflate(R.layout.loadmorelayout, null);
		// 顶部的彩色headview
		color_headviewG = inflater.inflate(R.layout.color_headview, null);
		color_headviewG.setVisibility(View.VISIBLE);
	
		// 下拉刷新view
		refresh = (RefreshView) list_layout.findViewById(R.id.refresh);
		refresh.setRefreshCallback(this);
		
		listView = (ListView) list_layout.findViewById(R.id.list);

		// ListView counts headers in its positions, so the first data row of this list sits at
		// position 1, after the colour header.
		listView.addHeaderView(color_headviewG);
		listView.addFooterView(loadmorelayout);
		list_layout.findViewById(R.id.to_top).setOnClickListener(this);
		// The tag records the page index of this list, matching its place in mList; the second
		// list is tagged 1.
		listView.setTag(0);
		mList.add(list_layout);
		
		// 主体2（listview）
		View list_layout2 = inflater.inflate(R.layout.profile_content_child_list,
				null);
		// 这里隐藏了head
		list_layout2.findViewById(R.id.head).setVisibility(View.GONE);
		secondLoadMoreLayout = inflater.inflate(R.layout.loadmorelayout, null);

		secondColorHeadView = inflater.inflate(R.layout.color_headview, null);
		secondColorHeadView.setVisibility(View.GONE);
		secondRefresh = (RefreshView) list_layout2.findViewById(R.id.refresh);
		secondRefresh.setRefreshCallback(this);
		secondListView = (ListView) list_layout2.findViewById(R.id.list);

		secondListView.addHeaderView(secondColorHeadView);
		secondListView.addFooterView(secondLoadMoreLayout);
		list_layout2.findViewById(R.id.to_top).setOnClickListener(this);
		secondListView.setTag(1);
		mList.add(list_layout2);

		viewPager.setAdapter(new ViewListPagerAdapter(mList));

		// getDeclaredField and getDeclaredMethod see only members declared on that exact class,
		// and setAccessible lets the calls reach members that are not public. Any failure, such as
		// the field being absent from this platform's AbsListView, drops to the catch and the
		// title keeps the first string. Success replaces it with the second string.
		try {
			mField = AbsListView.class.getDeclaredField("mFlingRunnable");
			mField.setAccessible(true);
			mMethod = mField.getType().getDeclaredMethod("endFling");
			mMethod.setAccessible(true);
			title.setText(getResources().getString(
							R.string.follow_textview_tilte_herfollow));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Both RefreshViews register this activity, so a pull or load-more from either page lands here
	 * with nothing saying which page raised it.
	 */
	@Override
	public void refresh() {
	
	}

	@Override
	public void loadMore() {

	}

	/**
	 * Each tab click shows one indicator line and hides the other before moving the pager, so line
	 * and page stay paired: the user tab with page 0 and the maga tab with page 1. The tab texts
	 * are left unchanged.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.myfollowuser:
			maga_line.setVisibility(View.GONE);
			user_line.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(0);
			break;
		case R.id.myfollowmaga:
			
			user_line.setVisibility(View.GONE);
			maga_line.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}

	}

}
