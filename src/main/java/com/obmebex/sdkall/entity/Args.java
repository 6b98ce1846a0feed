/*
 * Holds the checkToken reply's data; checkTokenByServer sends its args field unchanged.
 */
package com.obmebex.sdkall.entity;

public class Args {
    public String args;

    public String getArgs() {
        return args;
    }
}
