/*
 * Callback for taps on a photo item and on its delete icon, given by position.
 */
package com.norsarel.fanbeiapp.imageadapter;

public interface PhotoActionListener {

    void onItemClick(int position);

    void onItemDelete(int position);
}
