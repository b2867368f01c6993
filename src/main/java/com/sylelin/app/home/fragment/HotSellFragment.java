/*
 * Shows the hot-sell goods list with the same page-by-page load flow as the fashion tab, differing
 * in request key, layout ids and tip styling. onResume and onRefresh restart at page 1 with mType
 * 1, and onLoadMore requests the next page with mType 2. The async callback in loadHotSellGoods
 * uses mType to prepend or append the results and to stop the matching indicator. onLoadFailed
 * handles every failure branch, rolling currentPage back after a failed load-more. Tapping an item
 * opens ItemFlipActivity with the full list and the position.
 */
package com.sylelin.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.adapter.HotSellFragmentListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.ResponseData;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.loopj.android.http.RequestParams;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class HotSellFragment extends BaseFragmentNew
        implements XListView.IXListViewListener, View.OnClickListener,
        PLA_AdapterView.OnItemClickListener {

    private ProgressBar progressBar;
    private XListView mXListView;
    private View reloadView, refreshTipLayout, btnToTop;
    private TextView refreshTip;
    private int scrollIndex;
    private HotSellFragmentListViewAdapter mAdapter;
    /**
     * Shared between the methods that start a load and the async callback, which reads it when the
     * reply arrives.
     */
    private int mType = 1; //加载列表的类型  1。 头刷新，2底部添加 默认1

    /**
     * Sent as the "key" query value; it differs from the fashion tab's "3", while the order value
     * "2" is the same.
     */
    private String mKey = "1";
    private String mOrder = "2";
    /**
     * The last page requested; pre-incremented before each request, so the first request sends
     * "1".
     */
    private int currentPage = 0;

    public HotSellFragment() {
    }

    /**
     * This tabTitle is lost when the framework recreates the fragment through the no-argument
     * constructor.
     */
    public HotSellFragment(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root the layout's root parameters are ignored; the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.hotsell_fragment, null);
        progressBar = (ProgressBar) view.findViewById(R.id.hotsell_progressbar);
        progressBar.setVisibility(View.GONE);
        mXListView = (XListView) view.findViewById(R.id.hotsell_xListView);
        mXListView.setPullRefreshEnable(true);//是否使用刷新功能
        mXListView.setPullLoadEnable(true);//是否开启加载更多
        mXListView.setXListViewListener(this);
        // Created here and attached in onResume, so the list has no adapter between view creation
        // and resume.
        mAdapter = new HotSellFragmentListViewAdapter(getActivity());
        btnToTop = view.findViewById(R.id.hotsell_btn_toTop);
        reloadView = view.findViewById(R.id.hotsell_reload_view);
        refreshTipLayout = view.findViewById(R.id.hotsell_refresh_tip_layout);
        // Unlike the fashion tab, the background goes on the tip layout, with white text and a
        // prompt string from resources.
        refreshTipLayout.setBackgroundResource(R.drawable.hotsell_update_tips_bg);
        refreshTip = (TextView) view.findViewById(R.id.hotsell_refresh_tip);
        refreshTip.setTextColor(getResources().getColor(R.color.white));
        refreshTip.setText(getResources().getString(R.string.hotsell_textview_update_prompt));
        mXListView.setOnItemClickListener(this);
        return view;
    }

    /**
     * GETs goods_list with the page number, a fixed "page" value of "10", and this tab's key and
     * order. The result is applied asynchronously based on mType.
     */
    private void loadHotSellGoods(String key, String order, String pageindex) {

        String strRequestKey = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_list";

        RequestParams requestParams = new RequestParams();

        requestParams.put("curpage", pageindex);
        requestParams.put("page", "10");
        requestParams.put("key", key);
        requestParams.put("order", order);
        RemoteDataHandler.asyncGet(strRequestKey, requestParams, new Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Returns when the fragment is detached before the reply arrives, since a toast
                // needs the activity as context.
                if (getActivity() == null) {
                    return;
                }
                if (data.getCode() == 200) {
                    try {
                        String strResult = data.getJson();
                        JSONObject result = new JSONObject(strResult);
                        // An "error" field makes a 200 reply a failure, so the toast shows and
                        // onLoadFailed undoes the page increment of a load-more.
                        if (result.has("error")) {
                            String strError = result.optString("error");
                            Toast.makeText(getActivity(), "数据获取错误:" + strError, Toast.LENGTH_SHORT).show();
                            onLoadFailed();
                        } else {
                            ArrayList<GoodsList> cutrrentlist;
                            cutrrentlist = GoodsList.newInstanceList(
                                    result.getJSONArray("goods_list"));
                            // Here the adapter is updated before the refresh header is stopped. In
                            // the load-more branch the indicator is stopped first.
                            if (mType == 1) {//头刷新
                                mAdapter.addItemTop(cutrrentlist);
                                mAdapter.notifyDataSetChanged();
                                mXListView.stopRefresh();
                            } else if (mType == 2) {//底部刷新
                                mXListView.stopLoadMore();
                                mAdapter.addItemLast(cutrrentlist);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // Reached when the body is not JSON, "goods_list" is missing, or the model
                        // or adapter throws.
                        Toast.makeText(getActivity(), "数据解析错误:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        onLoadFailed();
                    }
                } else {
                    Toast.makeText(getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    onLoadFailed();
                }

            }
        });


    }

    /**
     * After a failed load-more from page 3, currentPage returns to 2, so the next load-more asks
     * for page 3 again. A refresh resets the page itself, so it only needs its indicator stopped.
     */
    private void onLoadFailed() {
        if (mType == 1) {
            mXListView.stopRefresh();
        } else if (mType == 2) {
            mXListView.stopLoadMore();
            currentPage--;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reattaches the adapter and reloads from page 1 as a top refresh.
        mXListView.setAdapter(mAdapter);
        mType = 1;
        currentPage = 0;
        loadHotSellGoods(mKey, mOrder, String.valueOf(++currentPage));
    }

    @Override
    public void onRefresh() {
        mType = 1;
        currentPage = 0;
        loadHotSellGoods(mKey, mOrder, String.valueOf(++currentPage));
    }

    @Override
    public void onLoadMore() {
        mType = 2;
        // With currentPage at 2 this requests "3". There is no reset here, so pages keep counting
        // up until a refresh or resume.
        loadHotSellGoods(mKey, mOrder, String.valueOf(++currentPage));

    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {


        Intent intent = new Intent(getActivity(),ItemFlipActivity.class);
        // Passes the adapter's whole list plus the tapped position under "goodsdata" and
        // "currentidex", the keys as spelled.
        intent.putExtra("goodsdata",mAdapter.getGoodsList());
        intent.putExtra("currentidex",position);
        startActivity(intent);

    }
}
