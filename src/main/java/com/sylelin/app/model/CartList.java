/*
 * Turns the JSON text of a cart row array into CartList rows, reading each field through the keys
 * in Attr. goods_price and goods_num stay strings, so any sum or count check must parse them
 * first. The class is not Serializable, so it cannot go into an Intent as it is.
 */
package com.sylelin.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cart row of a cart_list or goods_list array. Counts and prices stay as the JSON text.
 */
public class CartList {

    /**
     * Each field holds one key's value as text; for example, a goods_num of 2 is kept as "2".
     */
    private String cart_id;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_image_url;
    private String store_name;

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * Takes the values as given; only newInstanceList makes sure each one is a non-null string.
     */
    public CartList(String cart_id, String goods_id, String goods_name, String goods_price,
            String goods_num, String goods_image_url, String store_name) {
        super();
        this.cart_id = cart_id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_num = goods_num;
        this.goods_image_url = goods_image_url;
        this.store_name = store_name;
    }

    /**
     * Never returns null. Text that is not a JSON array leaves the list empty. An element that is
     * not an object stops parsing there, and the items read before it are kept. A missing key gives
     * "".
     */
    public static ArrayList<CartList> newInstanceList(String jsonString){
        // Created first, so a failed parse returns an empty list and never null.
        ArrayList<CartList> result = new ArrayList<CartList>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int size = jsonArray==null ? 0 : jsonArray.length();

            for(int i=0; i<size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                result.add(new CartList(jsonObject.optString(Attr.CART_ID),
                        jsonObject.optString(Attr.GOODS_ID),
                        jsonObject.optString(Attr.GOODS_NAME),
                        jsonObject.optString(Attr.GOODS_PRICE),
                        jsonObject.optString(Attr.GOODS_NUM),
                        jsonObject.optString(Attr.GOODS_IMAGE_URL),
                        jsonObject.optString(Attr.STORE_NAME)));
            }
        } catch (JSONException e) {
            // The error is only printed, so callers get a shorter list rather than an exception.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The JSON keys of a cart row.
     */
    public static class Attr{
        public static final String CART_ID = "cart_id";
        public static final String GOODS_ID = "goods_id";
        public static final String GOODS_NAME = "goods_name";
        public static final String GOODS_PRICE = "goods_price";
        public static final String GOODS_NUM = "goods_num";
        public static final String GOODS_IMAGE_URL = "goods_image_url";
        public static final String STORE_NAME = "store_name";
    }
}
