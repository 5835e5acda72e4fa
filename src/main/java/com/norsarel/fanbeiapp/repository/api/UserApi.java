/*
 * Declares the member-service Retrofit endpoints for reading the user profile, requesting a login
 * SMS code, logging in and out, updating profile data and reading BhhInfoBean data. GETs send
 * their map as query parameters and POSTs send it as form fields. Each reply is wrapped in Data on
 * an RxJava 2 Observable.
 */
package com.norsarel.fanbeiapp.repository.api;

import io.reactivex.Observable;

import com.norsarel.fanbeiapp.repository.json.BhhInfoBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.LoginInfo;
import com.norsarel.fanbeiapp.repository.json.UserDate;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * updateMyInfo and updateUserInfo post to the same path with the same form encoding and raw Data
 * reply, so both send an identical request for the same map. logout, updateMyInfo and
 * updateUserInfo decode no typed payload.
 */
public interface UserApi {
    /**
     * 获取用户个人信息
     *
     * @return
     */
    @GET("v1/member/user/info")
    Observable<Data<UserDate>> getUserInfo();
    /**
     * 获取验证码
     *
     * @return
     */
    @GET("v1/member/user/getLoginSmsCodeNew")
    Observable<Data<Object>> getLoginSmsCode(@QueryMap Map<String, String> params);
    /**
     * 退出登录
     *
     * @return
     */
    @GET("v1/member/logout")
    Observable<Data> logout();
    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/login")
    Observable<Data<LoginInfo>> login(@FieldMap Map<String, String> params);
    /**
     * 修改用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/user/updateMyInfo")
    Observable<Data> updateMyInfo(@FieldMap Map<String, String> params);
    /**
     * 修改用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/user/updateMyInfo")
    Observable<Data> updateUserInfo(@FieldMap Map<String, String> params);
    /**
     * 我的关系
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/user/myBhhInfo")
    Observable<Data<BhhInfoBean>> getBhhInfo(@FieldMap Map<String, String> params);

}
