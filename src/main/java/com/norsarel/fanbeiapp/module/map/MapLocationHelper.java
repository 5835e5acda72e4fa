/*
 * Configures an AMap instance and serves as its location source, its map-loaded listener and its
 * marker-click listener. configureMap registers this object on the map. Enabling my-location then
 * makes the map call activate, which starts one high-accuracy location client; each fix it reports
 * is forwarded to the map through the listener that activate received. When the map finishes
 * loading, the location saved in app preferences decides between restarting the shared locator and
 * signalling the host activity's handler. buildMapApps separately lists the installed external map
 * apps for a destination, and destroy shuts location down.
 */
package com.norsarel.fanbeiapp.module.map;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.telterel.config.AppPrefs;
import com.telterel.location.AmapLocator;
import com.norsarel.fanbeiapp.R;

import java.util.ArrayList;
import java.util.List;

public class MapLocationHelper implements AMapLocationListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {
  private final GaodeMapActivity activity;
  private AMapLocationClient locationClient;
  private Object lastLocation;
  /**
   * Set by activate and cleared by deactivate; onLocationChanged forwards fixes only while it is
   * non-null.
   */
  private LocationSource.OnLocationChangedListener locationListener;

  public MapLocationHelper(RouteResultHolder.MapHost host) {
    // The host is cast to this concrete activity type, so passing any other MapHost implementation
    // throws ClassCastException.
    activity = (GaodeMapActivity) host;
  }

  public AMap configureMap(AMap aMap) {
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
    aMap.setMyLocationStyle(myLocationStyle);
    aMap.moveCamera(CameraUpdateFactory.zoomTo(13.8f));
    aMap.setOnMapLoadedListener(this);
    aMap.setOnMarkerClickListener(this);
    aMap.setLocationSource(this);// 设置定位监听
    aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
    aMap.getUiSettings().setCompassEnabled(true);// 设置指南针是否显示
    // Once this is enabled the map calls activate on the registered source, which is why
    // setLocationSource must come before it.
    aMap.setMyLocationEnabled(true);// 显示定位蓝点并进行定位
    return aMap;
  }

  public List<MapAppInfo> buildMapApps(String endlatitude, String endlongitude, String endPoiAddress, String endPoiName) {
    List<MapAppInfo> mapApps = new ArrayList<>();
    // parseDouble throws if either coordinate string is null or not a number, before any package
    // is checked.
    LatLng destPoint = new LatLng(Double.parseDouble(endlatitude), Double.parseDouble(endlongitude));
    // Each installed app adds one entry sharing the same destination data, in this fixed order.
    // The list is empty when neither package is found.
    if (isPackageInstalled(activity, "com.baidu.BaiduMap"))
      mapApps.add(new MapAppInfo("百度地图", endPoiName, endPoiAddress, destPoint));
    if (isPackageInstalled(activity, "com.autonavi.minimap"))
      mapApps.add(new MapAppInfo("高德地图", endPoiName, endPoiAddress, destPoint));
    return mapApps;
  }

  /**
   * Compares the exact package name against the full list of installed packages, fetched anew on
   * every call. A null list counts as not installed.
   */
  private boolean isPackageInstalled(Context context, String app) {
    PackageManager pm = context.getPackageManager();
    List<PackageInfo> packageInfos = pm.getInstalledPackages(0);      //获取所有已安装程序的包信息
    List<String> packageNames = new ArrayList<>();  //用于存储所有已安装程序的包名
    if (packageInfos != null) {
      for (int i = 0; i < packageInfos.size(); i++) {
        String packageName = packageInfos.get(i).packageName;
        packageNames.add(packageName);
      }
    }
    return packageNames.contains(app);
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Returning false leaves the click unconsumed, so the map's default marker handling still
    // runs.
    return false;
  }

  @Override
  public void onMapLoaded() {
    // A missing saved location, or a latitude of exactly 0.0, counts as having no fix and triggers
    // a fresh location request. Only a stored non-zero latitude leads to message 1 being sent to
    // the activity's handler.
    if (AppPrefs.getLocation() == null) {
      AmapLocator.getInstance().restartLocation();//启动定位
    } else {
      if (AppPrefs.getLocation().getLatitude() == 0.0) {//判断定位信息是否空 或者定位信息是不是0 进行定位
        AmapLocator.getInstance().restartLocation();//启动定位
      } else {
        activity.getHandler().sendEmptyMessage(1);
      }
    }
  }

  @Override
  public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    locationListener = onLocationChangedListener;
    // The client is built only once. A repeated activate while a client exists just replaces the
    // listener and leaves the running client untouched.
    if (locationClient == null) {
      locationClient = new AMapLocationClient(activity);
      AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

      //设置定位监听
      locationClient.setLocationListener(this);
      //设置为高精度定位模式
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      //设置定位参数
      locationClient.setLocationOption(mLocationOption);
      locationClient.startLocation();
    }
  }

  @Override
  public void deactivate() {
    locationListener = null;
    // Updates are stopped before the client is destroyed. Nulling the field afterwards lets a
    // later activate build a fresh client.
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    locationClient = null;
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    // The latest fix is recorded even when no listener is attached or the fix is null.
    lastLocation = amapLocation;
    if (locationListener != null && amapLocation != null) {
      locationListener.onLocationChanged(amapLocation);
    }
  }

  public void destroy() {
    deactivate();
    if (lastLocation == null && locationClient != null) {
      locationClient.unRegisterLocationListener(this);
    }
  }
}
