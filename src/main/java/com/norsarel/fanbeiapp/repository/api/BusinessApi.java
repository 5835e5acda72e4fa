/*
 * Declares the Retrofit endpoints for the trade, member and basic services behind invoices and
 * rises, order history and payment progress, coupons, balance, favourites, messages, feedback,
 * help, adverts and merchant browsing. Retrofit generates the implementation, and each method
 * sends one HTTP request and emits the decoded reply, wrapped in Data, on an RxJava 2 Observable.
 * Form POSTs carry the params map as URL-encoded body fields, and GETs carry it as query
 * parameters. Relative paths resolve against the base URL of the Retrofit instance, and the
 * interface keeps no state between calls.
 */
package com.norsarel.fanbeiapp.repository.api;

import io.reactivex.Observable;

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

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * A request is sent only when the returned Observable is subscribed, and each new subscription
 * sends it again. Map keys and values are encoded and sent as field or query names and values.
 * Retrofit rejects a null key or value in these maps with an IllegalArgumentException before
 * anything is sent.
 */
public interface BusinessApi {

    /**
     * 申请发票
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/invoice/apply")
    Observable<Data<InvoiceResultBean>> applyInvoice(@FieldMap Map<String, String> params);
    /**
     * 发票保存（添加、修改）
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/invoice/addOrModify")
    Observable<Data<InvoiceItemBean>> saveInvoice(@FieldMap Map<String, String> params);
    /**
     * 请求获取发票抬头列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/rise/list")
    Observable<Data<InvoiceRiseListBean>> getRiseList(@FieldMap Map<String, String> params);
    /**
     *获取发票列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/invoice/list")
    Observable<Data<InvoiceBean>> getInvoiceList(@FieldMap Map<String, String> params);

    /**
     * 请求保存（添加、修改）发票抬头
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/rise/addOrModify")
    Observable<Data> saveRise(@FieldMap Map<String, String> params);

    /**
     * Posts the params as form fields and decodes the single invoice into InvoiceWrapper, not the
     * InvoiceBean used by getInvoiceList.
     */
    @FormUrlEncoded
    @POST("v1/trade/invoice/detail")
    Observable<Data<InvoiceWrapper>> getInvoiceDetail(@FieldMap Map<String, String> params);

    /**
     * Decodes one rise into InvoiceRiseSelectBean, a different type from the InvoiceRiseListBean
     * returned by getRiseList.
     */
    @FormUrlEncoded
    @POST("v1/trade/rise/detail")
    Observable<Data<InvoiceRiseSelectBean>> getRiseDetail(@FieldMap Map<String, String> params);

    /**
     * 获取支出、优惠数据
     * @return
     */
    @GET("v1/trade/order/myTotalPayAndDiscount")
    Observable<Data<PaylistTopBean>> getMyTotalPayAndDiscount();
    /**
     * 消费记录
     *
     * @param params
     * @return
     */
    @GET("v1/trade/order/myOrdersInfo")
    Observable<Data<PaylistItemBean>> getMyOrdersInfo(@QueryMap Map<String, String> params);

    /**
     * 消费记录详情
     *
     * @param params
     * @return
     */
    @GET("v1/trade/order/myOrderDetailAndLPayflow")
    Observable<Data<PayInfoDetailBean>> getMyOrderDetail(@QueryMap Map<String, String> params);

    /**
     * Shares the coupon path prefix with getMyCoupons but decodes into MyCouponsResp, while
     * getMyCoupons decodes into CouponBean, so the two results cannot be handled by the same code.
     */
    @GET("v1/trade/coupon/getCoupons")
    Observable<Data<MyCouponsResp>> getCoupons(@QueryMap Map<String, String> params);

    /**
     * 我的优惠券
     *
     * @param params
     * @return
     */
    @GET("v1/trade/coupon/myCoupons")
    Observable<Data<CouponBean>> getMyCoupons(@QueryMap Map<String, String> params);

    /**
     * 获取用户余额
     *
     * @return
     */
    @GET("v1/member/user/myBalance")
    Observable<Data<BalanceBean>> getMyBalance();

    /**
     * 获取我的收藏
     *
     * @return
     */
    @GET("v1/member/user/myUserInterest")
    Observable<Data<CollectionsBean>> getMyUserInterest(@QueryMap Map<String, String> params);

