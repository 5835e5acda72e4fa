/*
 * Wraps BusinessApi and MerchantApi calls for merchant, order, message, feedback, help and invoice
 * data, and returns each one as an RxJava Observable of Data. getInstance must run first, because
 * it creates the singleton and also rebuilds the static BusinessApi proxy that most methods read.
 * Some methods hand the request to RxCache.cachedFetch. They pass a key made from a fixed prefix
 * plus options.hashCode(), a lifetime, a forced flag and a Gson TypeToken, so that cached JSON can
 * be read back as the right generic type. The other methods return the Retrofit Observable
 * directly.
 */
package com.norsarel.fanbeiapp.repository;

import android.text.format.DateUtils;

import io.reactivex.Observable;

import com.telterel.config.AppPrefs;
import com.telterel.http.RetrofitFactory;
import com.telterel.http.RxCache;
import com.google.gson.reflect.TypeToken;
import com.norsarel.fanbeiapp.repository.api.BusinessApi;
import com.norsarel.fanbeiapp.repository.api.MerchantApi;
import com.norsarel.fanbeiapp.repository.json.AdInfoResp;
import com.norsarel.fanbeiapp.repository.json.BalanceBean;
import com.norsarel.fanbeiapp.repository.json.CollectionsBean;
import com.norsarel.fanbeiapp.repository.json.CouponBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.HelpBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceItemBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceResultBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseSelectBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceWrapper;
import com.norsarel.fanbeiapp.repository.json.LabelListResp;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.MessageListBean;
import com.norsarel.fanbeiapp.repository.json.MyCouponsResp;
import com.norsarel.fanbeiapp.repository.json.OpenCitysInfoResp;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;
import com.norsarel.fanbeiapp.repository.json.PayProcessResp;
import com.norsarel.fanbeiapp.repository.json.PaylistItemBean;
import com.norsarel.fanbeiapp.repository.json.PaylistTopBean;
import com.norsarel.fanbeiapp.repository.json.ProvinCityDistInfoResp;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiResp;
import com.norsarel.fanbeiapp.repository.json.ShangquanResp;
import com.norsarel.fanbeiapp.repository.json.SuggestBean;
import com.norsarel.fanbeiapp.repository.json.SuggestResp;

import java.util.HashMap;
import java.util.Map;

/**
 * Repository for All business related query
 */
public class BusinessRepository {

    /**
     * Created lazily by getInstance under the class lock; it stays null until the first call.
     */
    private static BusinessRepository instance = null;
    /**
     * Static and shared by every caller. It is reassigned on every getInstance call, so the
     * methods use the proxy built by the most recent call.
     */
    private static BusinessApi service;

    private BusinessRepository() {
    }

    /**
     * The class lock guards the null check and the construction, so concurrent first calls still
     * build only one instance. The service assignment comes after the lock and runs unlocked on
     * every call, creating a fresh Gson Retrofit and BusinessApi proxy each time.
     */
    public static BusinessRepository getInstance() {
        synchronized (BusinessRepository.class) {
            if (instance == null) {
                instance = new BusinessRepository();
            }
        }
        service = RetrofitFactory.createGsonRetrofit().create(BusinessApi.class);
        return instance;
    }

    public Observable<Data<CollectionsBean>> getCollections(Map<String, String> options) {
        return service.getMyUserInterest(options);
    }

