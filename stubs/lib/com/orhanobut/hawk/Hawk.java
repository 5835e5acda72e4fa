// Stand-in for the Hawk key-value store (com.orhanobut:hawk): objects kept as JSON in SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class Hawk {
    private static SharedPreferences prefs;
    private static final Gson GSON = new Gson();

    private Hawk() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public void build() {
            prefs = context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
        }
    }

    /** Stores the value with its class name (and a list's element class), so get returns the same type; null removes the key. */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        String type = value.getClass().getName();
        if (value instanceof List && !((List<?>) value).isEmpty()) {
            type += "<" + ((List<?>) value).get(0).getClass().getName() + ">";
        }
        return prefs.edit().putString(key, type + "@" + GSON.toJson(value)).commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        int at = stored.indexOf('@');
        String type = stored.substring(0, at);
        int lt = type.indexOf('<');
        try {
            Type target = lt < 0 ? Class.forName(type) : TypeToken.getParameterized(Class.forName(type.substring(0, lt)),
                    Class.forName(type.substring(lt + 1, type.length() - 1))).getType();
            return (T) GSON.fromJson(stored.substring(at + 1), target);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
