// Robolectric shadow for AMap's 3D map view (com.amap.api.maps.MapView): its renderer and map servers can't be had here, so the map it hands out is run by StandInMap.
package com.norsarel.fanbeiapp.device;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowAMapView extends ShadowViewGroup {
    @RealObject
    private MapView real;
    private AMap map;

    @Implementation
    protected AMap getMap() {
        if (map == null) map = (AMap) StandInMap.create(AMap.class, real);
        return map;
    }

    @Implementation
    protected void onCreate(Bundle state) {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle state) {
    }
}
