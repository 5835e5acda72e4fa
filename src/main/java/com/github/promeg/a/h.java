package com.github.promeg.a;

import java.util.Set;

/**
 * A lexicon of words whose pinyin is given whole, for words the per-character table reads wrong
 * (e.g. polyphonic characters).
 */
public interface h {
    /**
     * @return the words of this lexicon
     */
    Set<String> a();

    /**
     * @return the pinyin of each character of word, upper case
     */
    String[] a(String word);
}
