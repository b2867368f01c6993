/*
 * Feeds a grid of category entries, each showing a name and a rounded image loaded asynchronously.
 * The list is held by reference and swapped through setTypeLists. The grid then calls getCount and
 * getView, which inflates or recycles a row, fills its ViewHolder and resets the row's text color.
 * An entry is drawn pink only when defaultSelected equals its position.
 */
package com.sylelin.app.category.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodowaterfall.widget.ScaleImageView;
import com.sylelin.app.adapter.AsyncImageBaseAdapter;
import com.sylelin.app.model.Type;
import com.sylelin.app.utils.DisplayUtils;
import com.sylelin.app.views.CustomTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

/**
 * 二级菜单分类下拉类目适配类
 * 
 */
public class CategoryDataAdapter extends AsyncImageBaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty rather than null, but setTypeLists may still store null, which getCount reports
	 * as zero items.
	 */
	private ArrayList<Type> typeLists = new ArrayList<Type>();
	/**
	 * -1 marks no entry; getView compares any other value with each row's position.
	 */
	private int defaultSelected = -1;
	private Context context;
	int screenWidth;
	/**
	 * Side length in pixels used for both the width and the height of every icon.
	 */
	int imgHeight;

	public ArrayList<Type> getTypeLists() {
		return typeLists;
	}

	public void setTypeLists(ArrayList<Type> typeLists) {
		this.typeLists = typeLists;
	}

	/**
	 * One instance is cached in each row's tag. default_text_colors keeps the layout's original
	 * colors so that a reused row can drop a pink highlight.
	 */
	public class ViewHolder {
		public ScaleImageView root_icon;
		public CustomTextView category_text;
		public ColorStateList default_text_colors;
	}

	public CategoryDataAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.screenWidth = DisplayUtils.getScreenWidth(context);
		// A quarter of the screen width after subtracting 20dp. For example, a 1080px screen where
		// dip2px returns 60 gives (1080 - 60) / 4 = 255px per icon.
		this.imgHeight = (screenWidth - DisplayUtils.dip2px(context, 20)) / 4;
		// roundOptions is inherited from the base class. The same placeholder shows while loading,
		// for an empty URI and on failure, and images are displayed with 30dp rounded corners.
		roundOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).displayer(new RoundedBitmapDisplayer(DisplayUtils.dip2px(this.context, 30)))
				.build();
	}

	@Override
	public int getCount() {

		return typeLists == null ? 0 : typeLists.size();
	}

	@Override
	public Object getItem(int position) {

		return typeLists.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids match entries only while the list order stays
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Type position_entity = typeLists.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.navigation_root_adapter_layout, null);
			ViewHolder viewholder = new ViewHolder();
			viewholder.root_icon = (ScaleImageView) convertView.findViewById(R.id.root_icon);
			viewholder.category_text = (CustomTextView) convertView.findViewById(R.id.category_text);
			viewholder.default_text_colors = viewholder.category_text.getTextColors();
			convertView.setTag(viewholder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.category_text.setText(position_entity.getGc_name());
		// Restoring the saved colors first is needed because a recycled row may still carry the
		// pink highlight from another position.
		holder.category_text.setTextColor(holder.default_text_colors);
		if (defaultSelected >= 0) {
			if (defaultSelected == position) {
				holder.category_text.setTextColor(context.getResources().getColor(R.color.pink));
			}
		}
		holder.root_icon.setImageWidth(imgHeight);
		holder.root_icon.setImageHeight(imgHeight);
		// Uses the inherited imageLoader. Width and height were just set to the same value, so
		// every row shows a square icon.
		imageLoader.displayImage(position_entity.getImage(), holder.root_icon, roundOptions);
		return convertView;
	}

}
