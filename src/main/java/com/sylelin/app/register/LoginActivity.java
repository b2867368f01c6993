/*
 * Hosts two pages in a view pager, with the login fragment at index 0 and the register fragment at
 * index 1, kept in step with a tab strip. Swiping updates the tab through onPageSelected, and
 * tapping a tab moves the pager through clickTab. The "State" extra picks the opening page. Back
 * presses and clicks go to whichever fragment is current, while activity results reach only the
 * login fragment.
 */
package com.sylelin.app.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.views.MyViewPager;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class LoginActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
		HomeTabView.IClickTab {

	private HomeTabView tabView;
	private MyViewPager mViewPager;
	/**
	 * The list order is the page order, and the adapter, tab view, onBackPressed and onClick all
	 * index it by pager position.
	 */
	private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	private BaseFragmentAdapter mAdapter;
	private LoginFragment loginFragment;
	private RegisterFragment registerFragment;
	private String flag;

	public void loadingMyData() {
	}

	/** 选择登录页面 **/
	public final void selectLoginPage(boolean isIconRemind) {
		// The flag is passed as setCurrentItem's smooth-scroll argument, so true animates the move
		// to page 0.
		mViewPager.setCurrentItem(0, isIconRemind);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (loginFragment != null) {
			loginFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Calls the current fragment's finishActivity instead of super, so that fragment decides
		// what back does.
		fragmentList.get(mViewPager.getCurrentItem()).finishActivity();
	}

	@Override
	public void onClick(View v) {
		// The current fragment handles the click first, and only after that does the back button
		// close the activity.
		fragmentList.get(mViewPager.getCurrentItem()).onClick(v);
		if(v.getId()==R.id.login_btn_back){
			LoginActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_login_register_layout);
		hideTitle();

		tabView = (HomeTabView) findViewById(R.id.home_tab);
		mViewPager = (MyViewPager) findViewById(R.id.viewpager);
		
		loginFragment = new LoginFragment("登录");
		fragmentList.add(loginFragment);

		registerFragment = new RegisterFragment("注册");
		fragmentList.add(registerFragment);

		mAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
		mAdapter.setBaseFragmentList(fragmentList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);

		tabView.setGapWidth(140);
		tabView.setTabViewList(0, fragmentList);
		tabView.setOnClickListener(this);
		tabView.setiClickTabEvent(this);

		Intent intent = getIntent();
		// "register" opens page 1, while "login" or a missing extra opens page 0. Any other value
		// leaves the pager on the item it got from setAdapter.
		if (intent.hasExtra("State")) {
			flag = intent.getStringExtra("State");
			if ("register".equals(flag)) {
				mViewPager.setCurrentItem(1);
			} else if ("login".equals(flag)) {
				mViewPager.setCurrentItem(0);
			}
		} else {
			mViewPager.setCurrentItem(0);
		}
		// Both fragments get the pager so they can switch pages themselves; the login page's
		// register button uses it to jump to page 1.
		loginFragment.setViewPager(mViewPager);
		registerFragment.setViewPager(mViewPager);
		
		findViewById(R.id.login_btn_back).setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		tabView.setCurrentTab(arg0);
	}

	@Override
	public void clickTab(int tab, View view) {
		// Sets the tab directly, then moves the pager, which may call onPageSelected and set the
		// same tab again.
		tabView.setCurrentTab(tab);
		mViewPager.setCurrentItem(tab);
	}

	/**
	 * Serves the prebuilt fragments from the shared list instead of creating new ones per
	 * position.
	 */
	private class BaseFragmentAdapter extends FragmentStatePagerAdapter {

		private List<BaseFragment> baseFragmentList;

		public BaseFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setBaseFragmentList(List<BaseFragment> baseFragmentList) {
			this.baseFragmentList = baseFragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return baseFragmentList.get(position);
		}

		@Override
		public int getCount() {
			// Reports zero pages until setBaseFragmentList has been called.
			return baseFragmentList == null ? 0 : baseFragmentList.size();
		}

	}
}
