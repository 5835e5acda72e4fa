/*
 * Callbacks for the repayment record screen: show a list of records, switch to the empty state, or
 * only end a pull-to-refresh.
 */
package com.rentato.shiningwhitelibrary.views.mine;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

/**
 *
 * 类描述:还款记录界面
 */
public interface IRepayRecordView extends IView{

    void updateUI(List<RepaymentHistoryQuery> repaymentHistoryQueries);

    void jumpToNoData();

    void stopRefresh();
}
