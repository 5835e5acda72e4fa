/*
 * Sends cashier requests to the server and hands the parsed replies back to callers through a
 * typed Callback. Each public request method follows the same path: it serializes the caller's
 * JSONObject and encrypts it with DesCrypto. It wraps the ciphertext in a one-field JSON envelope
 * via buildSecretBody and posts it through the shared NetworkManager to an endpoint taken from
 * UrlInfo. It then builds the matching model from the response text. The single CashierApi
 * instance holds no request state, so each call is independent and returns the RequestHandle that
 * NetworkManager gave for the post, or null when nothing was posted.
 */
package com.rentato.mobilecashier.module.network;

import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.model.PasswordPayModel;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.model.TradeInfoModel;
import com.rentato.mobilecashier.module.network.request.NetworkManager;
import com.rentato.mobilecashier.module.network.request.RequestHandle;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.DesCrypto;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api请求接口
 */
public class CashierApi{

    /**
     * Lazily created shared instance; it is set once by getInstance and never reset.
     */
    private static CashierApi instance;

    /**
     * Returns the one shared CashierApi, creating it on first use; later calls return the same
     * object.
     */
    public static CashierApi getInstance(){
        // The unlocked check skips synchronization once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if( instance == null ){
            synchronized (CashierApi.class) {
                if (instance == null) {
                    instance = new CashierApi();
                }
            }
        }
        return instance;
    }

    /**
     * Turns a plain JSON string into the encrypted envelope every endpoint here expects, or
     * returns null so the caller can report an assembly failure instead of posting.
     */
    private String buildSecretBody(String body){
        String bodyStr = null;
        // A null from DesCrypto is taken as failed encryption; the method then returns null before
        // any envelope is built.
        String result = DesCrypto.encrypt(body);
        if (result == null) {
            return null;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            // The ciphertext travels as the single field "secreMeg", so the server reads the
            // payload only under that key.
            jsonBody.put("secreMeg", result);
            // If put throws JSONException, the catch does nothing and bodyStr stays null, so
            // callers see the same null as for failed encryption.
            bodyStr = jsonBody.toString();
        }catch (JSONException e){}
        return bodyStr;
    }

    /**
     * 查询交易信息
     */
    public RequestHandle queryTradeInfo(JSONObject requestBody,
                                   final Callback<TradeInfoModel> callback){
        // Stays null on every early exit, so a null return tells the caller no request was posted.
        RequestHandle requestHandle = null;

        // With a null callback or body, the method returns at once: nothing is encrypted or sent,
        // and no callback fires.
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        // The caller's JSON is encrypted before sending; its fields are never posted in plain
        // form.
        final String body = buildSecretBody(requestBody.toString());
        // A null envelope is reported synchronously through onFailure with the assembly-error
        // message, before this method returns its null handle.
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // The returned handle comes straight from NetworkManager, and the trailing 0 is passed
        // through unchanged as in every other request here.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getTradeInfoUrl(), body, new NetworkManager.NetworkCallback() {
            // onFinish does nothing here, so callers learn of completion only through onSuccess or
            // onFailure.
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                // Transport errors are logged under the "HttpRequestEngine" tag and then forwarded
                // as text; the raw response text and status code are not passed on.
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);

            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {

                // Only the first response string is parsed; the header map, rspBody and status
                // code are ignored. A JSONException from the model constructor becomes onFailure
                // with the parse-error message, so onSuccess only ever receives a fully built
                // model.
                try {
                    TradeInfoModel model = new TradeInfoModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        // On the posting path this is whatever postRequest returned, letting the caller keep a
        // handle to the request in flight.
        return requestHandle;
    }

    /**
     * 查询商户银行卡列表
     */
    public RequestHandle queryMerBankcards(JSONObject requestBody, final Callback<TradeInfoModel> callback){
        // Mirrors queryTradeInfo step for step, including parsing the reply as a TradeInfoModel,
        // but posts to the merchant bank-card endpoint.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // The URL is read once into a local before posting; other methods call UrlInfo inline with
        // the same effect.
        final String requestUrl = UrlInfo.getMerBankcardsUrl();
        requestHandle = NetworkManager.getInstance().postRequest(requestUrl, body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                // A reply that the TradeInfoModel constructor cannot parse ends in onFailure
                // rather than an exception escaping the network callback.
                try {
                    TradeInfoModel model = new TradeInfoModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * 查询银行卡信息
     */
    public RequestHandle queryCardInfo(JSONObject requestBody,
                                               final Callback<BankCardBeanModel> callback){
        // Posts the encrypted body to the card-info query URL and delivers a BankCardBeanModel,
        // with the same null-input and assembly-failure exits as the other methods.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // getCardinfoQueryUrl is used here, while queryCardDetail posts to getCardinfoUrl; both
        // parse the reply into the same BankCardBeanModel type.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getCardinfoQueryUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                // The response text goes straight into the BankCardBeanModel constructor, which
                // throws JSONException on input it cannot parse.
                try {
                    BankCardBeanModel model = new BankCardBeanModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * 获取银行卡信息
     */
    public RequestHandle queryCardDetail(JSONObject requestBody,
                                     final Callback<BankCardBeanModel> callback){
        // Same flow as queryCardInfo with a BankCardBeanModel result, differing only in the
        // endpoint it posts to.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // Only the endpoint distinguishes this request from queryCardInfo; the envelope and
        // parsing steps are identical.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getCardinfoUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    BankCardBeanModel model = new BankCardBeanModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * 商户消息请求
     */
    public RequestHandle sendMerchantMsg(JSONObject requestBody, final Callback<ResutlModel> callback){
        // Sends a merchant message and reports the reply as a ResutlModel.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getMerchtndmegUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            // This error handler forwards the message to the callback without writing it to Logger
            // first.
            @Override
            public void onError(String error, String responseString, int statusCode) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    ResutlModel model = new ResutlModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * 请求授权
     */
    public RequestHandle requestToAuth(JSONObject requestBody, final Callback<ToAuthModel> callback){
        // Posts to the authorization endpoint and parses the reply into a ToAuthModel.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // The envelope built above is the whole request body; the plain requestBody is not sent
        // alongside it.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getToAuthUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    ToAuthModel model = new ToAuthModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * 提交交易
     */
    public RequestHandle submitTrade(JSONObject requestBody, final Callback<ResutlModel> callback){
        // Posts a trade submission and returns the server reply as a ResutlModel; an unparseable
        // reply ends in onFailure.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // Uses getTradeUrl, distinct from the password-pay endpoint used by requestPasswordPay and
        // submitPasswordPay.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getTradeUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    ResutlModel model = new ResutlModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * 密码交易请求
     */
    public RequestHandle requestPasswordPay(JSONObject requestBody, final Callback<PasswordPayModel> callback){
        // Posts to the password-pay endpoint and parses the reply as a PasswordPayModel.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // submitPasswordPay posts to this same URL but parses the reply as a ResutlModel, so the
        // two differ only in how the response is modelled.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getPasswordPayUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    PasswordPayModel model = new PasswordPayModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * 验证身份信息
     */
    public RequestHandle verifyId(JSONObject requestBody, final Callback<IdVerifyModel> callback){
        // Sends identity data for verification and parses the reply into an IdVerifyModel.
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        // The envelope is logged before the null check, so the log runs even when buildSecretBody
        // failed and body is null.
        Logger.e("*********",body);
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // The post is made only after the null check above has passed.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getIdVerifyUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    IdVerifyModel model = new IdVerifyModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * Posts to the short-message verification endpoint; the reply is reported as a ResutlModel.
     */
    public RequestHandle verifyShortMsg(JSONObject requestBody, final Callback<ResutlModel> callback){
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // The same envelope format is sent here as to every other endpoint, so the server must
        // accept the "secreMeg" wrapper for this call too.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getShortMegVerifyUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    ResutlModel model = new ResutlModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * Posts a password-setting request and reports the reply as a ResutlModel; null inputs return
     * null without any callback.
     */
    public RequestHandle setPassword(JSONObject requestBody, final Callback<ResutlModel> callback){
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // Errors are logged and forwarded exactly as in the other requests; only the endpoint and
        // result type vary across these methods.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getPasswordSetUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    ResutlModel model = new ResutlModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * Posts to the same password-pay URL as requestPasswordPay but expects a ResutlModel instead
     * of a PasswordPayModel.
     */
    public RequestHandle submitPasswordPay(JSONObject requestBody, final Callback<ResutlModel> callback){
        RequestHandle requestHandle = null;
        if( callback == null || requestBody == null ){
            return requestHandle;
        }
        final String body = buildSecretBody(requestBody.toString());
        if( body == null ){
            callback.onFailure("拼装数据错误");
            return requestHandle;
        }
        // Because the URL is shared with requestPasswordPay, the request body decides which
        // operation the server performs.
        requestHandle = NetworkManager.getInstance().postRequest(UrlInfo.getPasswordPayUrl(), body, new NetworkManager.NetworkCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error, String responseString, int statusCode) {
                Logger.e("HttpRequestEngine",error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String response, Map<String, String> stringStringHashMap, String rspBody, int statusCode) {
                try {
                    ResutlModel model = new ResutlModel(response);
                    callback.onSuccess(model);
                }catch (JSONException e){
                    callback.onFailure("解析异常");
                }
            }
        }, 0);
        return requestHandle;
    }

    /**
     * Receives the outcome of one request. On every path in this class that reaches a handler,
     * exactly one of its two methods is called.
     */
    public interface Callback<T>{
        /**
         * Receives the model built from the response text, never null here because the
         * constructors either return a model or throw.
         */
        void onSuccess(T result);
        /**
         * Receives either the network layer's error text, the assembly-error message or the
         * parse-error message.
         */
        void onFailure(String error);
    }

}
