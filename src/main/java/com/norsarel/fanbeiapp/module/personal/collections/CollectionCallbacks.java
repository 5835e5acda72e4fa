package com.norsarel.fanbeiapp.module.personal.collections;

import com.norsarel.fanbeiapp.repository.json.CollectionsBean;

/**
 * -------------------------
 * 收藏相关
 */

public interface CollectionCallbacks {
    /**
     * Called only for responses that pass checkResponse; failures never reach it.
     */
    interface CollectionsCallback{
        void onCollectionsLoaded(CollectionsBean collectionsBean);
    }
}
