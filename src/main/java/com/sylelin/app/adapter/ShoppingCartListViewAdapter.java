/*
 * Binds each cart entry to a row showing store, goods name, unit price, quantity and line total,
 * and keeps the cart's selection and running total in step with the host ShoppingCartFragment.
 * setCartLists stores the list and marks every position selected in the static isSelected map,
 * which getView reads to set each row's check box. Toggling a check box updates isSelected, the
 * fragment's selectedMap and cartIDList, the all-selected box, and the static sumPrice shown in
 * total_price. Quantity changes from each row's CountAdjustView come back through the ViewHolder
 * and go to the fragment; delete taps also go to the fragment and then send a broadcast.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.GoodsDetails;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.shoppingcart.fragment.ShoppingCartFragment;
import com.sylelin.app.views.CountAdjustView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartListViewAdapter extends AsyncImageBaseAdapter{
	
	private Context context;
	/**
	 * Holds the positions, as decimal strings, of rows whose isSelected entry was true when they
	 * were last bound; getView adds or removes each row's position.
	 */
	public HashSet<String> delContactsIdSet;
	private LayoutInflater inflater;
	private EShopApplication myApp;
	public ViewHolder holder;
	public ArrayList<CartList> cartLists;
	public ShoppingCartFragment mFragment;
	/**
	 * getView overwrites these on every call, so they hold the ids of the row bound last, not of
	 * any particular row.
	 */
	private String cartId;
	private String goodsId;

	/**
	 * Stock count from the last successful goods-detail load; it stays 0 until then.
	 */
	private int iGoodsInventory;
	private JSONObject localGoodsDetail;

	/**
	 * Static, so every instance of this adapter shares it, and each constructor call replaces it
	 * with an empty map. Keys are list positions.
	 */
	public static HashMap<Integer, Boolean> isSelected;
	public ShoppingCartListViewAdapter (Context context,ShoppingCartFragment mFragment){
		this.context=context;
		this.mFragment=mFragment;
		inflater = LayoutInflater.from(this.context);
		myApp = (EShopApplication) context.getApplicationContext();
		delContactsIdSet = new HashSet<String>();
		ShoppingCartListViewAdapter.isSelected = new HashMap<Integer, Boolean>();
		
	}
	/**
	 * Marks every row from 0 to size-1 as selected. Entries left from an earlier list are cleared
	 * first. cartLists must be non-null.
	 */
	private void initCheckBox() {
		ShoppingCartListViewAdapter.isSelected.clear();
		for (int i = 0; i < cartLists.size(); i++) {
			ShoppingCartListViewAdapter.isSelected.put(i, true);
		}
	}
	public ArrayList<CartList> getCartLists() {
		return cartLists;
	}
	@Override
	public int getCount() {
		return cartLists == null ? 0 : cartLists.size();
	}

	@Override
	public Object getItem(int position) {
		return cartLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        
        // A new row inflates the layout, caches its views in a ViewHolder stored as the view's
        // tag, and registers that holder as the quantity view's callback. A recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopping_cart_goods_item, null);
            holder = new ViewHolder();
			holder.storeCheckBox = (CheckBox) convertView
					.findViewById(R.id.store_check_box);
			holder.textCartStoreName = (TextView) convertView
					.findViewById(R.id.store_name);
			holder.textCartGoodsName = (TextView) convertView
					.findViewById(R.id.goods_title);
			holder.textCartGoodsPrice = (TextView) convertView
					.findViewById(R.id.goods_price);
			holder.textCartNumber = (TextView) convertView
					.findViewById(R.id.store_goods_num);
			holder.imageCartPic = (ImageView) convertView
					.findViewById(R.id.goods_pic); 
 			holder.imageCartDetele = (ImageView) convertView
					.findViewById(R.id.del_goods_btn); 		
 			holder.textTotalPrice = (TextView) convertView.findViewById(R.id.store_total);
			holder.textColor = (TextView) convertView.findViewById(R.id.text_color);
			holder.textSize = (TextView) convertView.findViewById(R.id.text_size);
			holder.count_ajust_view = (CountAdjustView) convertView.findViewById(R.id.count_ajust_view);
			holder.count_ajust_view.setICountAdjust(holder);
			convertView.setTag(holder);
        }else {
            // holder is a field, so it always refers to the holder of the row bound last.
            holder = (ViewHolder) convertView.getTag();
        }
        final CartList cartList = cartLists.get(position);
        goodsId = cartList.getGoods_id();
        cartId = cartList.getCart_id();
        // The per-row check box is looked up on each bind rather than cached in the holder.
        final CheckBox goodsCheckBox=(CheckBox) convertView.findViewById(R.id.goods_check_box);
        holder.textColor.setText("颜色： 黄色");
		holder.textSize.setText("颜色： 黄色");
		// The colour and size labels get text but are always hidden.
		holder.textColor.setVisibility(View.GONE);
		holder.textSize.setVisibility(View.GONE);
        holder.textCartStoreName.setText(cartList.getStore_name());
        holder.textCartGoodsName.setText(cartList.getGoods_name());
        holder.textCartGoodsPrice.setText("¥"+cartList.getGoods_price());
        // Line total is unit price times quantity. For example, price "12.5" and quantity "2" give
        // 25.0, shown as "¥25.0". A non-numeric string throws NumberFormatException here.
        double singlePrice =Double.parseDouble(cartList.getGoods_price());
        	long num =Integer.parseInt(cartList.getGoods_num());
        double totalPrice = singlePrice * num;
        holder.count_ajust_view.mText.setText(cartList.getGoods_num());
        // setNumber uses its position argument as an index into cartLists.
        holder.count_ajust_view.setPosition(position);
        holder.textTotalPrice.setText("¥"+totalPrice);
        holder.textCartNumber.setText("共"+cartList.getGoods_num()+"件商品");
        
        if (mFragment.selectedMap.get(cartList.getCart_id())==null) {
			// 为空 不做处理

		} else {
			boolean boolean1 = mFragment.selectedMap.get(cartList.getCart_id())
					.booleanValue();
		}
        holder.storeCheckBox.setVisibility(View.GONE);

		// This needs an entry for this position, which setCartLists creates for every index. The
		// delete set mirrors that entry.
		if (isSelected.get(position)) {
			delContactsIdSet.add(String.valueOf(position));
		} else {
			delContactsIdSet.remove(String.valueOf(position));
		}
		
		//列表项选中事件
		goodsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// 总价已计入该状态（如复用的列表项重新绑定）时不再计算
				if (Boolean.valueOf(isChecked).equals(mFragment.selectedMap.get(cartList.getCart_id()))) {
					return;
				}
				// With the listener detached, toggle and setChecked bring the box back to
				// isChecked without re-entering this method. The listener is then attached again.
				buttonView.setOnCheckedChangeListener(null);
				buttonView.toggle();		
				// 将CheckBox的选中状况记录下来
				int pos = Integer.parseInt(buttonView.getTag().toString());
				buttonView.setChecked(isChecked);
				buttonView.setOnCheckedChangeListener(this);
				// pos comes from the tag that getView sets before calling setChecked, so it is the
				// row's current position.
				isSelected.put(pos, isChecked);
				 
				ShoppingCartListViewAdapter.setIsSelected(isSelected);
				// The master box is checked only when no position is false. For example, {0:true,
				// 1:false} leaves it unchecked.
				if(isSelected.containsValue(false)){
					mFragment.all_check_box.setChecked(false);
				}else{
					mFragment.all_check_box.setChecked(true);
				}
				mFragment.selectedMap.put(cartList.getCart_id(), buttonView.isChecked());
				
				//计算价格
				if (buttonView.isChecked()) {
					// Adds price times quantity to the static total, so "12.5" times "2" adds
					// 25.0. The entry is recorded as ",cartId|num".
					ShoppingCartFragment.sumPrice += Double.parseDouble(cartList.getGoods_price()) * Integer.parseInt(cartList.getGoods_num());
					mFragment.cartIDList.add("," + cartList.getCart_id() +"|"+cartList.getGoods_num());
					
				} else {
					ShoppingCartFragment.sumPrice -= Double.parseDouble(cartList.getGoods_price()) * Integer.parseInt(cartList.getGoods_num());
					// Removal matches the exact string, so it finds the entry only if the quantity
					// is the same as when the entry was added.
					mFragment.cartIDList.remove("," + cartList.getCart_id() +"|"+cartList.getGoods_num());
				}
				mFragment.total_price.setText("¥" + String.valueOf(ShoppingCartFragment.sumPrice));
			}
		});
		// The tag must be set before setChecked, because setChecked can fire the listener, which
		// reads the position from the tag.
		goodsCheckBox.setTag(position);
        goodsCheckBox.setChecked(getIsSelected().get(position));

        imageLoader.displayImage(cartList.getGoods_image_url(), holder.imageCartPic,options, animateFirstListener);

        holder.imageCartDetele.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v){
				// Asks the fragment to delete this cart id, then sends the
				// action.setShoppingCarNum broadcast so that receivers can refresh the cart count.
				mFragment.ShoppingcarDetele(cartList.getCart_id());
				Intent intent = new Intent("action.setShoppingCarNum");
		    	mFragment.getActivity().sendBroadcast(intent);
			}
		});

        return convertView;
    }
    
    /**
     * Replaces the data and resets isSelected to all true. It must run before getView so that
     * every position has an entry. It does not call notifyDataSetChanged.
     */
    public void setCartLists(ArrayList<CartList> cartLists) {
		this.cartLists = cartLists;
		initCheckBox();
	}
    /**
     * Caches one row's views and receives that row's quantity changes from its CountAdjustView.
     */
    public class ViewHolder implements CountAdjustView.ICountAdjust{
        public CheckBox goodsCheckBox;
        public CheckBox storeCheckBox;
        TextView textCartStoreName;
        TextView textCartGoodsName;
        TextView textCartGoodsPrice;
        TextView textTotalPrice;
        TextView textCartNumber;
        TextView textColor;
        TextView textSize;
        ImageView imageCartPic;
        ImageView imageCartDetele;

        CountAdjustView count_ajust_view;

		@Override
		public void getInventory(int position) {
			new ViewHolder();
		}
		@Override
		public void setNumber(int num,double price,int position) {
			// Forwards the new quantity together with the cart id at position; the price argument
			// is not used.
			mFragment.UpdateCartGoodsNumber(cartLists.get(position).getCart_id(),num);
		}

		/**
		 * 加载商品详情数据
		 *
		 * @param goodsId
		 */
		public void loadingGoodsDetailsData(String goodsId) {

			// Requests goods_detail for goodsId. On a 200 response it parses goods_info and stores
			// its storage value in iGoodsInventory. Only JSONException is handled, by logging it,
			// and other response codes leave the field unchanged.
			String parms = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_detail&goods_id="
					+ goodsId;
			RemoteDataHandler
					.asyncStringGet(
							parms,
							new Callback() {
								@Override
								public void dataLoaded(ResponseData data) {
									if (data.getCode() == 200) {
										String result = data.getJson();
										try {
											localGoodsDetail = new JSONObject(result);
											String goods_info = localGoodsDetail
													.getString("goods_info");
											GoodsDetails newInstanceList = GoodsDetails
													.newInstanceList(goods_info);
											//进货量
											iGoodsInventory = Integer.valueOf(newInstanceList.getGoods_storage());

										} catch (JSONException e) {
											Log.e(e.getMessage());
										}
									}
								}
							});
		}
    }
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}
	/**
	 * Replaces the map that all instances share.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		ShoppingCartListViewAdapter.isSelected = isSelected;
	}

}
