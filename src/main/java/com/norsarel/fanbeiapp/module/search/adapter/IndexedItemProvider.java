package com.norsarel.fanbeiapp.module.search.adapter;

/**
 * Implemented by adapters whose rows can be looked up as Indexable items.
 */
public interface IndexedItemProvider {

    /**
     * Returns the indexable item at the given position.
     */
    Indexable getIndexedItem(int position);
}
