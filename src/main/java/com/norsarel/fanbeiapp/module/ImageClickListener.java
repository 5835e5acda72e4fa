/*
 * Callback contract for image lists; ImageListAdapter calls onPhotoClick with every full URL and
 * the tapped index.
 */
package com.norsarel.fanbeiapp.module;

import java.util.List;

public interface ImageClickListener {
    void onPhotoClick(List<String> imgs, int position);

    void onPhotoChanged(String position);

    void onRefresh();
}
