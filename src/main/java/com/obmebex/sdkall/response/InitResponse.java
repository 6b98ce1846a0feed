/*
 * The init reply; AllMainRequest casts reply 0 to this type to read the platform info.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.PlatformInfo;

public class InitResponse extends Response {
    private PlatformInfo data;

    @Override
    public PlatformInfo getData() {
        return data;
    }
}
