/*
 * The checkPay reply; when its data is present, Api calls loadData.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.CheckPayResult;

public class CheckPayResponse extends Response {
    private CheckPayResult data;

    @Override
    public CheckPayResult getData() {
        return data;
    }
}
