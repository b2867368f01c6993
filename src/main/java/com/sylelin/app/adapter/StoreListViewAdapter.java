/*
 * Shows a list of stores with name, grade name, fan count and a rounded logo loaded through
 * Universal Image Loader. Each row's clickable views carry their position as a tag, and a single
 * listener created on each bind reads it. Name, logo and description open StoreDetailActivity with
 * the store as the storeInfo extra. The attention icon asks the hosting DiscoveryActivity to add
 * the store to favourites. setStoreList replaces the data and addItemLast appends further items to
 * it.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.common.Constants;
import com.sylelin.app.discovery.activity.DiscoveryActivity;
import com.sylelin.app.discovery.activity.StoreDetailActivity;
import com.sylelin.app.model.StoreList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quadelia.eshop.youfan.R;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreListViewAdapter extends BaseAdapter{
	
	private ArrayList<StoreList> mStoreList;
	private Context context;
	private LayoutInflater inflater;
	protected DisplayImageOptions options;

	protected DisplayImageOptions roundOptions;
	protected ImageLoader imageLoader;
	
	public StoreListViewAdapter(Context context){
		this.context=context;
		inflater=LayoutInflater.from(this.context);
		// Both option sets show the same placeholder while loading, for empty URLs and on failure,
		// and both cache in memory and on disk. They differ only in the corner radius given to
		// RoundedBitmapDisplayer: 0 here and 100 for roundOptions.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();

		roundOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(100)).build();
		imageLoader = ImageLoader.getInstance();

	}
	
	public ArrayList<StoreList> getStoreList() {
		return mStoreList;
	}

	@Override
	public int getCount() {
		return mStoreList == null ? 0 : mStoreList.size();
	}

	@Override
	public Object getItem(int position) {
		return mStoreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only newly inflated rows get a holder; the attention view is found again on every bind.
		if(convertView == null){
			ViewHolder holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.store_item, null);
			holder.storeName=(TextView)convertView.findViewById(R.id.store_name);
			holder.storeHeader=(ImageView)convertView.findViewById(R.id.store_header);
			holder.storeDecribe=(TextView)convertView.findViewById(R.id.store_describe);
			holder.fansNum=(TextView)convertView.findViewById(R.id.fans_textView);
			
			convertView.setTag(holder);
		}
		
		ViewHolder holder=(ViewHolder) convertView.getTag();
		ImageView attention=(ImageView)convertView.findViewById(R.id.attention);
		
		// Positions are stored as tags so the shared click listener can find the item for
		// whichever view was tapped.
		holder.storeName.setTag(position);
		holder.storeHeader.setTag(position);
		holder.storeDecribe.setTag(position);
		attention.setTag(position);
		
		final StoreList mStoreListItem = mStoreList.get(position);
		
		holder.storeName.setText(mStoreListItem.getStore_name());
		holder.storeDecribe.setText(mStoreListItem.getSg_name());
		// The fan count text comes from evaluation_good_star; a null value shows 0.
		if(mStoreListItem.getEvaluation_good_star()!=null){
			holder.fansNum.setText(mStoreListItem.getEvaluation_good_star()+"粉丝");
		}
		else{
			holder.fansNum.setText("0粉丝");
		}
		
		// The logo URL is the server base, then the store upload path, then store_label.
		imageLoader.displayImage(Constants.SERVER + "/eshop/data/upload/shop/store/" + mStoreListItem.getStore_label(), holder.storeHeader,roundOptions);
		
		View.OnClickListener clickListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				int pos=Integer.parseInt(v.getTag().toString());
				
				switch(v.getId()){
				case R.id.store_name:
					Intent intent=new Intent(context,StoreDetailActivity.class);
					// The cast needs StoreList to implement Serializable; otherwise it throws
					// ClassCastException.
					intent.putExtra("storeInfo", (Serializable) mStoreList.get(pos));
					context.startActivity(intent);
					break;
				case R.id.store_header:
					Intent intent1=new Intent(context,StoreDetailActivity.class);
					intent1.putExtra("storeInfo", (Serializable) mStoreList.get(pos));
					context.startActivity(intent1);
					break;
				case R.id.store_describe:
					Intent intent2=new Intent(context,StoreDetailActivity.class);
					intent2.putExtra("storeInfo", (Serializable) mStoreList.get(pos));
					context.startActivity(intent2);
					break;
				case R.id.attention:
					StoreList storeList = mStoreList.get(pos);
					// Favouriting happens only when the adapter's context is a DiscoveryActivity;
					// in any other host the tap does nothing.
					if (context instanceof DiscoveryActivity)
						((DiscoveryActivity) context).setFavoriteStore(mStoreList.get(pos).getStore_id(),"add");
					break;
				}
				
			}
		};
		
		//点击事件
		holder.storeName.setOnClickListener(clickListener);
		holder.storeHeader.setOnClickListener(clickListener);
		holder.storeDecribe.setOnClickListener(clickListener);
		attention.setOnClickListener(clickListener);
		
		return convertView;
	}
	
	/**
	 * Does not call notifyDataSetChanged.
	 */
	public void setStoreList(ArrayList<StoreList> storeList) {
		this.mStoreList = storeList;
	
	}
	
	/**
	 * Appends to the current list, so setStoreList must first have set a non-null list. The caller
	 * must notify the adapter afterwards.
	 */
	public void addItemLast(ArrayList<StoreList> datas) {
		for (StoreList a : datas) {
			this.mStoreList.add(a);
		}
	}
	
	class ViewHolder{
		TextView storeName;
		ImageView storeHeader;
		TextView storeDecribe;
		TextView fansNum;
		ImageView attention;
	}
	
	/**
	 * Swaps two entries of the given list in place, so [A,B,C] with i=0 and j=2 becomes [C,B,A].
	 * Indices out of range throw IndexOutOfBoundsException.
	 */
	public void swap(ArrayList<StoreList> a, int i, int j){
		StoreList temp = a.get(i);
		a.set(i, a.get(j));
		a.set(j, temp);
		
	}

}
