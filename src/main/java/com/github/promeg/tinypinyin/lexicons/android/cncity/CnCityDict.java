package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Chinese city names with polyphonic characters, read as the places are named.
 */
public final class CnCityDict implements PinyinDict {
    private static volatile CnCityDict instance;

    private final Map<String, String[]> cities = new HashMap<>();

    private CnCityDict() {
        String[] lines = {
                "重庆 CHONG QING", "长沙 CHANG SHA", "长春 CHANG CHUN", "长治 CHANG ZHI", "厦门 XIA MEN",
                "蚌埠 BENG BU", "六安 LU AN", "番禺 PAN YU", "铅山 YAN SHAN", "单县 SHAN XIAN",
                "莎车 SHA CHE", "乐清 YUE QING", "蔚县 YU XIAN", "洪洞 HONG TONG", "荥阳 XING YANG"};
        for (String line : lines) {
            String[] parts = line.split(" ");
            String[] pinyin = new String[parts.length - 1];
            System.arraycopy(parts, 1, pinyin, 0, pinyin.length);
            cities.put(parts[0], pinyin);
        }
    }

    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) {
                    instance = new CnCityDict();
                }
            }
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return cities.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return cities.get(word);
    }
}
