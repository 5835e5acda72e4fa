package com.telterel.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * 字符串判空、比较与拼接
 */
public class Utf8Encoder {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** 逗号拼接，如 [1,2] → "1,2" */
    public static String join(List<String> items) {
        return items == null ? "" : TextUtils.join(",", items);
    }
}
