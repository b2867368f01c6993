/*
 * Lists the signed-in member's unpaid orders. onCreate wires the header buttons, refresh view,
 * hidden footer and adapter, then calls loadMyOrderListData. That method posts to the order_list
 * endpoint with the login key, order state 10 and page pageno. It parses the "order_group_list"
 * JSON into OrderGroupList2 items, appends them to the shared lists field and hands that list to
 * the adapter. onResume reloads the list, and an item click opens OrderDetailActivity with the
 * entry at the clicked position of the same lists. Server errors and JSON parse failures end in a
 * toast.
 */
package com.sylelin.app.doota.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.activity.MainActivity;
import com.sylelin.app.adapter.MyOrderListViewAdapter;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.OrderGroupList2;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款订单列表
 */
public class OrderListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, RefreshView.IRefreshCallback {
    /**
     * Goes into the request url as curpage; on page 1 the response replaces lists, and on any
     * other page it is appended.
     */
    public int pageno = 1;
    private MyOrderListViewAdapter mAdapter;
    private ListView orderListView;
    /**
     * Mirrors the response's has-more flag: true when the server reports no further data.
     */
    private Boolean list_flag = false;
    /**
     * The adapter and onItemClick read this same list, so a ListView position indexes it directly.
     */
    private ArrayList<OrderGroupList2> lists = new ArrayList<OrderGroupList2>();

    private View loading_progress;// 列表中的加载状况
    private View no_order_layout;// 如果订单为空，该页面展示
    private TextView title, gotoBtn;// 点击该按钮，去购物
    public RefreshView refresh;
    private View center_refresh;
    private View backBtn, bntToTop;// 点击返回
    private View message_item_footer;
    private Field reflectField;
    private Method reflectMethod;
    private String pendingKey;
    private View moreView;

    private EShopApplication myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_list_layout);
        myApp = (EShopApplication) getApplication();
        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("待付款订单");

        refresh = (RefreshView) findViewById(R.id.refresh);
        // 设置回调接口
        refresh.setRefreshCallback(this);
        bntToTop = findViewById(R.id.to_top);
        bntToTop.setOnClickListener(this);
        center_refresh = findViewById(R.id.center_refresh);
        center_refresh.setOnClickListener(this);
        no_order_layout = findViewById(R.id.no_order_layout);
        TextView noOrderPromptView = (TextView) findViewById(R.id.noorder_prompt_tip);

        gotoBtn = (TextView) findViewById(R.id.go_to_shopping);
        gotoBtn.setVisibility(View.VISIBLE);
        gotoBtn.setOnClickListener(this);

        noOrderPromptView.setText(R.string.order_list_textview_noorder_prompt2);

        // 为ListView添加Footer
        orderListView = (ListView) findViewById(R.id.order_list);
        orderListView.setOnItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        message_item_footer = inflater.inflate(R.layout.message_item_footer,
                null);
        message_item_footer.setVisibility(View.GONE);
        // The footer is added before setAdapter because older Android versions only accept footer
        // views added before the adapter is set.
        orderListView.addFooterView(message_item_footer);
        loading_progress = findViewById(R.id.loading_progress);
        mAdapter = new MyOrderListViewAdapter(this);
        orderListView.setAdapter(mAdapter);
        loadMyOrderListData();

    }

    /**
     * 加载待付款订单列表
     */
    public void loadMyOrderListData() {
        // With pageno 2 the url ends in "&curpage=2&page=10".
        String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_list&curpage="
                + pageno + "&page=10";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", EShopApplication.getLoginKey());
        // Filters the request to order state 10; the same value is passed to the adapter through
        // setOrderState below.
        params.put("order_state", "10");
        RemoteDataHandler.asyncPost2(
                url,
                params, new com.sylelin.app.api.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {

                        try {
                            // Only code 200 is parsed as a list; any other code goes to the error
                            // branch, which reads the "error" field.
                            if (data.getCode() == 200) {
                                String json = data.getJson();
                                ArrayList<OrderGroupList2> lists2;
                                // A login value of 0 clears the stored login key, but parsing
                                // continues.
                                if (data.getLogin() == 0) {
                                    EShopApplication.setLoginKey("");
                                }

                                if (!data.isHasMore()) {
                                    // 没有更多数据
                                    list_flag = true;
                                } else {
                                    list_flag = false;
                                }
                                // Clearing on page 1 makes a reload, such as the one from
                                // onResume, replace the entries instead of duplicating them.
                                if (pageno == 1) {
                                    lists.clear();
                                }
                                JSONObject obj = new JSONObject(json);
                                // getString throws JSONException when "order_group_list" is
                                // missing; the catch below turns this into the generic failure
                                // toast.
                                String orderStr = obj
                                        .getString("order_group_list");
                                lists2 = OrderGroupList2
                                        .newInstanceList(orderStr);
                                // Whenever the page just parsed holds no orders, the empty-state
                                // layout and the shopping button are shown.
                                if (lists2.size() <= 0) {
                                    loading_progress.setVisibility(View.GONE);
                                    no_order_layout.setVisibility(View.VISIBLE);
                                    gotoBtn.setVisibility(View.VISIBLE);
                                } else {
                                    loading_progress.setVisibility(View.GONE);
                                    no_order_layout.setVisibility(View.GONE);
                                }
                                lists.addAll(lists2);
                                mAdapter.setOrderState(10);
                                // The adapter receives the same list object that onItemClick
                                // indexes, so notifyDataSetChanged is enough to show appended
                                // items.
                                mAdapter.setOrderLists(lists);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                // request error
                                String json = data.getJson();
                                JSONObject obj = new JSONObject(json);
                                // optString with a null fallback separates the cases:
                                // {"error":"x"} shows "x", and a body without "error" shows the
                                // generic message.
                                String errorStr = obj.optString("error", null);
                                if (errorStr != null) {
                                    Toast.makeText(OrderListActivity.this,
                                            errorStr, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(OrderListActivity.this,
                                            "数据加载失败，请稍后重试", Toast.LENGTH_SHORT)
                                            .show();
                                }

                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                            Toast.makeText(OrderListActivity.this,
                                    "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.back_btn:
                this.finish();
                break;

            case R.id.go_to_shopping:
                intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and
                // every activity above it is finished; this page also finishes itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                this.finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intentOrderDetail = new Intent(this, OrderDetailActivity.class);
        // putExtra only accepts a Serializable or Parcelable object here, so OrderGroupList2 must
        // be one of these to pass to the detail page.
        intentOrderDetail.putExtra("orderlist1", lists.get(position));
        this.startActivity(intentOrderDetail);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, and again each time this page returns to the
        // foreground, for example on coming back from OrderDetailActivity; pageno 1 makes each
        // reload replace the list.
        super.onResume();
        // 刷新待付款订单列表
        this.loadMyOrderListData();
    }
}
