// Stand-in for the AMap 2D route overlay classes (not in the served map2d jar): a walking route.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath path;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected List<List<LatLonPoint>> routeParts() {
        List<List<LatLonPoint>> parts = new ArrayList<>();
        for (WalkStep step : path.getSteps()) {
            parts.add(step.getPolyline());
        }
        return parts;
    }
}
