/*
 * Reads the top-level buy_step1 answer into six strings and leaves nested objects as JSON text,
 * for the matching model class to parse a second time. A null result means the answer was unusable
 * or empty.
 */
package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of buy_step1. store_cart_list, address_info and inv_info keep their objects as JSON
 * text, for StoreCartList, AddressDetails and InvoiceInFO to parse.
 */
public class BuyStep1 {

    /**
     * optString gives an object value as its JSON text. An address_info of {"address_id":"3"} is
     * stored as that text and read again by AddressDetails.newInstanceList.
     */
    private String store_cart_list;
    private String address_info;
    /**
     * freight_hash and vat_hash are kept as opaque text and are not parsed here.
     */
    private String freight_hash;
    private String vat_hash;
    private String inv_info;
    private String available_predeposit;

    public String getStore_cart_list() {
        return store_cart_list;
    }

    public String getAddress_info() {
        return address_info;
    }

    public String getFreight_hash() {
        return freight_hash;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    public String getInv_info() {
        return inv_info;
    }

    public String getAvailable_predeposit() {
        return available_predeposit;
    }

    /**
     * Takes the values as given; only newInstanceList makes sure none of them is null.
     */
    public BuyStep1(String store_cart_list, String address_info, String freight_hash,
            String vat_hash, String inv_info, String available_predeposit) {
        super();
        this.store_cart_list = store_cart_list;
        this.address_info = address_info;
        this.freight_hash = freight_hash;
        this.vat_hash = vat_hash;
        this.inv_info = inv_info;
        this.available_predeposit = available_predeposit;
    }

    /**
     * Returns null when the text is not a JSON object or is the empty object {}. Any other object
     * yields an instance, with "" for each absent key.
     */
    public static BuyStep1 newInstanceList(String jsonString){
        // Stays null on any parse failure, so callers must check the result before they use it.
        BuyStep1 result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new BuyStep1(jsonObject.optString(Attr.STORE_CART_LIST),
                        jsonObject.optString(Attr.ADDRESS_INFO),
                        jsonObject.optString(Attr.FREIGHT_HASH),
                        jsonObject.optString(Attr.VAT_HASH),
                        jsonObject.optString(Attr.INV_INFO),
                        jsonObject.optString(Attr.AVAILABLE_PREDEPOSIT));
            }
        } catch (JSONException e) {
            // The error is only printed, so the caller sees a null result rather than an
            // exception.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The answer's keys, each read with optString.
     */
    public static class Attr{
        public static final String STORE_CART_LIST = "store_cart_list";
        public static final String ADDRESS_INFO = "address_info";
        public static final String FREIGHT_HASH = "freight_hash";
        public static final String VAT_HASH = "vat_hash";
        public static final String INV_INFO = "inv_info";
        public static final String AVAILABLE_PREDEPOSIT = "available_predeposit";
    }
}
