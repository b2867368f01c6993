/*
 * Turns a list of OrderList entries into rows, one per order, and every row shares the pay serial
 * given to the constructor. Each row shows a store name, an order number, an optional state label
 * and one action link, and holds a nested OrderGoodsItemListViewAdapter listing that order's
 * goods. Callers supply the orders with setOrderLists, and getCount returns 0 until they do.
 * setOrderState decides whether the state text is filled. Tapping a goods row opens
 * OrderDetailActivity with the pay serial and the order whose index was stored as a tag on the
 * row's state view.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.activity.OrderDetailActivity;
import com.sylelin.app.model.OrderGoodsList;
import com.sylelin.app.model.OrderList;
import com.quadelia.eshop.youfan.R;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrderGoodsListViewAdapter extends BaseAdapter {

	protected static final String TAG = MyOrderGoodsListViewAdapter.class
			.getSimpleName();

	/**
	 * The context is kept for inflating rows and starting activities. Its application context is
	 * cast to EShopApplication, so an app whose Application is another class throws
	 * ClassCastException here.
	 */
	public MyOrderGoodsListViewAdapter(Context ctx,String paySn) {
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);
		myApp = (EShopApplication) context.getApplicationContext();
		this.paySn = paySn;
	}

	@Override
	public int getCount() {
		return orderLists == null ? 0 : orderLists.size();
	}

	@Override
	public Object getItem(int position) {
		// Relies on setOrderLists having supplied a list. The ListView only asks for positions
		// below getCount.
		return orderLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<OrderList> getOrderLists() {
		return orderLists;
	}

	/**
	 * These are fields shared across getView calls rather than locals. Each bind overwrites them,
	 * so they only describe the row most recently bound.
	 */
	ViewHolder localViewHolder;
	OrderList localOrderList;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Views are looked up only when a fresh row is inflated. Recycled rows reuse the holder
		// stored with setTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_list_shop_item, null);

			localViewHolder = new ViewHolder();
			localViewHolder.goodsItemListView = (ListView) convertView
					.findViewById(R.id.order_list_shop_goods);

			localViewHolder.textOrderStoreName = (TextView) convertView
					.findViewById(R.id.shop_name);
			localViewHolder.textOrderNum = (TextView) convertView
					.findViewById(R.id.textOrderNum);
			localViewHolder.textOrderOperation = (TextView) convertView
					.findViewById(R.id.textOrderOperation);
			localViewHolder.orderState = (TextView) convertView
					.findViewById(R.id.order_state);
			convertView.setTag(localViewHolder);
		}

		localViewHolder = (ViewHolder) convertView.getTag();
		final TextView order_state = (TextView) convertView
				.findViewById(R.id.order_state);
		// The adapter position goes on the state view so the goods click listener below can read
		// back which order this row shows. The tag is rewritten on every bind, so recycled rows
		// stay correct.
		order_state.setTag(position);
		localOrderList = orderLists.get(position);

		// The order's embedded goods are parsed into models, and a new child adapter is built on
		// every bind.
		ArrayList<OrderGoodsList> localArrayList = OrderGoodsList
				.newInstanceList(localOrderList.getExtend_order_goods());

		OrderGoodsItemListViewAdapter localOrderGoodsItemListViewAdapter = new OrderGoodsItemListViewAdapter(
				this.context);
		localViewHolder.goodsItemListView.setVisibility(View.VISIBLE);
		localViewHolder.textOrderStoreName.setText(localOrderList
				.getStore_name());
		localViewHolder.textOrderNum.setText("订单编号："
				+ localOrderList.getOrder_sn());
		// Only state 0 writes the state label. For any other state this method leaves the label as
		// it was.
		if (state == 0) {
			localViewHolder.orderState.setVisibility(View.VISIBLE);
			localViewHolder.orderState.setText(localOrderList.getState_desc());
		}

		// The link is cleared first because the row may be recycled. Each later check that matches
		// overwrites the earlier text, so lock beats receive, receive beats deliver and deliver
		// beats cancel. For example, if_cancel and if_receive both "true" leave only the
		// confirm-receipt link.
		localViewHolder.textOrderOperation.setText("");
		if (localOrderList.getIf_cancel().equals("true")) {
			localViewHolder.textOrderOperation.setText(Html
					.fromHtml("<a href='#'>取消</a>"));
		}
		if (localOrderList.getIf_deliver().equals("true")) {
			localViewHolder.textOrderOperation.setText(Html
					.fromHtml("<a href='#'>查看物流</a>"));
		}
		if (localOrderList.getIf_receive().equals("true")) {
			localViewHolder.textOrderOperation.setText(Html
					.fromHtml("<a href='#'>确认收货</a>"));
		}
		if (localOrderList.getIf_lock().equals("true")) {
			localViewHolder.textOrderOperation.setText(Html
					.fromHtml("<a href='#'>锁定中</a>"));
		}
		// A cancelled state text empties the link, overriding every flag above. A null or empty
		// state text skips the check.
		if (localOrderList.getState_desc() != null) {

			if (!localOrderList.getState_desc().equals("")) {
				if ("已取消".equals(localOrderList.getState_desc()))
					localViewHolder.textOrderOperation.setText(Html
							.fromHtml(""));
			}
		}

		localViewHolder.textOrderOperation
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The action is picked from the link's displayed text. Only the cancel and
						// confirm-receipt labels map to a request URL built on Constants.SERVER;
						// any other label leaves requestKey empty.
						String getTitle = ((TextView) v)
								.getText().toString();
						String requestKey = "";
						if (getTitle.equals("取消")) {
							requestKey = Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_cancel";
						} else if (getTitle.equals("确认收货")) {
							requestKey = Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_receive";
						}
						if (!requestKey.equals("")) {

						}
					}
				});

		// The data is set before the adapter is attached, so the nested list shows this order's
		// goods on its first layout.
		localOrderGoodsItemListViewAdapter.setGoodsDatas(localArrayList);
		localViewHolder.goodsItemListView
				.setAdapter(localOrderGoodsItemListViewAdapter);
		localOrderGoodsItemListViewAdapter.notifyDataSetChanged();
		localViewHolder.goodsItemListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tag holds the outer order index, while the position parameter here
						// is the goods line inside that order. Reading the tag picks the whole
						// order.
						int currentIndex = Integer.valueOf(order_state.getTag()
								.toString());
						Intent IntentOrderDeatil = new Intent(context,
								OrderDetailActivity.class);
						IntentOrderDeatil.putExtra("paySn", paySn);
						// The cast requires OrderList to implement Serializable for the extra.
						IntentOrderDeatil.putExtra("orderlist", (Serializable) orderLists.get(currentIndex));
						context.startActivity(IntentOrderDeatil);
					}
				});
		return convertView;
	}

	public void setOrderLists(ArrayList<OrderList> orderLists) {
		this.orderLists = orderLists;
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		ListView goodsItemListView;
		TextView textOrderStoreName;
		TextView textOrderNum;
		TextView textOrderShippingFee;
		TextView textOrderOperation;
		TextView orderState;
	}

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<OrderList> orderLists;
	private EShopApplication myApp;
	/**
	 * Defaults to 0, which makes getView fill and show the state label.
	 */
	private int state;
    private String paySn;

	/**
	 * Affects rows bound after the call. Rows already shown change only after a rebind, such as
	 * one triggered by notifyDataSetChanged.
	 */
	public void setOrderState(int state) {
		this.state = state;
	}
}
