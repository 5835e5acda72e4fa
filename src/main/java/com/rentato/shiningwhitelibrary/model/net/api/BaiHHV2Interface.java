package com.rentato.shiningwhitelibrary.model.net.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 白花花接口2.0
 */

public interface BaiHHV2Interface {

    /**
     * 白花花2.0令牌获取
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/accessToken")
    Call<JsonObject> generateAccessToken(@FieldMap Map<String, String> params);

    /**
     * V2 注册
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/apply")
    Call<JsonObject> register(@FieldMap Map<String, String> params);

    /**
     * V2 注册确认
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/confirm")
    Call<JsonObject> registerConfirm(@FieldMap Map<String, String> params);

    /**
     * V2 银行卡列表
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/bhhBankList")
    Call<JsonObject> getBankList(@FieldMap Map<String, String> params);

    /**
     * V2 银行卡绑定
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/bindCard")
    Call<JsonObject> bindCard(@FieldMap Map<String, String> params);

    /**
     * V2 银行卡绑定确认
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/bindCardConfirm")
    Call<JsonObject> bindCardVerify(@FieldMap Map<String, String> params);

    /**
     * V2 银行卡主页基础信息
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/queryBaseInfo")
    Call<JsonObject> accountInfo(@FieldMap Map<String, String> params);

    /**
     * V2 查询账单列表
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/queryBillList")
    Call<JsonObject> queryBillList(@FieldMap Map<String, String> params);

    /**
     * V2 协议信息查询
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/agreementInfo")
    Call<JsonObject> agreementInfo(@FieldMap Map<String, String> params);

    /**
     * V2 交易明细查询
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/queryTradeDetail")
    Call<JsonObject> queryTradeDetail(@FieldMap Map<String, String> params);

    /**
     * V2 账单分期
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/bill2Stages")
    Call<JsonObject> bill2Stages(@FieldMap Map<String, String> params);

    /**
     * V2 银行卡信息查询
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/bindCardInfo")
    Call<JsonObject> bindCardInfo(@FieldMap Map<String, String> params);

    /**
     * V2 分期账单查询
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/queryInstallStatement")
    Call<JsonObject> queryInstallStatement(@FieldMap Map<String, String> params);

    /**
     * V2 内部联系人查询
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/")
    Call<JsonObject> linkmanSearch(@FieldMap Map<String, String> params);

    /**
     * V2 绑定还款卡
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/repay/bindRepayCard")
    Call<JsonObject> bindRepayCard(@FieldMap Map<String, String> params);

    /**
     * V2 绑定还款卡确认
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/bindRepayCardConfirm")
    Call<JsonObject> bindRepayCardConfirm(@FieldMap Map<String, String> params);

    /**
     * V2 还款试算服务
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/billCalc")
    Call<JsonObject> billCalc(@FieldMap Map<String, String> params);

    /**
     * V2 一次性全额还款
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/payOff")
    Call<JsonObject> payOff(@FieldMap Map<String, String> params);

    /**
     * V2 分期还款方案确认
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/paymentStages")
    Call<JsonObject> paymentStages(@FieldMap Map<String, String> params);

    /**
     * V2 还款方案确认
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/repayment")
    Call<JsonObject> repayment(@FieldMap Map<String, String> params);

    /**
     * V2 自动还款设置
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/autoRepaymentSetup")
    Call<JsonObject> autoRepaymentSetup(@FieldMap Map<String, String> params);

    /**
     * 身份证OCR信息保存
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/saveCertOcr")
    Call<JsonObject> idCardUpload(@FieldMap Map<String, String> params);

    /**
     * 活体验证
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/reg/faceAuth")
    Call<JsonObject> liveVertify(@FieldMap Map<String, String> params);

    /**
     * 银行卡号联想
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/cardNo2Bank")
    Call<JsonObject> cardNo2Bank(@FieldMap Map<String, String> params);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/file/upload")
    Call<JsonObject> imageUpload(@FieldMap Map<String, String> params);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/personalInfo")
    Call<JsonObject> personalInfo(@FieldMap Map<String, String> params);

    /**
     * 获取用户填写问卷
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/user/question")
    Call<JsonObject> getInfo(@FieldMap Map<String, String> params);

    /**
     * 上传联系人
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/user/contact")
    Call<JsonObject> linkman(@FieldMap Map<String, String> params);

    /**
     * 上传用户定位数据
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/user/locate")
    Call<JsonObject> location(@FieldMap Map<String, String> params);

    /**
     * 历史记录更新
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/user/history/update")
    Call<JsonObject> historyUpdate(@FieldMap Map<String, String> params);

    /**
     * 电话号码数据收集
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/user/phoneContacts")
    Call<JsonObject> phoneUpload(@FieldMap Map<String, String> params);

    /**
     * 接入记录写入
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/")
    Call<JsonObject> accessRecord(@FieldMap Map<String, String> params);

    /**
     * 分期账单查询
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/bhh/paymentList")
    Call<JsonObject> paymentList(@FieldMap Map<String, String> params);

    }
