package com.github.promeg.pinyinhelper;

import com.github.promeg.a.c_2;

/**
 * The pinyin facade under its public name: c_2 does the work.
 */
public final class Pinyin {
    public static c_2.a_2 newConfig() {
        return c_2.a();
    }

    public static void init(c_2.a_2 config) {
        c_2.a(config);
    }

    public static String toPinyin(String str, String separator) {
        return c_2.a(str, separator);
    }
}
