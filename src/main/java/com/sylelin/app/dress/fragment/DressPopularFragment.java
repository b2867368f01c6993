/*
 * Shows a paged, pull-to-refresh list of goods from the server's goods_list endpoint, ten items
 * per page. onRefresh loads page 1 and replaces the list, while onLoadMore asks for the next page
 * and appends to it. RefreshView callbacks and the centre refresh view lead to the same two
 * methods. A broadcast receiver, registered in onStart and removed in onDestroy, can swap the
 * category id gc_id and trigger a refresh. currentPage is shared state: it advances before each
 * load-more request and steps back if that request fails. Tapping an item opens ItemFlipActivity
 * with the whole list and the tapped position.
 */
package com.sylelin.app.dress.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylelin.app.adapter.FashionFragmentListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.Type;
import com.sylelin.app.views.CustomPageLoading;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.RefreshView;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.loopj.android.http.RequestParams;
import com.quadelia.eshop.youfan.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class DressPopularFragment extends BaseFragmentNew implements PLA_AdapterView.OnItemClickListener, RefreshView.IRefreshCallback, View.OnClickListener, XListView.IXListViewListener{
	
	private String gc_id;
	private String gc_type;
	private String order;
	private String keyword;
	

	private boolean first = true;

	/**
	 * 商品列表信息
	 */
	protected ArrayList<GoodsList> mGoodsList = new ArrayList<GoodsList>();
	private ArrayList<GoodsList> localGoodsList = new ArrayList<GoodsList>();

	/**
	 * Stays 0 until the first refresh sets it to 1; onLoadMore pre-increments it, so after page 2
	 * the next request is for page 3.
	 */
	private int currentPage = 0;
	/**
	 * 商品下一级分类信息
	 */
	private ArrayList<Type> mThirdTypeData = new ArrayList<Type>();
	protected FashionFragmentListViewAdapter mAdapter;
	private Context mContext;
	private XListView vertical_pager;
	/**
	 * 1 means refresh (replace the list), 2 means load more (append); loadDressData receives the
	 * value as its refreshType.
	 */
	private int mRefreshType;
	private CustomPageLoading progressbar;
	private View pager;
	private View center_refresh;
	private Type mThirdType;
	private RefreshView head_refresh;
	private CustomTextView btnToTop;
	/**
	 * Guards against registering twice, since onStart can run on every return to the foreground
	 * while unregistering only happens in onDestroy.
	 */
	private boolean mReceiverRegistered = false;
	public DressPopularFragment() {
		super();
		mContext = getActivity();
	}

	public DressPopularFragment(String title){
		super();
		// tabTitle is inherited from BaseFragmentNew; getActivity() is still null here because the
		// fragment is not yet attached.
		tabTitle = title;
		mContext = getActivity();
	}
	
	/**
	 * Picks a goods id from the broadcast. Index 0 takes SecondTypeGoodId directly. Index n from 1
	 * to the list size takes the gc_id of entry n-1, so index 3 reads entry 2. Any other index, or
	 * an entry that is not a Type, ends handling without changing anything more.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action.Classify.goodsDetail")) {
				// The received list replaces mThirdTypeData whatever the fragmentId turns out to
				// be.
				mThirdTypeData = (ArrayList<Type>) intent.getSerializableExtra("TypeData");
				int mSecondAte = intent.getIntExtra("index", 1);
				int mFragmentId = intent.getIntExtra("fragmentId", 1);
				String SecondTypeGoodId = intent.getStringExtra("SecondTypeGoodId");
		
				String goods_id;
				if (mSecondAte == 0) {
					goods_id = SecondTypeGoodId;
				} else if (mThirdTypeData != null && mSecondAte > 0 && mSecondAte <= mThirdTypeData.size()) {
					Object typeItem = mThirdTypeData.get(mSecondAte - 1);
					if (!(typeItem instanceof Type)) {
						return;
					}
					goods_id = ((Type) typeItem).getGc_id();
				} else {
					return;
				}
				// Only fragmentId 0 switches this fragment's category and reloads page 1; other
				// ids leave gc_id unchanged.
				if (mFragmentId == 0) {
					gc_id = goods_id;
					onRefresh();
				}
			}
		}
	};

	public void registerBoradcastReceiver() {
		if (mReceiverRegistered) {
			return;
		}
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("action.Classify.goodsDetail");
		// Only senders holding Constants.BROADCAST_PERMISSION can deliver to this receiver.
		getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter, Constants.BROADCAST_PERMISSION, null);
		mReceiverRegistered = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// the constructors run before the fragment is attached, so take the context here
		mContext = getActivity();
		View view = inflater.inflate(R.layout.dress_popular_layout, null);
		vertical_pager = (XListView) view.findViewById(R.id.vertical_pager);
		
		center_refresh = view.findViewById(R.id.center_refresh);
		progressbar = (CustomPageLoading)view.findViewById(R.id.progressbar_pink);
		btnToTop  = (CustomTextView)view.findViewById(R.id.to_top);
		btnToTop.setOnClickListener(this);
		btnToTop.setVisibility(View.GONE);
		center_refresh.setOnClickListener(this);
		
		mAdapter = new FashionFragmentListViewAdapter(getActivity());
		vertical_pager.setAdapter(mAdapter);
		vertical_pager.setOnItemClickListener(this);
		// Load-more starts enabled, and a page shorter than ten items turns it off in the response
		// handler.
		vertical_pager.setPullRefreshEnable(true);
		vertical_pager.setPullLoadEnable(true);
		vertical_pager.setXListViewListener(this);
		

		return view;
	}

	
	/**
	 * The RefreshView callbacks delegate to the XListView listener methods, so both kinds of view
	 * share one paging path.
	 */
	@Override
	public void loadMore() {
		onLoadMore();
	}

	@Override
	public void refresh() {
		onRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.center_refresh:
			refresh();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		mRefreshType = 1;
		 // The assignment inside the call resets paging to page 1 before the request is built.
		 loadDressData(gc_id, gc_type, order, keyword, currentPage = 1, mRefreshType);
	}

	@Override
	public void onLoadMore() {
		mRefreshType = 2;
		// The page advances before the result is known; onLoadFailed rolls it back if this request
		// fails.
		loadDressData(gc_id, gc_type, order, keyword, ++currentPage, mRefreshType);
	}
	
	/**
	 * 加载搭配数据
	 */
	private void loadDressData(String gc_id, String gc_type, String order, String keyword, final int curPage, final int refreshType){
		String strRequestKey = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_list";
		RequestParams params = new RequestParams();
		params.put("gc_id", gc_id);
		params.put("curpage", String.valueOf(curPage));
		// A page size of ten, which the size < 10 checks in the response handler compare against.
		params.put("page", "10");
		
		// Optional parameters are sent only when non-null and non-empty; gc_id is put as is.
		if (gc_type != null && gc_type.equals("") == false) {
			params.put("key", gc_type);
		}
		if (order != null && order.equals("") == false) {
			params.put("order", order);
		}
		if (keyword != null && keyword.equals("") == false) {
	        // The keyword is URL-encoded before it is added to the params.
	        String keyword_encode = URLEncoder.encode(keyword);
	        params.put("keyword", keyword_encode);
        }
		RemoteDataHandler.asyncGet(strRequestKey, params, new Callback(){

			@Override
			public void dataLoaded(ResponseData data) {
				if(data.getCode() == 200){
					try {
						String strResult = data.getJson();
						JSONObject jsObj = new JSONObject(strResult);
						// A 200 response whose body has an "error" key still counts as a failed
						// load.
						if(jsObj.has("error")){
							String errorString = jsObj.optString("error");
							Toast.makeText(mContext, "数据获取错误:" + errorString, Toast.LENGTH_SHORT).show();
							onLoadFailed(refreshType, curPage);
						}else{
							progressbar.setVisibility(View.GONE);
							ArrayList<GoodsList> cutrrentlist = GoodsList.newInstanceList(jsObj.getJSONArray("goods_list"));
							if(refreshType == 1){
								mGoodsList = cutrrentlist;
								// A first page of fewer than ten items, such as seven, means there
								// is no next page, so pull-to-load is switched off; a full page
								// switches it back on.
								if(mGoodsList.size() < 10){
									vertical_pager.setPullLoadEnable(false);
								} else {
									vertical_pager.setPullLoadEnable(true);
								}
								
								// The adapter is filled through addItemTop, separately from the
								// mGoodsList field.
								mAdapter.addItemTop(mGoodsList);
								mAdapter.notifyDataSetChanged();
								vertical_pager.stopRefresh();
							}
							else if(refreshType == 2){
								
								// Appends to mGoodsList so that item clicks can see the positions
								// of every loaded page.
								for (int i = 0; i < cutrrentlist.size(); i++) {
									mGoodsList.add(cutrrentlist.get(i));
								}
								
								// Only a refresh that returns a full page turns load-more back on
								// after this.
								if(cutrrentlist.size() < 10){
									vertical_pager.setPullLoadEnable(false);
								}
								vertical_pager.stopLoadMore();
								progressbar.setVisibility(View.GONE);
								mAdapter.addItemLast(cutrrentlist);
								mAdapter.notifyDataSetChanged();
								
							}
						}
					} catch (Exception e) {
						Toast.makeText(mContext, "数据解析错误:" + e.getMessage(), Toast.LENGTH_SHORT).show();
						onLoadFailed(refreshType, curPage);
					}
				}else{
					Toast.makeText(mContext, "数据加载失败，请稍后重试" , Toast.LENGTH_SHORT).show();
					onLoadFailed(refreshType, curPage);
				}
			}});
	}

	/**
	 * Only rolls back if currentPage still equals the failed page. If page 3 fails after a refresh
	 * has already reset the count to 1, the count stays at 1. Each branch also stops the matching
	 * list indicator.
	 */
	private void onLoadFailed(int refreshType, int curPage) {
		if (refreshType == 2) {
			if (currentPage == curPage) {
				currentPage--;
			}
			vertical_pager.stopLoadMore();
		} else {
			vertical_pager.stopRefresh();
		}
	}

	public String getGc_id() {
		return gc_id;
	}


	public void setGc_id(String gc_id) {
		this.gc_id = gc_id;
	}


	public String getGc_type() {
		return gc_type;
	}


	public void setGc_type(String gc_type) {
		this.gc_type = gc_type;
	}


	public String getOrder() {
		return order;
	}


	public void setOrder(String order) {
		this.order = order;
	}


	public String getKeyword() {
		return keyword;
	}


	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}


	public Type getmThirdType() {
		return mThirdType;
	}


	public void setmThirdType(Type mThirdType) {
		this.mThirdType = mThirdType;
	}

	@Override
	public void onStart() {
		super.onStart();
		registerBoradcastReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters unconditionally, then clears the flag so that a new registration is allowed.
		getActivity().unregisterReceiver(mBroadcastReceiver);
		mReceiverRegistered = false;
	}
	
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view,
				int position, long id) {
		if(position <= mGoodsList.size()){
			
			Intent mIntent = new Intent(getActivity(), ItemFlipActivity.class);
			// An ArrayList is Serializable, so the whole loaded list travels in the intent
			// together with the tapped position.
			mIntent.putExtra("goodsdata", mGoodsList);
			mIntent.putExtra("currentidex", position);
			startActivity(mIntent);
		}
		
	}
	
}
