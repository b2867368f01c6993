/*
 * Turns a JSON array of objects into a list of CityList entries, each holding an area id and an
 * area name read from the keys in the nested Attr class. newInstanceList is the only parser; the
 * constructors and accessors just hold the two strings, and toString yields the name alone.
 */
package com.sylelin.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityList {

    private String area_id;
    private String area_name;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public CityList() {
        super();
    }

    public CityList(String areaid, String areaname) {
        super();
        this.area_id = areaid;
        this.area_name = areaname;
    }

    /**
     * Returns every entry parsed before any error. An element that is not an object throws inside
     * the loop, so "[{\"area_id\":\"1\",\"area_name\":\"A\"}, 5]" gives a one-entry list. Text
     * that is not a JSON array gives an empty list, never null.
     */
    public static ArrayList<CityList> newInstanceList(String jsonString){
        ArrayList<CityList> result = new ArrayList<CityList>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int size = jsonArray==null ? 0 : jsonArray.length();

            for(int i=0; i<size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
            // optString stores "" for a missing key.
            result.add(new CityList(jsonObject.optString(Attr.AREA_ID), jsonObject.optString(Attr.AREA_NAME) ));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String AREA_ID = "area_id";
        public static final String AREA_NAME = "area_name";
    }

    @Override
    public String toString() {
        // Gives only the name, so anything that shows this object as text shows the name; this is
        // null if the name was never set.
        return area_name;
    }
}
