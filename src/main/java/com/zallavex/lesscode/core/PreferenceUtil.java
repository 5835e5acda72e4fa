package com.zallavex.lesscode.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values kept in the default SharedPreferences of LessConfig's context.
 */
public final class PreferenceUtil {
    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * Stores the value's string form; a null value removes the key, so a later read gets the
     * default.
     */
    public static void put(String key, Object value) {
        prefs().edit().putString(key, value == null ? null : value.toString()).apply();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(LessConfig.context);
    }
}
