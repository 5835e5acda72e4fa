package com.github.promeg.pinyinhelper;

import org.ahocorasick.trie.Trie;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class Utils {
    /**
     * @return a trie of the words of all lexicons, or null when they hold no word
     */
    static Trie dictsToTrie(List<PinyinDict> lexicons) {
        Set<String> words = new TreeSet<>();
        for (PinyinDict lexicon : lexicons) {
            words.addAll(lexicon.words());
        }
        return words.isEmpty() ? null : Trie.builder().addKeywords(words).build();
    }
}
