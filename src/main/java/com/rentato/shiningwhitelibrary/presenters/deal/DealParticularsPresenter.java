package com.rentato.shiningwhitelibrary.presenters.deal;

/**
 * 交易明细的接口
 */
public interface DealParticularsPresenter {
    /**
     * 查询交易明细
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param type      请求类型
     */
    public void queryTradeDetail(String startDate, String endDate, String type, String category, boolean refresh, String queryKey);
}
