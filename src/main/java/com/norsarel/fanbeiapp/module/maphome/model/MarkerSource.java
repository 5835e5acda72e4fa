package com.norsarel.fanbeiapp.module.maphome.model;

import com.amap.api.maps.model.LatLng;
import com.norsarel.fanbeiapp.module.maphome.model.marker.MarkerInfo;

/**
 * One point on the merchant map: where it is and what its marker shows.
 */
public interface MarkerSource {
    LatLng getPosition();

    MarkerInfo getInfo();
}
