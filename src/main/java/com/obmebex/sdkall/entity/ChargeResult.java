/*
 * The createOrder reply's data, passed together with the pay info to doThirdPay.
 */
package com.obmebex.sdkall.entity;

public class ChargeResult {
    public String orderId;
    public String qyPy;
    public String goodsName;
    public String goodsDesc;
    public String notifyUrl;
    public double money;
}
