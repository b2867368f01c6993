/*
 * Implements a three-level area picker as a dialog-style activity. Creating it loads the provinces
 * with an empty area_id. Picking a province loads its cities, and picking a city loads its
 * counties. The static strState names the level that the next reply fills, and each request keeps
 * a copy of it so the reply goes to the right spinner. Confirming returns the joined area names,
 * city_id, and the county id under "area_id", with result code 100.
 */
package com.sylelin.app.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.adapter.SelectAddressListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CityList;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//选择区域
public class AddressSelectAreaDialog extends Activity implements View.OnClickListener{
	private Spinner province_spinnner,city_spinnner,country_spinnner;
	private SelectAddressListViewAdapter mProvinceAdapter,mCityAdapter,mCountryAdapter;
	private EShopApplication myApp;
	/**
	 * Each list is replaced wholesale by the reply for its level.
	 */
	private ArrayList<CityList> provinceList,cityList,countryList;
	private TextView sure_button,cancel_button;
	/**
	 * Static, so it is shared by every instance; initSelectAddressView resets it before the first
	 * request.
	 */
	private static String strState = "";
	/**
	 * Ids of the current selections; country_id is cleared whenever a new city is chosen.
	 */
	private String province_id = "", city_id = "", country_id="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		provinceList = new ArrayList<CityList>();
		cityList = new ArrayList<CityList>();
		countryList = new ArrayList<CityList>();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_area_select_dialog);
		initSelectAddressView();
		// Slides this screen up with no exit animation for the screen underneath.
		overridePendingTransition(R.anim.push_up_in,0);
	}
	
	public void initSelectAddressView() {
		myApp = (EShopApplication) this.getApplication();
		province_spinnner = (Spinner)findViewById(R.id.province_spinnner);
		city_spinnner = (Spinner)findViewById(R.id.city_spinnner);
		country_spinnner =  (Spinner)findViewById(R.id.country_spinnner);
		
		cancel_button = (TextView) findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(this);
		sure_button = (TextView) findViewById(R.id.sure_button);
		sure_button.setOnClickListener(this);
	
	     mProvinceAdapter = new SelectAddressListViewAdapter(this,R.layout.address_select_item);
		 mCityAdapter = new SelectAddressListViewAdapter(this,R.layout.address_select_item);
		 mCountryAdapter = new SelectAddressListViewAdapter(this,R.layout.address_select_item);		
		 // Only the province adapter gets an explicit drop-down layout.
		 mProvinceAdapter.setDropDownViewResource(R.layout.address_select_item);  
		 // Reset to "" because the static value may still be "country" from an earlier instance,
		 // which would send the province reply to the wrong spinner.
		 strState = "";
		 // An empty area_id asks the server for the top (province) level.
		 loadingSelectAddressData("");
		 	province_spinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		 		@Override
		 		public void onItemSelected(AdapterView<?> parent, View view,
		 				int position, long id) {
		 			CityList item = (CityList) province_spinnner.getItemAtPosition(position);
		 			province_id = item.getArea_id();
		 			// Set before the request so the copy taken in loadingSelectAddressData routes
		 			// the reply to the city spinner.
		 			strState="city";
		 			// Spinners report their initial selection after setAdapter, so loading
		 			// provinces selects the first one, which loads its cities, and so on down the
		 			// chain without user input.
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
			 			CityList item = (CityList) city_spinnner.getItemAtPosition(position);
			 			strState = "country";
			 			city_id = item.getArea_id();
			 			// Cleared so a county id from the previous city is not returned with the
			 			// new city.
			 			country_id = "";
			 			loadingSelectAddressData(city_id);
			 			parent.setVisibility(View.VISIBLE);  
			 		}
			 		@Override
			 		public void onNothingSelected(AdapterView<?> parent) {  
			        	parent.setVisibility(View.VISIBLE);
			        }  
			  });
	         country_spinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		 		@Override
		 		public void onItemSelected(AdapterView<?> parent, View view,
		 				int position, long id) {	
		 			CityList item = (CityList) country_spinnner.getItemAtPosition(position);
		 			country_id = item.getArea_id();
		 			// The county level is the last one, so no request is made here.
		 			strState = "country";
		 			parent.setVisibility(View.VISIBLE);  
		 		}
		 		@Override
		 		public void onNothingSelected(AdapterView<?> parent) {  
		        	parent.setVisibility(View.VISIBLE);
		        }  
		  });
		
	}
	 //获取三级地址列表
	   public void loadingSelectAddressData(String area_id){
		     // 请求时的级别：应答填入发出请求的那一级
		     final String strState = AddressSelectAreaDialog.strState;
		     //参数设置
		     HashMap<String, String> params = new HashMap<String, String>();
			 // The login key is sent along with the parent area id; "" means top level.
			 params.put("key", EShopApplication.getLoginKey());
			 params.put("area_id",area_id);
			   RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_address&op=area_list", params,
						new Callback() {
									@Override
									public void dataLoaded(ResponseData data) {
										try {
						
											if (data.getCode() == 200) {
												String json = data.getJson();
														// The branch follows the level captured when the
														// request was made, not the current static value.
														// For example, a reply to a "city" request fills the
														// city spinner even if the user has moved on.
														if("".equals(strState)){
														   provinceList = CityList.newInstanceList(new JSONObject(json).getString("area_list"));
														   mProvinceAdapter.setDatas(provinceList);	
														   // Setting the adapter again resets the selection and
														   // fires onItemSelected, which starts the next
														   // level's load.
														   province_spinnner.setAdapter(mProvinceAdapter);
														   mProvinceAdapter.notifyDataSetChanged();
													     }else if("city".equals(strState)){
													      cityList = CityList.newInstanceList(new JSONObject(json).getString("area_list"));
													      mCityAdapter.setDatas(cityList);
													      city_spinnner.setAdapter(mCityAdapter);
													      mCityAdapter.notifyDataSetChanged();
														     }else if("country".equals(strState)){
														      countryList = CityList.newInstanceList(new JSONObject(json).getString("area_list"));
														      mCountryAdapter.setDatas(countryList);
														      country_spinnner.setAdapter(mCountryAdapter);
														      mCountryAdapter.notifyDataSetChanged();
															     }
											} else {
												String json = data.getJson();
												JSONObject jsonObject = new JSONObject(json);
												// With no "error" key this yields null, so the
												// generic toast is shown.
												String jsonError = jsonObject.optString("error", null);
												// 服务器端异常提示
												if(jsonError != null){
													Toast.makeText(AddressSelectAreaDialog.this,
															jsonError, Toast.LENGTH_SHORT).show();
												}else{
													Toast.makeText(AddressSelectAreaDialog.this,"数据加载失败，请稍后重试",
															Toast.LENGTH_SHORT).show();
												}
											}
										} catch (JSONException e) {
											// A reply without "area_list" also ends here with the
											// generic failure toast.
											e.printStackTrace();
											Toast.makeText(AddressSelectAreaDialog.this,"数据加载失败，请稍后重试",
													Toast.LENGTH_SHORT).show();
										}
									}
						
						});
	    }


	/* 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			finish();
			overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
			break;
		// 确定按钮返回结果值
		case R.id.sure_button:
				// Province and city must both be selected; otherwise the tap is ignored and the
				// dialog stays open.
				if (null == province_spinnner.getSelectedItem() || null == city_spinnner.getSelectedItem()) {
					break;
				}
				String strProvince = ((CityList) province_spinnner.getSelectedItem()).getArea_name();
				String strCity = ((CityList) city_spinnner.getSelectedItem()).getArea_name();
				String strCountry = null;
				if(null == country_spinnner.getSelectedItem()){
					strCountry = "";
				}else{
					strCountry = ((CityList) country_spinnner.getSelectedItem()).getArea_name();
				}
				// Names are joined with no separator, and the county part is "" when no county is
				// selected.
				String strAddress = strProvince + strCity + strCountry;
				Intent intentAddress = new Intent();
				intentAddress.putExtra("strAddress", strAddress);
				intentAddress.putExtra("city_id",city_id);
				// The county id is sent under the "area_id" key; it is "" if no county was picked
				// after the last city change.
				intentAddress.putExtra("area_id",country_id);
				// Result code 100 with strAddress, city_id and area_id goes back to the screen
				// that started this one.
				setResult(100, intentAddress);
				finish();
				overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
			break;

		}
	}

	@Override
	public void finish() {
		// Every call to finish, including those in onClick, ends with the slide-out transition.
		super.finish();
		overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
	}
	
}
