/*
 * Turns the JSON text of a favorites_list array into FavoritesList rows, reading five string
 * fields from each element through the keys in Attr. Each row keeps fav_id as well as goods_id.
 * The class is not Serializable, so it cannot go into an Intent as it is.
 */
package com.sylelin.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One favourite goods row of a favorites_list array.
 */
public class FavoritesList {

    private String fav_id;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_image_url;

    public String getFav_id() {
        return fav_id;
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

    public String getGoods_image_url() {
        return goods_image_url;
    }

    /**
     * Takes the values as given; only newInstanceList makes sure each one is a non-null string.
     */
    public FavoritesList(String fav_id, String goods_id, String goods_name, String goods_price,
            String goods_image_url) {
        super();
        this.fav_id = fav_id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_image_url = goods_image_url;
    }

    /**
     * Never returns null. Text that is not a JSON array leaves the list empty. An element that is
     * not an object stops parsing there, and the items read before it are kept. A missing key gives
     * "".
     */
    public static ArrayList<FavoritesList> newInstanceList(String jsonString){
        // Created first, so any parse failure returns an empty list and never null.
        ArrayList<FavoritesList> result = new ArrayList<FavoritesList>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int size = jsonArray==null ? 0 : jsonArray.length();

            for(int i=0; i<size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optString turns a numeric goods_price such as 9.5 into the text "9.5".
                result.add(new FavoritesList(jsonObject.optString(Attr.FAV_ID),
                        jsonObject.optString(Attr.GOODS_ID),
                        jsonObject.optString(Attr.GOODS_NAME),
                        jsonObject.optString(Attr.GOODS_PRICE),
                        jsonObject.optString(Attr.GOODS_IMAGE_URL)));
            }
        } catch (JSONException e) {
            // The error is only printed, so the caller cannot tell a short list from a full one.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The JSON keys of a favourite row.
     */
    public static class Attr{
        public static final String FAV_ID = "fav_id";
        public static final String GOODS_ID = "goods_id";
        public static final String GOODS_NAME = "goods_name";
        public static final String GOODS_PRICE = "goods_price";
        public static final String GOODS_IMAGE_URL = "goods_image_url";
    }
}
