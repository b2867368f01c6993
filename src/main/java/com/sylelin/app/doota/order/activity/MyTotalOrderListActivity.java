/*
 * Lists all of the signed-in user's orders. onCreate wires the header buttons, the empty-state
 * views and the list, then requests the first page. loadMyOrderListData posts the login key for
 * page pageno and, on success, appends the parsed order groups to lists, which is handed to the
 * adapter, and switches the loading and empty views. Tapping a row opens OrderDetailActivity with
 * the order group at that position.
 */
package com.sylelin.app.doota.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class MyTotalOrderListActivity extends BaseActivity implements OnItemClickListener, OnClickListener, RefreshView.IRefreshCallback {
	private Field flingRunnableField;
	private Method endFlingMethod;
	private View backBtn, bntToTop;
	private View moreView;
	private View no_order_layout;
	public RefreshView refresh;
	private View loading_progress;
	private TextView title;
	/**
	 * True when the last successful reply said there are no more pages (isHasMore false).
	 */
	private Boolean list_flag = false;
	/**
	 * Sent as curpage in the request URL; while it is 1, a successful reply clears lists before
	 * adding the new rows.
	 */
	public int pageno = 1;
	/**
	 * Passed to the adapter as the order state on every successful load; this code never changes
	 * it from 0.
	 */
	private int state = 0;

	private TextView order_state;

	private MyOrderListViewAdapter mAdapter;
	private EShopApplication myApp;

	private ArrayList<OrderGroupList2> lists = new ArrayList<OrderGroupList2>();
	private String cachedText;

	private ListView orderListView;

	private View message_item_footer;

	private View center_refresh;

	private TextView gotoBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list_layout);
		myApp = (EShopApplication) getApplication();
		backBtn = findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setRefreshCallback(this);
		bntToTop = findViewById(R.id.to_top);
		bntToTop.setOnClickListener(this);
		center_refresh = findViewById(R.id.center_refresh);
		center_refresh.setOnClickListener(this);
		
		no_order_layout = findViewById(R.id.no_order_layout);
		TextView tipTextView = (TextView) findViewById(R.id.noorder_prompt_tip);
		gotoBtn = (TextView) findViewById(R.id.go_to_shopping);
		gotoBtn.setVisibility(View.VISIBLE);
		gotoBtn.setOnClickListener(this);
		
		tipTextView.setText(R.string.order_list_textview_noorder_prompt2);
		
		// 尾部加载更多布局
		orderListView = (ListView) findViewById(R.id.order_list);
		orderListView.setOnItemClickListener(this);
		// The footer is inflated without a parent and hidden, so the list shows no footer row at
		// first.
		message_item_footer = LayoutInflater.from(this).inflate(R.layout.message_item_footer, null);
		message_item_footer.setVisibility(View.GONE);
		orderListView.addFooterView(message_item_footer);
		loading_progress = findViewById(R.id.loading_progress);
		mAdapter = new MyOrderListViewAdapter(this);
		orderListView.setAdapter(mAdapter);

		// Only the first page is requested here; pageno starts at 1.
		loadMyOrderListData();
	}
	/**
	 * 获取订单列表的订单数据
	 */
	public void loadMyOrderListData() {
		// 获取用户所有订单
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_list&curpage=" + pageno + "&page=10";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(url, params, new Callback() {

			@Override
			public void dataLoaded(ResponseData responseData) {

				try {
					if (responseData.getCode() == 200) {
						String strResult = responseData.getJson();
						// A reply with getLogin() equal to 0 clears the stored login key, so later
						// requests send an empty key.
						if (responseData.getLogin() == 0) {// 重置登录标识
							EShopApplication.setLoginKey("");
						}
						if (!responseData.isHasMore()) {
							list_flag = true;
						} else {
							list_flag = false;
						}
						if (pageno == 1) {
							lists.clear();
						}
						// A body that is not valid JSON or lacks "order_group_list" throws
						// JSONException, which is handled below with the failure toast.
						JSONObject jsonResult = new JSONObject(strResult);
						String strGroupList = new JSONObject(strResult).getString("order_group_list");
						ArrayList<OrderGroupList2> groupList = OrderGroupList2.newInstanceList(strGroupList);
						// 如果是空的
						if (groupList.size() <= 0) {
							loading_progress.setVisibility(View.GONE);
							no_order_layout.setVisibility(View.VISIBLE);
							gotoBtn.setVisibility(View.VISIBLE);
						} else {
							loading_progress.setVisibility(View.GONE);
						}
						// Rows are appended, so page 2 follows page 1's rows, and the same list
						// object is set on the adapter each time.
						lists.addAll(groupList);
						mAdapter.setOrderState(state);
						mAdapter.setOrderLists(lists);
						mAdapter.notifyDataSetChanged();
					} else {
						String strResult = responseData.getJson();
						// A non-200 reply shows the server's "error" text if the body has one,
						// else a generic failure message.
						JSONObject jsonObject = new JSONObject(strResult);
						String strError = jsonObject.optString("error", null);
						if (strError != null)
							Toast.makeText(MyTotalOrderListActivity.this, strError, Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(MyTotalOrderListActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException exception) {
					// Only JSONException is caught here; TAG is not declared in this class and
					// comes from BaseActivity.
					Log.e(TAG, exception.getMessage());
					Toast.makeText(MyTotalOrderListActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button closes the screen; clicks on any other registered view reach the default
		// branch and do nothing.
		case R.id.back_btn:
			this.finish();
			break;

		default:
			break;
		}

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intentOrderDetail = new Intent(this, OrderDetailActivity.class);
		// The tapped position indexes lists directly. This matches the adapter because the list
		// has no header view and the footer sits after all rows.
		intentOrderDetail.putExtra("orderlist1", lists.get(position));
		startActivity(intentOrderDetail);		
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void loadMore() {
		
	}
}
