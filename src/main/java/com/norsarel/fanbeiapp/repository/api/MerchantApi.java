/*
 * Declares Retrofit form-POST endpoints for a single merchant: its life detail, following or
 * unfollowing a shop, user score comment lists, score records, error-recovery reports, activity
 * detail and the unread message count. Each method posts its map as URL-encoded form fields and
 * emits the decoded reply, wrapped in Data, on an RxJava 2 Observable.
 */
package com.norsarel.fanbeiapp.repository.api;

import io.reactivex.Observable;

import com.norsarel.fanbeiapp.repository.json.ActivityDetailBean;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.ErrorRecoveryList;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MerchantApi {
    /**
     * 获取商户详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/queryLifeMerchantDetail")
    Observable<Data<MerchantDetailResp>> getLifeMerchantDetail(@FieldMap Map<String, String> params);

    /**
     * 关注与取消关注店铺
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/user/attentionOperation")
    Observable<Data> attentionOperation(@FieldMap Map<String, String> params);
    /**
     * The simple and full comment lists decode into the same CommentListBean and differ only by
     * path.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/usrscore/list/simple")
    Observable<Data<CommentListBean>> getCommentListSimple(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("v1/trade/merchant/usrscore/list")
    Observable<Data<CommentListBean>> getCommentList(@FieldMap Map<String, String> params);
    /**
     * The reply is typed as Data<Object>, so the payload has no fixed type and callers must
     * inspect it themselves.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/userScordRecord")
    Observable<Data<Object>> getUserScoreRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/trade/merchant/getErrorRecoveryList")
    Observable<Data<ErrorRecoveryList>> getErrorRecoveryList(@FieldMap Map<String, String> params);

    /**
     * Uses raw Data, so no typed payload is decoded. Callers can only use the envelope.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/merchantErrorRecovery")
    Observable<Data> submitErrorRecovery(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/trade/merchant/activityDetail")
    Observable<Data<ActivityDetailBean>> getActivityDetail(@FieldMap Map<String, String> params);

    /**
     * The unread count is typed as Data<Object>, not a numeric type, so callers must convert the
     * payload.
     */
    @FormUrlEncoded
    @POST("v1/trade/message/unReadMsgsNum")
    Observable<Data<Object>> getUnReadMsgsNum(@FieldMap Map<String, String> params);
}
