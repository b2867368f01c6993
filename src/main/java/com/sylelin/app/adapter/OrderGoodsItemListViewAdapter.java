/*
 * Lists the goods lines of one order, each with name, price, count and an image. Images load
 * through the loader fields inherited from AsyncImageBaseAdapter. MyOrderGoodsListViewAdapter
 * creates one of these per order row and fills it through setGoodsDatas before attaching it.
 * getBitmap is a standalone scaling helper that getView does not call.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.model.OrderGoodsList;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

public class OrderGoodsItemListViewAdapter extends AsyncImageBaseAdapter {

	// Scales the bitmap uniformly so that its width becomes edgLength
	public Bitmap getBitmap(Bitmap Bitmaps, int edgLength) {
		// For example, a 200x100 bitmap with edgLength 100 gives scale 0.5 and a 100x50 result.
		// The height shrinks by the same factor, keeping the aspect ratio.
		int w = Bitmaps.getWidth();
		int h = Bitmaps.getHeight();
		Matrix m = new Matrix();
		float scale = (float) edgLength / w;
		m.postScale(scale, scale);
		// The matrix is applied to the whole source area, and the final true turns on filtering so
		// the scaled pixels are smoothed.
		return Bitmap.createBitmap(Bitmaps, 0, 0, w, h, m, true);
	}

	public OrderGoodsItemListViewAdapter(Context ctx) {
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx);

	}

	@Override
	public int getCount() {
		return goodsDatas == null ? 0 : goodsDatas.size();
	}

	public ArrayList<OrderGoodsList> getGoodsDatas() {
		return goodsDatas;
	}

	@Override
	public Object getItem(int position) {
		return goodsDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_list_goods_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageGoodsPic = (ImageView) convertView
					.findViewById(R.id.order_list_goods_pic);
			viewHolder.textGoodsName = (TextView) convertView
					.findViewById(R.id.order_list_goods_title);
			viewHolder.textGoodsPrice = (TextView) convertView
					.findViewById(R.id.order_list_goods_price);
			viewHolder.textGoodsNUM = (TextView) convertView
					.findViewById(R.id.order_list_goods_count);
			convertView.setTag(viewHolder);
		}

		// The shared public viewHolder is overwritten on each bind with the current row's holder.
		viewHolder = (ViewHolder) convertView.getTag();

		// Looked up after the holder is set up. The position is always below getCount, so
		// goodsDatas is non-null here.
		OrderGoodsList localOrderGoodsList = this.goodsDatas.get(position);

		viewHolder.textGoodsName.setText(localOrderGoodsList.getGoods_name());
		viewHolder.textGoodsPrice.setText("￥"
				+ localOrderGoodsList.getGoods_price());
        viewHolder.textGoodsNUM.setText(localOrderGoodsList.getGoods_num());

		// The image loads asynchronously into the possibly recycled ImageView, using the base
		// adapter's display options.
		imageLoader.displayImage(localOrderGoodsList.getGoods_image_url(),
				viewHolder.imageGoodsPic, options, animateFirstListener);

		return convertView;
	}

	/**
	 * The list is stored by reference. The owning adapter calls notifyDataSetChanged after
	 * attaching this adapter.
	 */
	public void setGoodsDatas(ArrayList<OrderGoodsList> goodsDatas) {
		this.goodsDatas = goodsDatas;
	}

	private Context ctx;
	private LayoutInflater inflater;
	private ArrayList<OrderGoodsList> goodsDatas;
	public ViewHolder viewHolder;

	/**
	 * Caches the four child views of a goods row.
	 */
	public class ViewHolder {
		ImageView imageGoodsPic;
		TextView textGoodsName;
		TextView textGoodsPrice;
		TextView textGoodsNUM;
	}

}
