/*
 * Builds one row per store on an order confirmation screen: store name, item count, freight and
 * store total, plus a nested ListView whose own adapter lists that store's goods. Freight comes
 * from updateAddressContent, a JSON object keyed by store id, which callers set through
 * setUpdateAddressContent before the list is drawn. Any exception during binding blanks the row's
 * count, freight and total and detaches the nested adapter, so one bad row does not stop the rest
 * of the list.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.model.CartList;
import com.sylelin.app.model.StoreCartList;
import com.sylelin.app.model.StoreVoucherList;
import com.quadelia.eshop.youfan.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class StoreCartListViewAdapter extends BaseAdapter{
	private Context context;
	public  ViewHolder viewHolder;
	private StoreVoucherListViewAdapter voucherListViewAdapter;
	private LayoutInflater inflater;
	private ArrayList<StoreCartList> storeCartLists ;
	private ArrayList<StoreVoucherList> Voucherlist = new ArrayList<StoreVoucherList>();
	/**
	 * Starts as an empty string, so getView skips freight until a JSON value is set.
	 */
	public String updateAddressContent="";
	public StoreCartListViewAdapter (Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	public int getCount() {
		return storeCartLists == null ? 0 : storeCartLists.size();
	}
	 
	@Override
	public Object getItem(int position) {
		return storeCartLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<StoreCartList> getStoreCartLists() {
		return storeCartLists;
	}

	public String getUpdateAddressContent() {
		return updateAddressContent;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try{
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.order_shop_info_item, null);
				viewHolder= new ViewHolder();
				viewHolder.mylistview=(ListView)convertView.findViewById(R.id.goods_item_listView);
				viewHolder.textStoreCartName = (TextView) convertView.findViewById(R.id.order_shop_name);
				viewHolder.storeItem = (ImageView) convertView.findViewById(R.id.order_shop_icon);
				viewHolder.num = (TextView) convertView.findViewById(R.id.order_shop_goods_count);
				viewHolder.price_info_confirm = (ViewStub) convertView.findViewById(R.id.layout_order_price_info_confirm);
				viewHolder.storeTotalPrice= (TextView) convertView
						.findViewById(R.id.order_shop_info_total_price_text);
				viewHolder.order_shop_info_freight=(TextView) convertView
						.findViewById(R.id.order_shop_info_freight);
	            convertView.setTag(viewHolder);
	        }else {
	            viewHolder = (ViewHolder) convertView.getTag();
	        }
	        StoreCartList storeCartList = storeCartLists.get(position);
	        // The store's goods are parsed from goods_list on every bind.
	        ArrayList<CartList> goodsList = CartList.newInstanceList(storeCartList.getGoods_list());
	        viewHolder.textStoreCartName.setText(storeCartList.getStore_name());
	        viewHolder.storeItem.setBackgroundResource(R.drawable.order_icon_express);
	        // Adds up the quantities: goods with "2" and "3" give "共5件".
	        int sum = 0;
	        for(int i = 0; i < goodsList.size(); i++){
	        	sum += Integer.parseInt(goodsList.get(i).getGoods_num());
	        }
	        viewHolder.num.setText("共"+String.valueOf(sum)+"件");
	        String freightString ="";
			// Only a non-empty value other than the text "null" is parsed. If the store id is
			// missing, getString throws JSONException and the catch below handles it.
			if (!updateAddressContent.equals("") && !updateAddressContent.equals("null") && updateAddressContent != null) {
				JSONObject addressContent = new JSONObject(updateAddressContent);
				freightString = addressContent.getString(storeCartList.getStore_id());
				viewHolder.order_shop_info_freight.setText("运费:￥"+freightString);
				
			} 
			 BigDecimal storeTotalPriceString;
			 // BigDecimal keeps the decimal text exact: "100.00" plus freight "8" gives 108.00.
			 // Without freight, the goods total is shown unchanged.
			 if(!"".equals(freightString)&&freightString!=null){
				 storeTotalPriceString=new BigDecimal(storeCartList.getStore_goods_total()).add(new BigDecimal(freightString));
			  }else{
				  storeTotalPriceString=new BigDecimal(storeCartList.getStore_goods_total());
			  }
	         viewHolder.storeTotalPrice.setText("¥"+storeTotalPriceString.toPlainString());
			// A new goods adapter is created on each bind and filled after it is attached.
			OrderConfirmGoodsListAdapter orderConfirmGoodsListAdapter=new OrderConfirmGoodsListAdapter(context);
			viewHolder.mylistview.setVisibility(View.VISIBLE);
			viewHolder.mylistview.setAdapter(orderConfirmGoodsListAdapter);
			orderConfirmGoodsListAdapter.setGoodList(goodsList);
			orderConfirmGoodsListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			// convertView is null here only if inflation itself failed.
			ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
			if (holder != null) {
				holder.num.setText("");
				holder.order_shop_info_freight.setText("");
				holder.storeTotalPrice.setText("");
				holder.mylistview.setAdapter(null);
			}
		}
		
        return convertView;
    }
	
	public ArrayList<StoreVoucherList> getVoucherlist() {
		return Voucherlist;
	}
	/**
	 * Does not notify the list; callers must call notifyDataSetChanged afterwards.
	 */
	public void setStoreCartLists(ArrayList<StoreCartList> storeCartLists) {
		this.storeCartLists = storeCartLists;
	}
	public void setUpdateAddressContent(String updateAddressContent) {
		this.updateAddressContent = updateAddressContent;
	}
	public void setVoucherlist(ArrayList<StoreVoucherList> voucherlist) {
		Voucherlist = voucherlist;
	}
	
	public class ViewHolder {
        TextView textStoreCartName;
        TextView textStoreCartFreight;
        TextView num;
        TextView storeTotalPrice;
        TextView order_shop_info_freight;
        ListView mylistview;
        ViewStub price_info_confirm;
        ImageView storeItem;
    }
	
	
}
