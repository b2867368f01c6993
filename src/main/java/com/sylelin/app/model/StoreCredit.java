package com.sylelin.app.model;

import org.json.JSONObject;

/**
 * One rating of a store's store_credit object. StoreDetail only keeps it and the code reads none of
 * its values, so no field is kept.
 */
public class StoreCredit {

    public StoreCredit() {
        super();
    }

    /**
     * Returns null for a null object, as StoreDetail passes on a missing rating.
     */
    public static StoreCredit newInstance(JSONObject jsonObject){
        return jsonObject == null ? null : new StoreCredit();
    }
}
