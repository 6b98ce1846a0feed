/*
 * The createOrder reply; overriding getData lets Api see its data and route it to loadData.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.ChargeResult;

public class ChargeResponse extends Response {
    private ChargeResult data;

    @Override
    public ChargeResult getData() {
        return data;
    }
}
