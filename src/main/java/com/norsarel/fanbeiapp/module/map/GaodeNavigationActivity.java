/*
 * Draws one chosen route on an Amap 2D map and lists its steps in an expandable list. The route
 * arrives as a Parcelable path plus a flag naming its mode: "drive", "bus" or "walk". initData
 * takes these values from saved state when present, otherwise from the launching intent, and
 * onSaveInstanceState writes the same keys back. Drawing needs both the path and the matching
 * search result in the static RouteResultHolder.routeResult, which GaodeRouteActivity fills after
 * a successful search, so the flag and that result must be of the same kind.
 */
package com.norsarel.fanbeiapp.module.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.norsarel.fanbeiapp.R;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.util.List;

public class GaodeNavigationActivity extends BaseActivity implements View.OnClickListener, RouteResultHolder.MapHost {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.expandableListView1)
    ExpandableListView expandableListView1;

    private AMap aMap;
    private RouteMapHelper routeMapHelper;
    private RouteStepAdapter routeStepAdapter;

    private String flag;
    private String startTitle;
    /**
     * Typed as Object because its concrete class, DrivePath, BusPath or WalkPath, depends on flag.
     */
    private Object routePath;
    private float routeDuration;
    private float routeDistance;

    /**
     * routePath must implement Parcelable, or the cast throws ClassCastException before anything
     * launches. flag must be "drive", "bus" or "walk" for getRouteSteps to draw anything.
     */
    public static void start(Activity activity, Object routePath, String startAddress, float routeDuration, float routeDistance, String flag) {
        Bundle b = new Bundle();
        b.putParcelable("routePath", (Parcelable) routePath);
        b.putString("startTitle", startAddress);
        b.putFloat("routeDuration", routeDuration);
        b.putFloat("routeDistance", routeDistance);
        b.putString("flag", flag);
        ActivityJumpUtil.next(activity, GaodeNavigationActivity.class, b, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaode_navigation;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        toolbarBack.setOnClickListener(this);
        toolbarTitle.setText(R.string.title_searchroute);
    }

    @Override
    protected void initData(Bundle bundle) {
        // A non-null bundle means the activity is being recreated, so values saved by
        // onSaveInstanceState take precedence over the intent; missing floats read as 0.
        if (bundle == null) {
            Intent intent = getIntent();
            routePath = intent.getParcelableExtra("routePath");
            startTitle = intent.getStringExtra("startTitle");
            routeDuration = intent.getFloatExtra("routeDuration", 0);
            routeDistance = intent.getFloatExtra("routeDistance", 0);
            flag = intent.getStringExtra("flag");
        } else {
            routePath = bundle.getParcelable("routePath");
            startTitle = bundle.getString("startTitle");
            routeDuration = bundle.getFloat("routeDuration", 0);
            routeDistance = bundle.getFloat("routeDistance", 0);
            flag = bundle.getString("flag");
        }

        // The map view gets the same bundle. aMap must be configured before getRouteSteps draws
        // its overlay on it.
        mapView.onCreate(bundle);
        routeMapHelper = new RouteMapHelper(this);
        aMap = routeMapHelper.configureMap(mapView.getMap());

        List list = getRouteSteps();
        routeStepAdapter = new RouteStepAdapter(this);
        // The adapter receives the step list as returned, which is null when getRouteSteps drew
        // nothing.
        routeStepAdapter.setRoute(flag, list, startTitle, routeDuration, routeDistance);
        expandableListView1.setAdapter(routeStepAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("routePath", (Parcelable) routePath);
        outState.putString("startTitle", startTitle);
        outState.putFloat("routeDuration", routeDuration);
        outState.putFloat("routeDistance", routeDistance);
        outState.putString("flag", flag);
        // The map view saves its own state into the same bundle; the keys above mirror the ones
        // initData reads on recreation.
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

        }
    }

    /**
     * Chooses the overlay class by flag and casts routePath and the shared route result to the
     * matching types. It then removes and re-adds the overlay, zooms the camera to span the route,
     * and returns the path's steps. For example, flag "walk" with a WalkPath yields
     * walkPath.getSteps(). Any other flag value returns null. A null flag or null shared result
     * also returns null, because the NullPointerException it raises is caught and list stays null.
     * A result of the wrong type throws ClassCastException, which is not caught here.
     */
    private List getRouteSteps() {
        List list = null;
        try {
            if (flag.equals("drive")) {
                DrivePath drivePath = (DrivePath) routePath;
                DriveRouteResult driveRouteResult = (DriveRouteResult) RouteResultHolder.routeResult;
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                overlay.removeFromMap();
                overlay.addToMap();
                overlay.zoomToSpan();
                if (drivePath.getSteps() != null) list = drivePath.getSteps();
            } else if (flag.equals("bus")) {
                BusPath busPath = (BusPath) routePath;
                BusRouteResult busRouteResult = (BusRouteResult) RouteResultHolder.routeResult;
                BusRouteOverlay overlay = new BusRouteOverlay(this, aMap, busPath, busRouteResult.getStartPos(), busRouteResult.getTargetPos());
                overlay.removeFromMap();
                overlay.addToMap();
                overlay.zoomToSpan();
                if (busPath.getSteps() != null) list = busPath.getSteps();
            } else if (flag.equals("walk")) {
                WalkPath walkPath = (WalkPath) routePath;
                WalkRouteResult walkRouteResult = (WalkRouteResult) RouteResultHolder.routeResult;
                WalkRouteOverlay overlay = new WalkRouteOverlay(this, aMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                overlay.removeFromMap();
                overlay.addToMap();
                overlay.zoomToSpan();
                if (walkPath.getSteps() != null) list = walkPath.getSteps();
            }
        } catch (NullPointerException e) {
        }
        return list;
    }
}
