/*
 * Shows one second-level goods category passed in the intent, with its third-level types as a row
 * of tabs and a two-page pager of popular and new items. The third-level tabs drive a hidden
 * banner pager with a leading "全部" page followed by one page per third-level type. Selecting a
 * banner page sends a broadcast carrying the type list, the banner index, the current dress page
 * and the second-level id. The dress tabs and dress pager are kept in step in both directions.
 * loadingShoppingCartListData fetches the cart and updates the count badge on the cart button.
 */
package com.sylelin.app.dress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.dress.fragment.DressPopularFragment;
import com.sylelin.app.dress.fragment.DressPopularNewFragment;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.Type;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.GoShoppingcartView;
import com.sylelin.app.views.RefreshView;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DressActivity extends BaseActivity implements View.OnClickListener, HomeTabView.IClickTab {

	private RelativeLayout dress_content, header, banner_header;
	private HomeTabView thirdtypetitles, dress_home_tab;
	private BaseFragmentAdapter bannerBaseFragmentAdapter, dressBaseFragmentAdapter;
	private ViewPager banner_viewpager, dress_viewPager;
	private CustomTextView title;
	private CustomTextView back;
	private GoShoppingcartView to_shoppingcart_btn;
	private ArrayList<BaseFragmentNew> bannerFragmentList = new ArrayList<BaseFragmentNew>();
	private ArrayList<BaseFragmentNew> dressFragmentList = new ArrayList<BaseFragmentNew>();
	private Type mSecondTypeData;//获取的从二级页面加载的数据
	private ArrayList<Type> mThirdTypeData = new ArrayList<Type>(); //获取的从二级页面加载的数据
	private String requestKey = Constants.SERVER + "/eshop/mobile/index.php?act=goods_class";

	private ArrayList<CartList> localArrayList = new ArrayList<CartList>();  //购物车列表信息
	/**
	 * Index of the currently selected dress page, updated by the dress pager listener and sent
	 * with each broadcast; 0 until the user changes pages.
	 */
	private int fragmentPosition; //fragment位置
	private Type mCurrentType;
	private ImageView teach;
	/**
	 * Number of cart entries from the last successful cart load, shown on the badge.
	 */
	private int Num = 0;
	private String SecondTypeGoodId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dress_layout);
		// Must run first, because the code below calls mThirdTypeData.get(0) and
		// mSecondTypeData.getGc_id(). Without "typelist" the list is empty and get(0) throws;
		// without "typedata" the type is null.
		getIntentData();

		header = (RelativeLayout) findViewById(R.id.header);
		back = (CustomTextView) findViewById(R.id.back);

		title = (CustomTextView) findViewById(R.id.title);
		to_shoppingcart_btn = (GoShoppingcartView) findViewById(R.id.to_shoppingcart_btn);
		to_shoppingcart_btn.setOnClickListener(this);

		banner_header = (RelativeLayout) findViewById(R.id.banner_header);
		thirdtypetitles = (HomeTabView) findViewById(R.id.thirdtypetitles);
		banner_viewpager = (ViewPager) findViewById(R.id.banner_viewpager);
		// The banner pager is never shown; its pages only mirror the third-level tabs so that page
		// changes fire loadDressData.
		banner_viewpager.setVisibility(View.GONE);

		//bannerFragmentList初始化
		BaseFragmentNew baseFragmentNew = new BaseFragmentNew();
		// The "全部" page occupies index 0, so banner index k corresponds to third-level type k - 1.
		// For example, 3 types give 4 pages.
		baseFragmentNew.setTabTitle("全部");
		bannerFragmentList.add(baseFragmentNew);

		for (int i = 0; i < mThirdTypeData.size(); i++) {
			BaseFragmentNew tempBaseFragmentNew = new BaseFragmentNew();
			tempBaseFragmentNew.setTabTitle(mThirdTypeData.get(i).getGc_name());
			bannerFragmentList.add(tempBaseFragmentNew);
		}

		bannerBaseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
		bannerBaseFragmentAdapter.setBaseFragmentNewList(bannerFragmentList);
		banner_viewpager.setAdapter(bannerBaseFragmentAdapter);

		thirdtypetitles.setGapWidth(50);
		thirdtypetitles.setTabViewList(0, bannerFragmentList);

		// Tapping a third-level tab moves the hidden banner pager, and its page listener then
		// broadcasts the selection.
		thirdTypeTitlesOnClick = new HomeTabViewOnClick(thirdtypetitles, banner_viewpager);
		thirdtypetitles.setiClickTabEvent(thirdTypeTitlesOnClick);
		// Both dress fragments start on the first third-level type.
		mCurrentType = mThirdTypeData.get(0);

		//穿着页面初始化
		String gc_id = mSecondTypeData.getGc_id().toString();
		String gc_type = "";
		String order = "";
		String keyword = "";

		SecondTypeGoodId = mSecondTypeData.getGc_id().toString();

		// 第一个标签
		String title1 = "流行";
		DressPopularFragment dressPopularFragment = new DressPopularFragment(title1);
		dressPopularFragment.setGc_id(gc_id);
		dressPopularFragment.setGc_type(gc_type);
		dressPopularFragment.setOrder(order);
		dressPopularFragment.setKeyword(keyword);
		dressPopularFragment.setmThirdType(mCurrentType);
		dressFragmentList.add(dressPopularFragment);

		// 第二个标签
		String title2 = "新品";
		DressPopularNewFragment dressPopularNewFragment = new DressPopularNewFragment(title2);
		dressPopularNewFragment.setGc_id(gc_id);
		dressPopularNewFragment.setGc_type(gc_type);
		dressPopularNewFragment.setOrder(order);
		dressPopularNewFragment.setKeyword(keyword);
		dressPopularNewFragment.setmThirdType(mCurrentType);
		dressFragmentList.add(dressPopularNewFragment);

		dress_content = (RelativeLayout) findViewById(R.id.dress_content);
		dress_home_tab = (HomeTabView) findViewById(R.id.dress_home_tab);
		dress_viewPager = (ViewPager) findViewById(R.id.dress_viewpager);

		dressBaseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
		dressBaseFragmentAdapter.setBaseFragmentNewList(dressFragmentList);
		dress_viewPager.setAdapter(dressBaseFragmentAdapter);

		dress_home_tab.setTabViewList(0, dressFragmentList);
		dress_home_tab.setGapWidth(100);

		dressContentOnClick = new HomeTabViewOnClick(dress_home_tab, dress_viewPager);
		dress_home_tab.setiClickTabEvent(dressContentOnClick);

		// 动画教程图片，隐藏
		teach = (ImageView) findViewById(R.id.teach);
		teach.setVisibility(View.GONE);
		setListener();
		// Runs after setListener; setInitData calls refresh() on every dress fragment, which
		// requires each one to implement RefreshView.IRefreshCallback or the cast throws.
		setInitData();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private HomeTabViewOnClick dressContentOnClick;
	private HomeTabViewOnClick thirdTypeTitlesOnClick;

	/**
	 * Posts the login key to the cart_list endpoint and updates the cart badge asynchronously in
	 * the callback.
	 */
	public void loadingShoppingCartListData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", EShopApplication.getLoginKey());

		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list", params, new Callback() {

			@Override
			public void dataLoaded(ResponseData data) {
				try {
					// A response marked not logged in is ignored, leaving the badge as it was.
					if (data.getLogin() == 0) {
						return;
					}
					if (data.getCode() == 200) {
						String strResult = data.getJson();
						JSONObject job = new JSONObject(strResult);
						String strCartList = job.getString("cart_list");
						// An empty or "[]" cart hides the badge. Otherwise the badge shows the
						// entry count, e.g. two CartList items display "2". getString throws if
						// cart_list is absent, and the catch below handles it.
						if (strCartList == null || strCartList.equals("") || strCartList.equals("[]")) {
							to_shoppingcart_btn.tvShoppingCartNum.setVisibility(View.GONE);
							return;

						} else {

							localArrayList = CartList.newInstanceList(strCartList);
							Num = localArrayList.size();
							to_shoppingcart_btn.tvShoppingCartNum.setVisibility(View.VISIBLE);
							to_shoppingcart_btn.tvShoppingCartNum.setText(String.valueOf(Num));
						}
					} else {
						String strResult = data.getJson();
						JSONObject job = new JSONObject(strResult);
						// optString with a null fallback yields null when the server sent no
						// "error" field, so the generic retry message is shown instead.
						String strError = job.optString("error", null);
						if(strError!=null)
						Toast.makeText(DressActivity.this, strError, Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(DressActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();


					}
				} catch (Exception e) {
					Log.e("", e.getMessage());
				}

			}
		});
	}

	/**
	 * 设置初始化数据
	 */
	private void setInitData() {
		// The title is the second-level category name; only this step guards against a null type.
		if (mSecondTypeData != null) {
			title.setText(mSecondTypeData.getGc_name());
		}
		// 初始化刷新界面
		for (int i = 0; i < dressFragmentList.size(); i++) {
			// Starts the initial data load on each dress page.
			RefreshView.IRefreshCallback iCallBack = (RefreshView.IRefreshCallback) dressFragmentList.get(i);
			iCallBack.refresh();
		}
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		back.setOnClickListener(this);
		banner_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 加载数据
				loadDressData(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// 穿着更多选项卡监听事件
		dress_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps the dress tab highlight in step with swipes and records the page for the
				// next broadcast.
				dress_home_tab.setCurrentTab(position);
				fragmentPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * 显示三级分类中的数据
	 */
	protected void loadDressData(int position) {
		// Implicit broadcast; the receiver gets the whole third-level list and must apply the
		// offset left by the "全部" page at index 0.
		Intent intent = new Intent("action.Classify.goodsDetail");
		intent.putExtra("TypeData", mThirdTypeData);
		intent.putExtra("index", position);

		intent.putExtra("fragmentId", fragmentPosition);

		intent.putExtra("SecondTypeGoodId",SecondTypeGoodId);
		sendBroadcast(intent);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent.hasExtra("typedata")) {
			mSecondTypeData = (Type) intent.getSerializableExtra("typedata");
		}

		if (intent.hasExtra("typelist")) {
			// Unchecked cast; the extra must be an ArrayList of Type.
			mThirdTypeData = (ArrayList<Type>) intent.getSerializableExtra("typelist");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.to_shoppingcart_btn:
			Intent intentGotoShoppingcar = new Intent(DressActivity.this, ShoppingCartActivity.class);
			startActivity(intentGotoShoppingcar);
			break;
		default:
			break;
		}

	}

	/**
	 * Serves pre-built fragment instances from a list instead of creating them in getItem;
	 * getCount is 0 until the list is set.
	 */
	private class BaseFragmentAdapter extends FragmentStatePagerAdapter {
		private List<BaseFragmentNew> baseFragmentNewList;

		public BaseFragmentAdapter(FragmentManager fm) {
			super(fm);

		}

		public void setBaseFragmentNewList(List<BaseFragmentNew> baseFragmentNewList) {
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

		@Override
		public CharSequence getPageTitle(int position) {
			return baseFragmentNewList == null ? "" : baseFragmentNewList.get(position).getTabTitle();
		}

	}

	/**
	 * Links one tab view to one pager. setCurrentItem fires that pager's page listener, which is
	 * how a tab tap reaches loadDressData or updates fragmentPosition.
	 */
	class HomeTabViewOnClick implements HomeTabView.IClickTab {
		private HomeTabView homeTabView;
		private ViewPager viewPager;

		public HomeTabViewOnClick(HomeTabView homeTabView, ViewPager viewPager) {
			this.homeTabView = homeTabView;
			this.viewPager = viewPager;
		}

		@Override
		public void clickTab(int position, View mView) {
			homeTabView.setCurrentTab(position);
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void clickTab(int position, View mView) {
		// Taps from either tab row move only the dress tabs and the dress pager.
		switch (mView.getId()) {
		case R.id.thirdtypetitles:
			dress_home_tab.setCurrentTab(position);
			dress_viewPager.setCurrentItem(position);

			break;

		case R.id.dress_home_tab:
			dress_home_tab.setCurrentTab(position);
			dress_viewPager.setCurrentItem(position);

			break;
		default:
			break;
		}

	}

}
