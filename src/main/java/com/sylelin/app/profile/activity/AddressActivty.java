/*
 * Shows the signed-in member's saved addresses and lets the user pick, add or delete one.
 * loadingAddressListData posts the login key to the server and hands the parsed list to
 * AddressListViewAdapter; onResume calls it, so the list reloads every time the screen comes back
 * to the front. A broadcast receiver is registered in onCreate and unregistered in onDestroy.
 * Depending on the action it reloads the list, runs a confirmed delete, or swaps in a list carried
 * in the intent. When the screen is started with an "addressId" extra, tapping a row broadcasts
 * that address and closes the screen.
 */
package com.sylelin.app.profile.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.adapter.AddressListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.AddressList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivty extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, RefreshView.IRefreshCallback {
	// 下拉列表
	public ListView mListView;
	/**
	 * Backs the list view; its whole list is replaced by each successful load and by each
	 * "action.defaultAddressInfo" broadcast.
	 */
	private AddressListViewAdapter mAdapter;
	private View toTopBtn;
	private View backBtn;
	private View addBtn;
	private View view;
	private EShopApplication myApp;
	/**
	 * Holds only the list last delivered by the "action.defaultAddressInfo" broadcast.
	 */
	private ArrayList<AddressList> mAddressLists;
	private boolean active;
	/**
	 * Address id from the most recent delete broadcast, passed on to deteleAddressInfo.
	 */
	String id = "";
	/**
	 * Reflection handle to the list view's private fling runnable; stays null if the lookup in
	 * onCreate throws.
	 */
	private Field field;
	private Method method;
	/**
	 * Set to false by this activity only after both reflective lookups succeed.
	 */
	public static Boolean bool;
	public static String str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list_layout);
		myApp = (EShopApplication) this.getApplication();

		mListView = (ListView) findViewById(R.id.listview_address);
		// ListView shows this view by itself whenever the adapter reports no items.
		mListView.setEmptyView(findViewById(R.id.empty_address));

		toTopBtn = findViewById(R.id.to_top);
		backBtn = findViewById(R.id.back_btn);
		addBtn = findViewById(R.id.button_add_new);
		refreshView = (RefreshView) findViewById(R.id.refresh_view);
		// The refresh view calls back into refresh() and loadMore(), and both have empty bodies
		// here.
		refreshView.setRefreshCallback(this);
		refreshView.setFooterView(mListView);

		view = findViewById(R.id.empty_address);

		toTopBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);

		// The adapter must exist before the receiver is registered and before onResume, because
		// both paths call setAddressLists and notifyDataSetChanged on it.
		mAdapter = new AddressListViewAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		// 只注册一次：onDestroy 注销一次
		registerBoradcastReceiver();

		// 通过反射获取列表滑动的结束方法
		try {
			// The field is looked up by its private framework name; if the name is absent,
			// NoSuchFieldException is caught below and only printed.
			field = AbsListView.class.getDeclaredField("mFlingRunnable");
			field.setAccessible(true);
			// getType() gives the runnable's class, so endFling is looked up on that class rather
			// than on AbsListView.
			method = field.getType().getDeclaredMethod("endFling");
			method.setAccessible(true);
			bool = false;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}

	// 获取地址列表
	public void loadingAddressListData() {
		// 参数设置
		HashMap<String, String> params = new HashMap<String, String>();
		// The login key is the only parameter, so the server picks the member's addresses from it.
		params.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler
				.asyncPost2(
						Constants.SERVER + "/eshop/mobile/index.php?act=member_address&op=address_list",
						params,
						new Callback() {

							@Override
							public void dataLoaded(ResponseData data) {
								try {
									if (data.getCode() == 200) {
										String strResult = data.getJson();
										// A login value of 0 clears the stored key, but the body
										// is still parsed and shown.
										if (data.getLogin() == 0) {
											// 未登录状态
											EShopApplication.setLoginKey("");
										}
										JSONObject jsonObject = new JSONObject(
												strResult);
										// 地址数据的提示
										ArrayList<AddressList> result = AddressList
												.newInstanceList(jsonObject
														.getString("address_list"));
										// A null result only forces the empty view visible; the
										// adapter still receives the null list on the next line.
										if (result == null) {
											view.setVisibility(View.VISIBLE);
										}
										mAdapter.setAddressLists(result);
										mAdapter.notifyDataSetChanged();
									} else {
										String json = data.getJson();
										JSONObject jsonObject = new JSONObject(
												json);
										// optString with a null fallback returns null when the
										// body has no "error" key, which selects the generic toast
										// below.
										String jsonError = jsonObject
												.optString("error", null);
										// 服务器端异常提示
										if (jsonError != null) {
											Toast.makeText(AddressActivty.this,
													jsonError,
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(AddressActivty.this,
													"数据加载失败，请稍后重试",
													Toast.LENGTH_SHORT).show();
										}
									}
								} catch (Exception e) {
									// Any failure lands here, including a body without
									// "address_list", and ends with the generic load-failed toast.
									Log.e(TAG, e.getMessage());
									Toast.makeText(AddressActivty.this,
											"数据加载失败，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
	}

	// 删除地址信息
	public void deteleAddressInfo(final String id) {
		// 参数设置
		final HashMap<String, String> params = new HashMap<String, String>();
		// The map is built before the dialog and is final, so the confirm listener sends exactly
		// these two values.
		params.put("key", EShopApplication.getLoginKey());
		params.put("address_id", id);
		// 提交删除操作

		new AlertDialog.Builder(this)
				.setTitle("")
				.setMessage("确定要删除该地址吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 异步加载
								RemoteDataHandler
										.asyncPost2(
												Constants.SERVER + "/eshop/mobile/index.php?act=member_address&op=address_del",
												params,
												new Callback() {

													@Override
													public void dataLoaded(
															ResponseData data) {
														// A 200 reply counts as a deletion only when the
														// body is the exact string "1"; any other 200 body
														// gives no toast and no reload.
														if (data.getCode() == 200) {
															String json = data
																	.getJson();
															if (json.equals("1")) {
																// The reload is asynchronous, so the refreshed rows
																// reach the adapter later in the load callback, not
																// at the next line.
																loadingAddressListData();
																mAdapter.notifyDataSetChanged();
																Toast.makeText(
																		AddressActivty.this,
																		"删除成功",
																		Toast.LENGTH_SHORT)
																		.show();
															}

														} else {
															String json = data
																	.getJson();
															// If the error body is not valid JSON, the user sees
															// a delete-failed toast instead of the generic load
															// message.
															try {
																JSONObject jsonObject = new JSONObject(
																		json);
																String jsonError = jsonObject
																		.optString("error", null);
																// 服务器端异常提示
																if (jsonError != null) {
																	Toast.makeText(
																			AddressActivty.this,
																			jsonError,
																			Toast.LENGTH_SHORT)
																			.show();
																} else {
																	Toast.makeText(
																			AddressActivty.this,
																			"数据加载失败，请稍后重试",
																			Toast.LENGTH_SHORT)
																			.show();
																}
															} catch (JSONException e) {
																e.printStackTrace();
																Toast.makeText(
																		AddressActivty.this,
																		"删除失败，请稍后重试",
																		Toast.LENGTH_SHORT)
																		.show();
															}
														}
													}
												});
							}
						}).setNegativeButton("取消", null).show();

	}

	@Override
	public void refresh() {
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_top:
			mListView.setSelection(0);
			break;
		case R.id.back_btn:
			Intent backIntent = new Intent();
			String strAddress = "";
			// getChildAt(0) is the first visible row, not necessarily item 0 once the list is
			// scrolled; with no visible rows the result carries an empty string.
			if (mListView.getChildAt(0) != null) {
				// The cast assumes each row's root view is a FrameLayout containing
				// textview_address_Area.
				FrameLayout r = ((FrameLayout) mListView.getChildAt(0));
				TextView textViewAddAddress = (TextView) r
						.findViewById(R.id.textview_address_Area);
				strAddress = textViewAddAddress.getText().toString();
			}
			backIntent.putExtra("address", strAddress);
			// Result code 100 with an "address" extra goes back to the activity that started this
			// screen.
			setResult(100, backIntent);
			finish();
			break;
		// 新增地址信息
		case R.id.button_add_new:
			Intent intentAdd = new Intent(this, AddAddressActivity.class);
			// No result is awaited; the new address appears because onResume reloads the list when
			// this screen returns.
			startActivity(intentAdd);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 下单页面跳转
		if (getIntent().hasExtra("addressId")) {
			AddressList item = (AddressList) mListView
					.getItemAtPosition(position);
			Intent intent = new Intent("Action.to.changeAddress");
			// setPackage limits delivery to receivers inside this app.
			intent.setPackage(getPackageName());
			intent.putExtra("addressId", item.getAddress_id());
			intent.putExtra("cityId", item.getCity_id());
			intent.putExtra("areaId", item.getArea_id());
			intent.putExtra("tureName", item.getTrue_name());
			intent.putExtra("addressInFo", item.getArea_info());
			intent.putExtra("mobPhone", item.getMob_phone());
			intent.putExtra("addressId", item.getAddress_id());
			sendBroadcast(intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration made in onCreate.
		unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first show after onCreate as well as on every return from another screen.
		loadingAddressListData();
		mAdapter.notifyDataSetChanged();
	}

	// 注册广播接收器
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// The first action string is matched literally in onReceive and only triggers a reload.
		myIntentFilter.addAction("203.0.113.10");
		myIntentFilter.addAction("action.deleteAddressInfo");
		myIntentFilter.addAction("action.defaultAddressInfo");
		// 注册广播接收器
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From API 33 a dynamic receiver must declare whether it is exported; NOT_EXPORTED
			// accepts broadcasts only from this app.
			registerReceiver(mBroadcastReceiver, myIntentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Below API 33 only senders holding Constants.BROADCAST_PERMISSION can reach this
			// receiver.
			registerReceiver(mBroadcastReceiver, myIntentFilter, Constants.BROADCAST_PERMISSION, null);
		}
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("203.0.113.10")) {
				loadingAddressListData();
				// 删除地址信息广播
			} else if (intent.getAction().equals("action.deleteAddressInfo")) {

				// The extra key is "Address_id" with a capital A, which differs from the
				// "address_id" request parameter.
				if (intent.hasExtra("Address_id")) {
					id = intent.getStringExtra("Address_id");
					// This shows the confirmation dialog first; the delete request is sent only
					// when the user confirms.
					deteleAddressInfo(id);
				}
			} else if (intent.getAction().equals("action.defaultAddressInfo")) {
				if (intent.hasExtra("default")) {
					// The extra must be a serialized ArrayList of AddressList, or the cast fails.
					mAddressLists = (ArrayList<AddressList>) intent
							.getSerializableExtra("default");
					mAdapter.setAddressLists(mAddressLists);
					mAdapter.notifyDataSetChanged();
				}
			}

		}
	};

}
