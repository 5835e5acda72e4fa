/*
 * Runs the parent constructor on the raw string, then parses whatever getResult returns into a
 * JSONObject.
 */
package com.rentato.mobilecashier.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单json 数据格式，result 解析为 JSONObject
 */
public class BeanResultModel extends ResutlModel {
    private JSONObject jsonObject;

    public BeanResultModel(String result) throws JSONException {
        super(result);
        // A null or empty result leaves jsonObject null. Non-empty text that is not a JSON object
        // makes the constructor throw JSONException.
        if(!TextUtils.isEmpty(getResult()) && !TextUtils.isEmpty(getResult()))
            jsonObject = new JSONObject(getResult());
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
