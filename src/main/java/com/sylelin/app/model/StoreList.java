/*
 * Holds one store record as plain strings and turns a JSON array of store objects into a list of
 * them. Attr names the JSON key for each field, and newInstanceList reads every key from each
 * element and passes the values, in a fixed order, to the all-fields constructor. Objects built by
 * the empty constructor start with every field null, while parsed ones get empty strings for
 * missing keys. Implementing Serializable lets instances go through Java serialization.
 */
package com.sylelin.app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreList implements Serializable {

	/**
	 * JSON key names used by newInstanceList; their declaration order differs from the
	 * constructor's parameter order, so adding a field means updating the constructor call by
	 * position, not by this list.
	 */
	public static class Attr {
		
		public final static String store_label = "store_label";
		public final static String name_auth = "name_auth";
		public final static String store_auth = "store_auth";
		public final static String phone = "phone";
		public final static String location = "location";
		public final static String store_deliverycredit = "store_deliverycredit";
		public final static String store_id = "store_id";
		public static final String store_name = "store_name";
		public final static String store_servicecredit = "store_servicecredit";
		public final static String store_slide = "store_slide";
		public final static String area_info = "area_info";
		public final static String store_credit = "store_credit";
		public final static String goods_salenum = "goods_salenum";
		public final static String goods_click = "goods_click";
		public final static String url = "url";
		public final static String store_zy = "store_zy";
		public final static String store_desccredit = "store_desccredit";
		public final static String sg_name = "sg_name";
		public final static String address = "address";
		public final static String evaluation_good_star = "evaluation_good_star";
		public final static String goodnum = "goodnum";
		public final static String member_name = "member_name";

	}


	/**
	 * Every field is kept as text, even count or credit values; a JSON number such as 12 is stored
	 * as "12" by optString.
	 */
	private String store_label;

	private String name_auth;
	
	private String phone;
	
	private String location;
	
	private String store_deliverycredit;
	
	private String store_id;
	
	private String store_servicecredit;
	
	private String store_slide;
	
	private String area_info;
	
	private String store_credit;
	
	private String goods_salenum;
	
	private String goods_click;
	
	private String url;
	
	private String store_zy;
	
	private String store_desccredit;
	
	private String sg_name;
	
	private String address;
	
	private String evaluation_good_star;
	
	private String goodnum;
	
	private String member_name;
	
	private String store_name;
	
	private String store_auth;


	public String getStore_label() {
		return store_label;
	}

	public void setStore_label(String store_label) {
		this.store_label = store_label;
	}

	public String getName_auth() {
		return name_auth;
	}

	public void setName_auth(String name_auth) {
		this.name_auth = name_auth;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStore_deliverycredit() {
		return store_deliverycredit;
	}

	public void setStore_deliverycredit(String store_deliverycredit) {
		this.store_deliverycredit = store_deliverycredit;
	}

	public String getStore_servicecredit() {
		return store_servicecredit;
	}

	public void setStore_servicecredit(String store_servicecredit) {
		this.store_servicecredit = store_servicecredit;
	}

	public String getStore_slide() {
		return store_slide;
	}

	public void setStore_slide(String store_slide) {
		this.store_slide = store_slide;
	}

	public String getArea_info() {
		return area_info;
	}

	public void setArea_info(String area_info) {
		this.area_info = area_info;
	}

	public String getStore_credit() {
		return store_credit;
	}

	public void setStore_credit(String store_credit) {
		this.store_credit = store_credit;
	}

	public String getGoods_salenum() {
		return goods_salenum;
	}

	public void setGoods_salenum(String goods_salenum) {
		this.goods_salenum = goods_salenum;
	}

	public String getGoods_click() {
		return goods_click;
	}

	public void setGoods_click(String goods_click) {
		this.goods_click = goods_click;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStore_zy() {
		return store_zy;
	}

	public void setStore_zy(String store_zy) {
		this.store_zy = store_zy;
	}

	public String getStore_desccredit() {
		return store_desccredit;
	}

	public void setStore_desccredit(String store_desccredit) {
		this.store_desccredit = store_desccredit;
	}

	public String getSg_name() {
		return sg_name;
	}

	public void setSg_name(String sg_name) {
		this.sg_name = sg_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEvaluation_good_star() {
		return evaluation_good_star;
	}

	public void setEvaluation_good_star(String evaluation_good_star) {
		this.evaluation_good_star = evaluation_good_star;
	}

	public String getGoodnum() {
		return goodnum;
	}

	public void setGoodnum(String goodnum) {
		this.goodnum = goodnum;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getStore_auth() {
		return store_auth;
	}

	public void setStore_auth(String store_auth) {
		this.store_auth = store_auth;
	}


	/**
	 * Leaves every field null, unlike newInstanceList, which fills absent keys with empty strings.
	 */
	public StoreList() {
	}

	/**
	 * 用所有字段值构造一个对象
	 * @param store_label
	 * @param name_auth
	 * @param phone
	 * @param location
	 * @param store_deliverycredit
	 * @param store_id
	 * @param store_servicecredit
	 * @param store_slide
	 * @param area_info
	 * @param store_credit
	 * @param goods_salenum
	 * @param goods_click
	 * @param url
	 * @param store_zy
	 * @param store_desccredit
	 * @param sg_name
	 * @param address
	 * @param evaluation_good_star
	 * @param goodnum
	 * @param member_name
	 * @param store_name
	 * @param store_auth
	 */
	public StoreList(
			String store_label,
			String name_auth,
			String phone,
			String location,
			String store_deliverycredit,
			String store_id,
			String store_servicecredit,
			String store_slide,
			String area_info,
			String store_credit,
			String goods_salenum,
			String goods_click,
			String url,
			String store_zy,
			String store_desccredit,
			String sg_name,
			String address,
			String evaluation_good_star,
			String goodnum,
			String member_name,
			String store_name,
			String store_auth) {
		// All parameters are String, so a caller that swaps two arguments compiles but stores
		// values in the wrong fields; newInstanceList's argument order must match this parameter
		// list.
		this.store_label = store_label;
		this.name_auth = name_auth;
		this.phone = phone;
		this.location = location;
		this.store_deliverycredit = store_deliverycredit;
		this.store_id = store_id;
		this.store_servicecredit = store_servicecredit;
		this.store_slide = store_slide;
		this.area_info = area_info;
		this.store_credit = store_credit;
		this.goods_salenum = goods_salenum;
		this.goods_click = goods_click;
		this.url = url;
		this.store_zy = store_zy;
		this.store_desccredit = store_desccredit;
		this.sg_name = sg_name;
		this.address = address;
		this.evaluation_good_star = evaluation_good_star;
		this.goodnum = goodnum;
		this.member_name = member_name;
		this.store_name = store_name;
		this.store_auth = store_auth;
	}



	/**
	 * 解析json数组，得到list
	 * @param in_json_array_str
	 * @return
	 */
	public static ArrayList<StoreList> newInstanceList(String in_json_array_str){
		// The list is created before parsing so the method returns an empty list, not null, when
		// the text cannot be parsed.
		ArrayList<StoreList> objList = new ArrayList<StoreList>();
		StoreList obj = null;
		int len = 0;
		try {
			// Throws JSONException when the text is not a JSON array; the catch below then returns
			// the empty list. For "[]" the loop runs zero times and the result is also empty.
			JSONArray jarr = new JSONArray(in_json_array_str);
			len = (jarr != null)? jarr.length():0; //返回json数组中的对象个数
			JSONObject jo = null;
			for(int i=0;i < len;i++){
				// getJSONObject throws if an element is not an object; items already added stay in
				// the list, so "[{...},{...},5]" returns two stores.
				jo = jarr.getJSONObject(i);
				// optString yields "" for a missing key and the string form of non-string values,
				// so no field of a parsed object is null.
				obj = new StoreList(
					jo.optString(Attr.store_label),
					jo.optString(Attr.name_auth),
					jo.optString(Attr.phone),
					jo.optString(Attr.location),
					jo.optString(Attr.store_deliverycredit),
					jo.optString(Attr.store_id),
					jo.optString(Attr.store_servicecredit),
					jo.optString(Attr.store_slide),
					jo.optString(Attr.area_info),
					jo.optString(Attr.store_credit),
					jo.optString(Attr.goods_salenum),
					jo.optString(Attr.goods_click),
					jo.optString(Attr.url),
					jo.optString(Attr.store_zy),
					jo.optString(Attr.store_desccredit),
					jo.optString(Attr.sg_name),
					jo.optString(Attr.address),
					jo.optString(Attr.evaluation_good_star),
					jo.optString(Attr.goodnum),
					jo.optString(Attr.member_name),
					jo.optString(Attr.store_name),
					jo.optString(Attr.store_auth));
				objList.add(obj);
			}
		} catch (JSONException e) {
			// The error is only printed; callers get no signal apart from a short or empty list.
			e.printStackTrace();
		}
		return objList;

	}

	@Override
	public String toString() {
		// Prints all 22 fields in constructor order, showing null for fields never set.
		return "StoreList [store_label=" + store_label + ", name_auth="
				+ name_auth + ", phone=" + phone + ", location=" + location
				+ ", store_deliverycredit=" + store_deliverycredit
				+ ", store_id=" + store_id + ", store_servicecredit="
				+ store_servicecredit + ", store_slide=" + store_slide
				+ ", area_info=" + area_info + ", store_credit=" + store_credit
				+ ", goods_salenum=" + goods_salenum + ", goods_click="
				+ goods_click + ", url=" + url + ", store_zy=" + store_zy
				+ ", store_desccredit=" + store_desccredit + ", sg_name="
				+ sg_name + ", address=" + address
				+ ", evaluation_good_star=" + evaluation_good_star
				+ ", goodnum=" + goodnum + ", member_name=" + member_name
				+ ", store_name=" + store_name + ", store_auth=" + store_auth
				+ "]";
	}

	/**
	 * These store_id and store_name accessors sit after toString but, like the others, read or
	 * write the field directly without checks.
	 */
	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

}
