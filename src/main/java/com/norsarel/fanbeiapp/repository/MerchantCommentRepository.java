/*
 * Fetches merchant details, comment lists and stats, error-recovery entries and activity data from
 * MerchantApi as RxJava Observables. getInstance creates the singleton, and every method builds a
 * new Gson Retrofit and MerchantApi proxy on each call. The four read methods that take a forced
 * flag go through RxCache.cachedFetch with a one-hour lifetime and a key built from a prefix and
 * options.hashCode(). The other methods return the Retrofit Observable directly, without caching.
 */
package com.norsarel.fanbeiapp.repository;

import android.text.format.DateUtils;

import io.reactivex.Observable;

import com.telterel.http.RetrofitFactory;
import com.telterel.http.RxCache;
import com.google.gson.reflect.TypeToken;
import com.norsarel.fanbeiapp.repository.api.MerchantApi;
import com.norsarel.fanbeiapp.repository.json.ActivityDetailBean;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.ErrorRecoveryList;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;

import java.util.Map;

/**
 * Repository for All merchant comments query,
 * including merchant details and merchant comments list
 */
public class MerchantCommentRepository {

    private static MerchantCommentRepository instance = null;

    private MerchantCommentRepository() {
    }

    public static MerchantCommentRepository getInstance() {
        // Locks on BusinessRepository's class object, not on this class, so it contends with
        // BusinessRepository.getInstance. The single instance is still guarded.
        synchronized (BusinessRepository.class) {
            if (instance == null) {
                instance = new MerchantCommentRepository();
            }
        }
        return instance;
    }

    /**
     * 商户详情
     */
    public Observable<Data<MerchantDetailResp>> getMerchantDetail(Map<String, String> options,
                                                         boolean forced) {
        // The class name is joined to the hash with no separator, for example the full
        // MerchantDetailResp name followed by 987. BusinessRepository builds a
        // "getMerchantDetails:" key for the same endpoint, so the two classes produce different
        // keys for equal options.
        String cacheKey = MerchantDetailResp.class.getName() + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                        .getLifeMerchantDetail(options),
                forced,
                new TypeToken<Data<MerchantDetailResp>>() {
                }.getType());
    }

    public Observable<Data> getMerchantDetailRemote(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                .attentionOperation(options);
    }

    /**
     * 商户点评列表
     */
    public Observable<Data<CommentListBean>> getCommentList(Map<String, String> options,
                                                   boolean forced) {
        // Uses the same class-name-plus-hash key scheme as getMerchantDetail.
        String cacheKey = CommentListBean.class.getName() + options.hashCode();

        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                        .getCommentList(options),
                forced,
                new TypeToken<Data<CommentListBean>>() {
                }.getType());
    }

    /**
     * 点评回复列表
     */
    public Observable<Data<CommentListBean>> getCommentReplies(Map<String, String> options,
                                                      boolean forced) {
        // Uses a literal prefix instead of the class name. Replies and comment lists therefore get
        // different keys, even though both return CommentListBean.
        String cacheKey = "getCommentReplies:" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                        .getCommentListSimple(options),
                forced,
                new TypeToken<Data<CommentListBean>>() {
                }.getType());
    }

    /**
     * 点评统计
     */
    public Observable<Data<Object>> getCommentStats(Map<String, String> options,
                                           boolean forced) {
        // The payload type is Data<Object>, so the cached JSON is read back without a specific
        // bean type.
        String cacheKey = "getCommentStats:" + options.hashCode();
        return RxCache.cachedFetch(cacheKey,
                DateUtils.HOUR_IN_MILLIS,
                RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                        .getUserScoreRecord(options),
                forced,
                new TypeToken<Data<Object>>() {
                }.getType());
    }

    public Observable<Data<ErrorRecoveryList>> getErrorRecoveries(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                .getErrorRecoveryList(options);
    }

    /**
     * Sends the options to submitErrorRecovery and returns its raw Data reply, without caching.
     */
    public Observable<Data> getRecoveryStatus(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                .submitErrorRecovery(options);
    }

    /**
     * 商户点评中的活动详情
     */
    public Observable<Data<ActivityDetailBean>> getActivityDetail(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                .getActivityDetail(options);
    }

    /**
     * Returns the getUnReadMsgsNum reply as Data<Object>, without caching.
     */
    public Observable<Data<Object>> getActivityRecords(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(MerchantApi.class)
                .getUnReadMsgsNum(options);
    }
}
