/*
 * Builds a Login from a JSON object by reading its key and username strings; newInstanceList does
 * the parsing, and the rest holds and prints the two values.
 */
package com.sylelin.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Login {

    private String key;
    private String username;

    public Login() {
        super();
    }

    public Login(String key, String username) {
        super();
        this.key = key;
        this.username = username;
    }

    /**
     * Returns null for "{}" and for text that is not a JSON object, printing the parse error in
     * the second case. Any object with at least one key gives a Login, even if it lacks both
     * expected keys; both fields are then "".
     */
    public static Login newInstanceList(String jsonString){
        Login result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int size = jsonObject.length();

            if(size > 0){
                result = new Login(jsonObject.optString(Attr.KEY), jsonObject.optString(Attr.USERNAME) );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String KEY = "key";
        public static final String USERNAME = "username";
    }


    public String getKey() {
        return key;
    }

    public String getUsername() {
        return username;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "Login [key=" + key + ", username=" + username + "]";
    }

}
