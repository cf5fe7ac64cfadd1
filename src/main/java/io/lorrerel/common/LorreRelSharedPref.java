/*
 * Static helpers that read, write and delete one string or long key in a private shared
 * preferences file chosen by name. Writes use apply, so they persist in the background while a
 * later get in the same process already sees the new value.
 */
package io.lorrerel.common;

import android.content.Context;

/**
 * Values kept in the named shared preferences file.
 */
public class LorreRelSharedPref {

    public static String get(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Reading a key that was stored as a string through this long form throws ClassCastException.
     */
    public static long get(Context context, String file, String key, long defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void set(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void set(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String file, String key) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
