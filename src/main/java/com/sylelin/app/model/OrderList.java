/*
 * Turns the text of an order_list array into OrderList values. newInstanceList parses the array,
 * reads each object's keys by the names in Attr and passes them to the constructor in constructor
 * order. Every field is a String set once there and only read through a getter, so an instance
 * does not change after parsing. Numbers, flags and the nested goods all arrive as text produced
 * by optString.
 */
package com.sylelin.app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order of an order_list array. The if_ flags keep their JSON text ("true" or "false"), and
 * extend_order_goods keeps its goods as JSON text, for OrderGoodsList to parse. It travels between
 * screens in an Intent.
 */
public class OrderList implements Serializable {

    private String order_id;
    private String order_sn;
    private String store_name;
    private String state_desc;
    /**
     * A JSON number becomes its decimal text here, e.g. 12.5 gives "12.5", so any arithmetic needs
     * parsing first.
     */
    private String order_amount;
    private String shipping_fee;
    /**
     * An absent flag reads as "" rather than "false", so only a test against "true" treats the two
     * alike.
     */
    private String if_cancel;
    private String if_deliver;
    private String if_receive;
    private String if_lock;
    /**
     * optString turns the nested array into its serialized JSON text, which can be handed to
     * another parser unchanged.
     */
    private String extend_order_goods;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getState_desc() {
        return state_desc;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getIf_cancel() {
        return if_cancel;
    }

    public String getIf_deliver() {
        return if_deliver;
    }

    public String getIf_receive() {
        return if_receive;
    }

    public String getIf_lock() {
        return if_lock;
    }

    public String getExtend_order_goods() {
        return extend_order_goods;
    }

    /**
     * All eleven parameters are Strings taken by position, so two swapped arguments still compile;
     * newInstanceList passes them in the same order as Attr lists the keys.
     */
    public OrderList(String order_id, String order_sn, String store_name, String state_desc,
            String order_amount, String shipping_fee, String if_cancel, String if_deliver,
            String if_receive, String if_lock, String extend_order_goods) {
        super();
        this.order_id = order_id;
        this.order_sn = order_sn;
        this.store_name = store_name;
        this.state_desc = state_desc;
        this.order_amount = order_amount;
        this.shipping_fee = shipping_fee;
        this.if_cancel = if_cancel;
        this.if_deliver = if_deliver;
        this.if_receive = if_receive;
        this.if_lock = if_lock;
        this.extend_order_goods = extend_order_goods;
    }

    /**
     * Never returns null. Text that is not a JSON array leaves the list empty. An element that is
     * not an object stops parsing there, and the items read before it are kept. A missing key gives
     * "".
     */
    public static ArrayList<OrderList> newInstanceList(String jsonString){
        // Made before the try, so whatever was added before a JSONException is still returned.
        ArrayList<OrderList> result = new ArrayList<OrderList>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int size = jsonArray==null ? 0 : jsonArray.length();

            // Reads in array order, so the list keeps the order the server sent.
            for(int i=0; i<size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                result.add(new OrderList(jsonObject.optString(Attr.ORDER_ID),
                        jsonObject.optString(Attr.ORDER_SN),
                        jsonObject.optString(Attr.STORE_NAME),
                        jsonObject.optString(Attr.STATE_DESC),
                        jsonObject.optString(Attr.ORDER_AMOUNT),
                        jsonObject.optString(Attr.SHIPPING_FEE),
                        jsonObject.optString(Attr.IF_CANCEL),
                        jsonObject.optString(Attr.IF_DELIVER),
                        jsonObject.optString(Attr.IF_RECEIVE),
                        jsonObject.optString(Attr.IF_LOCK),
                        jsonObject.optString(Attr.EXTEND_ORDER_GOODS)));
            }
        } catch (JSONException e) {
            // The exception is only logged; the caller learns of it only by a shorter or empty
            // list.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The JSON key names; newInstanceList reads each constant here once per object.
     */
    public static class Attr{
        public static final String ORDER_ID = "order_id";
        public static final String ORDER_SN = "order_sn";
        public static final String STORE_NAME = "store_name";
        public static final String STATE_DESC = "state_desc";
        public static final String ORDER_AMOUNT = "order_amount";
        public static final String SHIPPING_FEE = "shipping_fee";
        public static final String IF_CANCEL = "if_cancel";
        public static final String IF_DELIVER = "if_deliver";
        public static final String IF_RECEIVE = "if_receive";
        public static final String IF_LOCK = "if_lock";
        public static final String EXTEND_ORDER_GOODS = "extend_order_goods";
    }
}
