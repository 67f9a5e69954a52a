/*
 * A static wrapper over one private preferences file; init must be called before get or put.
 */
package com.velnotia.net.net.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("net_cache", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        // Reads through getAll, so a stored value of any type comes back as it was saved.
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Everything except a Boolean is stored as text, so numbers come back from get as a
            // String.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
