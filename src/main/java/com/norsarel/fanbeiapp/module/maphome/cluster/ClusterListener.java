package com.norsarel.fanbeiapp.module.maphome.cluster;

/**
 * Told when the overlay has grouped its items and drawn the markers.
 */
public interface ClusterListener {
    void onClustersAssigned();
}
