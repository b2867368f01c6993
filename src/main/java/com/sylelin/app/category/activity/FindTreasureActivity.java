/*
 * Shows the product category grid and sends the user on to the cart, search, scanner or a
 * category's child screen. Each onResume calls loadCategoryData, which fetches the category list
 * over the network and, in its callback, replaces mTypeList and pushes it into the grid's adapter.
 * A tapped grid item is resolved through the adapter and passed on with the whole list and its
 * position. loadingShoppingCartListData separately fetches the cart for the login key and shows
 * the item count on the cart button's badge.
 */
package com.sylelin.app.category.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.category.adapter.CategoryDataAdapter;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.Type;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.GoShoppingcartView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindTreasureActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView imgViewScanner;
	private GridView root_gridview;
	private FrameLayout root_parent;
	private View root_hint;
	private View pop_hint;
	private ArrayList<CartList> localArrayList = new ArrayList<CartList>();
	private GoShoppingcartView to_shoppingcat_btn;

	private int Num = 0;

	private CategoryDataAdapter mCategoryDataAdapter;
	private ArrayList<Type> mTypeList = new ArrayList<Type>();

	/**
	 * Dispatches on view id; any id not listed falls to default and does nothing.
	 */
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		case R.id.to_shoppingcart_btn:
			Intent intent = new Intent(this, ShoppingCartActivity.class);
			startActivity(intent);

			return;
		case R.id.search_parent:
			startActivity(new Intent(this, SearchActivity.class));

			return;
		case R.id.scanner:
			startActivity(new Intent(this, CaptureActivity.class));

			return;

		}

	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.find_treasure_layout);
		this.imgViewScanner = ((ImageView) findViewById(R.id.scanner));
		this.to_shoppingcat_btn = ((GoShoppingcartView) findViewById(R.id.to_shoppingcart_btn));
		imgViewScanner.setOnClickListener(this);
		findViewById(R.id.search_parent).setOnClickListener(this);
		this.to_shoppingcat_btn.setOnClickListener(this);
		root_parent = (FrameLayout) findViewById(R.id.root_parent);
		root_gridview = (GridView) this.findViewById(R.id.root_gridview);
		mCategoryDataAdapter = new CategoryDataAdapter(this);
		root_gridview.setAdapter(mCategoryDataAdapter);
		root_gridview.setOnItemClickListener(this);
		root_hint = findViewById(R.id.root_hint);
		pop_hint = findViewById(R.id.pop_hint);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so the categories are re-fetched each time the
		// user returns to this screen.
		loadCategoryData();
	}

	/**
	 * Posts the login key to the cart-list endpoint; when the callback arrives, the badge shows
	 * the number of cart entries or is hidden.
	 */
	public void loadingShoppingCartListData() {
		HashMap<String, Object> localHashMap = new HashMap();
		localHashMap.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list",
				localHashMap, new com.sylelin.app.api.Callback() {

			@Override
			public void dataLoaded(ResponseData responseData) {
				try {
					// A login value of 0 skips every branch, so no badge change and no message are
					// shown.
					if (responseData.getLogin() != 0) {
						if (responseData.getCode() == 200) {
							String cart_list = new JSONObject(responseData
									.getJson()).getString("cart_list");
							// An empty string or the literal "[]" both count as an empty cart and
							// hide the badge.
							if (cart_list != null && !cart_list.equals("")
									&& !cart_list.equals("[]")) {
								localArrayList = CartList
										.newInstanceList(cart_list);
								// The count is the number of cart entries parsed, not a sum of
								// quantities; for example three entries give a badge of "3".
								Num = localArrayList.size();
								// 显示购物车中商品数量
								to_shoppingcat_btn.tvShoppingCartNum
										.setVisibility(View.VISIBLE);
								to_shoppingcat_btn.tvShoppingCartNum
										.setText(String.valueOf(Num));
							} else {
								to_shoppingcat_btn.tvShoppingCartNum
										.setVisibility(View.GONE);
							}
						} else {
							// optString with a null fallback lets a missing "error" key fall
							// through to the generic failure message.
							String error = new JSONObject(
									responseData.getJson()).optString("error", null);
							if (error != null) {
								Toast.makeText(FindTreasureActivity.this,
										error, Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(FindTreasureActivity.this,
										"数据加载失败，请稍后重试",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				} catch (Exception e) {
					// Any failure, including a JSON parse error or a missing cart_list key, ends
					// here with a log and the generic toast.
					Log.e("" + "", e.getMessage());
					Toast.makeText(FindTreasureActivity.this,
							"数据加载失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

	}

	private void loadCategoryData() {
		String strRequestKey = Constants.SERVER + "/eshop/mobile/index.php?act=goods_class";
		RemoteDataHandler.asyncStringGet(strRequestKey, new com.sylelin.app.api.Callback() {
			@Override
			public void dataLoaded(ResponseData responseData) {
				// Cleared before checking the response, so every failed load leaves mTypeList
				// empty.
				mTypeList.clear();
				String json = responseData.getJson();
				// A null body skips the adapter update, so the grid keeps what it last displayed.
				if (json == null) {
					Toast.makeText(FindTreasureActivity.this, "网络异常",
							Toast.LENGTH_SHORT).show();
				} else {
					if (responseData.getCode() == 200) {
						try {

							// This is a plain substring test on the raw body, so the text "error"
							// appearing anywhere in the JSON takes this branch.
							if (json.contains("error")) {
								String rs_str = new JSONObject(json)
										.optString("error");
								Toast.makeText(FindTreasureActivity.this,
										"数据获取错误:" + rs_str, Toast.LENGTH_SHORT)
										.show();
							}
							else {

								// Replaces the list object instead of filling the cleared one, so
								// the adapter gets a new list reference below.
								mTypeList = Type.newInstanceList(new JSONObject(
										json).getJSONArray("class_list"));
							}
						} catch (JSONException e) {
							Toast.makeText(FindTreasureActivity.this,
									"数据解析异常:" + e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(FindTreasureActivity.this, "数据加载失败，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
					// Reached for every non-null body, including error, parse-failure and non-200
					// cases, where it hands the adapter an empty list and blanks the grid.
					mCategoryDataAdapter.setTypeLists(mTypeList);
					mCategoryDataAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, TreasureChildActivity.class);
		// The item is read through the adapter by position, so it matches what the grid shows even
		// if mTypeList has since been replaced.
		Type typeData = (Type) parent.getAdapter().getItem(position);
		intent.putExtra("currenttype", typeData);
		// The whole list goes along with the tapped position as extras; ArrayList is put as a
		// Serializable.
		intent.putExtra("typedata", mTypeList);
		intent.putExtra("currentidex", position);
		startActivity(intent);
	}
}
