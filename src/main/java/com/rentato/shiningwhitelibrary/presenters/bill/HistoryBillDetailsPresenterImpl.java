/*
 * Loads the transactions of one statement and merges the txnSummaryList of every returned record
 * into a single list for the view. The request carries only the statement id. It runs on the io
 * scheduler, and the result is handled on the Android main thread after the base subscriber's
 * onNext.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.bill.IHistoryBillDetailsView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账单详情实现类
 */

public class HistoryBillDetailsPresenterImpl implements IHistoryBillDetailsPresenter {
    /**
     * Kept between calls and cleared on each response, so the view always receives this same list
     * object.
     */
    private List<DetailQuery> datas = new ArrayList<>();
    private IHistoryBillDetailsView iHistoryBillDetailsView;

    public HistoryBillDetailsPresenterImpl(IHistoryBillDetailsView iHistoryBillDetailsView) {
        this.iHistoryBillDetailsView = iHistoryBillDetailsView;
    }

    @Override
    public void queryTradeDetail(String startDate, String endDate, String cardNo, String statementId) {
        ReqDetailQuery reqDetailQuery = new ReqDetailQuery(statementId);
        V2Api.queryTradeDetail(reqDetailQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<List<RespDetailQuery>>>(iHistoryBillDetailsView) {
            @Override
            public void onNext(RespShell<List<RespDetailQuery>> t) {
                super.onNext(t);
                datas.clear();
                // Example: two records, the first with a null txnSummaryList and the second with 4
                // entries, give a list of 4. If every record is skipped, the view still gets
                // success with an empty list; noDate is reserved for a null or empty outer list.
                if (t.result != null && t.result.size() > 0) {
                    for (int i = 0; i < t.result.size(); i++) {
                        RespDetailQuery respDetailQuery = t.result.get(i);
                        // Null records and null summary lists are skipped; an empty list just adds
                        // nothing.
                        if (respDetailQuery == null || respDetailQuery.txnSummaryList == null) {
                            continue;
                        }
                        for (int i1 = 0; i1 < respDetailQuery.txnSummaryList.size(); i1++) {
                            datas.add(respDetailQuery.txnSummaryList.get(i1));
                        }
                    }
                    iHistoryBillDetailsView.successHistoryBillDetails(datas);
                } else {
                    iHistoryBillDetailsView.noDate();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
