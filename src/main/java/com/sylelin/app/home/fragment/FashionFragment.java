/*
 * Shows a paged goods list in an XListView, with pull-to-refresh for the first page and load-more
 * for later pages. onResume, onRefresh and onLoadMore set mType and currentPage, then call
 * loadFashionData. The async callback reads mType to choose whether the new goods go to the top or
 * the bottom of the adapter, and which loading indicator to stop. On any failure, onLoadFailed
 * stops that indicator and rolls currentPage back after a failed load-more. Tapping an item opens
 * ItemFlipActivity with the adapter's whole list and the tapped position.
 */
package com.sylelin.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.adapter.FashionFragmentListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.views.AverageDivisionView;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.loopj.android.http.RequestParams;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class FashionFragment extends BaseFragmentNew
        implements XListView.IXListViewListener, View.OnClickListener,
        PLA_AdapterView.OnItemClickListener {


    private ProgressBar progressBar;
    private XListView scrollView;
    private View reloadView;
    private View refreshTipLayout;
    private TextView refreshTip;
    private View fragment_header;
    private View btnToTop;
    private Animation slideAnimation;
    private ImageView bannerImage;
    private LinearLayout bigBannerLay;
    private AverageDivisionView channel, secondChannel;
    private int lastVisibleItem;
    private boolean isLoading = false;

    private int lastScrollY = 0;
    private FashionFragmentListViewAdapter mAdapter;
    /**
     * The page number of the last request sent. Each load pre-increments it, so the first page
     * requested is "1".
     */
    private int currentPage = 0;
    private int mType = 1; //加载列表的类型  1。 头刷新，2底部添加 默认1

    /**
     * Sent as the "key" and "order" query values; this tab uses key "3", while the hot-sell tab
     * uses "1" with the same order.
     */
    private String mKey = "3";
    private String mOrder = "2";

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, and then
     * tabTitle is not set.
     */
    public FashionFragment() {
    }

    public FashionFragment(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    /**
     * GETs goods_list with curpage set to the given page and a fixed "page" value of "10". The
     * result is applied asynchronously using whatever mType holds when the callback runs.
     */
    private void loadFashionData(String key, String order, String pageindex) {

        String strRequestKey = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_list";

        RequestParams requestParams = new RequestParams();

        requestParams.put("curpage", pageindex);
        requestParams.put("page", "10");
        requestParams.put("key", key);
        requestParams.put("order", order);
        RemoteDataHandler.asyncGet(strRequestKey, requestParams, new Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // A response can arrive after the fragment is detached; returning here avoids a
                // toast with a null context and touching dead views.
                if (getActivity() == null) {
                    return;
                }
                if (data.getCode() == 200) {
                    try {
                        String strResult = data.getJson();
                        JSONObject result = new JSONObject(strResult);
                        // A reply with HTTP 200 but an "error" field still counts as a failure, so
                        // the loading indicator is stopped and the page count rolled back.
                        if (result.has("error")) {
                            String strError = result.optString("error");
                            onLoadFailed();
                            Toast.makeText(getActivity(), "数据获取错误:" + strError, Toast.LENGTH_SHORT).show();
                        } else {
                            ArrayList<GoodsList> cutrrentlist;
                            cutrrentlist = GoodsList.newInstanceList(
                                    result.getJSONArray("goods_list"));

                            // mType 1 puts the fetched page at the top of the adapter and mType 2
                            // appends it. Any other value updates nothing, not even the
                            // indicators.
                            if (mType == 1) {//头刷新
                                scrollView.stopRefresh();
                                mAdapter.addItemTop(cutrrentlist);
                                mAdapter.notifyDataSetChanged();
                            } else if (mType == 2) {//底部刷新
                                scrollView.stopLoadMore();
                                mAdapter.addItemLast(cutrrentlist);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // Covers an unparseable body or a missing "goods_list" array, as well as
                        // exceptions thrown by GoodsList or the adapter.
                        onLoadFailed();
                        Toast.makeText(getActivity(), "数据解析错误:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    onLoadFailed();
                    Toast.makeText(getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    /**
     * Stops whichever indicator the current load uses. Only load-more rolls the page back: after
     * page 2, onLoadMore requests 3, a failure returns currentPage to 2, and the next attempt asks
     * for 3 again. A refresh needs no rollback because it resets the page to 0 before requesting.
     */
    private void onLoadFailed() {
        if (mType == 1) {
            scrollView.stopRefresh();
        } else if (mType == 2) {
            scrollView.stopLoadMore();
            currentPage--;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout's own root layout parameters are dropped; the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fashion_fragment, null);
        // The header views are inflated and looked up here, but the header is not added to the
        // list in this method.
        fragment_header = View.inflate(getActivity(), R.layout.fashion_fragment_header, null);
        bigBannerLay = (LinearLayout) fragment_header
                .findViewById(R.id.big_banner_lay);
        channel = (AverageDivisionView) fragment_header
                .findViewById(R.id.channel);
        secondChannel = (AverageDivisionView) fragment_header
                .findViewById(R.id.second_channel);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        scrollView = (XListView) view.findViewById(R.id.scroll_view);
        scrollView.setPullRefreshEnable(true);//是否使用刷新功能
        scrollView.setPullLoadEnable(true);//是否开启加载更多

        scrollView.setXListViewListener(this);
        scrollView.setOnItemClickListener(this);

        // The adapter is created here but attached to the list only in onResume.
        mAdapter = new FashionFragmentListViewAdapter(getActivity());
        btnToTop = view.findViewById(R.id.btn_to_top);
        btnToTop.setVisibility(View.GONE);
        btnToTop.setOnClickListener(this);

        reloadView = view.findViewById(R.id.reload_view);
        refreshTipLayout = view.findViewById(R.id.refresh_tip_layout);
        refreshTip = (TextView) view.findViewById(R.id.refresh_tip);
        // Clears any drawables on the refresh tip and styles it with the fashion background and
        // pink text.
        refreshTip.setCompoundDrawables(null, null, null, null);
        refreshTip.setBackgroundResource(R.drawable.fashion_update_tips_bg);
        refreshTip.setTextColor(getResources().getColor(R.color.main_pink));

        progressBar.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter is set again on every resume before page 1 is requested, and the reply goes
        // through addItemTop because mType is 1.
        scrollView.setAdapter(mAdapter);
        mType = 1;
        currentPage = 0;
        loadFashionData(mKey, mOrder, String.valueOf(++currentPage));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        mType = 1;
        currentPage = 0;
        loadFashionData(mKey, mOrder, String.valueOf(++currentPage));
    }

    @Override
    public void onLoadMore() {
        // The page is not reset, so with currentPage 1 this requests "2"; only onLoadFailed undoes
        // the increment.
        mType = 2;
        loadFashionData(mKey, mOrder, String.valueOf(++currentPage));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_top:
                // Jumps straight to the first row rather than scrolling there.
                scrollView.setSelection(0);
                break;
        }
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ItemFlipActivity.class);
        // The whole loaded list goes along with the tapped position, under the extra keys
        // "goodsdata" and "currentidex" exactly as spelled.
        intent.putExtra("goodsdata", mAdapter.getGoodsLists());
        intent.putExtra("currentidex", position);
        startActivity(intent);
    }
}
