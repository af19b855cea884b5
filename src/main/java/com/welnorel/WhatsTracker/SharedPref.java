/*
 * Static int store backed by one private preferences file named after the package. init must come
 * first, because read and write throw a NullPointerException while the field is null.
 */
package com.welnorel.WhatsTracker;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int read(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void write(String key, int value) {
        // apply saves to disk in the background, but a read right after it already sees the new
        // value.
        preferences.edit().putInt(key, value).apply();
    }
}
