package com.dormenix.livebodylibrary.bean;

/**
 * The verification service's answer: guid, ORDERID, PRICEID, RESULT and MESSAGE.
 */
public class ResultInfo {
    private String guid;
    private String orderId;
    private String priceId;
    private String result;
    private String message;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
