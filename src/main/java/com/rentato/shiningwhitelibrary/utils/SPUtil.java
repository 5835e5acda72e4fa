/*
 * Stores and reads single values in the private "config" SharedPreferences file reached through
 * BHHManager.getContext(). Each method chooses the typed SharedPreferences call from the simple
 * class name of the value or default, handling String, Integer, Boolean, Float and Long. Any other
 * type is reported through LogUtil.e with two String arguments, which prints only while
 * LogUtil.isDebug is true.
 */
package com.rentato.shiningwhitelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentato.shiningwhitelibrary.BHHManager;

/**
 * SharePreference工具类
 */

public class SPUtil {

    private static final String CONFIG_NAME = "config";

    /**
     * Writes with apply, which returns at once and reports no outcome; value must be non-null
     * because its class is read first, and an unsupported type still applies an edit that changes
     * nothing.
     */
    public static void saveOnly(String key, Object value) {

        String name = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = BHHManager.getContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(name)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(name)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(name)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(name)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(name)) {
            editor.putLong(key, (Long) value);
        } else {
            LogUtil.e(CONFIG_NAME, "保存失败,没有提供这种类型");
        }
        editor.apply();
    }

    /**
     * 保存类型的说明：只需要传入Object类型即可
     *
     * @param key   键
     * @param value 值
     */
    public static boolean save(String key, Object value) {
        Boolean result = false;
        String name = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = BHHManager.getContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(name)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(name)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(name)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(name)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(name)) {
            editor.putLong(key, (Long) value);
        } else {
            LogUtil.e(CONFIG_NAME, "保存失败,没有提供这种类型");
        }
        // commit writes synchronously and returns its outcome, so the result tells whether the
        // write went through, not whether the value's type was handled.
        result = editor.commit();
        return result;
    }

    public static boolean clear() {
        Boolean result = false;

        SharedPreferences sharedPreferences = BHHManager.getContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the "config" file and commits synchronously, returning the commit
        // outcome.
        editor.clear();
        result = editor.commit();
        return result;
    }

    /**
     * 获取类型的说明：只需要传入 Object defValue 类型即可
     *
     * @param key      键
     * @param defValue 默认值，其类型决定读取的类型
     * @return 读取到的值，类型不支持时为null
     */
    public static Object get(String key, Object defValue) {
        Object result = null;
        // The default's runtime type selects the getter, so it should match the type the key was
        // saved with; an unsupported default type returns null rather than the default itself.
        String name = defValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = BHHManager.getContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        if ("String".equals(name)) {
            result = sharedPreferences.getString(key, (String) defValue);
        } else if ("Integer".equals(name)) {
            result = sharedPreferences.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(name)) {
            result = sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(name)) {
            result = sharedPreferences.getFloat(key, (Float) defValue);
        } else if ("Long".equals(name)) {
            result = sharedPreferences.getLong(key, (Long) defValue);
        } else {
            LogUtil.e(CONFIG_NAME, "获取失败,没有提供这种类型");
        }

        return result;
    }
}
