/*
 * Drives the map home screen: it configures the AMap instance, reacts when the camera settles,
 * resolves the city under the camera and loads that city's merchants into a cluster overlay.
 * Merchant-list and merchant-detail requests each go through a PublishSubject that is debounced by
 * 300 ms and switchMapped to the newest repository call, with results handled by two observers
 * built once in the constructor. Two flags, merchantInfoIdle and detailIdle, are set when a chain
 * terminates, so the next request re-subscribes before it emits. The view is cast to BaseActivity
 * and MaphomeActivity throughout. loadCities calls initMap, the loaded map then creates the
 * overlay, and after that location results and camera moves feed loadCityInfo.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.location.AmapLocator;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.RxLifecycleUtils;
import com.telterel.utils.activity.ActivityStack;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.event.LocationResultEvent;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.module.maphome.cluster.ClusterListener;
import com.norsarel.fanbeiapp.module.maphome.cluster.ClusterOverlay;
import com.norsarel.fanbeiapp.module.maphome.model.MarkerSource;
import com.norsarel.fanbeiapp.module.maphome.cluster.OnCameraChangeListener;
import com.norsarel.fanbeiapp.module.maphome.cluster.OnMarkerClickListener;
import com.norsarel.fanbeiapp.module.maphome.model.marker.MarkerInfo;
import com.norsarel.fanbeiapp.module.maphome.model.marker.MarkerItem;
import com.norsarel.fanbeiapp.module.search.SearchDeliciousActivity;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.MerchantCommentRepository;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;
import com.norsarel.fanbeiapp.repository.json.OpenCitysInfoResp;
import com.norsarel.fanbeiapp.repository.json.ProvinCityDistInfoResp;
import com.zallavex.lesscode.core.DisplayUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The presenter registers itself with the map as the map-loaded listener and the location source,
 * and with the cluster overlay as its click, cluster and camera-change listener.
 */
public class MaphomePresenter implements AMapLocationListener, AMap.OnMapLoadedListener, LocationSource, ClusterListener, OnMarkerClickListener, OnCameraChangeListener {
    private final String tag = "MaphomePresenter";
    private AMap aMap;
    private MaphomeContract.View2 view;
    /**
     * Code of the open city under the camera, sent as the citycode parameter and passed to search;
     * it is set to "" when the resolved city is not in the open-city table.
     */
    public String cityCode;
    /**
     * The last merchant list received; a tap on a single marker passes it to the view together
     * with the tapped item.
     */
    List<MerchantInfoEntiy> merchantList;
    public final int requestLimit = 100000;
    public double longitude;
    public double latitude;
    /**
     * One-shot flag set by onLocationResult and consumed by the next showMerchants, which then
     * fits the camera around the user's location.
     */
    private boolean shouldFitBounds;
    /**
     * When true, the next onCameraChangeFinish only reassigns clusters and skips the city lookup.
     * It is set just before the presenter animates the camera itself, so its own moves do not
     * start another merchant request.
     */
    private boolean clustersPending;

    public ClusterOverlay clusterOverlay;
    private Map<Integer, Drawable> drawableCache = new HashMap<Integer, Drawable>();

    private ErrorHandlingObserver<Data<MerchantDetailResp>> merchantDetailObserver;
    private ErrorHandlingObserver<Data<MerchantInfoResp>> merchantInfoObserver;

    private io.reactivex.subjects.PublishSubject<HashMap<String, String>> merchantInfoSubject;
    private io.reactivex.subjects.PublishSubject<HashMap<String, String>> merchantDetailSubject;
    /**
     * True once the merchant-list chain has run doFinally, meaning the chain has ended and must be
     * re-subscribed. Both idle flags start false because the constructor subscribes right away.
     */
    private boolean merchantInfoIdle;
    private boolean detailIdle;
    public boolean locationResultOk;


