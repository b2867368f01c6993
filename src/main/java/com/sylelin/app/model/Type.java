package com.sylelin.app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods category of a class_list array. It travels between screens in an Intent, alone and in
 * lists.
 */
public class Type implements Serializable {

    private String gc_id;
    private String gc_name;
    private String image;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public String getImage() {
        return image;
    }

    public Type(String gc_id, String gc_name, String image) {
        super();
        this.gc_id = gc_id;
        this.gc_name = gc_name;
        this.image = image;
    }

    /**
     * Never returns null. An element that is not an object stops parsing there, and the items read
     * before it are kept. A missing key gives "".
     */
    public static ArrayList<Type> newInstanceList(JSONArray jsonArray){
        ArrayList<Type> result = new ArrayList<Type>();
        try {
            int size = jsonArray==null ? 0 : jsonArray.length();

            for(int i=0; i<size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                result.add(new Type(jsonObject.optString(Attr.GC_ID),
                        jsonObject.optString(Attr.GC_NAME),
                        jsonObject.optString(Attr.IMAGE)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String GC_ID = "gc_id";
        public static final String GC_NAME = "gc_name";
        public static final String IMAGE = "image";
    }
}
