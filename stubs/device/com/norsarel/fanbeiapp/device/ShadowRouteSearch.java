// Robolectric shadow for AMap's route search (com.amap.api.services.route.RouteSearch): AMap's route servers can't be reached here, so a drive or walk answers one straight-line path of one step from start to end, and a bus search answers no bus lines.
package com.norsarel.fanbeiapp.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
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
        RouteSearch.FromAndTo ends = query.getFromAndTo();
        float metres = metres(ends);
        DriveStep step = new DriveStep();
        step.setInstruction("驾车" + Math.round(metres) + "米到达终点");
        step.setDistance(metres);
        step.setDuration(metres / 10);
        step.setPolyline(line(ends));
        DrivePath path = new DrivePath();
        path.setSteps(Arrays.asList(step));
        path.setDistance(metres);
        path.setDuration(Math.round(metres / 10));
        final DriveRouteResult result = new DriveRouteResult();
        result.setPaths(Arrays.asList(path));
        result.setStartPos(ends.getFrom());
        result.setTargetPos(ends.getTo());
        post(() -> listener.onDriveRouteSearched(result, OK));
    }

    @Implementation
    protected void calculateWalkRouteAsyn(RouteSearch.WalkRouteQuery query) {
        RouteSearch.FromAndTo ends = query.getFromAndTo();
        float metres = metres(ends);
        WalkStep step = new WalkStep();
        step.setInstruction("步行" + Math.round(metres) + "米到达终点");
        step.setDistance(metres);
        step.setDuration(metres / 1.2f);
        step.setPolyline(line(ends));
        WalkPath path = new WalkPath();
        path.setSteps(Arrays.asList(step));
        path.setDistance(metres);
        path.setDuration(Math.round(metres / 1.2f));
        final WalkRouteResult result = new WalkRouteResult();
        result.setPaths(Arrays.asList(path));
        result.setStartPos(ends.getFrom());
        result.setTargetPos(ends.getTo());
        post(() -> listener.onWalkRouteSearched(result, OK));
    }

    @Implementation
    protected void calculateBusRouteAsyn(RouteSearch.BusRouteQuery query) {
        final BusRouteResult result = new BusRouteResult();
        result.setPaths(Collections.<BusPath>emptyList());
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        post(() -> listener.onBusRouteSearched(result, OK));
    }

    private static List<LatLonPoint> line(RouteSearch.FromAndTo ends) {
        return new ArrayList<>(Arrays.asList(ends.getFrom(), ends.getTo()));
    }

    /** Great-circle metres between the two ends. */
    private static float metres(RouteSearch.FromAndTo ends) {
        double la1 = Math.toRadians(ends.getFrom().getLatitude()), la2 = Math.toRadians(ends.getTo().getLatitude());
        double dLo = Math.toRadians(ends.getTo().getLongitude() - ends.getFrom().getLongitude());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
