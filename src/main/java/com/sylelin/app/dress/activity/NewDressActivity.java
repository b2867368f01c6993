/*
 * Hosts two swipeable dress pages, "popular" and "square", under a HomeTabView tab bar, and keeps
 * the bar and the ViewPager pointing at the same index. A tap on a tab calls clickTab, which moves
 * both the bar and the pager. A swipe fires onPageSelected, which moves only the bar. The fragment
 * list built in onCreate is shared by the pager adapter and the tab bar, so its order fixes each
 * page's index. The back button finishes the activity, and the cart button opens
 * ShoppingCartActivity.
 */
package com.sylelin.app.dress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.dress.fragment.DressPopularFragment;
import com.sylelin.app.dress.fragment.DressSquareFragment;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.GoShoppingcartView;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class NewDressActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,HomeTabView.IClickTab{
	private ViewPager viewPager;
	/**
	 * The same list instance is handed to both the adapter and the tab bar; index 0 is popular and
	 * index 1 is square.
	 */
	private List<BaseFragmentNew> mybaseFragmentList;
	private BaseFragmentAdapter madapter;
	private HomeTabView home_tab;
	private ImageView imgViewTeach;
	/**
	 * Initialised to an empty string and not read anywhere in this class.
	 */
	private String x = "";
	private GoShoppingcartView to_shoppingcart_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dress_layout);
		home_tab = (HomeTabView) findViewById(R.id.dress_home_tab);
		imgViewTeach = (ImageView) findViewById(R.id.teach);
		viewPager = (ViewPager) findViewById(R.id.dress_viewpager);
        to_shoppingcart_btn = (GoShoppingcartView)findViewById(R.id.to_shoppingcart_btn);
		to_shoppingcart_btn.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		// The teaching overlay starts hidden, though it keeps a click listener.
		imgViewTeach.setVisibility(View.GONE);
		imgViewTeach.setOnClickListener(this);
		mybaseFragmentList = new ArrayList<BaseFragmentNew>();
		// The title strings are the only constructor argument, and the tab bar receives these
		// fragments to build its tabs.
		DressPopularFragment popularFragment = new DressPopularFragment("人气");
		DressSquareFragment squareFragment = new DressSquareFragment("广场");
		mybaseFragmentList.add(popularFragment);
		mybaseFragmentList.add(squareFragment);
		
		madapter = new BaseFragmentAdapter(
				getSupportFragmentManager());
		madapter.setBaseFragmentList(mybaseFragmentList);
		viewPager.setAdapter(madapter);
		// Opens on the first page, matching the tab index 0 given to setTabViewList below.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
		
		home_tab.setGapWidth(150);
		home_tab.setTabViewList(0,mybaseFragmentList);
		home_tab.setOnClickListener(this);
		home_tab.setiClickTabEvent(this);
	}
	@Override
	public void clickTab(int index, View v) {
		// Both views are set explicitly; the pager change then also fires onPageSelected, which
		// sets the same tab again.
		home_tab.setCurrentTab(index);
		viewPager.setCurrentItem(index);
	}

	
	/**
	 * ViewPager切换监听方法
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (viewPager != null) {
			// Redrawn on every scroll step while a swipe is in progress.
			viewPager.invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Follows swipes only; tab taps already go through clickTab.
		home_tab.setCurrentTab(position);
	}

	/**
	 * Returns the prebuilt fragment instances from the list instead of creating new ones, so each
	 * page keeps its fragment object.
	 */
	private class BaseFragmentAdapter extends FragmentStatePagerAdapter {
		private List<BaseFragmentNew> baseFragmentList;

		public BaseFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setBaseFragmentList(List<BaseFragmentNew> baseFragmentList) {
			this.baseFragmentList = baseFragmentList;
		}

		@Override
		public Fragment getItem(int position) {
				return baseFragmentList.get(position);
		}

		@Override
		public int getCount() {
			// Reports zero pages while no list has been set, so the pager never calls getItem on a
			// null list.
			return baseFragmentList == null ? 0 : baseFragmentList.size();
		}
	}


	@Override
	public void onClick(View v) {
		// Clicks are told apart by view id, and any other id is ignored.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.to_shoppingcart_btn:
			Intent intent = new Intent();
			intent.setClass(this, ShoppingCartActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
