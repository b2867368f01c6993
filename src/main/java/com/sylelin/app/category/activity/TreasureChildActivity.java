/*
 * Shows the child categories of one top-level category in a grid and lets the user drill down or
 * switch to another top-level category. The launching intent supplies the current Type, the full
 * top-level list and its index. onCreate wires the views, and onResume fetches the children over
 * HTTP into mSecondTypelist, which both the CategoryDataAdapter and the onItemClick positions rely
 * on. Tapping a grid item fetches that item's own children and opens DressActivity with them,
 * while the title toggles a CategoryMenuView whose selection reloads the grid. Each network reply
 * arrives in a Callback that checks the status code, treats text containing "error" as a server
 * message, and otherwise parses the "class_list" array.
 */
package com.sylelin.app.category.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.category.adapter.CategoryDataAdapter;
import com.sylelin.app.category.views.CategoryMenuView;
import com.sylelin.app.common.Constants;
import com.sylelin.app.dress.activity.DressActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.Type;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.GoShoppingcartView;
import com.loopj.android.http.RequestParams;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/***藏宝阁类型选择界面*/
public class TreasureChildActivity extends BaseActivity implements OnClickListener,ITitle, OnItemClickListener{
	/**
	 * Placeholder only; onCreate replaces it with the current type's gc_name before it is shown.
	 */
	private String strTitle = "一级分类代码";
	private CategoryMenuView categoryMenuView;
	private TextView title,anim_title;
	/**
	 * Top-level categories passed in by the launcher; positions handled in itemMenuOnClicked index
	 * into this list, which is also the list given to the menu view.
	 */
	private ArrayList<Type> mFirstTypeList = new ArrayList<Type>();
	/**
	 * Children of the selected category; the grid adapter receives this list after each load, so a
	 * grid position is also an index here.
	 */
	private ArrayList<Type> mSecondTypelist = new ArrayList<Type>();
	/**
	 * Grandchild list, filled only by getThirdClassType and passed on to DressActivity.
	 */
	protected ArrayList<Type> mThirdTypelist;
	private ListView listview;

	private ImageView arrow_btn;
	private Type currentType;
	private int mCurrentIndex;// 当前一级分类的编号0开始
	private View center_refresh;
	private ProgressBar progressbar_pink;
	/**
	 * gc_id of the top-level category whose children the grid shows; changed by itemMenuOnClicked.
	 */
	private String mClassifyId;
	private GridView mGridView;
	private CategoryDataAdapter mCategoryDataAdapter;
	/**
	 * Grid item whose children getThirdClassType fetches; onItemClick sets it before that call.
	 */
	private Type mcurrentSecondTypeData;

