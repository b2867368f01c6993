package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods_info object of a goods detail. goods_storage, the stock, stays as the JSON text.
 */
public class GoodsDetails {

    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_storage;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public GoodsDetails(String goods_id, String goods_name, String goods_price,
            String goods_storage) {
        super();
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_storage = goods_storage;
    }

    /**
     * Returns null when the text is not a JSON object or is the empty object {}. Any other object
     * yields an instance, with "" for each absent key.
     */
    public static GoodsDetails newInstanceList(String jsonString){
        GoodsDetails result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new GoodsDetails(jsonObject.optString(Attr.GOODS_ID),
                        jsonObject.optString(Attr.GOODS_NAME),
                        jsonObject.optString(Attr.GOODS_PRICE),
                        jsonObject.optString(Attr.GOODS_STORAGE));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String GOODS_ID = "goods_id";
        public static final String GOODS_NAME = "goods_name";
        public static final String GOODS_PRICE = "goods_price";
        public static final String GOODS_STORAGE = "goods_storage";
    }
}
