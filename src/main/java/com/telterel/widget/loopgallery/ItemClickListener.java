/*
 * Callbacks for taps and long presses on an item, with its data and position. onItemLongClick
 * returns whether the long press was consumed.
 */
package com.telterel.widget.loopgallery;

import android.view.View;
import android.view.ViewGroup;

public interface ItemClickListener<T> {
    void onItemClick(ViewGroup parent, View v, T data, int position);
    boolean onItemLongClick(ViewGroup parent,View v,T data,int position);
}
