/*
 * The checkPay reply's data, which Gson fills from JSON fields of the same names; it has only
 * getters, and toString lists all four values for logging.
 */
package com.obmebex.sdkall.entity;

public class CheckPayResult {
    private String oid;
    private String channelOrder;
    private String ostatus;
    private double money;

    public String getOid() {
        return oid;
    }

    public String getChannelOrder() {
        return channelOrder;
    }

    public String getOstatus() {
        return ostatus;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "CheckPayResult{oid=" + oid + ", channelOrder=" + channelOrder + ", ostatus=" + ostatus + ", money=" + money + "}";
    }
}
