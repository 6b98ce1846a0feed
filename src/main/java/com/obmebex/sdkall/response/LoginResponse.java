/*
 * The checkToken reply, carrying the args that the token check returns.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.Args;

public class LoginResponse extends Response {
    private Args data;

    @Override
    public Args getData() {
        return data;
    }
}
