package com.norsarel.fanbeiapp.module.maphome.cluster;

import com.amap.api.maps.model.Marker;
import com.norsarel.fanbeiapp.module.maphome.model.MarkerSource;

import java.util.List;

/**
 * Told which items stand behind a tapped marker: one merchant, or all merchants of a cluster.
 */
public interface OnMarkerClickListener {
    void onClick(Marker marker, List<MarkerSource> clusterItems);
}
