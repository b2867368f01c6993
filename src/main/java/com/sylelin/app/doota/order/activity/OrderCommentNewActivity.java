/*
 * Lists the user's orders that are waiting for a comment, ten per page, and opens
 * OrderDetailActivity for a tapped order. loadMyOrderListData posts the login key to the
 * member_order list endpoint. Its callback parses order_group_list into OrderGroupList2 items,
 * stores them in lists, hands lists to MyOrderListViewAdapter and toggles the empty-state layout.
 * The same lists object backs both the adapter and the position lookup in onItemClick.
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

public class OrderCommentNewActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, RefreshView.IRefreshCallback{
	private EShopApplication myApp;
	private View no_order_layout, loading_progress;
	private TextView gotoBtn;
	private ListView orderListView;
	private MyOrderListViewAdapter mAdapter;
	private View back_btn;
	private TextView title;
	public RefreshView refresh;
	/**
	 * Sent as curpage. While it is 1, each load clears lists before adding, so a reload replaces
	 * the items instead of appending to them.
	 */
	public int pageno = 1;
	/**
	 * Set true when the server reports no further pages, false otherwise.
	 */
	private Boolean list_flag = false;
	private ArrayList<OrderGroupList2> lists = new ArrayList<OrderGroupList2>();
	private View center_refresh;

	private View bntToTop;
	private View moreView; // 加载更多的View
	private View message_item_footer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list_layout);
		myApp = (EShopApplication) getApplication();
		back_btn = findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("待评论订单");

		refresh = (RefreshView) findViewById(R.id.refresh);
		refresh.setRefreshCallback(this); // 设置刷新接口回调函数
		bntToTop = findViewById(R.id.to_top);
		bntToTop.setOnClickListener(this);

		center_refresh = findViewById(R.id.center_refresh);
		center_refresh.setOnClickListener(this);

		no_order_layout = findViewById(R.id.no_order_layout);
		TextView noorder_prompt_tip = (TextView) findViewById(R.id.noorder_prompt_tip);
		gotoBtn = (TextView) findViewById(R.id.go_to_shopping);
		gotoBtn.setVisibility(View.VISIBLE);
		gotoBtn.setOnClickListener(this);
		noorder_prompt_tip.setText(R.string.order_list_textview_noorder_prompt2);
		orderListView = (ListView) findViewById(R.id.order_list);
		orderListView.setOnItemClickListener(this);

		// On older Android versions ListView needs footers added before setAdapter, which is why
		// this comes first; the footer starts hidden.
		message_item_footer = LayoutInflater.from(this).inflate(
				R.layout.message_item_footer, null);
		message_item_footer.setVisibility(View.GONE);
		orderListView.addFooterView(message_item_footer);

		loading_progress = findViewById(R.id.loading_progress);
		mAdapter = new MyOrderListViewAdapter(this);
		orderListView.setAdapter(mAdapter);
		loadMyOrderListData();
	}

	
	
	
	public void loadMyOrderListData() {

		// The query string and the POST parameters each carry an order_state value, and both are
		// sent as written.
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_order"
				+ "&op=order_list&curpage="
				+ this.pageno + "&page=10&order_state=" + 102;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("order_state", "40");
		RemoteDataHandler.asyncPost2(url, params, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {

				try {
					if (data.getCode() == 200) {
						String strResult = data.getJson();
						
						
						// A login flag of 0 clears the stored key, but the list in this reply is
						// still processed.
						if(data.getLogin() == 0){
							EShopApplication.setLoginKey("");
						}
						
						if (!data.isHasMore()) {
							list_flag = true;
						} else {
							list_flag = false;
						}
						ArrayList<OrderGroupList2> arrayList;
						if (pageno == 1) {
							lists.clear();
						}
						// getString throws JSONException when order_group_list is missing, which
						// lands in the catch below and shows the generic failure toast.
						String order = (new JSONObject(strResult).getString("order_group_list"));
						arrayList = OrderGroupList2
								.newInstanceList(order);

						// Checks only the newly received page, not lists: an empty page shows the
						// no-order layout with its shopping button, and the progress view is
						// hidden either way.
						if(arrayList.size()>0){
							loading_progress.setVisibility(View.GONE);
							no_order_layout.setVisibility(View.GONE);
						}else{
							loading_progress.setVisibility(View.GONE);
							no_order_layout.setVisibility(View.VISIBLE);
							gotoBtn.setVisibility(View.VISIBLE);
						}
						lists.addAll(arrayList);
						mAdapter.setOrderState(10);
						mAdapter.setOrderLists(lists);
						mAdapter.notifyDataSetChanged();
					} else {
						// A non-200 reply is still parsed for an error message; a body that is not
						// JSON ends in the catch.
						String jsonString = data.getJson();

						String error = new JSONObject(jsonString)
								.optString("error", null);
						if (error != null) {
							Toast.makeText(OrderCommentNewActivity.this, error,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(OrderCommentNewActivity.this,
									"数据加载失败，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}

				} catch (JSONException e) {
					Log.e(TAG, e.getMessage());
					Toast.makeText(OrderCommentNewActivity.this, "数据加载失败，请稍后重试",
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.go_to_shopping:
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP brings an existing MainActivity in the task forward and drops the
			// activities above it, and this screen also finishes itself.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		default:
			break;	

		}

	}

	private Field reflectedField;
	private Method reflectedMethod;
	private String pendingLoginKey;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, OrderDetailActivity.class);
		// The tapped position indexes lists directly, and that OrderGroupList2 goes to the detail
		// screen as the "orderlist1" extra.
		i.putExtra("orderlist1", lists.get(position));
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadMyOrderListData();
	}
}
