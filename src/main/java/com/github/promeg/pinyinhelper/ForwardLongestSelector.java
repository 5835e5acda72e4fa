package com.github.promeg.pinyinhelper;

import org.ahocorasick.trie.Emit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Forward longest match: from the start of the text, the longest word at the earliest position
 * wins and words overlapping it are dropped.
 */
final class ForwardLongestSelector implements SegmentationSelector {
    @Override
    public List<Emit> select(Collection<Emit> emits) {
        List<Emit> sorted = new ArrayList<>(emits);
        Collections.sort(sorted, new Comparator<Emit>() {
            @Override
            public int compare(Emit o1, Emit o2) {
                if (o1.getStart() != o2.getStart()) {
                    return o1.getStart() - o2.getStart();
                }
                return o2.size() - o1.size();
            }
        });
        List<Emit> selected = new ArrayList<>();
        int end = -1;
        for (Emit emit : sorted) {
            if (emit.getStart() > end) {
                selected.add(emit);
                end = emit.getEnd();
            }
        }
        return selected;
    }
}