	private ArrayList<CartList> localArrayList = new ArrayList<CartList>();
	private GoShoppingcartView btnShoppingCart;
	/**
	 * Number of cart entries shown on the cart button badge.
	 */
	private int Num = 0;
	/**
	 * Base URL for category requests; each request appends its own "&gc_id=" part.
	 */
	String requestKey = Constants.SERVER + "/eshop/mobile/index.php?act=goods_class";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, otherwise Android throws; here it even precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.treasure_child_layout);
		// The "currenttype" extra is required: strTitle and mClassifyId are read from it below, so
		// a launch without it fails with a NullPointerException. The other extras keep their
		// defaults (empty list, index 0) when absent.
		Intent intent = getIntent();
		if(intent.hasExtra("currenttype")){
			currentType = (Type) intent.getSerializableExtra("currenttype");
		}
		if(intent.hasExtra("typedata")){
			mFirstTypeList = (ArrayList<Type>) intent.getSerializableExtra("typedata");
		}
		if(intent.hasExtra("currentidex")){
		   mCurrentIndex = intent.getIntExtra("currentidex", 0);
		}
		strTitle = currentType.getGc_name();
		mGridView = (GridView) findViewById(R.id.treasure_child_root_gridview);
		categoryMenuView = (CategoryMenuView) findViewById(R.id.menu);
		categoryMenuView.setTypeListData(mFirstTypeList);
		categoryMenuView.setTitleClickEvent(this);
		title = (TextView) findViewById(R.id.title);
		anim_title = (CustomTextView) findViewById(R.id.anim_title);
		listview = (ListView) findViewById(R.id.listview);
		center_refresh = findViewById(R.id.center_refresh);
		arrow_btn = (ImageView) findViewById(R.id.arrow_btn);
		center_refresh.setOnClickListener(this);
		progressbar_pink = (ProgressBar) findViewById(R.id.progressbar_pink);
		title.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		btnShoppingCart = (GoShoppingcartView) findViewById(R.id.to_shoppingcart_btn);
		btnShoppingCart.setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);


		title.setText(strTitle);
		mClassifyId = currentType.getGc_id();
		mCategoryDataAdapter = new CategoryDataAdapter(this);
		mGridView.setAdapter(mCategoryDataAdapter);
		// Only passes the launcher's index to the menu; no data is loaded here, because onResume
		// performs the first fetch.
		categoryMenuView.setCurrentPosition(mCurrentIndex);
		mGridView.setOnItemClickListener(this);
	}
	/**
	 * Fetches the children of the given gc_id and shows them in the grid. Example: with id 5 the
	 * request is requestKey plus "&gc_id=5".
	 */
	public void loadSecondClassifyDate(String paramFirstClassifyType) {
		String strRequest = requestKey+"&gc_id="+paramFirstClassifyType;
		RemoteDataHandler.asyncGet(strRequest,
				new Callback() {
			
			@Override
			public void dataLoaded(ResponseData data) {
				if(data.getCode()==200){
					// Clearing before parsing means an error reply or a parse failure still ends
					// with an empty grid instead of the previous category's children, because the
					// adapter is updated in every 200 case.
					mSecondTypelist.clear();
					try {
						String strResult = data.getJson();
						// Any reply whose text contains "error" anywhere is handled as a server
						// message; optString yields an empty string if that key is missing.
						if(strResult.contains("error")){
							JSONObject jsonObj = new JSONObject(strResult);
							String strError = jsonObj.optString("error");
							Toast.makeText(TreasureChildActivity.this, "数据获取错误:"+strError, Toast.LENGTH_SHORT).show();
						}else{
							JSONObject jsonObj = new JSONObject(strResult);
							JSONArray dataArray = jsonObj.getJSONArray("class_list");
							mSecondTypelist = Type.newInstanceList(dataArray);
						}
					} catch (Exception e) {
						Toast.makeText(TreasureChildActivity.this, "数据解析错误:"+e.getMessage(), Toast.LENGTH_SHORT).show();
					}
					mCategoryDataAdapter.setTypeLists(mSecondTypelist);
					mCategoryDataAdapter.notifyDataSetChanged();
				}else{
					Toast.makeText(TreasureChildActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Loads the children of paramChildType into the grid and preselects the first one as
	 * mcurrentSecondTypeData. The list is not cleared first, so on an error reply the grid keeps
	 * its previous items, and a parse exception returns before the adapter is touched.
	 */
	public void loadChildDate(final String paramChildType) {
		// This local variable shadows the requestKey field.
		String requestKey =Constants.SERVER + "/eshop/mobile/index.php?act=goods_class&gc_id="+mClassifyId+"&gc_id="+paramChildType;
		RequestParams requestParams = new RequestParams();
		requestParams.put("gc_id", paramChildType);
		RemoteDataHandler.asyncGet(requestKey,requestParams,
				new Callback() {
			
			@Override
			public void dataLoaded(ResponseData data) {
				if(data.getCode()!=200){
					Toast.makeText(TreasureChildActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					String strResult = data.getJson();
					if(strResult.contains("error")){
						JSONObject jsonObj = new JSONObject(strResult);
						String strError = jsonObj.optString("error");
						Toast.makeText(TreasureChildActivity.this, "数据获取错误:"+strError, Toast.LENGTH_SHORT).show();
					}else{
						JSONObject jsonObj = new JSONObject(strResult);
						JSONArray dataArray = jsonObj.getJSONArray("class_list");
						mSecondTypelist = Type.newInstanceList(dataArray);
					}
				} catch (Exception e) {
					Toast.makeText(TreasureChildActivity.this, "数据解析错误:"+e.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
				mCategoryDataAdapter.setTypeLists(mSecondTypelist);
				mCategoryDataAdapter.notifyDataSetChanged();
				// Guard so that an empty class_list leaves mcurrentSecondTypeData unchanged
				// instead of throwing IndexOutOfBoundsException.
				if (!mSecondTypelist.isEmpty()) {
					mcurrentSecondTypeData = mSecondTypelist.get(0);
				}
			}
		});
	}
	
	/**
	 * Precondition: mcurrentSecondTypeData is set, otherwise getGc_id throws. On success it starts
	 * DressActivity with the chosen item as "typedata" and its children as "typelist"; error
	 * replies only show a toast and the user stays here.
	 */
	private void getThirdClassType(){
		String paramGcID = mcurrentSecondTypeData.getGc_id();
		String strRequest = requestKey+"&gc_id="+paramGcID;

		RemoteDataHandler.asyncGet(strRequest,
				new Callback() {
			
			@Override
			public void dataLoaded(ResponseData data) {
				if(data.getCode()==200){
					try {
						String strResult = data.getJson();
						if(strResult.contains("error")){
							JSONObject jsonObj = new JSONObject(strResult);
							String strError = jsonObj.optString("error");
							Toast.makeText(TreasureChildActivity.this, "数据获取错误:"+strError, Toast.LENGTH_SHORT).show();
						}else{
							JSONObject jsonObj = new JSONObject(strResult);
							JSONArray dataArray = jsonObj.getJSONArray("class_list");
							mThirdTypelist = Type.newInstanceList(dataArray);
							
							Intent intent = new Intent(mContext,DressActivity.class);
							intent.putExtra("typedata", mcurrentSecondTypeData);
							intent.putExtra("typelist", mThirdTypelist);
							startActivity(intent);
						}
					} catch (Exception e) {
						Toast.makeText(TreasureChildActivity.this, "数据解析错误:"+e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(TreasureChildActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the grid is fetched again after coming back
		// from DressActivity or the cart, and once after onCreate for the first display.
		loadSecondClassifyDate(mClassifyId);
	}
	
	/**下面为Ui上展示的购物车的显示*/
	public void loadingShoppingCartListData() {
		// The login key is posted as "key"; a reply with login 0 is ignored without any UI change.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list", params,new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				try {
					if (data.getLogin() == 0) {// 非法登陆
					} else if (data.getCode() == 200) {
						String strResult = data.getJson();
						JSONObject jsonObj = new JSONObject(strResult);
					    // getString throws if "cart_list" is missing, which leads to the catch
					    // block and a failure toast.
					    String local = jsonObj.getString("cart_list");
						// Empty text or "[]" means no items, so the badge is hidden; otherwise the
						// badge shows the parsed entry count, for example three entries give "3".
						if (local != null && !local.equals("")
								&& !local.equals("[]")) {
							localArrayList = CartList.newInstanceList(local);
							Num = localArrayList.size();
							btnShoppingCart.tvShoppingCartNum.setVisibility(View.VISIBLE);
							btnShoppingCart.tvShoppingCartNum.setText(String.valueOf(Num));
						}else{
							btnShoppingCart.tvShoppingCartNum.setVisibility(View.GONE);
						}

					} else {
						String strResult = data.getJson();
						JSONObject jsonObj = new JSONObject(strResult);
						// The null default lets the code tell an absent "error" key from a present
						// one and fall back to the generic message.
						String error = jsonObj.optString("error", null);
						if (error != null) {
							Toast.makeText(TreasureChildActivity.this,
									error, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(TreasureChildActivity.this, "数据加载失败，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Log.e("", String.valueOf(e.getMessage()), e);
					Toast.makeText(TreasureChildActivity.this, "数据加载失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_shoppingcart_btn:
			Intent intentGotoShoppingcar = new Intent(this, ShoppingCartActivity.class);
			startActivity(intentGotoShoppingcar);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.title:
			// The arrow image mirrors the menu state: up while the menu is open, down while it is
			// closed.
			if (categoryMenuView.isDisplayFlag()) {
				arrow_btn.setImageResource(R.drawable.classify_btn_arrowdown);
				categoryMenuView.hideCategoryMenu();
			} else {
				arrow_btn.setImageResource(R.drawable.classify_btn_arrowup);
				categoryMenuView.displayCategoryMenu();
				// Raises the menu above sibling views such as the grid so it is drawn on top.
				categoryMenuView.bringToFront();
			}
			break;
		case R.id.search:
			Intent intent = new Intent(TreasureChildActivity.this,SearchGoodsResultActivity.class);
			// The search screen receives the current top-level type, which itemMenuOnClicked may
			// have changed since launch.
			intent.putExtra("currenttype", currentType);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void itemMenuOnClicked(int position) {
		arrow_btn.setImageResource(R.drawable.classify_btn_arrowdown);
		currentType = mFirstTypeList.get(position);
		mClassifyId = currentType.getGc_id();
		title.setText(currentType.getGc_name());
		loadSecondClassifyDate(mClassifyId);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is valid for mSecondTypelist because the adapter was given that same list
		// in the last load.
		mcurrentSecondTypeData = mSecondTypelist.get(position);
		getThirdClassType();
	}
	

}
