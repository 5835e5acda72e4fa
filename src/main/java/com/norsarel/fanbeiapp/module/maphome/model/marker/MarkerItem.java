/*
 * Pairs a map position with its marker data and exposes both through the MarkerSource interface.
 * Both values are set only in the constructor, because the class has no setters.
 */
package com.norsarel.fanbeiapp.module.maphome.model.marker;

import com.amap.api.maps.model.LatLng;
import com.norsarel.fanbeiapp.module.maphome.model.MarkerSource;

/**
 * @desc 地图标志
 */
public class MarkerItem implements MarkerSource {
    private LatLng position;
    private MarkerInfo info;

    public MarkerItem(LatLng position, MarkerInfo info) {
        this.position = position;
        this.info = info;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public MarkerInfo getInfo() {
        return info;
    }
}
