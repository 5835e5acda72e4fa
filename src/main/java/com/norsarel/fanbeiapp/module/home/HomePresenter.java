/*
 * Fetches home-screen data through the BusinessRepository singleton and reports results to the
 * HomeEvents view given to the constructor. Reference data is cached in AppPrefs and
 * CityRepository, and categories and business areas go only to AppPrefs, never to the view. Each
 * load method builds a string parameter map and subscribes with an ErrorHandlingObserver. The two
 * multi-request loads chain observables with Observable.concat, so requests run one after another
 * and each result is handled in its own doOnNext. Every load method casts the view to
 * BaseActivity2 for RxLifecycleUtils, so the view must be an instance of that activity type.
 */
package com.norsarel.fanbeiapp.module.home;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.telterel.base.BaseActivity2;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.module.sort.SortOptions;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.AdInfoResp;
import com.norsarel.fanbeiapp.repository.json.AreaList;
import com.norsarel.fanbeiapp.repository.json.CdaList;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.DistrictList;
import com.norsarel.fanbeiapp.repository.json.LabelListResp;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.OpenCitysInfoResp;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.norsarel.fanbeiapp.repository.json.ProvinCityDistInfoResp;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiInfo;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiList;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiResp;
import com.norsarel.fanbeiapp.repository.json.ShangquanResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter {

    /**
     * Receives every result callback and is also cast to BaseActivity2 in each load method, so it
     * must be that activity type or the cast throws.
     */
    private HomeCallbacks.HomeEvents view;

    public HomePresenter(HomeCallbacks.HomeEvents view) {
        this.view = view;
    }

    /**
     * Refreshes the open-city list and then the province/city/district data, saving each locally
     * only when it differs from the cached copy. concat subscribes to the district request only
     * after the city request completes, so the district step runs after any new city list has been
     * stored.
     */
    public void loadCityData() {
        Map<String, String> params = new HashMap<>();
        params.put("open", "1");
        Observable<Data<OpenCitysInfoResp>> cityMapObservable =
                BusinessRepository.getInstance().getOpenCities(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Data<OpenCitysInfoResp>>() {
                            @Override
                            public void accept(Data<OpenCitysInfoResp> openCitysInfoRespData) {
                                // Persists only when the response passes checkResponse with the
                                // false flag and its result is not JSON-equal to the cached
                                // response, so an unchanged list causes no database write.
                                if (ErrorHandlingObserver.checkResponse(openCitysInfoRespData, false)
                                        && !CommonUtils.isSameJson(AppPrefs.getOpenCitysResp(), openCitysInfoRespData.getResult())
                                        ) {//保存开放城市数据
                                    // The cities are written to the database before the AppPrefs
                                    // copy is replaced, and that cached response is what the
                                    // isSameJson check compares against on the next load.
                                    CityRepository.saveCities(openCitysInfoRespData.getResult().getSites());
                                    AppPrefs.setOpenCitysResp(openCitysInfoRespData.getResult());
                                }
                            }
                        });
        Map<String, String> params1 = new HashMap<>();
        // Sends the version of the cached district data, or an empty string when the cached
        // response has no result.
        params1.put("version", AppPrefs.getProvinCityDistResp().getResult() == null ? "" : AppPrefs.getProvinCityDistResp().getResult().getVersion());
        Observable.concat(
                cityMapObservable,
                BusinessRepository.getInstance().getProvinceCityDistricts(params1)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Data<ProvinCityDistInfoResp>>() {
                            @Override
                            public void accept(Data<ProvinCityDistInfoResp> provinCityDistDataData) {
                                // Runs on every emission and before the save check, so a default
                                // city is set even when the district data is rejected or
                                // unchanged.
                                AppPrefs.setDefaultCity();
                                // Saves only when the response passes the check, the nested result
                                // and its district list are non-null, and the data differs from
                                // the cache; the null checks protect the getDistricts() call in
                                // the save.
                                if (ErrorHandlingObserver.checkResponse(provinCityDistDataData, true)
                                        && provinCityDistDataData.getResult().getResult() != null
                                        && provinCityDistDataData.getResult().getResult().getDistricts() != null
                                        && !CommonUtils.isSameJson(AppPrefs.getProvinCityDistResp(), provinCityDistDataData.getResult())
                                        ) {//保存省市区数据
                                    CityRepository.saveDistricts(provinCityDistDataData.getResult().getResult().getDistricts());
                                    AppPrefs.setProvinCityDistResp(provinCityDistDataData.getResult());
                                }
                            }
                        })
        )
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity2) view))
                .subscribe(new ErrorHandlingObserver<Data>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error in either request ends the concat, so the district request may
                        // never run; after the base handling the view is told it has no data.
                        super.onError(e);
                        view.onEmpty();
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when both requests finished without error, so
                        // setDefaultCity runs again once both data sets have been processed.
                        AppPrefs.setDefaultCity();
                        view.onLoadFinished();
                    }
                });
    }


    /**
     * Fetches merchant categories for a city and stores them as a two-level tree in AppPrefs
     * through buildCategoryTree; nothing is sent to the view. The siteCode argument is not used,
     * and day is sent as keyWord.
     */
    public void loadCategories(String siteType, String siteCode, String city, String day) {
        Map<String, String> params = new HashMap<>();
        params.put("cityCode", city);
        params.put("siteType", siteType);
        params.put("siteCode", city);//siteCode 用 city
        params.put("keyWord", day);
        // Both subscribeOn and observeOn use the io scheduler, so the tree is built and saved off
        // the main thread.
        BusinessRepository.getInstance().getMerchantCategories(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.getDestroyEvent((BaseActivity2) view))
                .subscribe(new ErrorHandlingObserver<Data<ShanghufenleiResp>>() {
                    @Override
                    public void onNext(Data<ShanghufenleiResp> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Data<ShanghufenleiResp> response) {
                        // A response that fails checkResponse with the false flag is dropped,
                        // leaving the cached categories unchanged.
                        if (checkResponse(response, false)) {
                            buildCategoryTree(response);
                        }
                    }
                });
    }

    /**
     * Fetches business districts for a city and stores the first city entry's district list in
     * AppPrefs. When the device location is in the selected city, a synthetic nearby district is
     * prepended first. Results are observed on the main thread, and the view is only told to hide
     * its loading indicator.
     */
    public void loadBusinessAreas(String siteType, String siteCode, String city) {
        Map<String, String> params = new HashMap<>();
        params.put("citycode", city);
        params.put("siteType", siteType);
        params.put("siteCode", city);//siteCode 用 city
        BusinessRepository.getInstance().getBusinessDistricts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.getDestroyEvent((BaseActivity2) view)).subscribe(
                new ErrorHandlingObserver<Data<ShangquanResp>>() {
                    @Override
                    public void onNext(Data<ShangquanResp> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Data<ShangquanResp> response) {
                        // The cdaList null check protects the size check below; a failed check or
                        // an empty list leaves AppPrefs untouched and skips onHideLoading.
                        if (checkResponse(response, false) && response.getResult().getCdaList() != null) {
                            List<CdaList> cdaLists = response.getResult().getCdaList();
                            if (cdaLists.size() > 0) {
                                // Only the first cda entry is used, and this list is changed in
                                // place by add(0, ...), so it must be a mutable list.
                                List<DistrictList> dls = cdaLists.get(0).getDistrictList();

                                // The city match is a substring test: the located address must
                                // contain the selected city name.
                                if (AppPrefs.getLocation().getAddress().contains(AppPrefs.getSelectCity())) {//城市一致
                                    List<AreaList> areas = new ArrayList<>();
                                    // The district code 0000 and area codes 00001 to 00004 built
                                    // here are the values loadMerchants checks to turn a nearby
                                    // choice into an arearange radius.
                                    areas.add(new AreaList("00001", "附近（智能范围）", "0000", ""));
                                    areas.add(new AreaList("00002", "1km", "0000", ""));
                                    areas.add(new AreaList("00003", "2km", "0000", ""));
                                    areas.add(new AreaList("00004", "5km", "0000", ""));
                                    dls.add(0, new DistrictList("0000", "附近", AppPrefs.getSelectCityCode(), areas));
                                }
                                AppPrefs.setShangquans(dls);
                                view.onHideLoading();
                            }
                        }

                    }
                });
    }

    /**
     * Loads one page of merchants matching the given filters and hands the result to the view.
     * hasFooter is passed through to the repository call. Empty filter values are left out of the
     * request rather than sent as empty strings.
     */
    public void loadMerchants(final boolean hasFooter, String merchantName,
                              String categoryNo, String districtCode, String areaCode, String sort,
                              String refundMode, String discountProduct, String voucher, String siteType, String siteCode,
                              String cityCode, final int page, final int pageSize, String headMerchant, String rebateTag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        // An empty sort defaults to SORT_AI, which also decides the tagno check further down.
        if (TextUtils.isEmpty(sort)) {
            sort = SortOptions.SORT_AI;
        }
        // District 0000 is the synthetic nearby entry from loadBusinessAreas, and its area code
        // maps to a radius. For example, 00003 gives arearange 2000, 00001 gives an empty range,
        // and any code other than 00001, 00002 or 00003 falls back to 5000. District and area
        // codes are then cleared so the filter checks below leave them out.
        if (TextUtils.equals(districtCode, "0000")) {
            String arearange = TextUtils.equals(areaCode, "00001") ? "" :
                    TextUtils.equals(areaCode, "00002") ? "1000" :
                            TextUtils.equals(areaCode, "00003") ? "2000" : "5000";
            params.put("arearange", arearange);
            districtCode = "";
            areaCode = "";
        }
        if (!TextUtils.isEmpty(merchantName)) {
            params.put("merchantname", merchantName);
        }
        if (!TextUtils.isEmpty(categoryNo)) {
            params.put("categoryno", categoryNo);
        }
        if (!TextUtils.isEmpty(districtCode)) {
            params.put("districtcode", districtCode);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areacode", areaCode);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!TextUtils.isEmpty(refundMode)) {
            params.put("refundmode", refundMode);
        }
        if (!TextUtils.isEmpty(discountProduct)) {
            params.put("discountProduct", discountProduct);
        }
        if (!TextUtils.isEmpty(voucher)) {
            params.put("voucher", voucher);
        }
        // These keys are put even when the value is null or empty, unlike the filters above.
        params.put("siteType", siteType);
        params.put("siteCode", siteCode);
        params.put("citycode", cityCode);
        params.put("longitude", AppPrefs.getLocation().getLongitude() + "");
        params.put("latitude", AppPrefs.getLocation().getLatitude() + "");
        params.put("headMerchant", headMerchant);
        // AI sorting without a successful location fix adds a fixed tagno; a non-empty rebateTag
        // below overwrites it, since both use the tagno key.
        if (TextUtils.equals(sort, SortOptions.SORT_AI) && !AppPrefs.getLocation().isLocationSuccess()) {
            params.put("tagno", "20171130100065");
        }
        if (!TextUtils.isEmpty(rebateTag)) {
            params.put("tagno", rebateTag);
        }
        BusinessRepository.getInstance().getMerchantInfo(params, hasFooter)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity2) view))
                .subscribe(new ErrorHandlingObserver<Data<MerchantInfoResp>>() {
                    @Override
                    public void onNext(Data<MerchantInfoResp> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Data<MerchantInfoResp> response) {
                        // The view hears only about responses that pass the check and carry a
                        // result; otherwise nothing is called.
                        if (checkResponse(response, true) && response.getResult() != null) {
                            view.onMerchantLoaded(response.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the error path calls onRefreshFinished; a successful load reports
                        // through onMerchantLoaded alone.
                        view.onRefreshFinished();
                    }
                });

    }

    /**
     * 初始化首页数据
     *
     * @param cityCode  城市编码
     * @param position1 第一个广告位的 id
     * @param position2 第二个广告位的 id
     * @param page      页码
     * @param pageSize  页面大小
     */


    public void loadHomeData(String siteType, String siteCode, String cityCode, String position1, String position2, int page, int pageSize, final boolean refreshMerchantId) {
        // Builds three requests: ads for position1, ads for position2, and the first merchant
        // page. They are run in that order by concat below, and each result goes to its own view
        // callback as it arrives. An error in any step stops the later steps. The siteType
        // argument is sent, but cityCode is sent in place of siteCode for all three.
        Map<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("siteType", siteType);
        params.put("siteCode", cityCode);//siteCode 用 city
        // Both ad requests use the same fixed organizationno and differ only in positionid.
        params.put("organizationno", "O201501011000000000");
        params.put("positionid", position1);
        Observable<Data<AdInfoResp>> adInfo1Observable = BusinessRepository.getInstance().getAdInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<AdInfoResp>>() {
                    @Override
                    public void accept(Data<AdInfoResp> adInfoRespData) {
                        if (ErrorHandlingObserver.checkResponse(adInfoRespData, true)) {
                            // The first ad position feeds onAdsLoaded; the second feeds
                            // onBannersLoaded.
                            view.onAdsLoaded(adInfoRespData.getResult().getAdverts());
                        }
                    }
                });

        Map<String, String> params2 = new HashMap<>();
        params2.put("cityCode", cityCode);
        params2.put("siteType", siteType);
        params2.put("siteCode", cityCode);//siteCode 用 city
        params2.put("organizationno", "O201501011000000000");
        params2.put("positionid", position2);
        Observable<Data<AdInfoResp>> adInfo2Obsevable = BusinessRepository.getInstance().getAdInfo(params2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<AdInfoResp>>() {
                    @Override
                    public void accept(Data<AdInfoResp> adInfoRespData) {
                        if (ErrorHandlingObserver.checkResponse(adInfoRespData, true)) {
                            view.onBannersLoaded(adInfoRespData.getResult().getAdverts());
                        }
                    }
                });
        Map<String, String> params3 = new HashMap<String, String>();
        params3.put("page", page + "");
        params3.put("pageSize", pageSize + "");
        params3.put("longitude", AppPrefs.getLocation().getLongitude() + "");
        params3.put("latitude", AppPrefs.getLocation().getLatitude() + "");
        params3.put("citycode", cityCode);
        params3.put("siteType", siteType);
        params3.put("siteCode", cityCode);
        // The sort follows the stored longitude. A positive value sorts by distance, and a
        // negative value without a successful fix uses AI sorting plus the same fixed tagno as
        // loadMerchants. Any other case sends no sort, e.g. longitude 0, or a negative longitude
        // with a successful fix.
        if (AppPrefs.getLocation().getLongitude() > 0) {
            params3.put("sort", "distance.asc");
        } else {
            if (!AppPrefs.getLocation().isLocationSuccess() && AppPrefs.getLocation().getLongitude() < 0) {
                params3.put("sort", "ai.asc");
                params3.put("tagno", "20171130100065");
            }
        }
        params3.put("allpackage", "1");
        Observable<Data<MerchantInfoResp>> merchantsObservable = BusinessRepository
                .getInstance()
                .getMerchantInfoDetail(params3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<MerchantInfoResp>>() {
                    @Override
                    public void accept(Data<MerchantInfoResp> merchantInfoRespData) {
                        if (ErrorHandlingObserver.checkResponse(merchantInfoRespData, true)) {
                            view.onMerchantLoaded(merchantInfoRespData.getResult());
                        }
                    }
                });
        // concat keeps both ad callbacks ahead of onMerchantLoaded; both the error and the
        // completion path end by hiding the loading indicator.
        Observable.concat(
                adInfo1Observable,
                adInfo2Obsevable,
                merchantsObservable
        ).compose(RxLifecycleUtils.applySchedulers((BaseActivity2) view))
                .subscribe(new ErrorHandlingObserver<Data>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onNetworkError();
                        view.onHideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.onNetworkError();
                        view.onHideLoading();
                    }
                });
    }

    /**
     * Turns the flat category list into root entries that each hold their direct children. The
     * first pass creates a ShanghufenleiList for every item whose parentno is ROOT. The second
     * pass appends each item whose parentno equals that root's categoryno. Only two levels
     * survive: items A(ROOT), B(parent A) and C(parent B) give one root A holding only B.
     */
    private void buildCategoryTree(Data<ShanghufenleiResp> response) {

        List<ShanghufenleiInfo> cates = response.getResult().getCategoryList();
        List<ShanghufenleiList> rootCates = new ArrayList<>();
        // An empty input still stores an empty list, replacing any cached categories.
        if (cates.size() > 0) {
            for (int i = 0; i < cates.size(); i++) {
                String parentno1 = cates.get(i).getParentno();
                String categoryno1 = cates.get(i).getCategoryno();
                String name1 = cates.get(i).getName();
                String hot1 = cates.get(i).getHot();
                String status1 = cates.get(i).getStatus();
                if (parentno1.equals("ROOT")) {
                    ArrayList<ShanghufenleiInfo> lists = new ArrayList<>();
                    ShanghufenleiList shanghufenleiList = new ShanghufenleiList(categoryno1, name1, parentno1, hot1, status1, lists);
                    rootCates.add(shanghufenleiList);
                }
            }
            for (int i = 0; i < rootCates.size(); i++) {
                String categoryno1 = rootCates.get(i).getCategoryno();
                ShanghufenleiList shanghufenlei1 = rootCates.get(i);
                List<ShanghufenleiInfo> lists1 = shanghufenlei1.getList();
                // Every item is scanned for each root, so the cost grows with roots times items.
                for (int j = 0; j < cates.size(); j++) {
                    if (categoryno1.equals(cates.get(j).getParentno())) {
                        lists1.add(cates.get(j));
                    }
                }
                shanghufenlei1.setList(lists1);
                rootCates.set(i, shanghufenlei1);
            }
        }
        AppPrefs.setCategories(rootCates);
    }

    /**
     * Fetches package details for one merchant and passes them to the view along with the merchant
     * given here; merchant is final so the observer can capture it.
     */
    public void loadMerchantPackage(final MerchantInfoEntiy merchant, String packageno) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantno", merchant.getMerchantno());
        params.put("packageno", packageno);
        BusinessRepository.getInstance().getNoticeList(params)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity2) this.view))
                .subscribe(new ErrorHandlingObserver<Data<PackageWrapper>>() {
                    @Override
                    public void onNext(Data<PackageWrapper> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Data<PackageWrapper> response) {
                        if (checkResponse(response, true)) {
                            PackageWrapper wrapper = response.getResult();
                            view.onMerchantChanged(merchant, wrapper);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows the empty state.
                        view.onEmpty();
                    }
                });
    }

    /**
     * Fetches the label list and passes its label info to the view; errors get only the base
     * handling.
     */
    public void loadLabels() {
        BusinessRepository.getInstance().getLabelList().compose(RxLifecycleUtils.applySchedulers((BaseActivity2) view))
                .subscribe(new ErrorHandlingObserver<Data<LabelListResp>>() {
                    @Override
                    public void onNext(Data<LabelListResp> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Data<LabelListResp> response) {
                        if (checkResponse(response, true)) {
                            LabelListResp labelListResp = response.getResult();
                            view.onLabelsLoaded(labelListResp.getLableInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
