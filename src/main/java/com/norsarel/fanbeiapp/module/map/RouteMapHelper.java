package com.norsarel.fanbeiapp.module.map;

import android.content.Context;

import com.amap.api.maps2d.AMap;

/**
 * Sets up the route map: zoom buttons and compass shown, no location button, and a tap on a
 * marker shows its info window.
 */
public class RouteMapHelper {
    private final Context context;

    public RouteMapHelper(Context context) {
        this.context = context;
    }

    public AMap configureMap(AMap aMap) {
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        return aMap;
    }
}
