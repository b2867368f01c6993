package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inv_info object of buy_step1. The code only parses it and reads none of its values, so no
 * field is kept.
 */
public class InvoiceInFO {

    public InvoiceInFO() {
        super();
    }

    /**
     * Returns null when the text is not a JSON object or is the empty object {}.
     */
    public static InvoiceInFO newInstanceList(String jsonString){
        InvoiceInFO result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new InvoiceInFO();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
