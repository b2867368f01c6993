/*
 * Lists store vouchers, one text row per voucher showing the description from the list given to
 * setDatas.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelin.app.model.StoreVoucherList;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

public class StoreVoucherListViewAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList<StoreVoucherList> datas;
	
	public StoreVoucherListViewAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}
	public ArrayList<StoreVoucherList> getDatas() {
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
    
        // Recycled rows are reused as they are; only the text is reset.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_voucher_item, null);
        }
        TextView searchKeyWord = (TextView) convertView.findViewById(R.id.searchKeyWord);
        searchKeyWord.setText(datas.get(position).getDesc());
        return convertView;
    }

	/**
	 * Replaces the list without notifying the view. While no list is set, getCount returns 0.
	 */
	public void setDatas(ArrayList<StoreVoucherList> datas) {
		this.datas = datas;
	}
}
