/*
 * Lazily created singleton that builds Volley requests and adds them to one shared RequestQueue.
 * init must be called with a Context before any request; otherwise request builds the request and
 * then throws NullPointerException. Each request wraps the caller's callback in a ResponseHandler,
 * which serves as both the success and the error listener and is returned as the RequestHandle.
 * The NetworkCallback overloads adapt through CallbackAdapter, and postRequest fixes the method to
 * POST and adds the default headers.
 */
package com.rentato.mobilecashier.module.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class NetworkManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NetworkManager instance = null;

    /**
     * Stays null until init; request checks it only after it has built the request.
     */
    private RequestQueue requestQueue = null;

    private NetworkManager() {

    }

    public static NetworkManager getInstance() {
        if(instance == null) {
            synchronized (NetworkManager.class) {
                if(instance==null)
                    instance = new NetworkManager();
            }
        }
        return instance;
    }

    /**
     * Appends the encoded query string, which already starts with '?', to url; if there are no
     * text params, url is returned unchanged. Example: url "/a" with {k=v} gives "/a?k=v".
     */
    private String appendParams(String url, RequestParams params) {
        StringBuilder sb = new StringBuilder(url);
        String queryString = params.toQueryString(true);
        if(!TextUtils.isEmpty(queryString)) {
            sb.append(queryString);
        }
        return sb.toString();
    }

    /**
     * Raw map of the two headers that postRequest sends with every request.
     */
    private Map defaultHeaders() {
        Map headers = new HashMap();
        headers.put("Accept-Resthub-Spec", "application/vnd.resthub.v2+json");
        headers.put("Uni-Source", "mobilecashier/Android (com.rentato.mobilecashier)");

        return headers;
    }

    public RequestHandle request(int method, String url, Object postBody, Map<String, String> headers, ResultCallback responseHandler, boolean ifCache, int socketTimeout, int maxRetries, int requestCode){
        if (responseHandler == null) {
            throw new NullPointerException();
        }
        // requestCode is stored in the handler's retryCount field and comes back as retryCount in
        // every callback.
        ResponseHandler handler = new ResponseHandler(responseHandler, requestCode);
        Request<NetworkResponse> request = null;

        // POST sends the body uncached; GET moves RequestParams into the URL and sends no body,
        // honouring ifCache; other methods with a body are never cached; a request with no body
        // honours ifCache.
        if(postBody!=null) {
            if (Request.Method.POST == method) {
                request = new VolleyRequest(Request.Method.POST, url, postBody, handler, handler);
                request.setShouldCache(false);
            } else {
                if (Request.Method.GET == method) {
                    String u = url;
                    // A GET body that is not RequestParams is not sent, and the URL is left as it
                    // is.
                    if (postBody instanceof RequestParams)
                        u = appendParams(url, (RequestParams) postBody);
                    request = new VolleyRequest(method, u, null, handler, handler);
                    request.setShouldCache(ifCache);
                } else {
                    request = new VolleyRequest(method, url, postBody, handler, handler);
                    request.setShouldCache(false);
                }
            }
        } else {
            request = new VolleyRequest(method, url, null, handler, handler);
            request.setShouldCache(ifCache);
        }

        // The caller's map is copied, not modified; gzip is requested unless the caller set
        // Accept-Encoding.
        Map<String, String> customHeader = new HashMap<String, String>();
        if(headers!=null && !headers.isEmpty()) {
            customHeader.putAll(headers);
        }
        if(null == customHeader.get("Accept-Encoding")){
            customHeader.put("Accept-Encoding", "gzip");
        }

        try {
            // VolleyRequest.getHeaders returns its own mutable map, so putAll here sets the
            // headers that are sent.
            request.getHeaders().putAll(customHeader);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

        // Volley grows the timeout by the multiplier after each retry, so 1.0 doubles it, e.g.
        // 60000 ms, then 120000 ms; maxRetries 0 means a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, maxRetries, 1.0f));
        // The handler needs the request so that it can report the request URL in its callbacks.
        handler.setRequest(request);

        if (requestQueue != null) {
            // onFinish fires here, before the request is queued and before any success or error
            // callback.
            responseHandler.onFinish();
            requestQueue.add(request);
            return handler;
        }
        // Reached only when init has not been called.
        throw new NullPointerException();
    }

    public RequestHandle request(int method, String url, Object postBody, Map<String, String> headers, NetworkCallback responseHandler, boolean ifCache, int socketTimeout, int maxRetries, int requestCode) {
        // Wraps the string callback in a CallbackAdapter and delegates to the byte-based overload.
        return request(method, url, postBody, headers, new CallbackAdapter(responseHandler), ifCache, socketTimeout, maxRetries, requestCode);
    }

    public RequestHandle postRequest(String url, Object postBody, NetworkCallback responseHandler, int requestCode) {
        // Defaults are no caching, a 60000 ms timeout and no retries.
        return postRequest(url, postBody, responseHandler, false, 60 * 1000, 0, requestCode);
    }

    public RequestHandle postRequest(String url, Object postBody, NetworkCallback responseHandler, boolean ifCache, int socketTimeout, int maxRetries, int requestCode) {

        // Method 1 is Request.Method.POST; request then adds gzip to these default headers unless
        // Accept-Encoding is already set.
        return request(1, url, postBody, defaultHeaders(), responseHandler, ifCache, socketTimeout, maxRetries, requestCode);
    }

    /**
     * String-level callback for callers; CallbackAdapter converts the byte-based results into
     * calls on it.
     */
    public interface NetworkCallback{

        /**
         * Invoked right before the request is added to the queue.
         */
        void onFinish();

        /**
         * responseString carries the error message that ResponseHandler builds.
         */
        void onError(String responseString, String url, int retryCount);

        void onSuccess(String responseString, Map<String, String> headers, String url, int retryCount);

    }
    /**
     * Replaces any existing queue with a new one, which Volley starts when it creates it.
     */
    public void init(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
    }
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
