/*
 * A payment outcome that saveChargeData2Sever sends, with its two ints written as decimal strings.
 */
package com.obmebex.sdkall.entity;

public class PayResult {
    public String orderId;
    public String orderDescr;
    public String Sdkorderid;
    public int orderStatus;
    public int paymentId;
}
