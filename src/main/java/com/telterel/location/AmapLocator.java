/*
 * Wraps the AMap location SDK: a lazily created shared instance owns one location client, whose
 * lifetime follows the app's started activities once watchAppLifecycle is registered. Each start
 * of the client asks for a single fix. The listener stores a successful result in AppPrefs and
 * posts a LocationResultEvent carrying the current tag to EventBus, or marks failure and posts a
 * false event. Two static helpers run asynchronous reverse-geocoding queries and return a city
 * name or a road name through AddressCallback. initClient must run before the restart methods do
 * anything, since they skip a null client.
 */
package com.telterel.location;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.telterel.config.AppPrefs;
import com.norsarel.fanbeiapp.event.LocationResultEvent;
import com.norsarel.fanbeiapp.repository.json.MyLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AmapLocator {
    /**
     * Created lazily by getInstance with no synchronization; the field is public, so other code
     * can replace it.
     */
    public static AmapLocator instance = null;

    public static AmapLocator getInstance() {
        if (instance == null) {
            instance = new AmapLocator();
        }
        return instance;
    }

    /**
     * 监听App生命周期
     */
    public void watchAppLifecycle(final Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of activities started but not yet stopped; it lives in the callback object,
            // not in the locator.
            private int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // The first started activity creates and configures a new client; the client is
                // not started here.
                if (startedCount == 1) {
                    AmapLocator.getInstance()
                            .initClient(app);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // When the last activity stops, the client is stopped and destroyed; the field
                // keeps pointing at it until the next first start replaces it through initClient.
                if (startedCount == 0) {
                    AmapLocator.getInstance().stopLocation();
                    AmapLocator.getInstance().destroyClient();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public AMapLocationClient locationClient = null;

    public AMapLocationClientOption clientOption = null;

    /**
     * Tag carried by every posted LocationResultEvent; only restartWithTag changes it, and later
     * restartLocation calls keep the last value.
     */
    private String tag = "allC";
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location produces no event at all.
            if (null != location) {
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    saveLocation(location);
                    EventBus.getDefault().post(new LocationResultEvent(true, tag));
                } else {
                    // Only the success flag of the stored location is changed here; no other field
                    // is touched.
                    AppPrefs.getLocation().setLocationSuccess(false);
                    EventBus.getDefault().post(new LocationResultEvent(false, tag));
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Replaces locationClient and clientOption with new objects; nothing starts locating until a
     * restart method runs.
     */
    public void initClient(Context context) {
        // 初始化定位
        locationClient = new AMapLocationClient(context);

        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per start, using the latest reading, with address fields requested, a 20 s HTTP
        // timeout and the SDK location cache turned off.
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(true);
        clientOption.setInterval(1000);
        clientOption.setNeedAddress(true);
        clientOption.setHttpTimeOut(20000);
        clientOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(clientOption);

    }

    /**
     * Copies the fix into a MyLocation, stores it with AppPrefs.setLocation, then logs the raw
     * fields.
     */
    public void saveLocation(AMapLocation location) {

        MyLocation location1 = new MyLocation();
        location1.setLatitude(location.getLatitude());
        location1.setLongitude(location.getLongitude());
        location1.setAddress(location.getAddress());
        location1.setCountryName(location.getCountry());
        location1.setProvinceName(location.getProvince());
        location1.setLocationSuccess(true);
        // The city name prefers a district ending in 市, then a city ending in 市, and trims that
        // last character; otherwise the city is kept whole. Example: district "A市" gives "A";
        // district "B区" with city "C市" gives "C"; city "D" stays "D".
        location1.setCityName(location.getDistrict().endsWith("市") ? location.getDistrict().substring(0, location.getDistrict()
                .length() - 1) : location.getCity().endsWith("市") ?
                location.getCity().substring(0, location.getCity()
                        .length() - 1) : location.getCity());
        // The untrimmed city is stored separately.
        location1.setCityNameOrig(location.getCity());
        location1.setDistrictName(location.getDistrict());
        location1.setStreetName(location.getStreet());
        location1.setCityCode(location.getCityCode());
        location1.setAdCode(location.getAdCode());
        AppPrefs.setLocation(location1);

        Log.e("GaodeMap", "type = " + location.getLocationType());
        Log.e("GaodeMap", "latitude=" + location.getLatitude());
        Log.e("GaodeMap", "longitude=" + location.getLongitude());
        Log.e("GaodeMap", "accuracy = " + location.getAccuracy());
        Log.e("GaodeMap", "" + location.getAddress());
        Log.e("GaodeMap", "" + location.getCountry());
        Log.e("GaodeMap", "" + location.getProvince());
        Log.e("GaodeMap", "" + location.getCity());
        Log.e("GaodeMap", "" + location.getDistrict());
        Log.e("GaodeMap", "" + location.getStreet());
        Log.e("GaodeMap", "" + location.getStreetNum());
        Log.e("GaodeMap", "" + location.getCityCode());
        Log.e("GaodeMap", "" + location.getAdCode());
        Log.e("GaodeMap", "" + location.getPoiName());
        // The location time is in epoch milliseconds and is formatted with the device's default
        // locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(location.getTime());
        Log.e("GaodeMap", "" + df.format(date));
    }

    public interface AddressCallback {
        void onAddressResolved(String address);
    }

    /**
     * Asynchronous: the callback runs when the search listener gets its result. The geocoder is
     * built with the context from AppPrefs, not one from the caller.
     */
    public static void reverseGeocodeCity(LatLonPoint point,
                                          final AddressCallback callback) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(AppPrefs.getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 1000 is the search service's success code; any other code, or a missing
                // formatted address, yields "".
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                        if (callback != null) {
                            String address = result.getRegeocodeAddress().getCity();
                            // Only a city ending in 市 is returned, with that character trimmed;
                            // any other city name comes back as "0000". Example: "E市" gives "E"
                            // and "F" gives "0000".
                            address = address.endsWith("市") ? address.substring(0, address.length() - 1) : "0000";
                            callback.onAddressResolved(address);
                        }
                    } else {
                        callback.onAddressResolved("");
                    }
                } else {
                    callback.onAddressResolved("");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

        // Searches within a radius of 360 around the point, which is treated as GPS coordinates.
        RegeocodeQuery query = new RegeocodeQuery(point, 360.0F, GeocodeSearch.GPS);

        geocodeSearch.getFromLocationAsyn(query);
    }


    public static void reverseGeocodeRoad(LatLonPoint point,
                                          final AddressCallback callback) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(AppPrefs.getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                        if (callback != null) {
                            String address = "";

                            // Only the first road in the result is used; with no roads the name
                            // stays empty.
                            if (result.getRegeocodeAddress().getRoads().size() > 0)
                                address = result.getRegeocodeAddress().getRoads().get(0).getName();
                            callback.onAddressResolved(address);
                        }
                    } else {
                        callback.onAddressResolved("");
                    }
                } else {
                    callback.onAddressResolved("");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

        RegeocodeQuery query = new RegeocodeQuery(point, 360.0F, GeocodeSearch.GPS);

        geocodeSearch.getFromLocationAsyn(query);
    }

    // 开始定位
    public void restartLocation() {
        if (locationClient != null && locationClient.isStarted()) { // stop location
            locationClient.stopLocation(); // 停止定位
        }
        if (locationClient != null) {
            locationClient.startLocation();
        } // start location

    }

    /**
     * Same as restartLocation, but first sets the tag that events from this fix and later ones
     * carry.
     */
    public void restartWithTag(String tag){
        this.tag = tag;
        if (locationClient != null && locationClient.isStarted()) { // stop location
            locationClient.stopLocation(); // 停止定位
        }
        if (locationClient != null) {
            locationClient.startLocation();
        } // start location

    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Like stopLocation, this skips a null client; it does not clear the field afterwards.
     */
    public void destroyClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
