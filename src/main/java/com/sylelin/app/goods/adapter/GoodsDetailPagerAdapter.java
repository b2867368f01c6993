package com.sylelin.app.goods.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylelin.app.adapter.BasePageAdapter;

import org.json.JSONObject;

/**
 * The goods detail pages: one page per picture of the goods, from the goods_detail answer.
 */
public class GoodsDetailPagerAdapter extends BasePageAdapter {

	private final Activity activity;
	private String[] images = new String[0];
	private String strShareGoodsName = "";

	public GoodsDetailPagerAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Takes the comma-separated goods_image and goods_info's goods_name, and shows the new pages.
	 */
	public void setGoodsDetails(JSONObject goodsDetail) {
		String goodsImage = goodsDetail.optString("goods_image", "");
		images = goodsImage.length() == 0 ? new String[0] : goodsImage.split(",");
		JSONObject goodsInfo = goodsDetail.optJSONObject("goods_info");
		strShareGoodsName = goodsInfo == null ? "" : goodsInfo.optString("goods_name", "");
		notifyDataSetChanged();
	}

	/**
	 * The goods name that a share carries; empty until the details have loaded.
	 */
	public String getStrShareGoodsName() {
		return strShareGoodsName;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView);
		imageLoader.displayImage(images[position], imageView, options, animateFirstListener);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Pages are rebuilt when the details change.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
