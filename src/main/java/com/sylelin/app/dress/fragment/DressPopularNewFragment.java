/*
 * Shows a paged goods list in an XListView and reloads it from the server's goods_list endpoint
 * when the user pulls, taps or gets a category broadcast. onRefresh and onLoadMore set the page
 * number and a mode (1 = replace, 2 = append), then loadDressData sends the request and its
 * callback fills the adapter. onLoadFailed stops the list's spinners and undoes the page step
 * after a failed append. A broadcast receiver, registered in onStart and removed in onStop,
 * changes gc_id and triggers a refresh, and tapping an item opens ItemFlipActivity with the whole
 * list.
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

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class DressPopularNewFragment extends BaseFragmentNew implements
        PLA_AdapterView.OnItemClickListener, RefreshView.IRefreshCallback,
        View.OnClickListener, XListView.IXListViewListener {

    private boolean first = true;
    protected FashionFragmentListViewAdapter mAdapter;
    // 页面
    private XListView vertical_pager;
    private CustomPageLoading progressbar;
    protected ArrayList<GoodsList> mGoodsList = new ArrayList<GoodsList>();
    /**
     * Stays 0 until the first onRefresh sets it to 1, and it then tracks the last page asked for.
     */
    private int currentPage = 0;
    /**
     * 1 means a pull-to-refresh that replaces the list, 2 means a load-more that appends to it.
     */
    private int mRefreshType;
    private CustomTextView btnToTop;
    private Context mContext;
    private RefreshView head_refresh;

    private View center_refresh, pager;

    // 设置商品中类别信息
    private String gc_id, gc_type, order, keyword;
    private Type mThirdType;

    // 存储三级类别的信息
    private ArrayList<Type> mThirdTypeData = new ArrayList<Type>();


    /**
     * Passing Constants.BROADCAST_PERMISSION means only senders holding that permission reach the
     * receiver, and the null handler runs onReceive on the main thread.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action.Classify.goodsDetail");
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter, Constants.BROADCAST_PERMISSION, null);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context _context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action.Classify.goodsDetail")) {
                Serializable typeData = intent.getSerializableExtra("TypeData");
                // Any extra that is not an ArrayList leaves the field null, so any later index
                // above 0 returns early.
                mThirdTypeData = (typeData instanceof ArrayList) ? (ArrayList<Type>) typeData : null;
                // Index 0 means "use the second-level id", and an index n of 1 or more picks the
                // third-level type at n-1. For example, index 2 takes the gc_id of element 1. A
                // missing extra counts as 1.
                int index     = intent.getIntExtra("index", 1);
                int Id        = intent.getIntExtra("fragmentId", 1);
                String goodId = intent.getStringExtra("SecondTypeGoodId");

                String goods_id;
                if (index == 0) {
                    goods_id = goodId;
                } else {
                    if (mThirdTypeData == null || index < 1 || index > mThirdTypeData.size()) {
                        return;
                    }
                    Object thirdType = ((ArrayList<?>) mThirdTypeData).get(index - 1);
                    if (!(thirdType instanceof Type)) {
                        return;
                    }
                    goods_id = ((Type) thirdType).getGc_id();
                }

                // Only broadcasts for fragmentId 1 (also the default) change the category and
                // reload, so this fragment only reacts to that id.
                if (Id == 1) {
                    gc_id = goods_id;
                    onRefresh();
                }
            }

        }
    };

    /**
     * The fragment is not attached yet, so getActivity() gives no activity here, and onCreateView
     * sets mContext again.
     */
    public DressPopularNewFragment() {
        mContext = getActivity();
    }

    public DressPopularNewFragment(String string) {
        tabTitle = string;
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dress_popular_new_layout, null);
        // the activity is only available once the fragment is attached
        mContext = getActivity();
        // Pull-to-refresh and pull-to-load are both turned on here, and the load callback later
        // turns loading off when a page comes back short.
        vertical_pager = (XListView) v.findViewById(R.id.vertical_pager);
        center_refresh = v.findViewById(R.id.center_refresh);

        progressbar = (CustomPageLoading) v.findViewById(R.id.popular_progressbar_pink);
        btnToTop = (CustomTextView) v.findViewById(R.id.popular_to_top);
        btnToTop.setOnClickListener(this);
        btnToTop.setVisibility(View.GONE);
        center_refresh.setOnClickListener(this);

        mAdapter = new FashionFragmentListViewAdapter(getActivity());
        vertical_pager.setAdapter(mAdapter);
        vertical_pager.setOnItemClickListener(this);
        vertical_pager.setPullRefreshEnable(true);
        vertical_pager.setPullLoadEnable(true);
        vertical_pager.setXListViewListener(this);

        return v;
    }

    @Override
    public void refresh() {
        onRefresh();

    }

    @Override
    public void loadMore() {
        onLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.center_refresh:
                refresh();
                break;
        }

    }


    @Override
    public void onRefresh() {
        // Resets to page 1 so the callback replaces the list rather than adding to it.
        mRefreshType = 1;
        currentPage = 1;
        loadDressData(gc_id, gc_type, order, keyword, currentPage, mRefreshType);
    }

    @Override
    public void onLoadMore() {
        mRefreshType = 2;
        // The page is raised before the request is sent, so a failed append must lower it again;
        // onLoadFailed does that.
        currentPage++;
        loadDressData(gc_id, gc_type, order, keyword, currentPage, mRefreshType);
    }


    private void loadDressData(String id, String gc_type, String order, String keyword,
                                final int page, final int mRefreshType) {
        String url = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_list";

        // 设置参数
        RequestParams params = new RequestParams();
        // The "page" parameter is the page size, 10, which is the same size the callback checks to
        // tell whether more pages exist.
        params.put("gc_id", id);
        params.put("curpage", String.valueOf(page));
        params.put("page", "10");

        // Null or empty filters are left out of the request rather than sent blank.
        if (gc_type != null && !gc_type.equals("")) {
            params.put("key", gc_type);
        }
        if (order != null && !order.equals("")) {
            params.put("order", order);
        }
        if (keyword != null && !keyword.equals("")) {
            // The keyword is URL-encoded before it is handed to RequestParams.
            String encodeKeyword = URLEncoder.encode(keyword);
            params.put("keyword", encodeKeyword);
        }

        RemoteDataHandler.asyncGet(url, params, new Callback() {
            @Override
            public void dataLoaded(ResponseData data) {

                // Any non-200 code, a body with an "error" key, or any exception while parsing
                // (such as a missing goods_list array) all end in a toast plus onLoadFailed.
                if (data.getCode() == 200) {
                    try {
                        String json = data.getJson();
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("error")) {
                            String errorInfo = jsonObject.optString("error");
                            Toast.makeText(mContext, "数据获取错误:" + errorInfo,
                                    Toast.LENGTH_SHORT).show();
                            onLoadFailed(mRefreshType, page);
                        } else {
                            // The loading indicator is hidden only when the data parses
                            // successfully.
                            progressbar.setVisibility(View.GONE);
                            ArrayList<GoodsList> goodslistlist = GoodsList
                                    .newInstanceList(jsonObject.getJSONArray("goods_list"));

                            // In refresh mode mGoodsList is swapped for the new list. Fewer than
                            // 10 items, for example 7, means this is the last page, so
                            // pull-to-load is turned off, while a full page turns it back on.
                            if (mRefreshType == 1) {
                                mGoodsList = goodslistlist;
                                if (mGoodsList.size() < 10) {
                                    DressPopularNewFragment.this.vertical_pager.setPullLoadEnable(false);
                                } else {
                                    DressPopularNewFragment.this.vertical_pager.setPullLoadEnable(true);
                                }
                                DressPopularNewFragment.this.mAdapter.addItemTop(mGoodsList);// 首次添加
                                DressPopularNewFragment.this.mAdapter.notifyDataSetChanged();
                                vertical_pager.stopRefresh();
                            } else if (mRefreshType == 2) {
                                for (int i = 0; i < goodslistlist.size(); i++) {
                                    mGoodsList.add(goodslistlist.get(i));
                                }
                                if (goodslistlist.size() < 10) {
                                    vertical_pager.setPullLoadEnable(false);
                                }
                                vertical_pager.stopLoadMore();
                                progressbar.setVisibility(View.GONE);
                                DressPopularNewFragment.this.mAdapter.addItemLast(goodslistlist);
                                DressPopularNewFragment.this.mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception mE) {
                        Toast.makeText(mContext, "数据解析错误:" + mE.getMessage(),
                                Toast.LENGTH_SHORT).show();
                        onLoadFailed(mRefreshType, page);
                    }
                } else {
                    Toast.makeText(mContext, "数据加载失败，请稍后重试",
                            Toast.LENGTH_SHORT).show();
                    onLoadFailed(mRefreshType, page);
                }
            }
        });
    }


    /**
     * After a failed append the counter is lowered only if no newer refresh or load has moved it.
     * For example, page 4 fails while currentPage is 4, so it becomes 3; if a refresh has reset it
     * to 1, then 4 does not match and nothing changes.
     */
    private void onLoadFailed(int refreshType, int page) {
        if (refreshType == 1) {
            vertical_pager.stopRefresh();
        } else if (refreshType == 2) {
            vertical_pager.stopLoadMore();
            if (page == currentPage) {
                currentPage--;
            }
        }
    }

    /**
     * @return 商品类别 id
     */
    public String getGc_id() {
        return gc_id;
    }

    /**
     * @param gc_id 设置商品类别ＩＤ
     */
    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    /**
     * @return 商品类别
     */
    public String getGc_type() {
        return gc_type;
    }

    /**
     * @param gc_type 商品类别
     */
    public void setGc_type(String gc_type) {
        this.gc_type = gc_type;
    }

    /**
     * 获得排序顺序
     *
     * @return 获得排序顺序
     */
    public String getOrder() {
        return order;
    }

    /**
     * 设置排序顺序
     *
     * @param order 排序顺序
     */
    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * @return 获得搜索关键字
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 设置搜索关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 获得第三级商品类别
     *
     * @return 第三级商品类别
     */
    public Type getmThirdType() {
        return mThirdType;
    }

    /**
     * 设置商品第三级类别
     */
    public void setmThirdType(Type mThirdType) {
        this.mThirdType = mThirdType;
    }

    /**
     * Registering here and unregistering in onStop keeps the receiver active only while the
     * fragment is started, so category broadcasts sent while it is stopped are missed.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerBoradcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 注销广播
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // Sends the full mGoodsList as "goodsdata" and the clicked position as "currentidex", so
        // ItemFlipActivity can page through every loaded item starting from this one.
        if (position <= mGoodsList.size()) {
            Intent mIntent = new Intent(getActivity(), ItemFlipActivity.class);
            mIntent.putExtra("goodsdata", mGoodsList);
            mIntent.putExtra("currentidex", position);
            startActivity(mIntent);
        }
    }
}
