package com.sylelin.app.model;

/**
 * One store voucher, shown by its description. No answer of the server fills it yet.
 */
public class StoreVoucherList {

    private String desc;

    public StoreVoucherList(String desc) {
        super();
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
