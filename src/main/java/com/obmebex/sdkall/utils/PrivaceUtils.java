/*
 * Looks up resource ids by name in the app's own package, where getIdentifier returns 0 when no
 * such resource exists. It also writes one string to private shared preferences; apply saves in
 * the background and reports no failure.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;

public class PrivaceUtils {
    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static void putSPstring(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
