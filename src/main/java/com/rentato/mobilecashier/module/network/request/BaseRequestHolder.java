/*
 * Base for request handles that keep the Volley request after it is built, so subclasses can read
 * back its URL.
 */
package com.rentato.mobilecashier.module.network.request;

import com.android.volley.Request;

public class BaseRequestHolder implements com.rentato.mobilecashier.module.network.request.RequestHandle {
    protected Request<?> request;

    protected String getOriginUrl() {
        return request.getUrl();
    }

    public BaseRequestHolder() {
    }

    public void setRequest(Request<?> request) {
        this.request = request;
    }
}
