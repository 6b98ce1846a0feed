/*
 * Declares the two reply handlers that Api calls and holds the login session; the receiver and the
 * session are static, so every instance shares them.
 */
package com.obmebex.sdkall.frame;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.response.Response;

/**
 * Receives the server's replies. Api hands every reply to the instance constructed last.
 */
public abstract class GetDataImpl {
    /**
     * Starts as an empty CallbackInfo, so its fields stay null until QYManager stores a login.
     */
    public static CallbackInfo mSession = new CallbackInfo();
    public static GetDataImpl receiver;

    public GetDataImpl() {
        receiver = this;
    }

    public abstract void loadData(int what, Response response);

    /** A reply without data, or a failed request (code -1). */
    public abstract void loadEmptyData(int what, Response response);
}
