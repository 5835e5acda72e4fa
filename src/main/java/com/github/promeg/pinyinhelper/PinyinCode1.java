package com.github.promeg.pinyinhelper;

/**
 * Pinyin table of U+4E00 + 0 to U+4E00 + 6999 (see PinyinData): PINYIN_CODE_PADDING the
 * bitmap, PINYIN_CODE the values.
 */
final class PinyinCode1 {
    private static final byte[][] table = PinyinData.table(0, 7000);
    static final byte[] PINYIN_CODE_PADDING = table[0];
    static final byte[] PINYIN_CODE = table[1];
}
