/*
 * A purchase request from the game; pay stores it and sends all four strings unchanged to
 * createOrder, money included as text.
 */
package com.obmebex.sdkall.entity;

public class QYPayInfo {
    public String money;
    public String goodsName;
    public String goodsDesc;
    public String callBackStr;

    public String getMoney() {
        return money;
    }

    public String getCallBackStr() {
        return callBackStr;
    }
}
