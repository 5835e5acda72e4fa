// Stand-in for the AMap 2D route overlay classes (not in the served map2d jar): a driving route.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends RouteOverlay {
    private final DrivePath path;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected List<List<LatLonPoint>> routeParts() {
        List<List<LatLonPoint>> parts = new ArrayList<>();
        for (DriveStep step : path.getSteps()) {
            parts.add(step.getPolyline());
        }
        return parts;
    }
}
