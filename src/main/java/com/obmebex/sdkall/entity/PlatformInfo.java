/*
 * The init reply's data; its commentStatus is copied into AllMainRequest.commentStatus.
 */
package com.obmebex.sdkall.entity;

public class PlatformInfo {
    public String apexl;
    public String apexp;
    public String yysqp;
    public boolean commentStatus;
}
