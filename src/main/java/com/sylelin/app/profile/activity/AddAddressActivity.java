/*
 * Lets the user enter a new delivery address or edit an existing one (name, phone, area, street)
 * and posts it to the shop server. onCreate prefills the form and the ids from an "addresslist" or
 * "addressId" extra. Tapping the area text opens AddressSelectAreaDialog for a result, which
 * returns the area text and ids. Submit checks the fields, then calls address_add, or address_edit
 * when an existing address was passed in; on success it sends a broadcast and finishes. A second,
 * in-layout chooser uses three spinners that load province, city and county lists one level at a
 * time, with the static strState choosing which level each response fills.
 */
package com.sylelin.app.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.adapter.SelectAddressListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.AddressDetails;
import com.sylelin.app.model.AddressList;
import com.sylelin.app.model.CityList;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch handles the back and submit buttons, the area text, and the in-layout
 * chooser's cancel and confirm buttons.
 */
public class AddAddressActivity extends BaseActivity implements
		View.OnClickListener {
	private View backBtn, saveBtn;
	/**
	 * Static because the static setTranslateAnimateion reads it inside its animation listener; it
	 * is assigned in initSelectAddressView.
	 */
	private static LinearLayout address_area_select_dialog;
	private Spinner province_spinnner, city_spinnner, country_spinnner;
	private TextView textView_Area;
	private TextView cancel_button, sure_button;
	/**
	 * For a new address these ids stay empty strings until the area chooser or the city spinner
	 * sets them, and they are sent as they are.
	 */
	private String address_id = "";
	private String area_id = "";
	private String province_id = "";
	private String city_id = "";
	private String country_id = "";
	private EditText myName, myPhone, street_address;
	private EShopApplication myApp;
	private AddressList mlist;
	private AddressDetails mAddressDetails;
	private Boolean displayFlag = false;
	private SelectAddressListViewAdapter mProvinceAdapter, mCityAdapter,
			mCountryAdapter;
	private ArrayAdapter<CityList> mProvinceAdapter1, mCityAdapter1,
			mCountryAdapter1;
	/**
	 * Each load replaces these lists with a fresh list from CityList.newInstanceList rather than
	 * filling the existing one.
	 */
	private ArrayList<CityList> provinceArrayList = new ArrayList<CityList>();
	private ArrayList<CityList> cityArrayList = new ArrayList<CityList>();
	private ArrayList<CityList> countryArrayList = new ArrayList<CityList>();
	/**
	 * Tells the shared area_list callback which spinner the next response fills: "" for province,
	 * "city" for city, "country" for county. It is read when the response arrives, so it holds
	 * whatever value was set last.
	 */
	private static String strState = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address_layout);
		myApp = (EShopApplication) getApplication();
		Intent mIntent = getIntent();
		if (mIntent.hasExtra("addresslist")) {
			mlist = (AddressList) mIntent.getSerializableExtra("addresslist");
			address_id = mlist.getAddress_id();
			city_id = mlist.getCity_id();
			area_id = mlist.getArea_id();
		}
		// If both extras are present this block runs second, so the AddressDetails ids override
		// those from AddressList.
		if (mIntent.hasExtra("addressId")) {
			mAddressDetails = (AddressDetails) mIntent
					.getSerializableExtra("addressId");
			address_id = mAddressDetails.getAddress_id();
			city_id = mAddressDetails.getCity_id();
			area_id = mAddressDetails.getArea_id();
		}

		hideTitle();
		backBtn = findViewById(R.id.back_btn);
		saveBtn = findViewById(R.id.submit_btn);
		backBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);

		myName = (EditText) findViewById(R.id.edittext_myname);
		myPhone = (EditText) findViewById(R.id.edittext_phonenum);
		textView_Area = (TextView) findViewById(R.id.textview_area);
		textView_Area.setOnClickListener(this);
		street_address = (EditText) findViewById(R.id.edittext_street);

		// Existing values are shown in grey text.
		if (mlist != null) {
			myName.setTextColor(getResources().getColor(
					R.color.main_text_color_grey));
			myPhone.setTextColor(getResources().getColor(
					R.color.main_text_color_grey));
			street_address.setTextColor(getResources().getColor(
					R.color.main_text_color_grey));
			myName.setText(mlist.getTrue_name());
			myPhone.setText(mlist.getMob_phone());
			textView_Area.setText(mlist.getArea_info());
			street_address.setText(mlist.getAddress());
		}
		if (mAddressDetails != null) {
			myName.setTextColor(getResources().getColor(
					R.color.main_text_color_grey));
			myPhone.setTextColor(getResources().getColor(
					R.color.main_text_color_grey));
			street_address.setTextColor(getResources().getColor(
					R.color.main_text_color_grey));
			myName.setText(mAddressDetails.getTrue_name());
			myPhone.setText(mAddressDetails.getMob_phone());
			textView_Area.setText(mAddressDetails.getArea_info());
			street_address.setText(mAddressDetails.getAddress());
		}

	}

	/**
	 * Wires the in-layout chooser and starts the cascade. An empty area_id loads the top level.
	 * Choosing a province loads its cities, and choosing a city loads its counties.
	 */
	public void initSelectAddressView() {
		address_area_select_dialog = (LinearLayout) findViewById(R.id.address_area_select_dialog);
		province_spinnner = (Spinner) findViewById(R.id.province_spinnner);
		city_spinnner = (Spinner) findViewById(R.id.city_spinnner);
		country_spinnner = (Spinner) findViewById(R.id.country_spinnner);
		cancel_button = (TextView) findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(this);
		sure_button = (TextView) findViewById(R.id.sure_button);
		sure_button.setOnClickListener(this);
		mProvinceAdapter1 = new ArrayAdapter<CityList>(this,
				R.layout.address_select_item, provinceArrayList);
		mProvinceAdapter1
				.setDropDownViewResource(R.layout.address_select_item);
		mCityAdapter1 = new ArrayAdapter<CityList>(this,
				R.layout.address_select_item, cityArrayList);
		mCountryAdapter1 = new ArrayAdapter<CityList>(this,
				R.layout.address_select_item, countryArrayList);
		// Reset before the first request so the callback treats the response as the province list.
		strState = "";
		loadingSelectAddressData("");
		province_spinnner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						CityList cityItem = (CityList) province_spinnner
								.getItemAtPosition(position);
						province_id = cityItem.getArea_id();
						// For example, choosing a province whose area_id is X sets the level to
						// "city" and requests area_id X. The reply fills the city spinner, and the
						// city's own selection event then requests the counties.
						strState = "city";
						loadingSelectAddressData(province_id);
						parent.setVisibility(View.VISIBLE);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						parent.setVisibility(View.VISIBLE);
					}

				});

		city_spinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				CityList cityItem = (CityList) city_spinnner
						.getItemAtPosition(position);
				strState = "country";
				// This overwrites the city_id that is later submitted; area_id is not changed by
				// this chooser.
				city_id = cityItem.getArea_id();
				loadingSelectAddressData(city_id);
				parent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				parent.setVisibility(View.VISIBLE);
			}

		});

		country_spinnner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// A county choice sets no id; it only keeps the level at "country".
						strState = "country";
						parent.setVisibility(View.VISIBLE);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						parent.setVisibility(View.VISIBLE);
					}

				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    // The result code 100, not the request code, marks a completed choice; any other result
	    // leaves the text and ids unchanged.
	    if (resultCode == 100) {
	        String strAddress = intent.getStringExtra("strAddress");
	        textView_Area.setText(strAddress);
	        city_id = intent.getStringExtra("city_id");
	        area_id = intent.getStringExtra("area_id");
	    }
	}

	/**
	 * Posts the login key and the parent area id to area_list. On a 200 response, the "area_list"
	 * string is parsed into CityList items and bound to the spinner chosen by strState. On any
	 * other code, the server's "error" text or a generic retry message is shown. JSON errors are
	 * only printed.
	 */
	public void loadingSelectAddressData(final String areaId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("area_id", areaId);
		RemoteDataHandler
				.asyncPost2(
						Constants.SERVER + "/eshop/mobile/index.php?act=member_address&op=area_list",
						params, new Callback() {
							@Override
							public void dataLoaded(ResponseData data) {
								try {
									if (data.getCode() == 200) {
										String json = data.getJson();
										if ("".equals(strState)) {
											JSONObject jsonProvince = new JSONObject(
													json);
											String strProvince = jsonProvince
													.getString("area_list");
											provinceArrayList = CityList
													.newInstanceList(strProvince);
											mProvinceAdapter
													.setDatas(provinceArrayList);
											province_spinnner
													.setAdapter(mProvinceAdapter);
											mProvinceAdapter
													.notifyDataSetChanged();

										} else if ("city".equals(strState)) {
											JSONObject jsonCity = new JSONObject(
													json);
											String strCity = jsonCity
													.getString("area_list");
											cityArrayList = CityList
													.newInstanceList(strCity);
											mCityAdapter.setDatas(cityArrayList);
											city_spinnner
													.setAdapter(mCityAdapter);
											mCityAdapter.notifyDataSetChanged();
										} else if ("country".equals(strState)) {
											JSONObject jsonCountry = new JSONObject(
													json);
											String strCountry = jsonCountry
													.getString("area_list");
											countryArrayList = CityList
													.newInstanceList(strCountry);
											mCountryAdapter
													.setDatas(countryArrayList);
											country_spinnner
													.setAdapter(mCountryAdapter);
											mCountryAdapter.notifyDataSetChanged();
										}
									} else {
										String json = data.getJson();
										JSONObject jsonObject = new JSONObject(
												json);
										// A null fallback lets a missing "error" field select the
										// generic message.
										String strl = jsonObject
												.optString("error", null);

										if (strl != null) {
											Toast.makeText(AddAddressActivity.this,strl,Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(AddAddressActivity.this,"数据加载失败，请稍后重试",Toast.LENGTH_SHORT).show();
										}

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 100 starts the area chooser; its reply is handled in onActivityResult.
		case R.id.textview_area:
			Intent intentAddressSelectDialog = new Intent(AddAddressActivity.this,AddressSelectAreaDialog.class);
			startActivityForResult(intentAddressSelectDialog, 100);
			break;
		case R.id.cancel_button:
			setTranslateAnimateion(address_area_select_dialog, false);
			break;
		// Joins the names with no separator. For example, province "A", city "B" and no county
		// give "AB". The county spinner may have no selection when its list is empty, hence the
		// null check.
		case R.id.sure_button:
			String strProvince = ((CityList) province_spinnner.getSelectedItem())
					.getArea_name();
			String strCity = ((CityList) city_spinnner.getSelectedItem())
					.getArea_name();
			String strCountry = "";
			if (country_spinnner.getSelectedItem() == null) {
				strCountry = "";
			} else {
				strCountry = ((CityList) country_spinnner.getSelectedItem())
						.getArea_name();
			}
			String areaname = strProvince + strCity + strCountry;
			textView_Area.setText(areaname);
			setTranslateAnimateion(address_area_select_dialog, false);
			break;
		case R.id.back_btn:
			finish();
			break;

		case R.id.submit_btn:
			sendAdressMessage();
			break;
		}
	}

	// 动画
	private static void setTranslateAnimateion(final View view,
			final boolean show) {
		// RELATIVE_TO_SELF 2f means twice the view's own height. Showing slides up from 2 to 0,
		// and hiding slides down from 0 to 2, over 500 ms.
		float f1 = 0, f2 = 0;
		view.clearAnimation();
		if (show) {
			f1 = 2f;
		} else {
			f2 = 2f;
		}

		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, // 动画范围，是从自身的哪里到哪里；类型
				f1, Animation.RELATIVE_TO_SELF, f2);
		ta.setDuration(500);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Visibility changes only after the slide ends; GONE also frees the panel's layout
				// space.
				if (!show) {
					address_area_select_dialog.setVisibility(View.GONE);
				} else {
					address_area_select_dialog.setVisibility(View.VISIBLE);
				}
			}
		});
		// Every call in this class passes address_area_select_dialog as the view, so the panel
		// cleared above is the one animated here.
		address_area_select_dialog.setAnimation(ta);
	}

	/**
	 * Checks name, phone, area and street in that order. Only the first empty field shows a
	 * centred toast, and no request is sent. Only an exactly empty string fails; spaces pass.
	 */
	public void sendAdressMessage() {
		String strName = myName.getText().toString();
		String strPhone = myPhone.getText().toString();
		String strtextViewArea = textView_Area.getText().toString();
		String strStreet = street_address.getText().toString();
		if ("".equals(strName)) {
			Toast toast = Toast.makeText(AddAddressActivity.this, "收货人姓名不能为空 ",
					2000);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
		}
		else if ("".equals(strPhone)) {
			Toast toast = Toast
					.makeText(AddAddressActivity.this, "收货人手机号不能为空", 2000);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
		} else if ("".equals(strtextViewArea)) {
			Toast toast = Toast.makeText(AddAddressActivity.this, "所在地区不能为空 ",
					2000);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
		} else if ("".equals(strStreet)) {
			Toast toast = Toast.makeText(AddAddressActivity.this, "街道地址不能为空 ",
					2000);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("key", EShopApplication.getLoginKey());
			params.put("true_name", strName);
			// city_id and area_id come from the extras, the area chooser result, or the city
			// spinner, whichever set them last.
			params.put("city_id", city_id);
			params.put("area_id", area_id);
			params.put("area_info", strtextViewArea);
			params.put("address", strStreet);
			params.put("mob_phone", strPhone);
			// Add is used only when neither an AddressList nor an AddressDetails was passed in;
			// otherwise the request is an edit.
			if (mlist == null && mAddressDetails == null) {
				RemoteDataHandler
						.asyncPost2(
								Constants.SERVER + "/eshop/mobile/index.php?act=member_address&op=address_add",
								params, new Callback() {
									@Override
									public void dataLoaded(ResponseData data) {
										if (data.getCode() == 200) {
											try {
											String strResult = data.getJson();
											// Success is judged by substrings of the body. A body
											// containing "error" is parsed for its message.
											// Otherwise, a body containing "address_id" counts as
											// created. Any other body does nothing.
											if (strResult.contains("error")) {
												JSONObject errorJsonObject = new JSONObject(strResult);
												String strError = errorJsonObject.optString("error");
												Toast toast = Toast.makeText(AddAddressActivity.this,"提示信息: " + strError, 2000);
												toast.setGravity(Gravity.CENTER, 0, 10);
												toast.show();
											}else if(strResult.contains("address_id")){
												// Notifies receivers registered for this fixed
												// action string, then closes the screen.
												Intent intent = new Intent("203.0.113.10");
												sendBroadcast(intent);
												finish();
											}
											}catch (JSONException e) {
												e.printStackTrace();
											}
										}
									}
								});
			} else {
				// An edit also sends the id of the address being changed.
				params.put("address_id", address_id);
				RemoteDataHandler
						.asyncPost2(
								Constants.SERVER + "/eshop/mobile/index.php?act=member_address&op=address_edit",
								params, new Callback() {
									@Override
									public void dataLoaded(ResponseData data) {
										if (data.getCode() == 200) {
											String msg=data.getJson();
											// Edit success is a body of exactly "1". Any other
											// body is parsed for "error", keeping the generic
											// message if it is not JSON or has no such field.
											if (msg.equals("1")) {
												Toast.makeText(AddAddressActivity.this,
														"保存成功",
														Toast.LENGTH_SHORT).show();
												Intent intent = new Intent("203.0.113.10");
												sendBroadcast(intent);
												finish();
											} else {
												String strError = "数据加载失败，请稍后重试";
												try {
													strError = new JSONObject(msg).optString("error", strError);
												} catch (JSONException e) {
													e.printStackTrace();
												}
												Toast.makeText(AddAddressActivity.this,
														strError, Toast.LENGTH_SHORT).show();
											}
										} else {
											// For a non-200 reply, a toast appears only if the
											// JSON carries an "error" field; unparseable bodies
											// show the generic retry message.
											String json = data.getJson();
											JSONObject jsonObject;
											try {
												jsonObject = new JSONObject(json);
												String strt = jsonObject.optString("error", null);
												if (strt != null) {
													Toast.makeText(AddAddressActivity.this,
															strt,Toast.LENGTH_SHORT).show();
												} 
											}catch (JSONException e) {
												e.printStackTrace();
												Toast.makeText(AddAddressActivity.this,
														"数据加载失败，请稍后重试",Toast.LENGTH_SHORT)
														.show();
											}

										}

									}

								});
			}
		}
	}

	/**
	 * Only defers to the base class; nothing is refreshed on resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
