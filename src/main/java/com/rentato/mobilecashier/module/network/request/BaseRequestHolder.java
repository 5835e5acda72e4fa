package com.rentato.mobilecashier.module.network.request;

import com.rentato.volley.Request;

public class BaseRequestHolder implements com.rentato.mobilecashier.module.network.request.RequestHandle {
    protected Request<?> request;

    protected String getOriginUrl() {
        return request.getOriginUrl();
    }

    public BaseRequestHolder() {
    }

    public void setRequest(Request<?> request) {
        this.request = request;
    }
}