    public Observable<Data<MerchantDetailResp>> getMerchantDetail(Map<String, String> options,
                                                         boolean forced) {
        // The key depends on the map's contents through Map.hashCode. Two maps with the same
        // entries share a key, and the same map gives a new key once one of its entries changes.
        String cacheKey = "getMerchantDetails:" + options.hashCode();
        // Builds its own MerchantApi proxy instead of using service, and passes forced through so
        // the caller decides. The lifetime is one hour, which is 3,600,000 ms.
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                        .getLifeMerchantDetail(options),
                forced,
                new TypeToken<Data<MerchantDetailResp>>() {
                }.getType());
    }

    public Observable<Data<AdInfoResp>> getAdInfo(Map<String, String> options) {
        return service.getAdvertInfos(options);
    }

    public Observable<Data<ShanghufenleiResp>> getMerchantCategories(Map<String, String> options) {
        // Passes false for forced, so callers cannot ask for a fresh fetch here. The lifetime is
        // three hours, which is 10,800,000 ms.
        String cacheKey = "getClassification:" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS * 3,
                service.getCategories(options),
                false,
                new TypeToken<Data<ShanghufenleiResp>>() {
                }.getType());
    }

    public Observable<Data<ShangquanResp>> getBusinessDistricts(Map<String, String> options) {
        // Uses the same three-hour lifetime and fixed false forced flag as getMerchantCategories,
        // under its own key prefix.
        String cacheKey = "getShangquan:" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS * 3,
                service.getCityDistrictArea(options),
                false,
                new TypeToken<Data<ShangquanResp>>() {
                }.getType());
    }

    public Observable<Data<OpenCitysInfoResp>> getOpenCities(Map<String, String> options) {
        return service.getPubCitysByOpen(options);
    }

    /**
     * This is the longest lifetime in the class: DAY_IN_MILLIS * 3 is 259,200,000 ms, or three
     * days. It builds a new BusinessApi proxy here instead of reading service.
     */
    public Observable<Data<ProvinCityDistInfoResp>> getProvinceCityDistricts(Map<String, String> options) {
        String cacheKey = "getProvinceCityDistrict:" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.DAY_IN_MILLIS * 3,
                RetrofitFactory.createGsonRetrofit().create(BusinessApi.class)
                        .getProvinceCityDistrict(options),
                false,
                new TypeToken<Data<ProvinCityDistInfoResp>>() {
                }.getType());
    }

    /**
     * Builds the request parameters itself from the city selection stored in AppPrefs, so the
     * result follows whatever city is saved when the call is made.
     */
    public Observable<Data<LabelListResp>> getLabelList() {
        Map<String, String> options = new HashMap<>();
        options.put("siteType", AppPrefs.getSelectCitySiteType());
        options.put("siteCode", AppPrefs.getSelectCityCode());
        return service.getActivityLabelList(options);
    }

    public Observable<Data<MerchantInfoResp>> getMerchantInfo(Map<String, String> options,
                                                     boolean forced) {
        // forced is accepted but not used. The call goes straight to queryMerchant with no
        // caching, which is the same request that getMerchantInfoDetail sends.
        return service.queryMerchant(options);
    }

    public Observable<Data<MerchantInfoResp>> getMerchantInfoDetail(Map<String, String> options) {
        return service.queryMerchant(options);
    }

    public Observable<Data<MyCouponsResp>> getMyCoupons(Map<String, String> options) {
        return service.getCoupons(options);
    }

    public Observable<Data<LabelListResp>> getLabels(Map<String, String> options) {
        return service.getMerchantActivityList(options);
    }

    public Observable<Data<PaylistTopBean>> getPaylistTop() {
        return service.getMyTotalPayAndDiscount();
    }

    public Observable<Data<PaylistItemBean>> getPaylistItems(Map<String, String> options) {
        return service.getMyOrdersInfo(options);
    }

    public Observable<Data<PayInfoDetailBean>> getPayInfoDetail(Map<String, String> options) {
        return service.getMyOrderDetail(options);
    }

    public Observable<Data<CouponBean>> getCoupon(Map<String, String> options) {
        return service.getMyCoupons(options);
    }

    public Observable<Data<PayProcessResp>> getPayProcess(Map<String, String> options) {
        return service.getOrderProcess(options);
    }

    public Observable<Data<Object>> getPayResult(Map<String, String> options) {
        return service.closeOrder(options);
    }

    public Observable<Data<BalanceBean>> getBalance() {
        return service.getMyBalance();
    }

    public Observable<Data<MessageListBean>> getMessageList(Map<String, String> options) {
        return service.getUserMsgs(options);
    }

    public Observable<Data> getOrderStatus(Map<String, String> options) {
        // Returns the result of BusinessApi.markMsgRead typed as raw Data, so callers get no typed
        // payload.
        return service.markMsgRead(options);
    }

    public Observable<Data> getOrderDetail(Map<String, String> options) {
        // Returns the result of BusinessApi.deleteMsg, also typed as raw Data.
        return service.deleteMsg(options);
    }

    public Observable<Data<SuggestBean>> getSuggestions(Map<String, String> options) {
        return service.saveFeedback(options);
    }

    public Observable<Data<SuggestResp>> getSuggestionList(Map<String, String> options) {
        return service.getFeedbackHistory(options);
    }

    public Observable<Data<HelpBean>> getHelpList(Map<String, String> options) {
        return service.getHelpList(options);
    }

    public Observable<Data<HelpBean>> getHelpDetail(Map<String, String> options) {
        return service.getHelpListByUid(options);
    }

    public Observable<Data<PackageWrapper>> getNoticeList(Map<String, String> options) {
        return service.getMerchantPackageDetail(options);
    }

    public Observable<Data<PackageWrapper>> getNoticeDetail(Map<String, String> options) {
        return service.checkMerchantPackageRule(options);
    }

    public Observable<Data<MerchantInfoResp>> getMerchantList(Map<String, String> options,
                                                     boolean forced) {
        // Caches for one hour under "queryMerchantList:" plus the options hash, and passes forced
        // through.
        String cacheKey = "queryMerchantList:" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                service.queryMerchantList(options),
                forced,
                new TypeToken<Data<MerchantInfoResp>>() {
                }.getType());
    }

    public Observable<Data<InvoiceBean>> getInvoices(Map<String, String> options, boolean forced) {
        // Caches the invoice list for one hour under the "InvoiceBean:" prefix.
        String cacheKey = "InvoiceBean:" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                service.getInvoiceList(options),
                forced,
                new TypeToken<Data<InvoiceBean>>() {
                }.getType());
    }

    public Observable<Data<InvoiceResultBean>> getMakeoutApply(Map<String, String> options, boolean forced) {

        // This prefix has no colon, unlike the ones above, so the hash is appended directly. For
        // example, "MakeoutApplyBean" plus a hash of -12345 gives "MakeoutApplyBean-12345". The
        // applyInvoice result goes through the same one-hour cache path as the list queries.
        String cacheKey = "MakeoutApplyBean" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                service.applyInvoice(options),
                forced,
                new TypeToken<Data<InvoiceResultBean>>() {
                }.getType());

    }

    public Observable<Data<InvoiceItemBean>> getMakeoutInvoice(Map<String, String> options, boolean forced) {

        // Follows the same pattern with the "MakeoutInvoiceBean" prefix around saveInvoice.
        String cacheKey = "MakeoutInvoiceBean" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                service.saveInvoice(options),
                forced,
                new TypeToken<Data<InvoiceItemBean>>() {
                }.getType());
    }

    public Observable<Data<InvoiceRiseListBean>> getInvoiceHead(Map<String, String> options, boolean forced) {
        // Caches the rise list for one hour under "InvoiceHeadBean" plus the options hash.
        String cacheKey = "InvoiceHeadBean" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                service.getRiseList(options),
                forced,
                new TypeToken<Data<InvoiceRiseListBean>>() {
                }.getType());
    }

    /**
     * This method and the next two pass forced as true and a lifetime of 1 instead of a multiple
     * of an hour. Their cache key does not include the options.
     */
    public Observable<Data> getSettings(Map<String, String> options) {
        String cacheKey = "";
        return RxCache.cachedFetch(cacheKey,
                1,
                service.saveRise(options),
                true,
                new TypeToken<Data>() {
                }.getType());
    }

    /**
     * Uses the same fixed forced flag and lifetime of 1 as getSettings, here wrapping
     * getInvoiceDetail.
     */
    public Observable<Data<InvoiceWrapper>> getInvoiceInfo(Map<String, String> options) {
        String cacheKey = "";
        return RxCache.cachedFetch(cacheKey,
                1,
                service.getInvoiceDetail(options),
                true,
                new TypeToken<Data<InvoiceWrapper>>() {
                }.getType());
    }

    /**
     * Uses the same fixed arguments again, here wrapping getRiseDetail.
     */
    public Observable<Data<InvoiceRiseSelectBean>> getInvoiceConfig(Map<String, String> options) {
        String cacheKey = "";
        return RxCache.cachedFetch(cacheKey,
                1,
                service.getRiseDetail(options),
                true,
                new TypeToken<Data<InvoiceRiseSelectBean>>() {
                }.getType());
    }
}
