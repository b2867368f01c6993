/*
 * Hosts the "my likes" pager under a title bar. It inflates the tab layout into the content
 * container and builds a one-item list holding a LikeGoodsFragment. That same list goes both to a
 * FragmentStatePagerAdapter and to the HomeTabView. A tab tap reaches clickTab, which moves the
 * tab highlight and the pager together; a swipe reaches onPageSelected, which only re-targets the
 * pager. The back button closes the activity.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的喜欢的界面.
 */
public class LikeActivity extends BaseActivity implements HomeTabView.IClickTab,
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private FrameLayout fragmentLayout;
	/**
	 * Shared by the adapter and the tab view; a fragment's place in this list is both its page
	 * index and its tab index.
	 */
	private ArrayList<BaseFragmentNew> mList = new ArrayList<BaseFragmentNew>();
	private BaseFragmentAdapter fragmentAdapter;
	private HomeTabView tabView;
	private ViewPager viewPager;
	private CustomTextView back_btn;

	private int currentIndex = 0;
	private Field mField;
	private Method mMethod;

	// 获取mFlingRunnable字段的endFling方法
	private void initEndFling() {
		// On failure mMethod is reset to null, so a null mMethod marks the lookup as unusable.
		// mField can still hold a value if only the method lookup failed.
		try {
			mField = AbsListView.class.getDeclaredField("mFlingRunnable");
			mField.setAccessible(true);
			mMethod = mField.getType().getDeclaredMethod("endFling");
			mMethod.setAccessible(true);
		} catch (Exception ex) {
			mMethod = null;
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.custom_container_with_titlebar_layout);
		back_btn = ((CustomTextView) findViewById(R.id.back_btn));
		back_btn.setOnClickListener(this);
		fragmentLayout = (FrameLayout) findViewById(R.id.content_container);

		// With a non-null root, inflate attaches the layout to fragmentLayout and returns that
		// root, which is why the pager inside can be found from the activity below.
		View tabChildLayout = getLayoutInflater().inflate(
				R.layout.my_like_tab_layout, fragmentLayout);
		// tabview
		tabView = (HomeTabView) tabChildLayout.findViewById(R.id.my_like_tab);
		// viewPager
		viewPager = (ViewPager) findViewById(R.id.my_like_viewpager);
		LikeGoodsFragment mLikeGoodsFragment = new LikeGoodsFragment("宝贝");
		mList.add(mLikeGoodsFragment);
		fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
		fragmentAdapter.setBaseFragmentNewList(mList);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
		// set tabview
		tabView.setGapWidth(140);
		tabView.setTabViewList(0, mList);
		tabView.setOnClickListener(this);
		tabView.setiClickTabEvent(this);
	}

	/**
	 * Returns the stored fragment instances rather than creating new ones. getCount reports 0
	 * until a list is set, so the pager asks for no item before setBaseFragmentNewList is called.
	 */
	private class BaseFragmentAdapter extends FragmentStatePagerAdapter {

		private List<BaseFragmentNew> baseFragmentNewList;

		public BaseFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setBaseFragmentNewList(
				List<BaseFragmentNew> baseFragmentNewList) {
			this.baseFragmentNewList = baseFragmentNewList;
		}

		@Override
		public Fragment getItem(int position) {
			return baseFragmentNewList.get(position);
		}

		@Override
		public int getCount() {
			return baseFragmentNewList == null ? 0 : baseFragmentNewList.size();
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		HomeTabView.doNothing();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		HomeTabView.logScrollPosition(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int index) {
		viewPager.setCurrentItem(index);

	}

	/**
	 * The tab is highlighted first and then the pager moves, which in turn reports the new page
	 * through onPageSelected.
	 */
	@Override
	public void clickTab(int index, View v) {
		tabView.setCurrentTab(index);
		viewPager.setCurrentItem(index);

	}

	/**
	 * The tab view also sends its clicks here; its id is not back_btn, so they fall to the default
	 * branch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			
			finish();
			
			break;
		default:
			break;
		}

	}
}
