/*
 * Lists CityList entries by area name for address selection, one text row each. The class extends
 * ArrayAdapter, but it overrides getCount, getItem and getView to read its own datas list. Rows
 * therefore come only from setDatas, not from items added through ArrayAdapter's own methods.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylelin.app.model.CityList;
import com.quadelia.eshop.youfan.R;

import java.util.List;

public class SelectAddressListViewAdapter extends ArrayAdapter<Object> {
	private LayoutInflater inflater;
	private List<CityList> datas;

	 /**
	  * The resource id only reaches the superclass. getView always inflates address_select_item
	  * instead.
	  */
	 public SelectAddressListViewAdapter(Context context, int textViewResouceId){
	        super(context, textViewResouceId);
	        this.inflater = LayoutInflater.from(context);
	  }

	@Override
	public int getCount() {
		// Counts datas rather than the superclass's array, so the list is empty until setDatas is
		// called.
		return datas == null ? 0 : datas.size();
	}

	public List<CityList> getDatas() {
		return datas;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// No holder is kept, so item_text is looked up on every bind, whether the row is new or
		// recycled.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.address_select_item, null);
		}
		
		TextView addressName = (TextView)convertView.findViewById(R.id.item_text);
		addressName.setText(datas.get(position).getArea_name());
		
		return convertView;
	}

	/**
	 * Stored by reference. Visible rows change only after a rebind such as notifyDataSetChanged.
	 */
	public void setDatas(List<CityList> datas) {
		this.datas = datas;
	}
}
