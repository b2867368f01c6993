package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One store's part of buy_step1's store_cart_list. goods_list keeps its cart rows as JSON text, for
 * CartList to parse.
 */
public class StoreCartList {

    private String store_id;
    private String store_name;
    private String store_goods_total;
    private String goods_list;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_goods_total() {
        return store_goods_total;
    }

    public String getGoods_list() {
        return goods_list;
    }

    public StoreCartList(String store_name, String store_goods_total, String goods_list) {
        super();
        this.store_name = store_name;
        this.store_goods_total = store_goods_total;
        this.goods_list = goods_list;
    }

    /**
     * Returns null when the text is not a JSON object or is the empty object {}. Any other object
     * yields an instance, with "" for each absent key. The store id is the object's key in
     * store_cart_list, so the caller sets it.
     */
    public static StoreCartList newInstanceList(String jsonString){
        StoreCartList result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new StoreCartList(jsonObject.optString(Attr.STORE_NAME),
                        jsonObject.optString(Attr.STORE_GOODS_TOTAL),
                        jsonObject.optString(Attr.GOODS_LIST));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String STORE_NAME = "store_name";
        public static final String STORE_GOODS_TOTAL = "store_goods_total";
        public static final String GOODS_LIST = "goods_list";
    }
}
