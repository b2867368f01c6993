/*
 * Turns OrderGroupList2 groups into header rows, where each group shares one pay serial and holds
 * one or more orders. Each header shows the group's time, its total goods count, the summed order
 * amounts and a pay or comment button. Below the header, a nested MyOrderGoodsListViewAdapter
 * lists the group's orders. getView parses the group's raw order list on every bind, and the state
 * from setOrderState is passed down to each nested adapter. Tapping an order row opens
 * OrderDetailActivity with the whole group and the tapped index.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.app.doota.order.activity.OrderCommentActivity;
import com.sylelin.app.doota.order.activity.OrderDetailActivity;
import com.sylelin.app.doota.order.activity.OrderPayOnlineActivity;
import com.sylelin.app.model.OrderGoodsList;
import com.sylelin.app.model.OrderGroupList2;
import com.sylelin.app.model.OrderList;
import com.quadelia.eshop.youfan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyOrderListViewAdapter extends BaseAdapter {

	public MyOrderListViewAdapter(Context ctx) {
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderLists == null ? 0 : orderLists.size();
	}

	@Override
	public Object getItem(int position) {
		return orderLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<OrderGroupList2> getOrderLists() {
		return orderLists;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Parsing happens before the recycling check, so every bind rebuilds the OrderList models
		// from the group's raw data.
		final OrderGroupList2 localOrderGroupList2 = this.orderLists.get(position);

		ArrayList<OrderList> localArrayList = OrderList
				.newInstanceList(localOrderGroupList2.getOrder_list());

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_list_header, null);

			ViewHolder localViewHolder = new ViewHolder();
			localViewHolder.parent_head = (RelativeLayout) convertView
					.findViewById(R.id.parent_head);
			localViewHolder.shopListView = (ListView) convertView
					.findViewById(R.id.order_list_shop_goods);
			localViewHolder.textOrderAddTime = (TextView) convertView
					.findViewById(R.id.textOrderAddTime);
			localViewHolder.buttonToPay = (TextView) convertView
					.findViewById(R.id.topay);
			localViewHolder.sumGoodsCount = (TextView) convertView
					.findViewById(R.id.order_goods_count);
			localViewHolder.totalPrice = (TextView) convertView
					.findViewById(R.id.total_price);
			convertView.setTag(localViewHolder);
		}

		ViewHolder localViewHolder = (ViewHolder) convertView.getTag();

		// A new formatter is made on every bind, and it uses the device's default time zone. For
		// example, add_time "1400000000" becomes 1400000000000 ms. A non-numeric add_time makes
		// parseLong throw NumberFormatException.
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		// add_time is in seconds
		String str = localSimpleDateFormat.format(Long.parseLong(localOrderGroupList2.getAdd_time())* 1000L);

		localViewHolder.textOrderAddTime.setVisibility(View.VISIBLE);
		localViewHolder.textOrderAddTime.setText("订单时间：" + str);

		// Sums goods_num over every goods line of every order in the group. For example, one order
		// with counts 2 and 1 and another with 3 shows 共6件. A non-numeric count makes
		// Integer.valueOf throw.
		int sumGoodsCount = 0;
		for(int i = 0 ; i < localArrayList.size() ; i++){
			
			ArrayList<OrderGoodsList> localGoodsArrayList = OrderGoodsList.newInstanceList(localArrayList.get(i).getExtend_order_goods());
			
			for(int j = 0 ; j < localGoodsArrayList.size() ; j++){
				sumGoodsCount = sumGoodsCount + Integer.valueOf(localGoodsArrayList.get(j).getGoods_num());
			}
		}
		localViewHolder.sumGoodsCount.setText("共" + String.valueOf(sumGoodsCount) +"件");
		
		// Adds each order_amount as a double and prints it with String.valueOf, with no rounding
		// or fixed decimals. For example, 12.5 plus 3 shows ¥15.5.
		double price = 0.00;

		for(int k = 0 ; k < localArrayList.size() ; k++){
			price = price + Double.valueOf(localArrayList.get(k).getOrder_amount());
		}
		
		localViewHolder.totalPrice.setText("¥" + String.valueOf(price));
		MyOrderGoodsListViewAdapter localMyOrderListViewAdapter = new MyOrderGoodsListViewAdapter(
				this.context,localOrderGroupList2.getPay_sn());
		
		// The button depends only on the first order's state text, so get(0) needs at least one
		// order in the group. Awaiting payment opens online payment with the pay serial, and a
		// completed trade opens commenting with the whole group.
		if ("待付款".equals(localArrayList.get(0).getState_desc())) {
			localViewHolder.buttonToPay.setVisibility(View.VISIBLE);
			localViewHolder.buttonToPay.setText("去付款");
			localViewHolder.buttonToPay
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent localIntent = new Intent(context,
									OrderPayOnlineActivity.class);
							localIntent.putExtra("pay_sn",
									localOrderGroupList2.getPay_sn());
							context.startActivity(localIntent);
						}
					});
		}  else if("交易完成".equals(localArrayList.get(0).getState_desc()))
		{
			localViewHolder.buttonToPay.setVisibility(View.VISIBLE);
			localViewHolder.buttonToPay.setText("去评论");
						localViewHolder.buttonToPay
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent localIntent = new Intent(context,
												OrderCommentActivity.class);
										localIntent.putExtra("goodInfo", localOrderGroupList2);
										context.startActivity(localIntent);
									}
								});
		}else {
			// Hiding it explicitly matters because a recycled row may still show the button from
			// an earlier bind.
			localViewHolder.buttonToPay.setVisibility(View.GONE);
		}
		// The state is set before the adapter is attached so the nested rows read it when they
		// first bind.
		localMyOrderListViewAdapter.setOrderState(state); 
		localMyOrderListViewAdapter.setOrderLists(localArrayList);
		localViewHolder.shopListView.setAdapter(localMyOrderListViewAdapter);
		localMyOrderListViewAdapter.notifyDataSetChanged();
		localViewHolder.shopListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent IntentOrderDeatil = new Intent(context,
								OrderDetailActivity.class);
						IntentOrderDeatil.putExtra("orderlist2", localOrderGroupList2);
						// This position is the order's index inside the group, not the group's
						// position in this adapter.
						IntentOrderDeatil.putExtra("currentPosition", position);
						context.startActivity(IntentOrderDeatil);
					}
				});
		return convertView;
	}

	public void setOrderLists(ArrayList<OrderGroupList2> orderLists) {
		this.orderLists = orderLists;
	}

	/**
	 * Caches a header row's child views, found once per inflated row.
	 */
	class ViewHolder {
		RelativeLayout parent_head;
		ListView shopListView;
		TextView textOrderAddTime;
		TextView buttonToPay;
		TextView sumGoodsCount;
		TextView totalPrice;
	}

	private Context context;
	/**
	 * Forwarded unchanged to each nested adapter, where 0 makes the order state labels show.
	 */
	private int state; 
	private LayoutInflater inflater;
	private ArrayList<OrderGroupList2> orderLists;

	public void setOrderState(int state) {
		this.state = state;
	}
}
