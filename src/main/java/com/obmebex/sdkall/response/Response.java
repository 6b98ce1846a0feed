/*
 * The base reply with code and message; its getData is always null, so Api routes plain replies to
 * loadEmptyData.
 */
package com.obmebex.sdkall.response;

public class Response {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return null;
    }
}
