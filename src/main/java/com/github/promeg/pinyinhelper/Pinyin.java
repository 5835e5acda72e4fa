package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pinyin lookup kept in static state. mTrieDict, mSelector and mPinyinDicts stay null until
 * init(Config) gets a builder that holds both a lexicon list and a selector.
 */
public final class Pinyin {
    static org.ahocorasick.trie.Trie mTrieDict = null;
    static SegmentationSelector mSelector = null;
    static List<PinyinDict> mPinyinDicts = null;

    /**
     * Initialize with a builder
     *
     * @param builder to build the mapper, lexicons for supported word
     */
    public static void init(Config builder) {
        // A null builder resets all three fields to null.
        if (builder == null) {
            mPinyinDicts = null;
            mTrieDict = null;
            mSelector = null;
            return;
        }
        // A builder with no lexicon added fails this check, so the previous state is kept
        // unchanged.
        if (builder.valid()) {
            mPinyinDicts = Collections.unmodifiableList(builder.getPinyinDicts());
            mTrieDict = Utils.dictsToTrie(builder.getPinyinDicts());
            mSelector = builder.getSelector();
        }
    }

    public static Config newConfig() {
        return new Config(null);
    }

    /**
     * Convert Chinese characters to Pinyin
     *
     * @param s         the text would like to be transferred
     * @param separator separator of every word
     * @return text
     */
    public static String toPinyin(String s, String separator) {
        return Engine.toPinyin(s, mTrieDict, mPinyinDicts, separator, mSelector);
    }

    public static String toPinyin(char c) {
        if (isChinese(c)) {
            return c == '\u3007' ? "LING" : PinyinData.PINYIN_TABLE[getPinyinCode(c)];
        } else {
            return String.valueOf(c);
        }
    }

    public static boolean isChinese(char c) {
        // Within the range, an entry of 0 counts as no entry, so such characters are not accepted.
        return (c >= '\u4e00' && c <= '\u9fa5' && getPinyinCode(c) > 0) || ('\u3007' == c);
    }


    private static int getPinyinCode(char c) {
        // Each table holds 7000 entries. For example, c - 0x4E00 = 7005 reads entry 5 of the
        // PinyinCode2 tables.
        int dictIndex = c - 0x4E00;
        if (0 <= dictIndex && dictIndex < 7000) {
            return decodeIndex(PinyinCode1.PINYIN_CODE_PADDING, PinyinCode1.PINYIN_CODE, dictIndex);
        } else if (7000 <= dictIndex && dictIndex < 14000) {
            return decodeIndex(PinyinCode2.PINYIN_CODE_PADDING, PinyinCode2.PINYIN_CODE, dictIndex - 7000);
        } else {
            return decodeIndex(PinyinCode3.PINYIN_CODE_PADDING, PinyinCode3.PINYIN_CODE, dictIndex - 14000);
        }
    }

    private static short decodeIndex(byte[] bitmap, byte[] value, int index) {
        // For example, index 10 uses bitmap byte 1 with mask PinyinData.BIT_MASKS[2]. The result
        // is the value byte (0..255), plus 0x100 when that mask hits, so it stays within 0..511.
        int x = index / 8;
        int y = index % 8;
        short ret = (short) (value[index] & 0xFF);
        return ((bitmap[x] & PinyinData.BIT_MASKS[y]) != 0) ? (short) (ret | 0x100) : ret;
    }

    public static final class Config {
        List<PinyinDict> mPinyinDicts;
        SegmentationSelector mSelector;

        private Config(List<PinyinDict> data) {
            if (data != null) {
                // The caller's list is copied. Builders from newConfig() start with no list, so
                // mPinyinDicts stays
                // null until a lexicon is added.
                mPinyinDicts = new ArrayList<>(data);
            }
            mSelector = new ForwardLongestSelector();
        }

        public Config with(PinyinDict lexicon) {
            // Null lexicons are ignored, and duplicates (by equals) are added only once.
            if (lexicon != null) {
                if (mPinyinDicts == null) {
                    mPinyinDicts = new ArrayList<>();
                    mPinyinDicts.add(lexicon);
                } else if (!mPinyinDicts.contains(lexicon)) {
                    mPinyinDicts.add(lexicon);
                }
            }
            return this;
        }

        boolean valid() {
            return getPinyinDicts() != null && getSelector() != null;
        }

        SegmentationSelector getSelector() {
            return mSelector;
        }

        List<PinyinDict> getPinyinDicts() {
            return mPinyinDicts;
        }

    }
}
