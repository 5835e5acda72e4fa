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

public interface BaiHHV2InterfaceTest {

    /**
     * 白花花2.0令牌获取
     */
    @FormUrlEncoded
    @POST("bhhfront/v1/accessToken/getTokenNoEncrypt")
    Call<JsonObject> generateAccessTokenNoEncrypt(@FieldMap Map<String, String> params);
}
