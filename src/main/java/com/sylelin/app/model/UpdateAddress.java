package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of change_address. content keeps its object of freight by store id as JSON text.
 */
public class UpdateAddress {

    private String content;
    private String offpay_hash;

    public String getContent() {
        return content;
    }

    public String getOffpay_hash() {
        return offpay_hash;
    }

    public UpdateAddress(String content, String offpay_hash) {
        super();
        this.content = content;
        this.offpay_hash = offpay_hash;
    }

    /**
     * Returns null when the text is not a JSON object or is the empty object {}. Any other object
     * yields an instance, with "" for each absent key.
     */
    public static UpdateAddress newInstanceList(String jsonString){
        UpdateAddress result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new UpdateAddress(jsonObject.optString(Attr.CONTENT),
                        jsonObject.optString(Attr.OFFPAY_HASH));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String CONTENT = "content";
        public static final String OFFPAY_HASH = "offpay_hash";
    }
}
