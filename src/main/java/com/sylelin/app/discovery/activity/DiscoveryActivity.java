/*
 * Shows a paged list of stores fetched from the server and adds further pages when the user
 * scrolls to the bottom. onResume resets to page 1 and requests with type 1, whose reply replaces
 * the adapter's list; onScrollStateChanged requests the next page with type 2, whose reply is
 * appended to that same list. currentPage, isLoading and visibleLastIndex are shared between the
 * scroll callbacks and the request callback, and isLoading blocks a second load-more until the
 * pending one answers. setFavoriteStore posts a favourite action for one store and reports the
 * outcome by toast.
 */
package com.sylelin.app.discovery.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.adapter.StoreListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.StoreList;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DiscoveryActivity extends FragmentActivity implements OnScrollListener{

	private EShopApplication myApp;
	private ViewGroup container;
	private ListView storeListView;
	private StoreListViewAdapter mAdapter;
	/**
	 * After a type 1 reply this is the same object the adapter holds, so type 2 appends appear
	 * after notifyDataSetChanged without calling setStoreList again.
	 */
	private ArrayList<StoreList> localStoreList = new ArrayList<StoreList>();
	/**
	 * Page number for the next request; each request sends the current value and then increments
	 * it, so after onResume's first request it is 2.
	 */
	private int currentPage = 1;
	private int visibleItemCount;
	/**
	 * Set by onScroll and compared with the adapter's last index in onScrollStateChanged to detect
	 * that the bottom row is on screen.
	 */
	private int visibleLastIndex = 0;	
	private int mType = 1;//1刷新  2加载
	/**
	 * Set before a load-more request and cleared only in the type 2 reply callback, so only one
	 * load-more is pending at a time.
	 */
	private boolean isLoading = false;
	private ScrollView scrollView;
	
	public Context getContext() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.discovery_layout);
		
		storeListView = (ListView) findViewById(R.id.storeListView);	
		
		mAdapter = new StoreListViewAdapter(this);
		storeListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();	
		storeListView.setOnScrollListener(this);
		
	}
	
	/**
	 * Posts a request for page curpage with a page size of 10 and handles the reply in the
	 * callback. A type 1 reply replaces the list and a type 2 reply appends to it. A non-200 reply
	 * shows the server's "error" text if present, else a generic failure toast. A null body shows
	 * a network toast.
	 */
	public void loadStoreListInfo(String curpage, final int type) {
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=app&op=store_list";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", curpage);
		params.put("pagesize", "10");
		params.put("key", "1");
		params.put("order", "2");
	
		RemoteDataHandler.asyncPost2(url, params, new Callback() {

			@Override
			public void dataLoaded(ResponseData responseData) {
				// isLoading is cleared before any parsing, so a failed or malformed page still
				// lets the next idle scroll at the bottom send another request.
				if (type == 2) isLoading = false;

				try {
					if (responseData.getCode() == 200) {
						String strResult = responseData.getJson();
						if (strResult == null) {
							Toast.makeText(DiscoveryActivity.this, "网络异常",
									Toast.LENGTH_SHORT).show();
						} else {

							JSONObject jsonData = new JSONObject(
									strResult);
							String strStoreList = jsonData
									.getString("store_list");
							ArrayList<StoreList> mStoreList= StoreList
									.newInstanceList(strStoreList);
							// Type 1 swaps in the new list object and hands it to the adapter;
							// type 2 adds each new store to localStoreList in the order received.
							if (type == 1){
								localStoreList = mStoreList;
								mAdapter.setStoreList(localStoreList);
							}else if(type == 2){
								for(int i=0;i<mStoreList.size();i++){
									localStoreList.add(mStoreList.get(i));
								} 
							}
	
							mAdapter.notifyDataSetChanged();
						}

					} else {
						String strResult = responseData.getJson();
						if (strResult == null) {
							Toast.makeText(DiscoveryActivity.this, "网络异常",
									Toast.LENGTH_SHORT).show();
						} else {
							JSONObject jsonObject = new JSONObject(
									strResult);
							String strError = jsonObject.optString("error", null);
							if (strError != null)
								Toast.makeText(DiscoveryActivity.this, strError,
										Toast.LENGTH_SHORT).show();
							else
								Toast.makeText(DiscoveryActivity.this,
										"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}

				} catch (Exception ex) {
					// JSON parse errors and a missing "store_list" key end up here and show the
					// generic failure toast.
					ex.printStackTrace();
					Toast.makeText(DiscoveryActivity.this,
							"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	//favorites  收藏
	public void setFavoriteStore(String storeId, String action){
		
		// Sends the login key, the store id and the action under the "act" parameter. A 200 reply
		// whose body contains the text "result" anywhere counts as success; otherwise its "error"
		// field or a generic message is shown.
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=app_nl&op=favorites_store";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("store_id", storeId);
		params.put("act", action);
		
		RemoteDataHandler.asyncPost2(url, params, new Callback() {
			
			@Override
			public void dataLoaded(ResponseData resp) {
				
				try{
					if(resp.getCode() == 200){
						String strResult = resp.getJson();
						if (strResult == null) {
							Toast.makeText(DiscoveryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
						}else if (strResult.contains("result")) {
							Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
						}else{
							String json = resp.getJson();
							JSONObject obj = new JSONObject(json);
							String strError = obj.optString("error", null);
							if(strError != null)
								Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_SHORT).show();
							else
								Toast.makeText(DiscoveryActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						
						}
					} else {
						// For non-200 replies only a null body produces a toast; a non-null body
						// shows nothing.
						String jsonResult = resp.getJson();
						if (jsonResult == null) {
							
							Toast.makeText(DiscoveryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
						} 
					}
								

				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(DiscoveryActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	@Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.visibleItemCount = visibleItemCount;
            // For example, with first visible row 5 and 6 rows on screen, the last visible index
            // is 5 + 6 - 1 = 10.
            visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }
	
	@Override
	protected void onResume() {
    	super.onResume();
    	// Every resume resets to page 1 and refreshes, so returning to this screen replaces pages
    	// loaded earlier; currentPage++ sends "1" and leaves 2 for the first load-more.
    	currentPage = 1;
	    mType = 1;
    	loadStoreListInfo(String.valueOf(currentPage++),mType);
    	mAdapter.notifyDataSetChanged();

	};
	
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With 20 stores loaded, itemsLastIndex is 19. Load-more fires only if the list comes
            // to rest with row 19 as the last visible row. The list has no header or footer, so
            // list positions match adapter positions.
            int itemsLastIndex = mAdapter.getCount() - 1; //数据集最后一项的索引
            int lastIndex = itemsLastIndex;

            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE 
                            && visibleLastIndex == lastIndex && !isLoading) {
            	    isLoading = true;
            	    mType = 2;
            	    loadStoreListInfo(String.valueOf(currentPage++),mType);
                    Log.i("LOADMORE","loading...");                
            }
    }
	
}