    /**
     * 轮询到消费进度接口
     *
     * @param params
     * @return
     */
    @GET("v1/trade/order/co")
    Observable<Data<PayProcessResp>> getOrderProcess(@QueryMap Map<String, String> params);

    /**
     * 关闭订单
     *
     * @param params
     * @return
     */
    @GET("v1/trade/order/closeOrder")
    Observable<Data<Object>> closeOrder(@QueryMap Map<String, String> params);

    /**
     * 获取用户消息列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/message/userMsgs")
    Observable<Data<MessageListBean>> getUserMsgs(@FieldMap Map<String, String> params);

    /**
     * 标记消息为已读
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/message/read")
    Observable<Data> markMsgRead(@FieldMap Map<String, String> params);

    /**
     * 删除消息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/trade/message/delete")
    Observable<Data> deleteMsg(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/basic/feedback/save_old")
    Observable<Data<SuggestBean>> saveFeedback(@FieldMap Map<String, String> params);
    /**
     * 反馈回复
     * @return
     */
    @GET("v1/basic/feedback/history")
    Observable<Data<SuggestResp>> getFeedbackHistory(@QueryMap Map<String, String> params);

    /**
     * 获取帮助与反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/basic/help/list_visible")
    Observable<Data<HelpBean>> getHelpList(@FieldMap Map<String, String> params);

    /**
     * 获取未注册前的帮助与反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/basic/help/list_visible_uid")
    Observable<Data<HelpBean>> getHelpListByUid(@FieldMap Map<String, String> params);
//获取商户活动标签列表
    @FormUrlEncoded
    @POST("v1/trade/merchant/getMerchantActivityList")
    Observable<Data<LabelListResp>> getMerchantActivityList(@FieldMap Map<String, String> params);
    /**
     * Advert lookup goes through a form POST although it only reads data, so its parameters travel
     * in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("v1/trade/advert/selectAdvertInfos")
    Observable<Data<AdInfoResp>> getAdvertInfos(@FieldMap Map<String, String> params);

    /**
     * Category data comes back as ShanghufenleiResp.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/getCategorysNew")
    Observable<Data<ShanghufenleiResp>> getCategories(@FieldMap Map<String, String> params);

    /**
     * Open cities come back as OpenCitysInfoResp.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/getPubCitysByOpen")
    Observable<Data<OpenCitysInfoResp>> getPubCitysByOpen(@FieldMap Map<String, String> params);

    /**
     * Province, city and district data arrive together in a single ProvinCityDistInfoResp reply.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/getProvinceCityDistrict")
    Observable<Data<ProvinCityDistInfoResp>> getProvinceCityDistrict(@FieldMap Map<String, String> params);

    /**
     * Area data for a city district decodes into ShangquanResp.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/getCityDistrictArea")
    Observable<Data<ShangquanResp>> getCityDistrictArea(@FieldMap Map<String, String> params);

    /**
     * Decodes into the same LabelListResp as getMerchantActivityList, so replies from both label
     * endpoints can go through the same handling code.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/getActivityLabelList")
    Observable<Data<LabelListResp>> getActivityLabelList(@FieldMap Map<String, String> params);

    /**
     * queryMerchant and queryMerchantList both sit under the merchant new path and both decode
     * into MerchantInfoResp. They differ only in the endpoint the form fields are posted to.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/new/queryMerchant")
    Observable<Data<MerchantInfoResp>> queryMerchant(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("v1/trade/merchant/new/queryMerchantList")
    Observable<Data<MerchantInfoResp>> queryMerchantList(@FieldMap Map<String, String> params);
    /**
     * Package detail and the rule check below share the PackageWrapper reply type.
     */
    @FormUrlEncoded
    @POST("v1/trade/merchant/queryMerchantPackageDetail")
    Observable<Data<PackageWrapper>> getMerchantPackageDetail(@FieldMap Map<String, String> params);
    /**
     * Goes to the trade order path rather than the merchant path, yet decodes into the same
     * PackageWrapper as the detail call above.
     */
    @FormUrlEncoded
    @POST("v1/trade/order/checkMerchantPackageRule")
    Observable<Data<PackageWrapper>> checkMerchantPackageRule(@FieldMap Map<String, String> params);
}
