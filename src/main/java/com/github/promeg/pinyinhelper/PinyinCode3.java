package com.github.promeg.pinyinhelper;

/**
 * Pinyin table of U+4E00 + 14000 to U+4E00 + 20901 (see PinyinData): PINYIN_CODE_PADDING the
 * bitmap, PINYIN_CODE the values.
 */
final class PinyinCode3 {
    private static final byte[][] table = PinyinData.table(14000, 6902);
    static final byte[] PINYIN_CODE_PADDING = table[0];
    static final byte[] PINYIN_CODE = table[1];
}
