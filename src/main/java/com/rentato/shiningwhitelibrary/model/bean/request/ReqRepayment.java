/*
 * Request body for a repayment, holding the amount and a channel preset to "02".
 */
package com.rentato.shiningwhitelibrary.model.bean.request;

/**
 * 立即还款 实体类
 */

public class ReqRepayment extends BaseRequestBean {

    public String channel = "02";
    /**
     * The amount is kept as a String and passed on without parsing, so its format is whatever the
     * caller provides.
     */
    public String tradeAmount;

    public ReqRepayment(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }
}
