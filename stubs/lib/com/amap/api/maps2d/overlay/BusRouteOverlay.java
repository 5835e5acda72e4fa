// Stand-in for the AMap 2D route overlay classes (not in the served map2d jar): a bus route, its walks and bus lines.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class BusRouteOverlay extends RouteOverlay {
    private final BusPath path;

    public BusRouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected List<List<LatLonPoint>> routeParts() {
        List<List<LatLonPoint>> parts = new ArrayList<>();
        for (BusStep step : path.getSteps()) {
            if (step.getWalk() != null) {
                for (WalkStep walk : step.getWalk().getSteps()) {
                    parts.add(walk.getPolyline());
                }
            }
            RouteBusLineItem line = step.getBusLine();
            if (line != null) {
                parts.add(line.getPolyline());
            }
        }
        return parts;
    }
}
