package com.sylelin.app.model;

/**
 * The envelope of one server answer, filled by the http layer: code is the answer's code (or the
 * HTTP status when the request failed), login 0 when the login key is unknown, and json the text of
 * "datas". result and count are kept as sent.
 */
public class ResponseData {

    private int code;
    private int login;
    private String json;
    private boolean hasMore;
    private String result;
    private long count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
