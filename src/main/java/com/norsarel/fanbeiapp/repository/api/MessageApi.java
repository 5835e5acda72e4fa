/*
 * Declares a single Retrofit GET that sends its map as query parameters and emits the merchant
 * message detail as Data<YaoheDetailsBean>.
 */
package com.norsarel.fanbeiapp.repository.api;

import io.reactivex.Observable;

import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.YaoheDetailsBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MessageApi {
    @GET("v1/trade/message/merMsgDetail")
    Observable<Data<YaoheDetailsBean>> getMerMsgDetail(@QueryMap Map<String, String> params);
}
