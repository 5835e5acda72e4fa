package com.rentato.mobilecashier.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回的公共格式: status ("00000000" is success), message, and result (text or a JSON object).
 */
public class ResutlModel {
    private String status;
    private String message;
    private String result;

    public ResutlModel(String source) throws JSONException {
        JSONObject json = new JSONObject(source);
        status = json.optString("status");
        message = json.optString("message");
        result = json.optString("result");
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResutlModel{status='" + status + "', message='" + message + "', result='" + result + "'}";
    }
}
