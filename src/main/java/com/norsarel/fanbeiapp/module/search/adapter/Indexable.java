/*
 * Declares the single method that gives an item its string index.
 */
package com.norsarel.fanbeiapp.module.search.adapter;

public interface Indexable {

    String getIndex();
}
