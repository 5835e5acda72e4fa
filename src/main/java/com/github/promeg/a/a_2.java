package com.github.promeg.a;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.Trie;

import java.util.List;

/**
 * Converts a text: words of the lexicons (found with the trie, chosen by the selector) take their
 * lexicon pinyin, every other character its table pinyin or itself.
 */
final class a_2 {
    static String a(String text, Trie trie, List<h> lexicons, String separator, j selector) {
        if (text == null || text.length() == 0) {
            return text;
        }
        List<Emit> words = null;
        if (trie != null && selector != null) {
            words = selector.a(trie.parseText(text));
        }
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < text.length()) {
            if (words != null && next < words.size() && words.get(next).getStart() == i) {
                Emit word = words.get(next++);
                String[] pinyin = a(word.getKeyword(), lexicons);
                for (int p = 0; p < pinyin.length; p++) {
                    sb.append(p == 0 ? "" : separator).append(pinyin[p]);
                }
                i = word.getEnd() + 1;
            } else {
                sb.append(c_2.a(text.charAt(i)));
                i++;
            }
            if (i < text.length()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    private static String[] a(String word, List<h> lexicons) {
        for (h lexicon : lexicons) {
            if (lexicon.a().contains(word)) {
                return lexicon.a(word);
            }
        }
        throw new IllegalArgumentException("no lexicon holds " + word);
    }
}
