/*
 * The logged-in user, kept in GetDataImpl.mSession; pay sends its userId.
 */
package com.obmebex.sdkall.entity;

public class CallbackInfo {
    public String userId;
    public String platformUserId;
}
