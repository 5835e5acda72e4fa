/*
 * Request body for one bill period's transaction details, built from a date range, a trade flag
 * and an optional cycle number. The channel is preset to "02". Dates and flags are kept as strings
 * and sent as given, with no checks or formatting here.
 */
package com.rentato.shiningwhitelibrary.model.bean.request;

/**
 * 历史账单明细
 */

public class ReqHistoryBillDetails extends BaseRequestBean {

    /**
     * Fixed at "02" unless setChannel overrides it.
     */
    public String channel = "02";
    public String startDate;
    public String endDate;
    public String tradeFlag;
    public String cycleNo;

    /**
     * Leaves every field except channel null, for callers that fill fields through the setters.
     */
    public ReqHistoryBillDetails(){

    }

    /**
     * The parameter order is tradeFlag, endDate, startDate, which is not the same as the
     * four-argument form. cycleNo stays null, so swapping the two constructors silently mixes up
     * the dates.
     */
    public ReqHistoryBillDetails(String tradeFlag, String endDate, String startDate) {
        this.tradeFlag = tradeFlag;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    /**
     * Takes startDate first, then endDate, tradeFlag and cycleNo, and sets all four fields.
     */
    public ReqHistoryBillDetails(String startDate, String endDate, String tradeFlag, String cycleNo) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.tradeFlag = tradeFlag;
        this.cycleNo = cycleNo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTradeFlag() {
        return tradeFlag;
    }

    public String getCycleNo() {
        return cycleNo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTradeFlag(String tradeFlag) {
        this.tradeFlag = tradeFlag;
    }

    public void setCycleNo(String cycleNo) {
        this.cycleNo = cycleNo;
    }
}
