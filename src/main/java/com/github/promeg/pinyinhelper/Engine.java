package com.github.promeg.pinyinhelper;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.Trie;

import java.util.List;

/**
 * Converts a text: words of the lexicons (found with the trie, chosen by the selector) take their
 * lexicon pinyin, every other character its table pinyin or itself.
 */
final class Engine {
    static String toPinyin(String text, Trie trie, List<PinyinDict> lexicons, String separator, SegmentationSelector selector) {
        if (text == null || text.length() == 0) {
            return text;
        }
        List<Emit> words = null;
        if (trie != null && selector != null) {
            words = selector.select(trie.parseText(text));
        }
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < text.length()) {
            if (words != null && next < words.size() && words.get(next).getStart() == i) {
                Emit word = words.get(next++);
                String[] pinyin = pinyinFromDict(word.getKeyword(), lexicons);
                for (int p = 0; p < pinyin.length; p++) {
                    sb.append(p == 0 ? "" : separator).append(pinyin[p]);
                }
                i = word.getEnd() + 1;
            } else {
                sb.append(Pinyin.toPinyin(text.charAt(i)));
                i++;
            }
            if (i < text.length()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    private static String[] pinyinFromDict(String word, List<PinyinDict> lexicons) {
        for (PinyinDict lexicon : lexicons) {
            if (lexicon.words().contains(word)) {
                return lexicon.toPinyin(word);
            }
        }
        throw new IllegalArgumentException("no lexicon holds " + word);
    }
}
