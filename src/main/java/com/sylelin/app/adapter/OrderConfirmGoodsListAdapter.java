/*
 * Shows CartList items on an order confirmation screen, one row per item with name, price and
 * count. Each image loads through the imageLoader, options and animateFirstListener inherited from
 * AsyncImageBaseAdapter. Callers provide the items with setGoodList, and getCount returns 0 until
 * then.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.model.CartList;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

public class OrderConfirmGoodsListAdapter extends AsyncImageBaseAdapter {

	public OrderConfirmGoodsListAdapter(Context ctx) {
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return goodList == null ? 0 : goodList.size();
	}

	public ArrayList<CartList> getGoodList() {
		return goodList;
	}

	@Override
	public Object getItem(int position) {
		return goodList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Read before the recycling branch. getView is only called for positions below getCount,
		// so goodList is set by the time this runs.
		CartList localCartList = this.goodList.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_goods_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageGoodsPic = (ImageView) convertView
					.findViewById(R.id.order_goods_pic);
			viewHolder.textGoodsName = (TextView) convertView
					.findViewById(R.id.order_goods_title);
			viewHolder.textGoodsPrice = (TextView) convertView
					.findViewById(R.id.order_goods_price);
			viewHolder.textGoodsNUM = (TextView) convertView
					.findViewById(R.id.order_goods_count);
			viewHolder.imageZengIco = (ImageView) convertView
					.findViewById(R.id.goods_right_arrow);
			viewHolder.textGoodSize = (TextView) convertView
					.findViewById(R.id.order_goods_size);
			viewHolder.textGoodsColor = (TextView) convertView
					.findViewById(R.id.order_goods_color);
			convertView.setTag(viewHolder);
		}

		// viewHolder is a shared public field, so after each bind it points at the holder of the
		// row just bound.
		viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.textGoodsName.setText(localCartList.getGoods_name());
		viewHolder.textGoodsPrice.setText("￥" + localCartList.getGoods_price());
		viewHolder.textGoodsNUM.setText(localCartList.getGoods_num());
		viewHolder.textGoodSize.setText("M");
		viewHolder.textGoodsColor.setText("天蓝色");

		// The image is requested asynchronously, using the display options and first-show
		// animation held by the base adapter.
		imageLoader.displayImage(localCartList.getGoods_image_url(),
				viewHolder.imageGoodsPic, options, animateFirstListener);

		return convertView;
	}

	/**
	 * The list is stored by reference. Rows change only once the ListView rebinds them.
	 */
	public void setGoodList(ArrayList<CartList> goodList) {
		this.goodList = goodList;
	}

	public ViewHolder viewHolder;

	/**
	 * Holds the row's child views so each is found once per inflated row.
	 */
	public class ViewHolder {
		ImageView imageGoodsPic;
		TextView textGoodsName;
		TextView textGoodsPrice;
		TextView textGoodsNUM;
		ImageView imageZengIco;
		TextView textGoodSize;
		TextView textGoodsColor;
	}

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CartList> goodList;
}
