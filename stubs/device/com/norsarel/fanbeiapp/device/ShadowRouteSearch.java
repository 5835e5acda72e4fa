// Robolectric shadow for AMap's route search (com.amap.api.services.route.RouteSearch): AMap's route servers can't be reached here, so a drive or walk answers one straight-line path of one step from start to end along a road named by its direction, and a bus search answers, beyond walking distance (1 km), one bus line "1路" along that line between a stop a tenth of the way from each end, with a walk to and from it (nearer, no bus line).
package com.norsarel.fanbeiapp.device;

import android.content.Context;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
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
        RouteSearch.FromAndTo ends = query.getFromAndTo();
        final BusRouteResult result = ends(new BusRouteResult(), ends);
        List<BusPath> paths = new ArrayList<>();
        if (metres(ends) > 1000) {
            LatLonPoint on = between(ends, 0.1), off = between(ends, 0.9);
            RouteBusLineItem line = new RouteBusLineItem();
            line.setBusLineName("1路");
            line.setDepartureBusStation(stop("出发站", on));
            line.setArrivalBusStation(stop("到达站", off));
            RouteSearch.FromAndTo ride = new RouteSearch.FromAndTo(on, off);
            line.setPolyline(new ArrayList<>(Arrays.asList(on, off)));
            line.setDistance(metres(ride));
            line.setDuration(metres(ride) / 8);
            BusStep toStop = new BusStep(), fromStop = new BusStep();
            toStop.setWalk(walk(new RouteSearch.FromAndTo(ends.getFrom(), on)));
            toStop.setBusLines(new ArrayList<>(Arrays.asList(line)));
            fromStop.setWalk(walk(new RouteSearch.FromAndTo(off, ends.getTo())));
            BusPath path = new BusPath();
            path.setSteps(Arrays.asList(toStop, fromStop));
            path.setBusDistance(line.getDistance());
            path.setWalkDistance(toStop.getWalk().getDistance() + fromStop.getWalk().getDistance());
            path.setDistance(path.getBusDistance() + path.getWalkDistance());
            path.setDuration(Math.round(line.getDuration()) + toStop.getWalk().getDuration() + fromStop.getWalk().getDuration());
            paths.add(path);
        }
        result.setPaths(paths);
        StandInMap.post(() -> listener.onBusRouteSearched(result, OK));
    }

    private static RouteBusWalkItem walk(RouteSearch.FromAndTo ends) {
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.setOrigin(ends.getFrom());
        walk.setDestination(ends.getTo());
        walk.setSteps(Arrays.asList(straight(new WalkStep(), walk, ends, "步行", 1.2f)));
        return walk;
    }

    private static BusStationItem stop(String name, LatLonPoint at) {
        BusStationItem stop = new BusStationItem();
        stop.setBusStationName(name);
        stop.setLatLonPoint(at);
        return stop;
    }

    /** The point that share of the way from start to end. */
    private static LatLonPoint between(RouteSearch.FromAndTo ends, double share) {
        return new LatLonPoint(ends.getFrom().getLatitude() + share * (ends.getTo().getLatitude() - ends.getFrom().getLatitude()),
                ends.getFrom().getLongitude() + share * (ends.getTo().getLongitude() - ends.getFrom().getLongitude()));
    }

    /** A road named by the direction from start to end, e.g. "东北向大道". */
    private static String road(RouteSearch.FromAndTo ends) {
        double bearing = Math.toDegrees(Math.atan2(ends.getTo().getLatitude() - ends.getFrom().getLatitude(),
                ends.getTo().getLongitude() - ends.getFrom().getLongitude()));
        return new String[]{"东", "东北", "北", "西北", "西", "西南", "南", "东南"}[(int) Math.round((bearing + 360) / 45) % 8] + "向大道";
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
            step.getClass().getMethod("setRoad", String.class).invoke(step, road(ends));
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
