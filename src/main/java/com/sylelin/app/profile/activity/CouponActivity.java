/*
 * Shows a three-tab coupon screen backed by a ViewPager. onCreate inflates one identical page per
 * tab, each holding a RefreshView, a ListView with a footer, a back-to-top view and an empty-state
 * view, and hands the pages to a ViewListPagerAdapter. Tapping a tab header shows only that tab's
 * underline and moves the pager to the matching page. The refresh callbacks registered on each
 * page are empty, so the lists get no rows here.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

public class CouponActivity extends BaseActivity implements View.OnClickListener, RefreshView.IRefreshCallback {
	private ViewPager viewPager;
	private TextView available, used, expired;
	private View availableUnderline, usedUnderline, expiresUnderline;
	private Field mField;
	private Method mMethod;
	private int selectedTab = 0;
	/**
	 * Holds the three inflated page roots in tab order: 0 available, 1 used, 2 expired. The pager
	 * adapter is built from this list, so its order sets which page each tab shows.
	 */
	private List<View> mList1 = new ArrayList<View>();
	/**
	 * Keeps each page's list footer in the same index order as mList1, so page i's footer is
	 * mList2.get(i).
	 */
	private List<View> mList2 = new ArrayList<View>();
	private String extraValue;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupon_layout);
		extraValue = getIntent().getStringExtra("r");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		available = (TextView) findViewById(R.id.available);
		used = (TextView) findViewById(R.id.used);
		expired = (TextView) findViewById(R.id.expired);

		findViewById(R.id.available_parent).setOnClickListener(this);
		findViewById(R.id.used_parent).setOnClickListener(this);
		findViewById(R.id.expired_parent).setOnClickListener(this);
		findViewById(R.id.coupon_btn_back).setOnClickListener(this);

		availableUnderline = findViewById(R.id.available_line);
		usedUnderline = findViewById(R.id.used_line);
		expiresUnderline = findViewById(R.id.expired_line);

		title = (TextView) findViewById(R.id.coupon_title);
		title.setText("我的优惠券");

		// Runs three times, once per tab. All pages share this activity as their refresh callback
		// and click listener, so a callback cannot tell which page fired it except through the
		// view passed to onClick.
		for (int i = 0; i < 3; i++) {
			View layout = LayoutInflater.from(this).inflate(R.layout.coupon_pager_adapter_layout, null);
			RefreshView refreshView = (RefreshView) layout.findViewById(R.id.refresh);

			refreshView.setRefreshCallback(this);
			ListView mListView = (ListView) layout.findViewById(R.id.list);
			View topV = layout.findViewById(R.id.to_top);
			topV.setOnClickListener(this);
			View footV = LayoutInflater.from(this).inflate(R.layout.message_item_footer, null);
			mList2.add(footV);
			mListView.addFooterView(footV);
			List<String> mList = new ArrayList<String>();

			View notDataLayout = null;
			notDataLayout = layout.findViewById(R.id.center_refresh);
			notDataLayout.setOnClickListener(this);

			// Tags each ListView with its page index (0, 1 or 2), which lets code that gets a list
			// view recover its tab.
			mListView.setTag(i);
			mList1.add(layout);
		}
		// The adapter is set after the loop, so it receives all three pages at once.
		viewPager.setAdapter(new ViewListPagerAdapter(mList1));
		// Reach the list's internal fling runnable so a fling can be stopped
		try {
			// If this reflection fails, for example because the platform's AbsListView has no
			// field by that name, the exception is swallowed and mField and mMethod stay null.
			mField = AbsListView.class.getDeclaredField("mFlingRunnable");
			mField.setAccessible(true);
			mMethod = mField.getType().getDeclaredMethod("endFling");
			mMethod.setAccessible(true);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Only tab headers and back are handled. Clicks from the to-top and empty-state views on
		// each page also arrive here but match no case.
		switch (v.getId()) {
		// Each tab case hides the other two underlines before showing its own, which keeps exactly
		// one visible after any tap.
		case R.id.available_parent:
			displayUnderline();
			usedUnderline.setVisibility(View.GONE);
			expiresUnderline.setVisibility(View.GONE);
			availableUnderline.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(0);
			break;
		case R.id.used_parent:
			expiresUnderline.setVisibility(View.GONE);
			availableUnderline.setVisibility(View.GONE);
			usedUnderline.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(1);
			break;
		case R.id.expired_parent:
			availableUnderline.setVisibility(View.GONE);
			usedUnderline.setVisibility(View.GONE);
			expiresUnderline.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(2);
			break;
		case R.id.coupon_btn_back:
			finish();
			break;
		}
	}

	public void displayUnderline() {

	}

	@Override
	public void refresh() {

	}

	@Override
	public void loadMore() {

	}
}
