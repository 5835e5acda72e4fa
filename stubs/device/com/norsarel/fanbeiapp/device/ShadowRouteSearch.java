// Robolectric shadow for AMap's route search (com.amap.api.services.route.RouteSearch): AMap's route servers can't be reached here, so a drive or walk answers one straight-line path of one step from start to end, and a bus search answers no bus lines.
package com.norsarel.fanbeiapp.device;

import android.content.Context;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Implements(RouteSearch.class)
public class ShadowRouteSearch {
    /** AMap's success code. */
    static final int OK = 1000;
    private RouteSearch.OnRouteSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query) {
        DrivePath path = new DrivePath();
        path.setSteps(Arrays.asList(straight(new DriveStep(), path, query.getFromAndTo(), "驾车", 10)));
        final DriveRouteResult result = ends(new DriveRouteResult(), query.getFromAndTo());
        result.setPaths(Arrays.asList(path));
        StandInMap.post(() -> listener.onDriveRouteSearched(result, OK));
    }

    @Implementation
    protected void calculateWalkRouteAsyn(RouteSearch.WalkRouteQuery query) {
        WalkPath path = new WalkPath();
        path.setSteps(Arrays.asList(straight(new WalkStep(), path, query.getFromAndTo(), "步行", 1.2f)));
        final WalkRouteResult result = ends(new WalkRouteResult(), query.getFromAndTo());
        result.setPaths(Arrays.asList(path));
        StandInMap.post(() -> listener.onWalkRouteSearched(result, OK));
    }

    @Implementation
    protected void calculateBusRouteAsyn(RouteSearch.BusRouteQuery query) {
        final BusRouteResult result = ends(new BusRouteResult(), query.getFromAndTo());
        result.setPaths(Collections.<BusPath>emptyList());
        StandInMap.post(() -> listener.onBusRouteSearched(result, OK));
    }

    private static <R extends RouteResult> R ends(R result, RouteSearch.FromAndTo ends) {
        result.setStartPos(ends.getFrom());
        result.setTargetPos(ends.getTo());
        return result;
    }

    /** Makes the step (a DriveStep or WalkStep) and its path one straight line at that speed (m/s). */
    private static <S> S straight(S step, Path path, RouteSearch.FromAndTo ends, String verb, float speed) {
        float metres = metres(ends);
        try {
            step.getClass().getMethod("setInstruction", String.class).invoke(step, verb + Math.round(metres) + "米到达终点");
            step.getClass().getMethod("setDistance", float.class).invoke(step, metres);
            step.getClass().getMethod("setDuration", float.class).invoke(step, metres / speed);
            step.getClass().getMethod("setPolyline", List.class).invoke(step, new ArrayList<>(Arrays.asList(ends.getFrom(), ends.getTo())));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        path.setDistance(metres);
        path.setDuration(Math.round(metres / speed));
        return step;
    }

    /** Great-circle metres between the two ends. */
    private static float metres(RouteSearch.FromAndTo ends) {
        double la1 = Math.toRadians(ends.getFrom().getLatitude()), la2 = Math.toRadians(ends.getTo().getLatitude());
        double dLo = Math.toRadians(ends.getTo().getLongitude() - ends.getFrom().getLongitude());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
