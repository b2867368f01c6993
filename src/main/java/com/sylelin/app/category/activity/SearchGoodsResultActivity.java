/*
 * Shows a paged, pull-to-refresh list of goods from the shop server, fetched either by keyword
 * search or by goods category, and opens a detail pager when an item is tapped. onCreate starts a
 * keyword search when the intent carries "keyword", and getIntentData starts a category load when
 * it carries a "currenttype" Type. Both loaders fill the same adapter and the shared lists field.
 * The XListView refresh and load-more callbacks pick the path by whether strKeyword is empty, and
 * each path keeps its own page counter: pageno for keyword search, currentPage for category. mType
 * 1 puts a fresh page at the top of the list, and 2 adds a page at the end.
 */
package com.sylelin.app.category.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.adapter.FashionFragmentListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.Type;
import com.sylelin.app.views.CustomTextView;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.loopj.android.http.RequestParams;
import com.quadelia.eshop.youfan.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodsResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, PLA_AdapterView.OnItemClickListener{

    private CustomTextView search_goods_back;
	private CustomTextView to_search;
	private CustomTextView to_top;
	private XListView scroll_view;
	private FashionFragmentListViewAdapter mAdapter;
	/**
	 * Page counter for category loads. It starts at 0, so the pre-increment in getIntentData makes
	 * the first category request ask for page 1.
	 */
	private int currentPage=0;
	private String strTime;
	private int mType = 1;//1 pulldown，2 向上滑动
	private CustomTextView searchtitle;
	private RelativeLayout headerbar;
	private LinearLayout toolbarpanel;
	private ImageView iv_select;
	private String strSearchMode;
	private String strR;
	private String strCategoryType;
	private Type currenttype;
	private String strSuggest;
	/**
	 * Page number of the keyword search: 1 on a refresh, one more on each load-more.
	 */
	private int pageno =1;
	private String strGcName;
	private String strKeyword;
	/**
	 * The list handed to ItemFlipActivity on a tap. A refresh replaces it with the new page, and a
	 * load-more appends to it, so its order follows the adapter's rows.
	 */
	private ArrayList<GoodsList> lists;
	private ArrayList<GoodsList> mGoodsList = new ArrayList<GoodsList>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchgoodsresult);
		headerbar = (RelativeLayout) findViewById(R.id.headerbar);
		search_goods_back = (CustomTextView)findViewById(R.id.search_goods_back);
		iv_select = (ImageView)findViewById(R.id.iv_select);
		searchtitle = (CustomTextView)findViewById(R.id.searchtitle);
		scroll_view = (XListView) findViewById(R.id.scroll_view);
		toolbarpanel = (LinearLayout)findViewById(R.id.toolbarpanel);
		to_search = (CustomTextView)findViewById(R.id.to_search);
		to_top = (CustomTextView)findViewById(R.id.to_top);
		to_top.setVisibility(View.GONE);
		to_top.setOnClickListener(this);
		//-----------------------------get data
        Intent intent = getIntent();
		if(intent.hasExtra("keyword")){
		intent.getStringExtra("gc_id");
		strGcName = intent.getStringExtra("gc_name");
		strKeyword = intent.getStringExtra("keyword");
		searchtitle.setText(strGcName);
		// The first keyword load uses pageno 1 and mType 1, so its response goes through the
		// refresh branch.
		loadingSearchGoodsListData(pageno,mType,strKeyword);
		}
		// setListener creates mAdapter and registers this activity as the XListView listener.
		// onResume later binds the adapter to the list.
		setListener();
		//获取页面跳转传递过来的数据(显示分类商品)
		getIntentData();
		scroll_view.setOnItemClickListener(this);
	}
	private void getIntentData() {
		strSearchMode = getIntent().getStringExtra("searchMode");
		strR = getIntent().getStringExtra("r");
		strCategoryType =  getIntent().getExtras().getString("categorytype");
		strSuggest = getIntent().getExtras().getString("suggest");
		currenttype = (Type) getIntent().getSerializableExtra("currenttype");
		if(currenttype != null){
		searchtitle.setText(currenttype.getGc_name());
		// Pre-incrementing turns the initial 0 into 1, so currentPage names the last page
		// requested.
		loadSelectedGoodsResult(currenttype.getGc_id(),++currentPage,mType);
		}
	}

	//--------------------------------------> 加载商品数据，下拉刷新 ，上拉加载更多
	public void loadingSearchGoodsListData(int index, final int type,String key) {
		// curpage selects the page and page=10 is the page size. The load-more branches compare
		// against that same 10.
		String rkey = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_list&curpage="+index+"&page=10";
		// The keyword is added only when it is non-null, non-empty and not the literal text
		// "null". Otherwise the request lists goods with no keyword filter.
		if(strKeyword != null && !strKeyword.equals("")&&!strKeyword.equals("null")){
		    // The one-argument URLEncoder.encode uses the platform default charset, so a space
		    // becomes "+". The encoded value is sent as both keyword and key.
		    String enkeyword = URLEncoder.encode(strKeyword);
			rkey+="&keyword="+enkeyword+"&key="+enkeyword;
		}
		RemoteDataHandler.asyncStringGet(rkey,new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				// Any code other than 200 skips parsing. The else branch shows a toast and stops
				// both the refresh and the load-more indicator, so whichever pull was running
				// ends.
				if(data.getCode()==200){
					final String strResult = data.getJson();
					JSONObject obj;
					try {
						obj = new JSONObject(strResult);
						JSONArray arrayobj = null;
						arrayobj = obj.getJSONArray("goods_list");
						final ArrayList<GoodsList> list = GoodsList.newInstanceList(arrayobj);
						// This reads the type argument, so the mode follows the pull that made
						// this request.
						if (type ==1) {
								lists = list;
							   //　刷新数据重置适配器adapter 数据源
								mAdapter.addItemTop(list);
								mAdapter.notifyDataSetChanged();
								scroll_view.stopRefresh();
								//设置刷新脚本显示时间,从第二次调用开始刷新头脚本显示时间都在此设置
								scroll_view.setRefreshTime(strTime);
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
								Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
								strTime = formatter.format(curDate);
						} else if (type ==2) {
							// New items are appended to lists as well as to the adapter, so a
							// tapped position still indexes the same goods in the detail pager.
							for (int i = 0; i <list.size() ; i++) {
								lists.add(list.get(i));
							}
							// A short page is the last: pull-up loading is switched off.
							if (list.size() < 10) {
								scroll_view.setPullLoadEnable(false);
							}
							scroll_view.stopLoadMore();
							mAdapter.addItemLast(list);
							mAdapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						Log.e(TAG, e.getMessage());
						Toast.makeText(SearchGoodsResultActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						// A parse failure, such as a body with no "goods_list" array, stops both
						// indicators, because the failed request could have been either a refresh
						// or a load-more.
						scroll_view.stopRefresh();
						scroll_view.stopLoadMore();
					}
				}else{
					Toast.makeText(SearchGoodsResultActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					scroll_view.stopRefresh();
					scroll_view.stopLoadMore();
				}
			}
		});
		
	}
	private void setListener(){
		search_goods_back.setOnClickListener(this);
		to_search.setOnClickListener(this);
		to_top.setOnClickListener(this);
		
		scroll_view.setPullRefreshEnable(true);//允许下拉刷新
		scroll_view.setPullLoadEnable(true);//允许上拉加载
		scroll_view.setXListViewListener(this);
		// The adapter is created once here. onResume sets it on the list again each time the
		// activity resumes.
		mAdapter = new FashionFragmentListViewAdapter(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		scroll_view.setAdapter(mAdapter);
	}
	//--------------------------------------> 加载商品分类数据，下拉刷新 ，上拉加载更多
	private void loadSelectedGoodsResult(String key,int pageIndex,final int type){
		// The category request sends gc_id, curpage and a page size of 10 through RequestParams
		// rather than concatenating them into the URL.
		String rkey 	= Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_list";
		
		RequestParams p = new RequestParams();
		p.put("gc_id", key);
		p.put("curpage", String.valueOf(pageIndex));
		p.put("page", String.valueOf(10));
		RemoteDataHandler.asyncGet(rkey,p, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				if(data.getCode() == 200){
					try {
						final String message;
						String strResult = data.getJson();
						final JSONObject res = new JSONObject(strResult);
						// A body whose JSON object has an "error" field takes this branch and
						// shows that field.
						if(res.has("error")){
							message = res.optString("error");
							Toast.makeText(SearchGoodsResultActivity.this, "数据获取错误:"+message, Toast.LENGTH_SHORT).show();
							scroll_view.stopRefresh();
							scroll_view.stopLoadMore();
						}else{
							JSONArray lifeAttribution;
							lifeAttribution = res.getJSONArray("goods_list");
							final ArrayList<GoodsList> list = GoodsList.newInstanceList(lifeAttribution);
						if (type ==1) {
							lists = list;
						   //　刷新数据重置适配器adapter 数据源
							mAdapter.addItemTop(list);
							mAdapter.notifyDataSetChanged();
							scroll_view.stopRefresh();
						}else if (type ==2) {
							for (int i = 0; i <list.size() ; i++) {
								lists.add(list.get(i));
							}
							// With a page size of 10, a response of 7 items marks the last page,
							// so pulling up to load is turned off. onRefresh turns it back on.
							if (list.size() < 10) {
								scroll_view.setPullLoadEnable(false);
							}
							scroll_view.stopLoadMore();
							mAdapter.addItemLast(list);
							mAdapter.notifyDataSetChanged();
						}
					}
					}
					catch (Exception e) {
						Toast.makeText(SearchGoodsResultActivity.this, "数据解析错误:"+e.getMessage(), Toast.LENGTH_SHORT).show();
						scroll_view.stopRefresh();
						scroll_view.stopLoadMore();
					}
				}else{
					Toast.makeText(SearchGoodsResultActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					scroll_view.stopRefresh();
					scroll_view.stopLoadMore();
				}
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a case here, and it closes the activity.
		switch(v.getId()){
			case R.id.search_goods_back:
				finish();
		}
	}
	/*
	 * 重新 加载刷新数据
	 */
	@Override
	public void onRefresh() {
		mType = 1;
		// A short page may have turned load-more off, so a refresh turns it back on before loading
		// page 1 again.
		scroll_view.setPullLoadEnable(true);
		// A null or empty keyword chooses the category path, as in onLoadMore.
		if("".equals(strKeyword)||strKeyword==null){
			// Assigning currentPage = 1 inline resets the counter, so the next load-more asks for
			// page 2. This path reads currenttype, so it needs the "currenttype" extra to have
			// been present.
			loadSelectedGoodsResult(currenttype.getGc_id(), currentPage = 1, mType);
		}else{
			loadingSearchGoodsListData(pageno = 1, mType,strKeyword);
		}
	}
	/*
	 * 更多商品
	 */
	@Override
	public void onLoadMore() {
		mType =2;
		// This is the reverse of onRefresh's test, so both callbacks always pick the same path for
		// a given keyword.
		if(!("").equals(strKeyword)&&strKeyword!= null){
			// After a refresh sets pageno to 1, the first load-more asks for page 2, the next for
			// page 3, and so on.
			loadingSearchGoodsListData(++pageno , mType,strKeyword);
		}else{
			loadSelectedGoodsResult(currenttype.getGc_id(), ++currentPage, mType);
		}
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view,int position, long id) {
			// The whole lists collection is passed along with the tapped position, so the detail
			// screen can page through neighbouring goods from that index.
			if(position<=lists.size()){
				Intent intent = new Intent(this, ItemFlipActivity.class);
				intent.putExtra("goodsdata", lists);
				intent.putExtra("currentidex", position);
				startActivity(intent);
			}
	}
}
