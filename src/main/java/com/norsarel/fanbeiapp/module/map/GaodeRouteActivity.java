/*
 * Searches bus, driving and walking routes from the user to a merchant and lists the results.
 * initData reads the merchant coordinates, builds a RoutePlanner around the shared RouteSearch and
 * the merchant end point, then clicks the bus button to run the first search. Each mode button
 * asks the planner for that mode. The listener callbacks close the progress dialog and fill the
 * adapter; on success they also store the result in RouteResultHolder.routeResult for the
 * navigation screen. When a bus search finds no path, the straight-line distance decides whether
 * the fallback link starts a walking or a driving search.
 */
package com.norsarel.fanbeiapp.module.map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.ActivityUtils;
import com.telterel.utils.CommonUtils;
import com.norsarel.fanbeiapp.R;

import java.util.ArrayList;

public class GaodeRouteActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.lv_route)
    RecyclerView lvRoute;
    @BindView(R.id.busButton)
    RadioButton busButton;
    @BindView(R.id.drivingButton)
    RadioButton drivingButton;
    @BindView(R.id.walkButton)
    RadioButton walkButton;
    @BindView(R.id.rg_fangshi)
    RadioGroup rgFangshi;
    @BindView(R.id.endTextView)
    EditText endTextView;
    @BindView(R.id.startTextView)
    EditText startTextView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.rl_no_bus)
    RelativeLayout rlNoBus;
    @BindView(R.id.tv_no_bus1)
    TextView tvNoBus1;
    @BindView(R.id.tv_no_bus2)
    TextView tvNoBus2;
    @BindView(R.id.ll_img_change)
    LinearLayout llImgChange;

    private String merchantLatitude;
    private String merchantLongitude;
    /**
     * Overwritten from saved state on recreation; initData puts it into the start field.
     */
    private String startAddress = "你当前在";
    private String endAddress;

    private int routeIndex = 0;
    private int stepIndex = 0;
    private int transferIndex = 0;
    private int routeMode = 1;
    private RouteSearch routeSearch;
    private RoutePlanner routePlanner;
    /**
     * Straight-line metres to the merchant, set only when a bus search returns no paths. It stays
     * 0 until then, which makes the fallback link choose walking.
     */
    private double distanceToMerchant = 0;
    /**
     * Created lazily by showProgress and reused for later searches.
     */
    ProgressDialog progressDialog;
    private MyRoutePlanAdapter routeAdapter;
    private boolean hasSearched = false;

    /**
     * Latitude and longitude must parse as doubles, because initData converts them without a
     * check.
     */
    public static void start(Activity activity, String latitude, String longitude, String endAddress) {
        Intent intent = new Intent(activity, GaodeRouteActivity.class);
        intent.putExtra("enLat", latitude);
        intent.putExtra("enLon", longitude);
        intent.putExtra("enaddr", endAddress);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaode_route;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        toolbarBack.setOnClickListener(this);
        llImgChange.setOnClickListener(this);
        tvNoBus2.setOnClickListener(this);
        busButton.setOnClickListener(this);
        drivingButton.setOnClickListener(this);
        walkButton.setOnClickListener(this);
        toolbarTitle.setText(R.string.title_searchroute);

        //初始化路线搜索流程控制
        routeSearch = new RouteSearch(this);
        // Results of searches started through routeSearch come back to this activity's
        // route-searched callbacks.
        routeSearch.setRouteSearchListener(this);

        //构造 adapter
        lvRoute.setLayoutManager(new LinearLayoutManager(this));
        routeAdapter = new MyRoutePlanAdapter(this);
        lvRoute.setAdapter(routeAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Saved state wins on recreation and also restores the start address; a fresh launch keeps
        // the default startAddress.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            merchantLatitude = i.getStringExtra("enLat");
            merchantLongitude = i.getStringExtra("enLon");
            endAddress = i.getStringExtra("enaddr");
        } else {
            merchantLatitude = savedInstanceState.getString("enLat");
            merchantLongitude = savedInstanceState.getString("enLon");
            startAddress = savedInstanceState.getString("staddr");
            endAddress = savedInstanceState.getString("enaddr");
        }

        startTextView.setText(startAddress);
        endTextView.setText(endAddress);
        // Both fields are read-only to the user; only the swap button changes their text.
        endTextView.setEnabled(false);
        startTextView.setEnabled(false);

        // Throws NumberFormatException or NullPointerException if the merchant coordinates are
        // missing or not numeric.
        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(merchantLatitude), Double.parseDouble(merchantLongitude));
        routePlanner = new RoutePlanner(this, routeSearch, mEndPoint);

        // This simulated click runs the bus branch of onClick, so the screen opens with bus
        // results, on recreation as well.
        busButton.performClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("enLat", merchantLatitude);
        outState.putString("enLon", merchantLongitude);
        outState.putString("staddr", startAddress);
        outState.putString("enaddr", endAddress);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.ll_img_change:
                // Swaps only the displayed text. No search starts until a mode button is clicked,
                // and that click hands both fields to the planner.
                String s1 = startTextView.getText().toString();
                String s2 = endTextView.getText().toString();
                startTextView.setText(s2);
                endTextView.setText(s1);
                break;

            case R.id.busButton:
                // Each mode first hides the no-bus panel, so an earlier empty bus result does not
                // stay on top of the new list.
                rlNoBus.setVisibility(View.GONE);
                lvRoute.setVisibility(View.VISIBLE);
                routePlanner.planBusRoute(startTextView, endTextView);
                break;
            case R.id.drivingButton:
                rlNoBus.setVisibility(View.GONE);
                lvRoute.setVisibility(View.VISIBLE);
                routePlanner.planDriveRoute(startTextView, endTextView);
                break;
            case R.id.walkButton:
                rlNoBus.setVisibility(View.GONE);
                lvRoute.setVisibility(View.VISIBLE);
                routePlanner.planWalkRoute(startTextView, endTextView);
                break;

            case R.id.tv_no_bus2:
                // Fallback from the no-bus panel: under 1000 m it searches for walking routes,
                // otherwise for driving. For example, 800 m walks, while 2500 m, or exactly 1000,
                // drives.
                if (distanceToMerchant < 1000) {
                    walkButton.performClick();
                } else {
                    drivingButton.performClick();
                }
                break;
        }
    }

    //=====================================以下是高德地图方法===============================================//
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        dismissProgress();
        // 1000 is the result code these callbacks treat as success; any other code empties the
        // list and shows a no-result toast.
        if (rCode == 1000) {
            if (result == null || result.getPaths() == null || result.getPaths().size() <= 0) {
                // With no bus path, the distance from the stored location to the merchant decides
                // the panel text here and the fallback mode later.
                distanceToMerchant = CommonUtils.getDistanceBetween(
                        new LatLng(AppPrefs.getLocation().getLatitude(), AppPrefs.getLocation().getLongitude()),
                        new LatLng(Double.parseDouble(merchantLatitude), Double.parseDouble(merchantLongitude)));
                distanceToMerchant = Math.abs(distanceToMerchant);//最终计算得出坐标距离

                rlNoBus.setVisibility(View.VISIBLE);
                lvRoute.setVisibility(View.GONE);
                // Only beyond 1000 m is the panel text replaced with the no-bus-in-range message;
                // otherwise the layout's own text stays.
                if (distanceToMerchant > 1000) {
                    tvNoBus1.setText("该范围内暂无公交,");
                    tvNoBus2.setText("请选择其他路线");
                }

            } else {
                // Shared with GaodeNavigationActivity, which reads the start and target positions
                // from this result when it draws a chosen path.
                RouteResultHolder.routeResult = result;
                routeAdapter.replaceItems(result.getPaths());
            }
        } else {
            routeAdapter.replaceItems(new ArrayList());
            showToast("暂无结果");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        dismissProgress();
        if (rCode == 1000) {
            // Unlike the bus case, there is no distance fallback; the adapter simply receives the
            // returned paths.
            routeAdapter.replaceItems(result.getPaths());
            RouteResultHolder.routeResult = result;
        } else {
            routeAdapter.replaceItems(new ArrayList());
            showToast("暂无结果");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        dismissProgress();
        if (rCode == 1000) {
            routeAdapter.replaceItems(result.getPaths());
            RouteResultHolder.routeResult = result;
        } else {
            routeAdapter.replaceItems(new ArrayList());
            showToast("暂无结果");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    /**
     * Reuses one dialog. It is cancelable, so the user can close it while the search continues.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity's window.
        dismissProgress();
        super.onDestroy();
    }

    /**
     * Does nothing until showProgress has created the dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
