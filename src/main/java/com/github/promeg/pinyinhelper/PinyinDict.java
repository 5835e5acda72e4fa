package com.github.promeg.pinyinhelper;

import java.util.Set;

/**
 * A lexicon of words whose pinyin is given whole, for words the per-character table reads wrong
 * (e.g. polyphonic characters).
 */
public interface PinyinDict {
    /**
     * @return the words of this lexicon
     */
    Set<String> words();

    /**
     * @return the pinyin of each character of word, upper case
     */
    String[] toPinyin(String word);
}
