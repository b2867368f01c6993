package com.sylelin.app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One payment group of an order_group_list array. order_list keeps its orders as JSON text, for
 * OrderList to parse. It travels between screens in an Intent.
 */
public class OrderGroupList2 implements Serializable {

    private String pay_sn;
    private String add_time;
    private String order_list;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getOrder_list() {
        return order_list;
    }

    public OrderGroupList2(String pay_sn, String add_time, String order_list) {
        super();
        this.pay_sn = pay_sn;
        this.add_time = add_time;
        this.order_list = order_list;
    }

    /**
     * Never returns null. Text that is not a JSON array leaves the list empty. An element that is
     * not an object stops parsing there, and the items read before it are kept. A missing key gives
     * "".
     */
    public static ArrayList<OrderGroupList2> newInstanceList(String jsonString){
        ArrayList<OrderGroupList2> result = new ArrayList<OrderGroupList2>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int size = jsonArray==null ? 0 : jsonArray.length();

            for(int i=0; i<size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                result.add(new OrderGroupList2(jsonObject.optString(Attr.PAY_SN),
                        jsonObject.optString(Attr.ADD_TIME),
                        jsonObject.optString(Attr.ORDER_LIST)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Attr{
        public static final String PAY_SN = "pay_sn";
        public static final String ADD_TIME = "add_time";
        public static final String ORDER_LIST = "order_list";
    }
}
