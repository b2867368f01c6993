/*
 * Builds GoodsList rows from a goods_list JSONArray that has already been parsed, reading five
 * string fields from each element through the keys in Attr. Because the class is Serializable, a
 * list of rows can go into an Intent. The goods adapters, such as the dress square list, take
 * these lists.
 */
package com.sylelin.app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods row of a goods_list array. Lists of it travel between screens in an Intent.
 */
public class GoodsList implements Serializable {

    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_salenum;
    private String goods_image_url;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    /**
     * Takes the values as given; only newInstanceList makes sure each one is a non-null string.
     */
    public GoodsList(String goods_id, String goods_name, String goods_price, String goods_salenum,
            String goods_image_url) {
        super();
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_salenum = goods_salenum;
        this.goods_image_url = goods_image_url;
    }

    /**
     * Never returns null. An element that is not an object stops parsing there, and the items read
     * before it are kept. A missing key gives "".
     */
    public static ArrayList<GoodsList> newInstanceList(JSONArray jsonArray){
        ArrayList<GoodsList> result = new ArrayList<GoodsList>();
        try {
            // This method takes a JSONArray rather than text, so the null check matters here: a
            // null array gives an empty list.
            int size = jsonArray==null ? 0 : jsonArray.length();

            for(int i=0; i<size; i++) {
                // getJSONObject throws JSONException for an element that is not an object, and
                // that is the only error the try can catch here.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optString keeps numbers as their text; for example, a goods_salenum of 120
                // becomes "120".
                result.add(new GoodsList(jsonObject.optString(Attr.GOODS_ID),
                        jsonObject.optString(Attr.GOODS_NAME),
                        jsonObject.optString(Attr.GOODS_PRICE),
                        jsonObject.optString(Attr.GOODS_SALENUM),
                        jsonObject.optString(Attr.GOODS_IMAGE_URL)));
            }
        } catch (JSONException e) {
            // The error is only printed, so the caller gets the rows read so far.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The JSON keys of a goods row.
     */
    public static class Attr{
        public static final String GOODS_ID = "goods_id";
        public static final String GOODS_NAME = "goods_name";
        public static final String GOODS_PRICE = "goods_price";
        public static final String GOODS_SALENUM = "goods_salenum";
        public static final String GOODS_IMAGE_URL = "goods_image_url";
    }
}
