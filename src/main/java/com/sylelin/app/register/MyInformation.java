package com.sylelin.app.register;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member_info object of member_index: the member's name and avatar URL.
 */
public class MyInformation {

    private String username;
    private String avator;

    public String getUsername() {
        return username;
    }

    public String getAvator() {
        return avator;
    }

    public MyInformation(String username, String avator) {
        super();
        this.username = username;
        this.avator = avator;
    }

    /**
     * Returns null when the text is not a JSON object or is the empty object {}. Any other object
     * yields an instance, with "" for each absent key.
     */
    public static MyInformation newInstanceList(String jsonString){
        MyInformation result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new MyInformation(jsonObject.optString(Attr.USERNAME),
                        jsonObject.optString(Attr.AVATOR));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String USERNAME = "username";
        public static final String AVATOR = "avator";
    }
}
