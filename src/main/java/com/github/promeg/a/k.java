package com.github.promeg.a;

import org.ahocorasick.trie.Trie;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class k {
    /**
     * @return a trie of the words of all lexicons, or null when they hold no word
     */
    static Trie a(List<h> lexicons) {
        Set<String> words = new TreeSet<>();
        for (h lexicon : lexicons) {
            words.addAll(lexicon.a());
        }
        return words.isEmpty() ? null : Trie.builder().addKeywords(words).build();
    }
}
