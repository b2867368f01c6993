package com.sylelin.app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The address_info object of buy_step1: the address an order goes to. It travels between screens in
 * an Intent.
 */
public class AddressDetails implements Serializable {

    private String address_id;
    private String true_name;
    private String mob_phone;
    private String area_info;
    private String address;
    private String city_id;
    private String area_id;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public AddressDetails() {
        super();
    }

    public AddressDetails(String address_id, String true_name, String mob_phone, String area_info,
            String address, String city_id, String area_id) {
        super();
        this.address_id = address_id;
        this.true_name = true_name;
        this.mob_phone = mob_phone;
        this.area_info = area_info;
        this.address = address;
        this.city_id = city_id;
        this.area_id = area_id;
    }

    /**
     * Never returns null. When the text is not a JSON object, or is the empty object {} (no address
     * yet), every field stays null, so getAddress() == null tells that no address is set. Any other
     * object gives "" for each absent key.
     */
    public static AddressDetails newInstanceList(String jsonString){
        AddressDetails result = new AddressDetails();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new AddressDetails(jsonObject.optString(Attr.ADDRESS_ID),
                        jsonObject.optString(Attr.TRUE_NAME),
                        jsonObject.optString(Attr.MOB_PHONE),
                        jsonObject.optString(Attr.AREA_INFO),
                        jsonObject.optString(Attr.ADDRESS),
                        jsonObject.optString(Attr.CITY_ID),
                        jsonObject.optString(Attr.AREA_ID));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String ADDRESS_ID = "address_id";
        public static final String TRUE_NAME = "true_name";
        public static final String MOB_PHONE = "mob_phone";
        public static final String AREA_INFO = "area_info";
        public static final String ADDRESS = "address";
        public static final String CITY_ID = "city_id";
        public static final String AREA_ID = "area_id";
    }
}
