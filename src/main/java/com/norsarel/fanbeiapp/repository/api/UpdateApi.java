/*
 * Holds Retrofit calls to fetch any URL as text, request version information, and upload a file as
 * a multipart request.
 */
package com.norsarel.fanbeiapp.repository.api;

import io.reactivex.Observable;

import com.norsarel.fanbeiapp.repository.json.CheckUpdate;
import com.norsarel.fanbeiapp.repository.json.Data;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface UpdateApi {
    @GET
    Observable<String> fetchUrl(@Url String url);

    /**
     * 获取最新版本信息
     */
    @FormUrlEncoded
    @POST("v1/trade/version/getVersionInfo")
    Observable<Data<CheckUpdate>> checkUpdate(@FieldMap Map<String, String> params);

    /**
     * Each PartMap key names its part. The raw ResponseBody is not wrapped in Data, so callers
     * must parse and close it.
     */
    @Multipart
    @POST("file/upload.do")
    Observable<ResponseBody> uploadFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
