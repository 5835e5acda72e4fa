package com.github.promeg.pinyinhelper;

import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinyinTest {
    @After
    public void reset() {
        Pinyin.init(null);
    }

    @Test
    public void cityNamesReadAndSortByPinyin() {
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(RuntimeEnvironment.getApplication())));
        assertEquals("CHONGQING", Pinyin.toPinyin("重庆", ""));
        assertEquals("BEIJING", Pinyin.toPinyin("北京", ""));
        assertEquals("CHONG QING SHI", Pinyin.toPinyin("重庆市", " "));

        List<String> cities = Arrays.asList("重庆", "厦门", "北京", "长沙", "广州");
        Collections.sort(cities, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Pinyin.toPinyin(a, "").compareTo(Pinyin.toPinyin(b, ""));
            }
        });
        assertEquals(Arrays.asList("北京", "长沙", "重庆", "广州", "厦门"), cities);
    }

    @Test
    public void withoutLexiconEachCharacterTakesItsTableReading() {
        assertEquals("ZHONG QING", Pinyin.toPinyin("重庆", " "));
        assertEquals("LV 3 HAO LING", Pinyin.toPinyin("绿3号〇", " "));
    }
}
