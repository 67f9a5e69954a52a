/*
 * Small helpers for the keyboard, the app's name and icon, manifest meta-data and decimal
 * rounding.
 */
package com.velnotia.net.net.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class PublicUtil {

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getIconDrawable(Context context) {
        // A drawable resource id, which is 0 when the app declares no icon.
        return context.getApplicationInfo().icon;
    }

    /** The manifest meta-data value of key, or "" when there is none. */
    public static String metadata(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Non-string values, such as numbers or booleans, come back as their text.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Scales, rounds half up to a whole number and scales back. For example, round(3.14159, 2)
     * gives 314.159, then 314, then 3.14. A negative scale rounds to tens or hundreds: round(1234,
     * -2) gives 1200.
     */
    public static double round(double value, int scale) {
        double factor = Math.pow(10, scale);
        return Math.round(value * factor) / factor;
    }
}
