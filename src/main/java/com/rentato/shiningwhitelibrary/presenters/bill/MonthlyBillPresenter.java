package com.rentato.shiningwhitelibrary.presenters.bill;

/**
 * 当月账单的,账户信息和本月账单的处理类
 */

public interface MonthlyBillPresenter {

    /**
     * 请求用户数据
     * @param refresh
     */
    void requestUserData(boolean refresh);

    /**
     * 当传来的数据为0
     */
     void noDate();

    /**
     * 查询交易明细
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param type      请求类型
     * @param queryKey  查询条件
     */
    void queryTradeDetail(String startDate, String endDate, String type, String queryKey, boolean isbefore);
}
