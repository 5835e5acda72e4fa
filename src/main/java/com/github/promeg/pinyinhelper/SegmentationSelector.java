package com.github.promeg.pinyinhelper;

import org.ahocorasick.trie.Emit;

import java.util.Collection;
import java.util.List;

/**
 * Chooses which of the lexicon words found in a text are used, none overlapping, in text order.
 */
interface SegmentationSelector {
    List<Emit> select(Collection<Emit> emits);
}
