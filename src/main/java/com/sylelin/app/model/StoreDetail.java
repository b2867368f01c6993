/*
 * Parses a JSON object that describes a store into string fields plus a nested credit object.
 * newInstance reads the flat keys with optString and the credit object with optJSONObject. The
 * constructor then splits that credit object into three StoreCredit values, taken from its
 * store_desccredit, store_servicecredit and store_deliverycredit members. The raw credit
 * JSONObject is kept beside the three derived values, and a setter on one side never updates the
 * other.
 */
package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetail {

    private String store_id;
    private String store_name;
    private String store_address;
    private String store_label;
    private String store_qq;
    private String store_sales;
    private String goods_count;
    private String store_credit_average;
    private String store_credit_percent;
    /**
     * Holds the credit object as parsed; the three StoreCredit fields below are derived from it
     * only once, inside the constructor.
     */
    private JSONObject store_credit;
    private StoreCredit store_desccredit;
    private StoreCredit store_servicecredit;
    private StoreCredit store_deliverycredit;

    public StoreDetail() {
        super();
    }

    public StoreDetail(String store_id, String store_name,
                       String store_address, String store_label, String store_qq,
                       String store_sales, String goods_count,
                       String store_credit_average, String store_credit_percent,
                       JSONObject store_credit) {
        super();
        this.store_id = store_id;
        this.store_name = store_name;
        this.store_address = store_address;
        this.store_label = store_label;
        this.store_qq = store_qq;
        this.store_sales = store_sales;
        this.goods_count = goods_count;
        this.store_credit_average = store_credit_average;
        this.store_credit_percent = store_credit_percent;
        this.store_credit = store_credit;
        // The credit object is read here at once, so this constructor needs a non-null
        // store_credit. Each sub-key is fetched with optJSONObject, which yields null when the key
        // is missing or is not an object, and that value is passed to StoreCredit.newInstance
        // unchanged.
        this.store_desccredit = StoreCredit.newInstance(this.store_credit.optJSONObject( "store_desccredit"));
        this.store_servicecredit = StoreCredit.newInstance(this.store_credit.optJSONObject( "store_servicecredit"));
        this.store_deliverycredit = StoreCredit.newInstance(this.store_credit.optJSONObject( "store_deliverycredit"));
    }

    /**
     * Returns null for "{}" and for text that is not a JSON object, and prints nothing on a parse
     * error. Any object with at least one key goes on to the constructor, which needs a
     * store_credit object to be present.
     */
    public static StoreDetail newInstance(String jsonString){
        StoreDetail result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // length() counts every key, so an object that has none of the expected keys still
            // passes the check and is built.
            int size = jsonObject.length();

            if(size > 0){
                // The ten arguments follow the constructor's parameter order. The first nine are
                // strings, where a missing key becomes "". The last is the credit object, or null
                // if that key is absent or is not an object.
                result = new StoreDetail(jsonObject.optString(Attr.STORE_ID),
                        jsonObject.optString(Attr.STORE_NAME),
                        jsonObject.optString(Attr.STORE_ADDRESS),
                        jsonObject.optString(Attr.STORE_LABEL),
                        jsonObject.optString(Attr.STORE_QQ),
                        jsonObject.optString(Attr.STORE_SALES),
                        jsonObject.optString(Attr.GOODS_COUNT),
                        jsonObject.optString(Attr.STORE_CREDIT_AVERAGE),
                        jsonObject.optString(Attr.STORE_CREDIT_PERCENT),
                        jsonObject.optJSONObject(Attr.STORE_CREDIT)
                );
            }
        } catch (JSONException e) {
            // malformed JSON yields null
        }
        return result;
    }


    /**
     * These are the top-level JSON keys only; the three nested credit keys are written inline in
     * the constructor.
     */
    public static class Attr{
        public static final String STORE_ID = "store_id";
        public static final String STORE_NAME = "store_name";
        public static final String STORE_ADDRESS = "store_address";
        public static final String STORE_LABEL = "store_label";
        public static final String STORE_QQ = "store_qq";
        public static final String STORE_SALES = "store_sales";
        public static final String GOODS_COUNT = "goods_count";
        public static final String STORE_CREDIT_AVERAGE = "store_credit_average";
        public static final String STORE_CREDIT_PERCENT = "store_credit_percent";
        public static final String STORE_CREDIT = "store_credit";
    }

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

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_label() {
        return store_label;
    }

    public void setStore_label(String store_label) {
        this.store_label = store_label;
    }

    public String getStore_qq() {
        return store_qq;
    }

    public void setStore_qq(String store_qq) {
        this.store_qq = store_qq;
    }

    public String getStore_sales() {
        return store_sales;
    }

    public void setStore_sales(String store_sales) {
        this.store_sales = store_sales;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getStore_credit_average() {
        return store_credit_average;
    }

    public void setStore_credit_average(String store_credit_average) {
        this.store_credit_average = store_credit_average;
    }

    public String getStore_credit_percent() {
        return store_credit_percent;
    }

    public void setStore_credit_percent(String store_credit_percent) {
        this.store_credit_percent = store_credit_percent;
    }

    /**
     * Returns the same JSONObject this instance holds, so changes made through it show up here but
     * do not refresh the three StoreCredit fields.
     */
    public JSONObject getStore_credit() {
        return store_credit;
    }

    /**
     * Replacing the credit object leaves the three derived StoreCredit fields unchanged; set them
     * separately if they must match.
     */
    public void setStore_credit(JSONObject store_credit) {
        this.store_credit = store_credit;
    }

    /**
     * Holds what StoreCredit.newInstance returned for store_desccredit during construction, or
     * null on an instance from the no-arg constructor that was never set.
     */
    public StoreCredit getStore_desccredit() {
        return store_desccredit;
    }

    public void setStore_desccredit(StoreCredit store_desccredit) {
        this.store_desccredit = store_desccredit;
    }

    public StoreCredit getStore_servicecredit() {
        return store_servicecredit;
    }

    public void setStore_servicecredit(StoreCredit store_servicecredit) {
        this.store_servicecredit = store_servicecredit;
    }

    public StoreCredit getStore_deliverycredit() {
        return store_deliverycredit;
    }

    public void setStore_deliverycredit(StoreCredit store_deliverycredit) {
        this.store_deliverycredit = store_deliverycredit;
    }
}
