/*
 * Volley listener for both outcomes of one request. A success passes the raw body bytes and
 * headers to the ResultCallback; a failure passes a message string; both include the request URL
 * and the stored retryCount.
 */
package com.rentato.mobilecashier.module.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseHandler extends BaseRequestHolder implements Response.ErrorListener, Response.Listener {
    private ResultCallback callback;
    /**
     * Holds the int that NetworkManager passes in, which is the caller's requestCode.
     */
    private int retryCount = 0;

    public ResponseHandler(ResultCallback callback, int retryCount) {
        this.callback = callback;
        this.retryCount = retryCount;
    }

    public void handleResponse(NetworkResponse response) {
        callback.onSuccess(response.data, response.headers, getOriginUrl(), retryCount);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String errorMessage;
        // Uses the error's own message if it has one; otherwise a generic text with the HTTP
        // status, e.g. "Server Response Error (500)". With no network response, the status lookup
        // throws and the plain text is used instead.
        if (volleyError.getMessage() != null) {
            errorMessage = volleyError.getMessage();
        } else {
            errorMessage = "Server Response Error";
            try {
                errorMessage = "Server Response Error (" + volleyError.networkResponse.statusCode + ")";
            } catch (Exception e) {
                errorMessage = "Server Response Error";
            }
        }
        callback.onError(errorMessage, getOriginUrl(), retryCount);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((NetworkResponse) response);
    }
}
