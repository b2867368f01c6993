/*
 * Displays the member's orders requested with order_state "20", under the title for orders
 * awaiting shipment. onCreate inflates the shared order_list_layout, attaches a hidden footer and
 * a MyOrderListViewAdapter, and calls loadMyOrderListData. onResume calls it again each time the
 * screen is resumed. A load posts the login key and the state to the member_order list endpoint.
 * Its callback refills lists, sets the empty-state and progress views, and gives lists to the
 * adapter. Selecting a row opens OrderDetailActivity with that row's OrderGroupList2.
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
import com.sylelin.app.adapter.MyOrderListViewAdapter;
import com.sylelin.app.api.Callback;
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

public class OrderSlippingActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, RefreshView.IRefreshCallback {

	/**
	 * Goes into the URL as curpage. At 1, each successful response empties lists before appending,
	 * so a repeat load does not double the rows.
	 */
	public int pageno = 1;

	/**
	 * 订单List列表
	 */
	private ListView orderListView;

	/**
	 * 订单adapter
	 */
	private MyOrderListViewAdapter mAdapter;

	/**
	 * 加载中进度条
	 */
	private View loading_progress;

	public RefreshView refresh;

	private View center_refresh;

	/**
	 * 顶部标题栏返回按钮
	 */
	private View backBtn;

	/**
	 * 置顶按钮
	 */
	private View bntToTop;

	/**
	 * 顶部标题
	 */
	private TextView title;

	private EShopApplication myApp;

	/**
	 * 没有订单时
	 */
	private View no_order_layout;

	private TextView gotoBtn;

	/**
	 * 列表底部布局
	 */
	private View message_item_footer, moreView;

	/**
	 * Rows the adapter displays. It is handed over after each successful load, and onItemClick
	 * looks entries up in it by row position.
	 */
	private ArrayList<OrderGroupList2> lists = new ArrayList<OrderGroupList2>();

	/**
	 * Each successful response sets it: true if the server reports no more pages, false if it
	 * reports more.
	 */
	private Boolean list_flag = false;

	private Field field;

	private String str2;

	private Method method;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list_layout);
		myApp = (EShopApplication) getApplication();
		backBtn = findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		title = (TextView) findViewById(R.id.title);
		title.setText("待发货订单");

		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setRefreshCallback(this);

		bntToTop = findViewById(R.id.to_top);
		bntToTop.setOnClickListener(this);

		center_refresh = findViewById(R.id.center_refresh);
		center_refresh.setOnClickListener(this);

		no_order_layout = findViewById(R.id.no_order_layout);
		TextView noOrderPromptTip = (TextView) findViewById(R.id.noorder_prompt_tip);
		gotoBtn = (TextView) findViewById(R.id.go_to_shopping);
		gotoBtn.setVisibility(View.VISIBLE);
		gotoBtn.setOnClickListener(this);
		noOrderPromptTip.setText(R.string.order_list_textview_noorder_prompt2);

		orderListView = (ListView) findViewById(R.id.order_list);
		orderListView.setOnItemClickListener(this);
		// The footer is inflated without a parent and set to GONE. It is added before setAdapter
		// since older ListView versions disallow addFooterView after an adapter exists.
		message_item_footer = LayoutInflater.from(this).inflate(
				R.layout.message_item_footer, null);
		message_item_footer.setVisibility(View.GONE);
		orderListView
				.addFooterView(message_item_footer);
		loading_progress = findViewById(R.id.loading_progress);
		
		mAdapter = new MyOrderListViewAdapter(this);
		orderListView.setAdapter(mAdapter);

		// Initial fetch. onResume runs straight after onCreate and fetches again, so launch sends
		// two requests.
		loadMyOrderListData();
	}

	/**
	 * 异步获取订单列表数据
	 */
	public void loadMyOrderListData() {

		// With pageno 1, the query ends in curpage=1&page=10.
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_list&curpage="
				+ pageno + "&page=10";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		// "20" is the only request difference from the receipt and refund screens, which send "30"
		// and "50".
		params.put("order_state", "20");

		RemoteDataHandler.asyncPost2(url, params, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				try {
					if (data.getCode() == 200) {
						String strResult = data.getJson();
						// A login field of 0 in the response clears the stored login key used by
						// later requests.
						if (data.getLogin() == 0) {
							EShopApplication.setLoginKey("");
						}

						if (data.isHasMore()) {
							list_flag = false;
						} else {
							list_flag = true;
						}

						if (pageno == 1) {
							lists.clear();
						}

						JSONObject jsObject = new JSONObject(strResult);
						// getString throws JSONException if order_group_list is missing. The catch
						// block then shows the generic failure toast.
						final String strGroupList = jsObject
								.getString("order_group_list");
						final ArrayList<OrderGroupList2> newInstanceList = OrderGroupList2
								.newInstanceList(strGroupList);
						// An empty list shows the no-order layout and the shopping button. A
						// non-empty one hides that layout. The progress view is hidden in both
						// branches.
						if (newInstanceList.size() <= 0) {
							loading_progress.setVisibility(View.GONE);
							no_order_layout.setVisibility(View.VISIBLE);
							gotoBtn.setVisibility(View.VISIBLE);
						} else {
							loading_progress.setVisibility(View.GONE);
							no_order_layout.setVisibility(View.GONE);
						}
						lists.addAll(newInstanceList);
						// The adapter is set to state 10 and given the accumulated list, then told
						// to redraw.
						mAdapter.setOrderState(10);
						mAdapter.setOrderLists(lists);
						mAdapter.notifyDataSetChanged();
					} else {
						// Non-200 bodies are parsed as JSON too. The error field is shown if it
						// exists, and a generic retry message otherwise.
						String strResult = data.getJson();
						JSONObject jsonObject = new JSONObject(strResult);
						String strError = jsonObject.optString("error", null);
						if (strError != null) {
							Toast.makeText(OrderSlippingActivity.this,
									strError, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(OrderSlippingActivity.this,
									"数据加载失败，请稍后重试", Toast.LENGTH_SHORT)
									.show();
						}
					}
				} catch (JSONException e) {
					Log.e(OrderSlippingActivity.this.TAG, e.getMessage());
					Toast.makeText(OrderSlippingActivity.this, "数据加载失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.go_to_shopping:
			Intent intent = new Intent(
					OrderSlippingActivity.this,
					com.sylelin.app.activity.MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and closes
			// whatever sits above it. finish() then closes this screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intentOrderDetail = new Intent(OrderSlippingActivity.this,
				OrderDetailActivity.class);
		// position indexes lists directly, so rows and entries must line up one to one. The
		// selected entry is passed under the extra key orderlist1.
		intentOrderDetail.putExtra("orderlist1", this.lists.get(position));
		startActivity(intentOrderDetail);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches again on each resume, so the list is reloaded from the server after
		// OrderDetailActivity closes.
		loadMyOrderListData();
	}

}
