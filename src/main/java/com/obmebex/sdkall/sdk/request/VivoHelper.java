/*
 * Holds static string settings shared across the SDK. The push receiver stores registration ids
 * only while OPENPUSH equals "true".
 */
package com.obmebex.sdkall.sdk.request;

public class VivoHelper {

    public static String OPENPUSH = "true";
    public static String PLATFORM_ID = "000368";
    public static String VERSION = "4.8.7.0";
    public static String CP_ID = "YOUR_VIVO_CP_ID";
    public static String APP_KEY = "YOUR_VIVO_APP_KEY";
    public static String appid = "YOUR_VIVO_APP_ID";


}
