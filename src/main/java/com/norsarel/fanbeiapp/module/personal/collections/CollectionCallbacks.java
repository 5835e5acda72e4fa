package com.norsarel.fanbeiapp.module.personal.collections;

import com.norsarel.fanbeiapp.repository.json.CollectionsBean;

/**
 * -------------------------
 * 收藏相关
 */

public interface CollectionCallbacks {
    /**
     * Gets the result of a response that passes checkResponse, and null for any failure.
     */
    interface CollectionsCallback{
        void onCollectionsLoaded(CollectionsBean collectionsBean);
    }
}
