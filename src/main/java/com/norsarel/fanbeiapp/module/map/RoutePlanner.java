/*
 * Starts asynchronous bus, drive or walk route searches from the saved current location to a fixed
 * end point, showing the host's progress indicator first. Each plan method builds a fresh
 * FromAndTo through buildFromAndTo, so the start follows the latest location in AppPrefs while
 * endPoint stays as given to the constructor. Results come back through the listener set on the
 * RouteSearch, not through this class. The activity passed in must be a GaodeRouteActivity.
 */
package com.norsarel.fanbeiapp.module.map;

import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;

public class RoutePlanner {
    private RouteSearch routeSearch;
    private GaodeRouteActivity activity;
    private LatLonPoint endPoint;
    private LatLonPoint startPoint;

    RoutePlanner(BaseActivity activity, RouteSearch routeSearch, LatLonPoint endPoint) {
        this.activity = (GaodeRouteActivity) activity;
        this.routeSearch = routeSearch;
        this.endPoint = endPoint;
    }

    public void planBusRoute(EditText et_locationCity1, EditText et_locationCity2) {
        RouteSearch.FromAndTo fromAndTo;
        fromAndTo = buildFromAndTo();
        activity.showProgress();
        // The city for the bus search is the saved location's cityName.
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, AppPrefs.getLocation().cityName, 0);
        routeSearch.calculateBusRouteAsyn(query);
    }

    public void planDriveRoute(EditText et_locationCity1, EditText et_locationCity2) {
        RouteSearch.FromAndTo fromAndTo;
        fromAndTo = buildFromAndTo();
        activity.showProgress();
        // No pass-by points or avoid areas are given, and the avoid-road value is empty.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    public void planWalkRoute(EditText et_locationCity1, EditText et_locationCity2) {
        RouteSearch.FromAndTo fromAndTo;
        fromAndTo = buildFromAndTo();
        activity.showProgress();
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 1);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * Overwrites startPoint on every call, so it always holds the start of the latest query.
     */
    RouteSearch.FromAndTo buildFromAndTo() {
        startPoint = new LatLonPoint(AppPrefs.getLocation().getLatitude(), AppPrefs.getLocation().getLongitude());
        return new RouteSearch.FromAndTo(startPoint, endPoint);
    }
}