    /**
     * Builds both subjects and observers first, because the two subscribe calls at the end attach
     * these same observer instances. Later re-subscriptions reuse them.
     */
    public MaphomePresenter(MaphomeContract.View2 view) {
        this.view = view;
        merchantInfoSubject = io.reactivex.subjects.PublishSubject.create();
        merchantDetailSubject = io.reactivex.subjects.PublishSubject.create();
        merchantDetailObserver = new ErrorHandlingObserver<Data<MerchantDetailResp>>() {
            @Override
            public void onNext(Data<MerchantDetailResp> respData) {
                handleDetailResult(respData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil2.logError("onError");
            }

            protected void handleDetailResult(final Data<MerchantDetailResp> respData) {
                LogUtil2.logError("onNext");
                // A delivered result shows the chain is still live, so the idle flag is cleared.
                detailIdle = false;
                // The detail is shown only when checkResponse accepts the response.
                if (checkResponse(respData, true)) {
                    view.showMerchantDetail(respData.getResult());
                }
            }

        };
        merchantInfoObserver = new ErrorHandlingObserver<Data<MerchantInfoResp>>() {
            @Override
            public void onNext(Data<MerchantInfoResp> respData) {
                handleInfoResult(respData);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);


            }

            protected void handleInfoResult(final Data<MerchantInfoResp> respData) {
                if (checkResponse(respData, true)) {
                    if (respData.getResult() != null) {
                        merchantInfoIdle = false;
                        showMerchants(respData.getResult().getMerchantList());
                        // Kept so that onClick can hand the full list to the view for a single
                        // tapped marker.
                        merchantList = respData.getResult().getMerchantList();
                        LogUtil2.logError("merchantInfoDisposable=" + merchantInfoIdle);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        };
        subscribeMerchantDetail();
        subscribeMerchantInfo();
    }

    /**
     * Requests that arrive within 300 ms of each other collapse into the last one. For example,
     * three calls 100 ms apart send one request, with the third call's params, 300 ms after the
     * last call. switchMap drops the pending response of an older request when a newer one starts.
     */
    private void subscribeMerchantInfo() {
         merchantInfoSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HashMap<String, String>, ObservableSource<Data<MerchantInfoResp>>>() {
                    @Override
                    public ObservableSource<Data<MerchantInfoResp>> apply(HashMap<String, String> params) {
                        LogUtil2.logError("showloading");
                                return BusinessRepository.getInstance().getMerchantList(params, true);

                    }
                })
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        LogUtil2.logError("doFinally" + merchantInfoIdle);
                        merchantInfoIdle = true;
                        LogUtil2.logError("doFinally" + merchantInfoIdle);

                    }
                })
                .subscribe(merchantInfoObserver);

    }

    /**
     * Same pipeline as the merchant list: 300 ms debounce, switchMap to the newest detail request,
     * and the idle flag set when the chain ends.
     */
    private void subscribeMerchantDetail() {
         merchantDetailSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HashMap<String, String>, ObservableSource<Data<MerchantDetailResp>>>() {
                    @Override
                    public ObservableSource<Data<MerchantDetailResp>> apply(HashMap<String, String> params) {
                        LogUtil2.logError("switch");
                                return MerchantCommentRepository.getInstance().getMerchantDetail(params, true);

                    }
                })
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        LogUtil2.logError("doFinally" + detailIdle);
                         detailIdle = true;
                        LogUtil2.logError("doFinally" + detailIdle);

                    }
                })
                .subscribe(merchantDetailObserver);

    }


    // 初始化地图控制器对象
    public void initMap() {
        // The map is fetched from the view only once, and later calls reuse it. applyCustomStyle
        // below needs it to be set.
        if (aMap == null) {
            aMap = view.getMapView().getMap();
        }

        // 定制自己的地图样式
        applyCustomStyle((BaseActivity) view);
        aMap.setMapCustomEnable(true);
        aMap.getUiSettings().setTiltGesturesEnabled(false);//设置地图倾斜时手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);//旋转
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-100);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));//设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);

        // 设置地图显示的缩放比例
        if (AppPrefs.getLocation().getLatitude() == 0.0) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(AppPrefs.getLocation().getLatitude(), AppPrefs.getLocation().getLongitude()), 16, 0, 0)));
        }

        // onMapLoaded creates the cluster overlay, so clusterOverlay stays null until the map has
        // loaded.
        aMap.setOnMapLoadedListener(this);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setCompassEnabled(false);
        // 设置当前地图是否显示定位控件为true时在地图上显示定位图标；为false时，不显示定位图标
        // 并触发定位。请注意在设置此接口之前先设置
        // aMap.setLocationSource(LocationSource)。
        aMap.setMyLocationEnabled(true);

    }

    /**
     * Location updates that reach this callback are ignored; location results arrive through
     * onLocationResult.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {


    }

    @Override
    public void onMapLoaded() {
        Log.e(tag, "onMapLoaded: ");
        // Casts the view to MaphomeActivity to register it with ActivityStack, then builds the
        // overlay, passing 50 dp converted to pixels.
        ActivityStack.getInstance().addActivity((MaphomeActivity) view);
        clusterOverlay = new ClusterOverlay(aMap, DisplayUtil.dp2px(50f),
                (BaseActivity) view);
        clusterOverlay.setOnMarkerClickListener(this);
        clusterOverlay.setClusterListener(this);
        clusterOverlay.setOnCameraChangeListener(this);
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        Log.e(tag, "activate: ");
    }

    @Override
    public void deactivate() {

    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Saves the settled camera target, which callers can read through the public longitude and
        // latitude fields.
        longitude = cameraPosition.target.longitude;
        latitude = cameraPosition.target.latitude;
        Log.e(tag, "onCameraChangeFinish: longitude=" + longitude);
        Log.e(tag, "onCameraChangeFinish: latitude=" + latitude);
        if (clustersPending) {
            Log.e(tag, "onCameraChangeFinish: assignClusters");
            clusterOverlay.assignClusters();
        } else {
            Log.e(tag, "onCameraChangeFinish: getCityInfo");
            loadCityInfo(latitude, longitude);
        }
        // Cleared in both branches, so only the single camera move that follows a programmatic
        // animation is skipped.
        clustersPending = false;


    }

    /**
     * With a non-zero latitude, the point is reverse-geocoded to a city name and looked up in the
     * open-city table. With a latitude of 0.0, geocoding is skipped and the saved map-selected
     * city code is used directly.
     */
    public void loadCityInfo(final double latitude, final double longitude) {
        AppPrefs.getOpenCitysResp().getSites();
        if (latitude != 0.0) {
            AmapLocator.reverseGeocodeCity(new LatLonPoint(latitude, longitude),
                    new AmapLocator.AddressCallback() {
                        @Override
                        public void onAddressResolved(String cityName) {
                            //判断该城市是否开通
                            List<OpenCityBean> openCityBeans = CityRepository.queryCitiesByName(cityName).list();

                            // A match means the city is open: the not-open icon is hidden and
                            // merchants are requested with the first match's code, an empty page
                            // size and an empty tag.
                            if (openCityBeans.size() > 0) {
                                ((MaphomeActivity) view).setNoOpenIconVisibility(View.GONE);
                                if (!TextUtils.equals(cityCode, openCityBeans.get(0).getCode())) {
                                    cityCode = openCityBeans.get(0).getCode();
                                }
                                requestMerchants(latitude, longitude, "", cityCode, "");
                            } else {
                                cityCode = "";
                                // A non-empty city name that is not open clears the map, the
                                // overlay's item and marker collections and its drawn items, then
                                // shows the not-open icon. An empty name only hides the icon.
                                if (!TextUtils.equals(cityName, "")) {
                                    aMap.clear();
                                    // the overlay comes with the loaded map; before that there is nothing on it to clear
                                    if (clusterOverlay != null) {
                                        clusterOverlay.items.clear();
                                        clusterOverlay.clearItems();
                                        clusterOverlay.markers.clear();
                                    }
                                    ((MaphomeActivity) view).setNoOpenIconVisibility(View.VISIBLE);
                                } else {
                                    ((MaphomeActivity) view).setNoOpenIconVisibility(View.GONE);
                                }

                            }

                            // Distances are shown only when the camera's city equals the located
                            // city and the last location attempt succeeded.
                            if (TextUtils.equals(cityName, AppPrefs.getLocation().cityName) && AppPrefs.getLocation().isLocationSuccess()) {
                                DisplayFlags.showDistance = true;
                            } else {
                                DisplayFlags.showDistance = false;
                            }
                        }
                    });

        } else {
            // Zero-latitude path: requests merchants for the saved city and mirrors that code into
            // cityCode.
            requestMerchants(latitude, longitude, "", AppPrefs.getMapSelectCityCode(), "");
            cityCode = AppPrefs.getMapSelectCityCode();
            ((MaphomeActivity) view).setNoOpenIconVisibility(View.GONE);
        }
    }

    @Override
    public void onClustersAssigned() {

    }

    /**
     * Runs initMap first, then refreshes the open-city list and the province, city and district
     * data.
     */
    public void loadCities() {
        initMap();
        Map<String, String> param = new HashMap<>();
        param.put("open","1");
        Observable<Data<OpenCitysInfoResp>> l1 = BusinessRepository.getInstance()
                .getOpenCities(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new io.reactivex.functions.Consumer<Data<OpenCitysInfoResp>>() {
                    @Override
                    public void accept(Data<OpenCitysInfoResp> openCitysInfoRespData) {
                        // The database and preferences are rewritten only when the new result
                        // differs from the cached JSON.
                        if (ErrorHandlingObserver.checkResponse(openCitysInfoRespData, false)) {
                            if (!CommonUtils.isSameJson(AppPrefs.getOpenCitysResp(), openCitysInfoRespData.getResult())) {
                                CityRepository.saveCities(openCitysInfoRespData.getResult().getSites());
                                AppPrefs.setOpenCitysResp(openCitysInfoRespData.getResult());
                            }
                        }
                    }
                });

        HashMap<String, String> params = new HashMap<>();
        // Sends the cached data version, or an empty string when nothing is cached yet.
        params.put("version", AppPrefs.getProvinCityDistResp().getResult() == null ? "" : AppPrefs.getProvinCityDistResp().getResult().getVersion());
        Observable<Data<ProvinCityDistInfoResp>> l2 = BusinessRepository.getInstance()
                .getProvinceCityDistricts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new io.reactivex.functions.Consumer<Data<ProvinCityDistInfoResp>>() {
                    @Override
                    public void accept(Data<ProvinCityDistInfoResp> provinCityDistInfoResp) {
                        if (ErrorHandlingObserver.checkResponse(provinCityDistInfoResp, true)) {
                            if (!CommonUtils.isSameJson(AppPrefs.getProvinCityDistResp(),
                                    provinCityDistInfoResp.getResult())) {
                                CityRepository.saveDistricts(provinCityDistInfoResp.getResult().getResult().getDistricts());
                                AppPrefs.setProvinCityDistResp(provinCityDistInfoResp.getResult());
                            }
                        }
                    }
                });
        // concat subscribes to the district request only after the city request completes, and an
        // error in either ends the sequence. The default city is set only when both finish without
        // error.
        Observable.concat(l1, l2)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        AppPrefs.setDefaultCity();
                    }
                });
    }


    /**
     * 获取商家详情
     */
    public void requestMerchantDetail(String merchantno) {
        // If the detail chain has ended, it is re-subscribed before the request is emitted. Unlike
        // requestMerchants, the emission here happens at once, with no delay.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchantno", merchantno);
        LogUtil2.logError("mPublishSubjectMerchantInfo" + merchantInfoIdle);
        if (detailIdle){
            detailIdle=false;
            subscribeMerchantDetail();
        }
        merchantDetailSubject.onNext(hashMap);
    }

    /**
     * 首页商家列表
     */
    public void requestMerchants(Double mlatitude, Double mlongitude, String pageSize, String cityCode, String tagno) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", pageSize + "");
        if (mlongitude == 0.0) {
            params.put("longitude", "");
        } else {
            params.put("longitude", mlongitude + "");
        }
        if (mlatitude == 0.0) {
            params.put("latitude", "");
        } else {
            params.put("latitude", mlatitude + "");
        }
        params.put("arearange", "1500");
        params.put("citycode", cityCode);
        params.put("sort", "distance.asc");
        if (!TextUtils.isEmpty(tagno)) {
            params.put("tagno", "" + tagno);
        } else {

            params.put("tagno", "" );
        }

        LogUtil2.logError("mPublishSubject"+detailIdle);
        if (merchantInfoIdle) {
            // the previous chain has finished; subscribe again before emitting
            merchantInfoIdle = false;
            subscribeMerchantInfo();
            // After re-subscribing, the params are emitted 200 ms later from the map view's
            // message queue. When the chain is still live they are emitted straight away.
            view.getMapView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    merchantInfoSubject.onNext(params);
                }
            },200);
        }else {
            merchantInfoSubject.onNext(params);
        }


    }

    /**
     * Does nothing to the map until the overlay exists. It replaces all overlay items with the new
     * list, then redraws clusters.
     */
    private void showMerchants(List<MerchantInfoEntiy> merchantList) {
        view.onNetworkChanged(false);
        if (clusterOverlay != null) {
            clusterOverlay.clearItems();
            List<MarkerItem> items = new ArrayList<MarkerItem>();
            for (int i = 0; i < merchantList.size(); i++) {
                LatLng latLng;
                String latitude = merchantList.get(i).getLatitude();
                String longitude = merchantList.get(i).getLongitude();
                String content = merchantList.get(i).getMerchantname();
                String title = merchantList.get(i).getMerchantno();
                String returnbeginamount = merchantList.get(i).getReturnbeginamount();
                String returnrate = merchantList.get(i).getReturnrate();
                String refundmode = merchantList.get(i).getRefundmode();
                MarkerInfo markerInfo = new MarkerInfo();
                markerInfo.content = content;
                markerInfo.title = title;
                if (!TextUtils.isEmpty(refundmode)) {
                    // A promotion summary is built only when a refund mode is present; otherwise
                    // url stays empty.
                    markerInfo.url = FormatUtils.buildPromotionSummary(refundmode, returnbeginamount, returnrate);

                } else {
                    markerInfo.url = "";

                }
                int icon = 0;
                // The marker type is the index of the first categoryNos entry equal to the
                // merchant's categoryno, or 0 when none matches. categoryNos, leftBgDrawableIds,
                // leftDrawableIds and textColorIds each hold 11 entries, so any index 0–10 found
                // here is in range for each.
                for (int j = 0; j < categoryNos.length; j++) {
                    if (TextUtils.equals(categoryNos[j], merchantList.get(i).categoryno)) {
                        icon = j;
                        break;

                    }

                }
                markerInfo.type = icon;

                // Merchants without both coordinates are left off the map. A non-empty value that
                // is not a number makes parseDouble throw.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    items.add(new MarkerItem(latLng, markerInfo));
                }
            }
            clusterOverlay.addItems(items);
            clusterOverlay.assignClusters();
            // The camera fits only right after a location result, and only if at least one marker
            // was built.
            if (shouldFitBounds && items.size() > 0) {
                // Set so that the camera-finish caused by this animation reassigns clusters
                // instead of reloading city info.
                clustersPending = true;
                // mirror the last merchant on the map around the user's location so the bounds stay centred on the user
                LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
                double latLast = items.get(items.size() - 1).getPosition().latitude;
                double lngLast = items.get(items.size() - 1).getPosition().longitude;
                boundBuilder.include(new LatLng(latLast, lngLast));
                // Example: user at (31.00, 121.00) and last item at (31.01, 121.02) give a
                // mirrored corner at (30.99, 120.98), so the user sits in the middle of the
                // bounds.
                boundBuilder.include(new LatLng(2 * AppPrefs.getLocation().getLatitude()
                        - latLast, 2 * AppPrefs.getLocation().getLongitude() - lngLast));
                boundBuilder.include(new LatLng(AppPrefs.getLocation().getLatitude(), AppPrefs.getLocation().getLongitude()));

                // Animates to those bounds with 200 px of padding.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 200));
            }
            // Cleared even when nothing was fitted, so the fit happens at most once per location
            // result.
            shouldFitBounds = false;
            view.onNetworkChanged(true);
        }


    }

    public void onReset() {
    }

    /**
     * On success, the first city from buildCityQuery becomes the map-selected city and the located
     * point is resolved. On failure, the zero-coordinate path uses the saved city code without
     * geocoding.
     */
    public void onLocationResult(LocationResultEvent event) {
        Log.e(tag, "onEvent: ");
        shouldFitBounds = true;
        LogUtil2.logError(AppPrefs.getLocation().getLatitude() + "");
        LogUtil2.logError(AppPrefs.getLocation().getLongitude() + "");
        if (event.isMbResult()) {
            locationResultOk = true;
            List<OpenCityBean> openCityBeans = CityRepository.buildCityQuery().list();
            if (openCityBeans.size() > 0) {
                AppPrefs.setMapSelectCityCode(openCityBeans.get(0).getCode());
            }
            loadCityInfo(AppPrefs.getLocation().getLatitude(), AppPrefs.getLocation().getLongitude());
        } else {
            locationResultOk = false;
            if (TextUtils.isEmpty(AppPrefs.getMapSelectCityCode())) {
                AppPrefs.setMapSelectCityCode("");
                // Fixed coordinates written to the stored location only when no city is selected;
                // they place the camera in the animation below.
                AppPrefs.getLocation().setLatitude(31.164490);
                AppPrefs.getLocation().setLongitude(121.385902);
            }

            loadCityInfo(0.0, 0.0);
        }
        // Prevents the camera animation below from starting a second city lookup through
        // onCameraChangeFinish.
        clustersPending = true;

        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(AppPrefs.getLocation().getLatitude(), AppPrefs.getLocation().getLongitude()), 16, 0, 0)));
    }

    @Override
    public void onClick(Marker marker, List<MarkerSource> clusterItems) {
        // Rapid repeated taps are ignored.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // A cluster of several items opens search for the first item's position. The road name
        // comes from reverse-geocoding that position shifted by fixed offsets, while the unshifted
        // coordinates and cityCode go into the intent.
        if (clusterItems.size() > 1) {
            final double latitude = clusterItems.get(0).getPosition().latitude;
            final double longitude = clusterItems.get(0).getPosition().longitude;
            AmapLocator.reverseGeocodeRoad(new LatLonPoint(latitude + 0.0024, longitude - 0.004328),
                    new AmapLocator.AddressCallback() {
                        @Override
                        public void onAddressResolved(String addressName) {
                            LogUtil2.logError(addressName + cityCode);
                            LogUtil2.logError("latitude" + latitude);
                            LogUtil2.logError("longitude" + longitude);
                            Intent intent1 = new Intent((BaseActivity) view, SearchDeliciousActivity.class);
                            intent1.putExtra("longitude", longitude + "");
                            intent1.putExtra("latitude", latitude + "");
                            intent1.putExtra("cityCode", cityCode);
                            intent1.putExtra("addressName", addressName);


                            ((BaseActivity) view).startActivity(intent1);
                        }
                    });

        } else {
            // A single item is handed to the view together with the last merchant list.
            view.showMerchants(clusterItems.get(0),merchantList);
        }
    }

    public static int emptyIds[] = {};

    public static int leftBgDrawableIds[] = {R.drawable.icon_map_left_bg_c, R.drawable.icon_map_left_bg_c1, R.drawable.icon_map_left_bg_c2,
            R.drawable.icon_map_left_bg_c3, R.drawable.icon_map_left_bg_c4, R.drawable.icon_map_left_bg_c5, R.drawable.icon_map_left_bg_c6,
            R.drawable.icon_map_left_bg_c7, R.drawable.icon_map_left_bg_c8, R.drawable.icon_map_left_bg_c9, R.drawable.icon_map_left_bg_c10};

    public static int leftDrawableIds[] = {R.drawable.icon_map_left, R.drawable.icon_map_left1, R.drawable.icon_map_left2,
            R.drawable.icon_map_left3, R.drawable.icon_map_left4, R.drawable.icon_map_left5,
            R.drawable.icon_map_left6, R.drawable.icon_map_left7, R.drawable.icon_map_left8, R.drawable.icon_map_left9, R.drawable.icon_map_left10};

    public static int textColorIds[] = {R.color.map_text_color, R.color.map_text_color1, R.color.map_text_color2,
            R.color.map_text_color3, R.color.map_text_color4, R.color.map_text_color5, R.color.map_text_color6,
            R.color.map_text_color7, R.color.map_text_color8, R.color.map_text_color9, R.color.map_text_color10};

    /**
     * Matched against each merchant's categoryno in showMerchants to pick the marker type index.
     */
    public static String categoryNos[] = {"", "", "", "", "", "", "", "",
            "", "", ""};


    public void refreshMarkers() {
        // Does nothing before the map has loaded and created the overlay.
        if (clusterOverlay != null)
            clusterOverlay.redraw();
    }

    /**
     * 设置自定义样式
     */
    private void applyCustomStyle(Context context) {


        InputStream inputStream = null;
        FileOutputStream fos = null;
        String path = null;
        try {
            // Copies the style.data asset into the app's files directory, replacing any earlier
            // copy, and points the map at that file. available() is taken as the full asset
            // length, and the asset is read with a single read call.
            inputStream = context.getAssets().open("style.data");
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);

            // save file to data dir
            path = context.getFilesDir().getAbsolutePath();
            File file = new File(path + "/style.data");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(buffer);

            // Each stream is closed and then nulled so the finally block does not close it a
            // second time. The finally block closes only what an IOException left open.
            fos.close();
            fos = null;
            inputStream.close();
            inputStream = null;
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        aMap.setCustomMapStylePath(path + "/style.data");
    }

}
