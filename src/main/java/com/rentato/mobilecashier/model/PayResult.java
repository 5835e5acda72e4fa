package com.rentato.mobilecashier.model;

import java.util.Map;

/**
 * 支付宝同步返回结果: resultStatus ("9000" paid, "6001" cancelled) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
