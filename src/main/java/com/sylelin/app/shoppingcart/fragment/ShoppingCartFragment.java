/*
 * Shows the member's cart list and handles its server actions: load, add, change quantity and
 * delete. Each action posts the login key to a member_cart endpoint. Every path that succeeds
 * calls loadingShoppingCartListData again, and that method rebuilds the adapter data, selectedMap,
 * cartIDList and the sumPrice total. Entries in cartIDList have the form ",cartId|num"; the pay
 * button joins them and hands them to order confirmation. The list loads in onCreateView and again
 * in every onResume.
 */
package com.sylelin.app.shoppingcart.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.MainActivity;
import com.sylelin.app.adapter.ShoppingCartListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.activity.OrderConfirmActivity;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends ShoppingCartBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener{

	private ShoppingCartListViewAdapter mAdapter;
	public TextView total_price;
	/**
	 * Static, so it is shared by all instances. It is reset to 0 and summed again on each
	 * successful load: items at 12.5×2 and 3×1 give 28.0.
	 */
	public static double sumPrice = 0;//总价
	private ProgressBar progressbar;
	private View empty_lay;

	private ListView listView;
	private LinearLayout refresh_view;

	private boolean hasLoaded;
	//全选
	public CheckBox all_check_box;
	private Dialog mDialog;
	private View footer_bar;
	/**
	 * Keyed by cart id. Each load sets every returned item to true, and entries are never removed
	 * here.
	 */
	public HashMap<String, Boolean> selectedMap = new HashMap<String, Boolean>();
	/**
	 * Holds strings like ",12|2", meaning cart id 12 with quantity 2. The list is cleared and
	 * refilled only when a load returns a non-empty cart.
	 */
	public ArrayList<String> cartIDList = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.shopping_cart_normal_fragment, container, false);
		myApp = (EShopApplication) getActivity().getApplication();
		progressbar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		empty_lay = rootView.findViewById(R.id.empty_lay);
		empty_lay.setVisibility(View.GONE);
		progressbar.setVisibility(View.VISIBLE);
		
		listView = (ListView) rootView.findViewById(R.id.list_view);
		LinearLayout headerView = new LinearLayout(getActivity());
		// With a header added, ListView wraps the adapter, so positions reported to onItemClick
		// count this header as position 0.
		listView.addHeaderView(headerView);
		refresh_view = (LinearLayout) rootView.findViewById(R.id.refresh_view);
		btn_to_shopping = (TextView)rootView.findViewById(R.id.btn_to_shopping);
		btn_to_shopping.setOnClickListener(this);//去逛逛

		//底部
		footer_bar = rootView.findViewById(R.id.footer_bar);
		total_price = (TextView) footer_bar.findViewById(R.id.total_price);
		all_check_box = (CheckBox) footer_bar.findViewById(R.id.all_check_box);
		all_check_box.setOnClickListener(this);
		btnToPay = (TextView) footer_bar.findViewById(R.id.pay);
		btnToPay.setOnClickListener(this);
		addto_Shoppingcar = (TextView) rootView.findViewById(R.id.addto_Shoppingcar);//加入购物车
		addto_Shoppingcar.setOnClickListener(this);		
		mAdapter = new ShoppingCartListViewAdapter(getActivity(), this);
		listView.setCacheColorHint(0);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);

		// The results arrive later in the request callback, so this refresh only redraws whatever
		// the adapter holds at this point.
		loadingShoppingCartListData();
		mAdapter.notifyDataSetChanged();
		return rootView;
	}

	@Override
	public void onLoadFinished(boolean asyncCancelListener) {
	}

	private TextView addto_Shoppingcar;//加入购物车
	private TextView btnToPay;
	private TextView btn_to_shopping;


	private EShopApplication myApp;
	private ArrayList<CartList> cartLists = new ArrayList<CartList>();
	private Runnable mRunnable;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_to_shopping://去逛逛
			Intent intent =new Intent(getActivity(),MainActivity.class);
			// CLEAR_TOP closes any screens above an existing MainActivity, and this screen is then
			// finished too.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除其上的所有界面
			startActivity(intent);
			getActivity().finish();
			break;
		case R.id.all_check_box:
			// Writes every row index into the adapter's static isSelected map and redraws.
			// cartIDList and sumPrice are left as they were.
			if (all_check_box.isChecked()) {// 全选
				for (int i = 0; i < mAdapter.getCount(); i++) {
					ShoppingCartListViewAdapter.isSelected.put(i, true);
				}
			} else {// 反选
				for (int i = 0; i < mAdapter.getCount(); i++) {
					ShoppingCartListViewAdapter.isSelected.put(i, false);
				}
			}
			mAdapter.notifyDataSetChanged();// 告诉adapter刷新view
			break;
		case R.id.pay:
			String strCartIdList = "";
			// cartIDList is only filled by a non-empty load, so an empty list means there is
			// nothing to order.
			if(cartIDList.size() <= 0){
				Toast.makeText(getActivity(), "您还没有勾选商品", Toast.LENGTH_SHORT).show();
				return;
			}
			for (int i = 0; i < cartIDList.size(); i++) {
				// Example: [",12|2", ",15|1"] joins to ",12|2,15|1", and substring(1) below gives
				// "12|2,15|1".
				strCartIdList += cartIDList.get(i);
			}
			// 去掉开头的逗号
			strCartIdList = strCartIdList.substring(1, strCartIdList.length());
			Intent intentToPay =new Intent(getActivity(),OrderConfirmActivity.class);
			intentToPay.putExtra("cart_id", strCartIdList);
			intentToPay.putExtra("cartFlag", "cartFlag");
			startActivity(intentToPay);
			break;
		}
	}

	/* 商品数量更新操作
	 * 描述：通过post请求修改购物车中商品的数量
	 * @param cart_id(购物车id) num(修改数量)
	 */
	public void UpdateCartGoodsNumber(String cart_id,int num) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("cart_id", cart_id);
		params.put("quantity", String.valueOf(num));
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_edit_quantity", params,new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				// On 200 the body is checked for an "error" field, since optString returns the
				// null fallback when the field is absent. A body that isn't JSON leaves err1 null,
				// so the list still reloads.
				if (data.getCode()==200) {
					String strResult = data.getJson();
					String err1 = null;
					try {
						err1 = new JSONObject(strResult).optString("error", null);
						if(err1 != null){
							Toast.makeText(getActivity(), err1,
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						// 没有error字段表示更新成功
					}
					if (err1 == null) {
						loadingShoppingCartListData();
					}
				} else {
					// Non-200 responses show the server's "error" text when present and a generic
					// message otherwise. A non-JSON body is only printed.
					String strResult = data.getJson();
					try {
						String err2= new JSONObject(strResult).optString("error", null);
						if(err2 != null){
							Toast.makeText(getActivity(), err2,
									Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(getActivity(),
									"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/* 加入购物车操作
	 * 描述：通过post请求把商品加入购物车，成功后重新加载列表
	 * @param goods_id(商品id) num(商品数量)
	 */
	public void shopAddCart(String goods_id, int num) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goods_id", goods_id);
		params.put("key", EShopApplication.getLoginKey());
		params.put("quantity", String.valueOf(num));
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_add", params,new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				if (data.getCode()==200) {
					// Only a body that is exactly "1" counts as added; any other 200 body is read
					// for an "error" field.
					if (data.getJson().equals("1")) {
						loadingShoppingCartListData();

					} else {//如果添加到购物车不成功的情况
						String strResult = data.getJson();
						String err2 = null;
						try {
							err2 = new JSONObject(strResult).optString("error", null);
							if(err2 != null){
								Toast.makeText(getActivity(), err2, Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(getActivity(),
										"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Log.e("", e.getMessage());
							e.printStackTrace();
						}

					}

				}else {//提示服务器错误
					Toast.makeText(getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/*获得数据
	 * 描述：通过post请求参数 得到json解析之后的list数据
	 */
	public void loadingShoppingCartListData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list",
				params, new Callback() {

			@Override
			public void dataLoaded(ResponseData data) {

				try {
					// Reset before parsing, so that repeated reloads do not add to the previous
					// total.
					sumPrice = 0;
					String strResult = data.getJson();
					// A null body is treated as a network failure: a toast is shown and the
					// spinner hidden, and the lists and total stay unchanged.
					if (strResult == null) {
						Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
						progressbar.setVisibility(View.GONE);
					} else {
						if (data.getCode()==200) {
							// Without a login key the empty layout is shown and the key is
							// normalised to "". Parsing still continues below, so the cart_list
							// check decides the final layout.
							if ("".equals(EShopApplication.getLoginKey()) || EShopApplication.getLoginKey() == null) {
								EShopApplication.setLoginKey("");
								progressbar.setVisibility(View.GONE);
								empty_lay.setVisibility(View.VISIBLE);
							}
							
							// getString throws if cart_list is missing; the outer catch then hides
							// the spinner and logs the error.
							String cart = new JSONObject(strResult).getString("cart_list");

							// An empty string or "[]" counts as an empty cart: the list and footer
							// are hidden and the empty layout is shown.
							if (cart == null || cart.equals("") || cart.equals("[]")) {
								progressbar.setVisibility(View.GONE);
								listView.setVisibility(View.GONE);
								footer_bar.setVisibility(View.GONE);
								empty_lay.setVisibility(View.VISIBLE);
							} else {
								empty_lay.setVisibility(View.GONE);
								progressbar.setVisibility(View.GONE);// 进度条隐藏
								listView.setVisibility(View.VISIBLE);
								// Everything starts selected, matching the selectedMap and
								// cartIDList entries built below.
								all_check_box.setChecked(true);// 默认全选
								footer_bar.setVisibility(View.VISIBLE);
								cartIDList.clear();
								cartLists = CartList.newInstanceList(cart);
								mAdapter.setCartLists(cartLists);
								mAdapter.notifyDataSetChanged();
								for (int i = 0; i < cartLists.size(); i++) {

									selectedMap.put(cartLists.get(i).getCart_id(), true);
									// Price and quantity are parsed from strings, so "12.50" and
									// "2" add 25.0. A non-numeric value throws and is caught
									// below, which leaves the total text and cartIDList partly
									// built.
									sumPrice += Double.parseDouble(cartLists.get(i).getGoods_price())* Integer.parseInt(cartLists.get(i).getGoods_num());
									cartIDList.add(","+cartLists.get(i).getCart_id()+"|"+cartLists.get(i).getGoods_num());
								}
								// String.valueOf on a double keeps the decimal point, so 28 shows
								// as "¥28.0".
								total_price.setText("¥"+String.valueOf(sumPrice));// 更新后的总价
							}

						}else {
							progressbar.setVisibility(View.GONE);
							String strResult1 = data.getJson();
							// Parses the error body; if it isn't JSON, the outer catch only hides
							// the spinner and logs.
							JSONObject jC = new JSONObject(strResult1);
							String err1 = jC.optString("error", null);
							if(err1 != null){
								Toast.makeText(getActivity(), err1,
										Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(getActivity(),
										"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}

				} catch (Exception e) {
					progressbar.setVisibility(View.GONE);
					Log.e("", String.valueOf(e.getMessage()), e);
				}
			}
		});


	}

	/**
	 商品删除 
	 * 根据用户登录信息和cart_id删除某个购物车数据 cart_id购物车id
	 */
	public void ShoppingcarDetele(String cart_id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("cart_id", cart_id);

		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_del",
				params, new Callback() {

			@Override
			public void dataLoaded(ResponseData data) {
				if (data.getCode()==200) {
					// Deletion counts as done only when the body is "1". The list is then reloaded
					// and the "action.setShoppingCarNum" broadcast is sent.
					if (data.getJson().equals("1")) {
						loadingShoppingCartListData();//重新加载
						
						Intent intent = new Intent("action.setShoppingCarNum");
						// By the time the callback runs the fragment may be detached, and then no
						// broadcast is sent.
						if (getActivity() != null) {
							getActivity().sendBroadcast(intent);
						}
					}
				} else {
					String strResult = data.getJson();
					try {
						String err = new JSONObject(strResult).optString("error", null);
						if(err != null){
							Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(getActivity(),"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 购物车条目点击Item
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ShoppingCartListViewAdapter.ViewHolder holder = (ShoppingCartListViewAdapter.ViewHolder) view.getTag();

		Intent intent = new Intent(getActivity(), ItemFlipActivity.class);
		// The item comes from the parent's adapter, which includes the header, and its goods id is
		// passed as "goodsId".
		intent.putExtra("goodsId", ((CartList)parent.getAdapter().getItem(position)).getGoods_id());
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the fragment resumes, so the first display sends this request after
		// the one from onCreateView.
		loadingShoppingCartListData();
		mAdapter.notifyDataSetChanged();

	}
}
