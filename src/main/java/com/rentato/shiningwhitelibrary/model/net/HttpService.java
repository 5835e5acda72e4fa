package com.rentato.shiningwhitelibrary.model.net;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit2 API接口类
 */

public interface HttpService {

    /**
     * 申请开户
     */
    @FormUrlEncoded
    @POST("trade/bhh/apply")
    Call<JsonObject> applyOpenUp(@FieldMap Map<String, String> map);

    /**
     * 确认开户
     */
    @FormUrlEncoded
    @POST("trade/bhh/confirm")
    Call<JsonObject> confirmOpenUp(@FieldMap Map<String, String> map);

    /**
     * 基本信息查询
     */
    @FormUrlEncoded
    @POST("trade/bhh/queryBaseInfo")
    Call<JsonObject> queryBaseInfo(@Field("channel") String channel);

    /**
     * 话呗银行列表
     */
    @FormUrlEncoded
    @POST("trade/bhh/bhhBankList")
    Call<JsonObject> bhhBankList(@Field("channel") String channel);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("member/user/getLoginSmsCode")
    Call<JsonObject> getLoginSmsCode(@FieldMap Map<String, String> map);

    /**
     *  登录接口
     */
    @FormUrlEncoded
    @POST("member/login")
    Call<JsonObject> login(@FieldMap Map<String, String> map);

    /**
     *  获取绑卡信息
     */
    @FormUrlEncoded
    @POST("trade/bhh/showBindInfo")
    Call<JsonObject> getBankCard(@Field("channel") String channel);


    /**
     * 还款
     */
    @FormUrlEncoded
    @POST("trade/bhh/repayment")
    Call<JsonObject> repayment(@FieldMap Map<String, String> map);

    /**
     * 查询还款结果接口
     */
    @FormUrlEncoded
    @POST("trade/bhh/queryRepaymentResult")
    Call<JsonObject> queryRepaymentResult(@FieldMap Map<String, String> map);

    /**
     * 查询历史账单
     */
    @FormUrlEncoded
    @POST("trade/bhh/queryBillList")
    Call<JsonObject> queryHistoryBill(@FieldMap Map<String, String> map);

    /**
     * 查询账单详情
     */
    @FormUrlEncoded
    @POST("trade/bhh/queryTradeDetail")
    Call<JsonObject> queryTradeDetail(@FieldMap Map<String, String> map);

    /**
     * 查询个人信息
     */
    @FormUrlEncoded
    @POST("trade/bhh/personalInfo")
    Call<JsonObject> personalInfo(@Field("channel") String channel);

    /**
     * 绑定信用卡信息
     */
    @FormUrlEncoded
    @POST("trade/bhh/bindCardInfo")
    Call<JsonObject> bindCardInfo(@Field("channel") String channel);

    /**
     * 获取协议信息
     */
    @FormUrlEncoded
    @POST("trade/bhh/agreementInfo")
    Call<JsonObject> agreementInfo(@Field("channel") String channel);

    /**
     * 可代扣月份列表
     */
    @FormUrlEncoded
    @POST("trade/bhh/paymentList")
    Call<JsonObject> paymentList(@FieldMap Map<String, String> map);

}
