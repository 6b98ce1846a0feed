/*
 * Reads values from the application's manifest meta-data and returns null when the package has no
 * meta-data or the key is absent.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {
    public static String getMeTaData(Context context, String key) {
        Bundle metaData = metaData(context);
        // Bundle.getString returns null when the value is not a string, such as a number written
        // in the manifest; a value of 123 gives null here but "123" from getNOXMeTaData.
        return metaData == null ? null : metaData.getString(key);
    }

    /** Any meta-data value as text, numbers too. */
    public static String getNOXMeTaData(Context context, String key) {
        Bundle metaData = metaData(context);
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
