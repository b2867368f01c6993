/*
 * Shows a list of goods in an XListView backed by DressSquareFragmentListViewAdatpter, and fetches
 * the goods_list endpoint with no parameters each time the fragment resumes. loadFavoriteGoods
 * clears the cached list, sends the request, and in its callback either hands the parsed list to
 * the adapter or shows a toast. The refresh, load-more, item-click and to-top handlers do nothing,
 * so onResume is what reloads the list.
 */
package com.sylelin.app.dress.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sylelin.app.adapter.DressSquareFragmentListViewAdatpter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.views.CustomPageLoading;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class DressSquareFragment extends BaseFragmentNew implements RefreshView.IRefreshCallback, AdapterView.OnItemClickListener, View.OnClickListener {


    private XListView listview;
    DressSquareFragmentListViewAdatpter madapter;
    private View btnToTop;
    private CustomPageLoading progressbar;
    private int currentPage = 0;
    private ArrayList<GoodsList> mlistInfo = new ArrayList<GoodsList>();

    public DressSquareFragment() {
    }

    public DressSquareFragment(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dress_square_layout, null);
        btnToTop = view.findViewById(R.id.square_to_top);
        btnToTop.setOnClickListener(this);
        listview = (XListView) view.findViewById(R.id.square_listview);
        progressbar = (CustomPageLoading) view.findViewById(R.id.square_progressbar_pink);
        madapter = new DressSquareFragmentListViewAdatpter(getActivity());
        // Only the adapter is attached here; no item-click listener or pull listener is set on the
        // list.
        listview.setAdapter(madapter);
        return view;
    }

/*************************************************************************************************Internet Connection************************************************************************************/

    private void loadFavoriteGoods() {
        String url = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_list";

        // Clearing first means that when the server answers 200 with an "error" key, the code
        // still falls through to setGoodsLists and the adapter gets this empty list.
        mlistInfo.clear();

        RemoteDataHandler.asyncGet(url, new Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The answer can arrive after the fragment has left its activity. In that case the
                // result is dropped, so no toast is built without a context.
                if (getActivity() == null) {
                    return;
                }
                if (data.getCode() == 200) {
                    try {
                        String json = data.getJson();
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("error")) {
                            String errorInfo = jsonObject.optString("error");
                            Toast.makeText(getActivity(), "数据获取错误:" + errorInfo, Toast.LENGTH_SHORT).show();
                        } else {
                            // Replaces the list reference rather than adding to the cleared list,
                            // so each load shows only the latest server page.
                            mlistInfo = GoodsList.newInstanceList(jsonObject.getJSONArray("goods_list"));
                        }

                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "数据解析错误:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        // A parse failure returns before the adapter is updated, so the list shown
                        // before stays on screen; a non-200 answer also leaves it unchanged.
                        return;
                    }
                    madapter.setGoodsLists(mlistInfo);
                    madapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume means the list is fetched again every time the user comes back to
        // this fragment, not only when its view is first created.
        loadFavoriteGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.square_to_top:
                break;
            default:
                break;

        }

    }
}
