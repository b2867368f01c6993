/*
 * Shows the user's favourite stores as a paged list that loads more when scrolled to the bottom.
 * onCreate requests page 1 as a replace load, then attaches a StoreListViewAdapter and this
 * activity as the scroll listener. When scrolling stops with the load-more footer as the last
 * visible row, onScrollStateChanged raises currentPage and requests that page as an append load.
 * The shared isLoading flag blocks a second append until the previous reply arrives. Both load
 * types go through loadFavoriteStoreInfo. Its callback either replaces or extends localStoreList,
 * then refreshes the adapter.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.adapter.StoreListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.StoreList;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FocusShopActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener,
		RefreshView.IRefreshCallback {
	private Field flingRunnableField;
	private Method endFlingMethod;
	
	private ListView focus_shop_listview;
	private LinearLayout focus_shop_refresh;
	private TextView focus_shop_to_top;
	private int visibleItemCount;

	private int visibleLastIndex;
	private View loadmorelayout;
	private StoreListViewAdapter mAdapter;
	private ArrayList<StoreList> localStoreList;

	private EShopApplication myApp;

	private final int favoritesRequestCode = 100234, storeRequestCode = 100245;
	
	private int currentPage;
	
	private String scopeType = "self", searchKeyword3 = "";

	// 1 ==> first page replaces the list
	// 2 ==> further pages are appended
	private int mType;
	private boolean isLoading = false;
	private TextView focus_shop_title_btn_back;
	private TextView focus_shop_title_right;
	private TextView no_focus_shop;

	/**
	 * Sets the paging state before onCreate: an empty store list, page 1, last visible index 0,
	 * and type 1, the replace load.
	 */
	public FocusShopActivity() {
		this.localStoreList = new ArrayList<StoreList>();
		this.currentPage = 1;
		this.visibleLastIndex = 0;
		this.mType = 1;
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.focus_shop_layout);
		try {
			// Reach the list's internal fling runnable so a fling can be stopped
			this.flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
			this.flingRunnableField.setAccessible(true);
			this.endFlingMethod = this.flingRunnableField.getType().getDeclaredMethod("endFling");
			this.endFlingMethod.setAccessible(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		no_focus_shop = (TextView) findViewById(R.id.no_focus_shop);
		
		focus_shop_title_btn_back = (TextView) findViewById(R.id.focus_shop_title_btn_back);
		focus_shop_title_btn_back.setOnClickListener(this);
		
		focus_shop_title_right = (TextView) findViewById(R.id.focus_shop_title_right);
		focus_shop_title_right.setOnClickListener(this);
		
		
		focus_shop_listview = (ListView) findViewById(R.id.focus_shop_listview);

		this.focus_shop_refresh = (LinearLayout) findViewById(R.id.focus_shop_refresh);

		this.loadmorelayout = getLayoutInflater().inflate(R.layout.loadmorelayout, null);
		focus_shop_listview.addFooterView(this.loadmorelayout);
		focus_shop_to_top = (TextView) findViewById(R.id.focus_shop_to_top);
		
		focus_shop_to_top.setOnClickListener(this);

		loadFavoriteStoreInfo("1", 1);

		this.mAdapter = new StoreListViewAdapter(this);
		this.focus_shop_listview.setAdapter(this.mAdapter);
		this.mAdapter.notifyDataSetChanged();
		this.focus_shop_listview.setOnScrollListener(this);

	}

	/**
	 * Posts one page request, with curpage as the 1-based page number. The type decides how the
	 * reply is merged: 1 replaces the list and 2 appends to it. The reply arrives later through
	 * dataLoaded, which also ends any append load.
	 */
	public void loadFavoriteStoreInfo(String curpage, final int type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("page", curpage);
		// Page size is fixed at 5, so page 3 covers favourites 11 to 15.
		params.put("pagesize", "5");
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=app_nl&op=favorites_storelist",
				params, new Callback() {
					@Override
					public void dataLoaded(ResponseData data) {
						// isLoading is cleared before the reply is checked, so a failed or
						// malformed append still lets the next scroll try again. Only type 2 loads
						// ever set it.
						if (type == 2) isLoading = false;
						try {
							if (data.getCode() == 200) {
								String jsonData = data.getJson();
								if (jsonData == null) {
									Toast.makeText(FocusShopActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
									return;
								}
									JSONObject mJson = new JSONObject(jsonData);
									String storeListInfo = mJson.getString("store_list");
									ArrayList<StoreList> mStoreList = StoreList
											.newInstanceList(storeListInfo);
									// A type 1 load replaces localStoreList with the parsed list
									// and hands that same object to the adapter.
									if (type == 1) {
										localStoreList = mStoreList;
										mAdapter.setStoreList(localStoreList);
									} else if (type == 2) {
										for (int i = 0; i < mStoreList.size(); i++) {
											localStoreList.add(mStoreList.get(i));
										}
									}
							mAdapter.notifyDataSetChanged();
							}else {
								String jsonData = data.getJson();
								if (jsonData == null) {
									Toast.makeText(FocusShopActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
									return;
								}
									JSONObject jsonObject = new JSONObject(jsonData);
									// Passing null as the fallback lets a missing "error" member
									// be told apart from an empty one. A missing member falls
									// through to the generic load-failed toast.
									String error = jsonObject.optString("error", null);
									if(error!=null){
										Toast.makeText(FocusShopActivity.this, error, Toast.LENGTH_SHORT).show();
									}else {
										Toast.makeText(FocusShopActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
									}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	@Override
	public void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Stores the adapter position of the last visible row. For example, firstVisibleItem 2
		// with 4 rows visible gives 2 + 4 - 1 = 5.
		this.visibleLastIndex = ((-1 + (firstVisibleItem + visibleItemCount)));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = mAdapter.getCount();
		// The list has no header, so the footer sits at position getCount(). With 5 stores the
		// footer is position 5, and a value of 5 means the footer is the last visible row. The
		// load fires only once scrolling has stopped there.
		if ((scrollState == SCROLL_STATE_IDLE) && (this.visibleLastIndex == lastIndex) && !isLoading) {
			isLoading = true;
			this.mType = 2;
			// currentPage is raised before the request and is not lowered on failure, so a failed
			// page is skipped and the next scroll asks for the page after it.
			loadFavoriteStoreInfo(String.valueOf(++currentPage), mType);
			Log.i("LOADMORE", "loading...");
		}
	}
	
	@Override
	public void refresh() {

	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.focus_shop_title_btn_back:
			finish();
			break;

		default:
			break;
		}
		
	}
}
