/*
 * Shows one merchant on an Amap 2D map beside the user's stored location, and offers two ways
 * onward: an in-app route search screen, or a chooser of map apps. Callers open it through start,
 * and initData copies those extras into fields. The map is positioned only when a message reaches
 * the handler returned by getHandler, which runs updateMapView on the thread that created the
 * activity. The activity forwards its lifecycle calls to the map view, and onDestroy releases the
 * location helper before destroying the map view.
 */
package com.norsarel.fanbeiapp.module.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.ActivityUtils;
import com.norsarel.fanbeiapp.R;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.util.List;

public class GaodeMapActivity extends BaseActivity implements View.OnClickListener, RouteResultHolder.MapHost {
    /**
     * 显示地图资源的MapView，开发者需要将其加入应用的布局文件中
     */
    @BindView(R.id.gaode_bmapView)
    MapView gaodeBmapView;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Merchant coordinates are kept as the strings from the intent; updateMapView parses them only
     * when both are non-empty, and a null counts as empty.
     */
    private String longitude;
    private String latitude;
    private String merchantName;
    private String merchantNo;
    private String phone;
    private String merchantAddress;
    private boolean fromShanghuDetails;
    private AMap aMap;
    /**
     * Decoded once when the activity is constructed and reused for each marker that updateMapView
     * adds.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark);
    /**
     * Every message, whatever its contents, runs a full updateMapView, and each run adds a fresh
     * merchant marker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateMapView();
            super.handleMessage(msg);
        }
    };
    private MapLocationHelper mapAppFinder;
    private MapNavigationDialog mapChooser;

    /**
     * Stores the merchant data under the lowercase keys that initData reads back, and sets
     * fromShanghuDetails to true. Longitude and latitude must be numeric strings, or empty, so
     * that updateMapView can handle them.
     */
    public static void start(Activity activity, String longitude, String latitude, String merchantName, String merchantno, String phone, String merchantaddress) {
        Bundle bundle = new Bundle();
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("merchantname", merchantName);
        bundle.putString("merchantno", merchantno);
        bundle.putString("phone", phone);
        bundle.putString("merchantaddress", merchantaddress);
        bundle.putBoolean("fromShanghuDetails", true);
        ActivityJumpUtil.next(activity, GaodeMapActivity.class, bundle, 0);
    }

    /**
     * Lets other code reach this handler to post the message that triggers updateMapView.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaode_map;
    }

    /**
     * Creates the location helper and the navigation dialog before any click can reach onClick,
     * which needs both for button2.
     */
    @Override
    protected void initView() {
        ActivityUtils.init(this);
        mapAppFinder = new MapLocationHelper(this);
        mapChooser = new MapNavigationDialog(this);
        toolbarTitle.setText(R.string.title_searchresultmap);
        toolbarBack.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The map view receives onCreate with the saved state before getMap is called below.
        gaodeBmapView.onCreate(savedInstanceState);

        Intent intent = getIntent();
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        merchantName = intent.getStringExtra("merchantname");
        merchantNo = intent.getStringExtra("merchantno");
        phone = intent.getStringExtra("phone");
        merchantAddress = intent.getStringExtra("merchantaddress");
        fromShanghuDetails = intent.getBooleanExtra("fromShanghuDetails", false);
        // Configured once per activity instance; the map returned by configureMap is the one
        // updateMapView later draws on.
        if (aMap == null) {
            aMap = mapAppFinder.configureMap(gaodeBmapView.getMap());
        }
        textView1.setText(merchantName);
        textView2.setText(merchantAddress);
    }

    /**
     * Adds the merchant marker when coordinates exist, then picks a camera move. For example, a
     * merchant 3 km away gives a distance of 3000, below 5000, so the camera fits the marker and
     * the current location with 200 pixels of padding. At 12 km it instead centres on the merchant
     * at zoom 17. Without merchant coordinates the distance is 0, so the bounds hold only the
     * current location.
     */
    private void updateMapView() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng latLng1 = null;
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            latLng1 = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            //添加占位标记
            MarkerOptions mi1 = new MarkerOptions().title(merchantAddress).position(latLng1).icon(markerIcon);
            Marker marker = aMap.addMarker(mi1);
            builder.include(marker.getPosition());
        }

        //我的当前位置
        LatLng latLng2 = new LatLng(AppPrefs.getLocation().latitude, AppPrefs.getLocation().longitude);
        // The stored current location is always included, so the bounds contain at least one point
        // even when no merchant marker was added.
        builder.include(latLng2);
        LatLngBounds bounds = builder.build();

        /**
         * 计算当前位置与该点的距离
         */
        double distanceBetween = latLng1 == null ? 0 : calculateDistance(latLng2, latLng1);
        double abDistance = Math.abs(distanceBetween);
        if (abDistance >= 5000) {//如果相差大于5公里
            // This branch is reached only when latLng1 was built, because otherwise the distance
            // is 0; so these strings parse here just as they did above.
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        }
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines, on a sphere of radius 6371
     * km, after converting degrees to radians. Example: two equator points one degree of longitude
     * apart give acos(cos 0.017453) = 0.017453 rad, and 0.017453 × 6,371,000 ≈ 111,195 m.
     * Identical points give acos(1) = 0.
     */
    public double calculateDistance(LatLng p1, LatLng p2) {
        double degree = (Math.PI * 2) / 360;
        double x1 = p1.longitude * degree;
        double x2 = p2.longitude * degree;
        double y1 = p1.latitude * degree;
        double y2 = p2.latitude * degree;
        return Math.acos(Math.cos(x2 - x1) * (Math.cos(y1) * Math.cos(y2)) + Math.sin(y1) * Math.sin(y2)) * 6371 * 1000;
    }

    @Override
    public void onClick(View v) {
        List<MapAppInfo> mapApps;

        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.button1:
                // Opens the route search with the merchant as destination; the argument order is
                // latitude, then longitude, matching GaodeRouteActivity.start.
                GaodeRouteActivity.start(this, latitude, longitude, merchantAddress);
                break;

            case R.id.button2:
                mapApps = mapAppFinder.buildMapApps(latitude, longitude, merchantAddress, merchantName);
                // An empty list means no map app was found, so a toast asks the user to install
                // one and the chooser dialog is not opened.
                if (mapApps.size() == 0) {
                    Toast.makeText(this, "请安装百度地图或高德地图！", Toast.LENGTH_SHORT).show();
                    break;
                }
                mapChooser.showMapSelectDialog(mapApps);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Forwarded so the map view resumes and pauses together with the activity.
        gaodeBmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        gaodeBmapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapAppFinder.destroy();
        gaodeBmapView.onDestroy();
        super.onDestroy();
    }
}
