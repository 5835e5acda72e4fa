/*
 * Loads the bill history, which arrives as groups that each carry a year and a bill list, and
 * flattens it into one list in which every bill holds its group's year. The call runs on the io
 * scheduler with results on the Android main thread. Failures go to the base subscriber and then
 * to the view's onError.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillListInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.views.bill.IHistoryBillView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账单实现类
 */

public class HistoryBillPresenterImpl implements IHistoryBillPresenter {
    /**
     * Reused list, cleared at each response and passed to getHistoryBill as the same object.
     */
    private List<BillList> historyBillBeanList = new ArrayList<>();
    private IHistoryBillView iHistoryBillView;

    public HistoryBillPresenterImpl(IHistoryBillView iHistoryBillView) {
        this.iHistoryBillView = iHistoryBillView;
    }

    @Override
    public void queryHistoryBill() {
        V2Api.queryBillList(new ReqBillList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<List<RespBillListInfo>>>(iHistoryBillView) {
            @Override
            public void onNext(RespShell<List<RespBillListInfo>> t) {
                historyBillBeanList.clear();
                if (t.result != null && t.result.size() > 0) {
                    for (RespBillListInfo respBillListInfo : t.result) {
                        if (respBillListInfo != null && (respBillListInfo.list != null && respBillListInfo.list.size() > 0)) {
                            for (BillList billList : respBillListInfo.list) {
                                // Writes the group's year into each bill object from the response,
                                // so a bill still knows its year after flattening. Example: a
                                // group with 3 bills adds 3 bills, each holding that group's year.
                                billList.year = respBillListInfo.year;
                                historyBillBeanList.add(billList);
                            }
                        }
                    }
                    iHistoryBillView.getHistoryBill(historyBillBeanList);
                } else {
                    iHistoryBillView.noDate();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iHistoryBillView.onError();
            }
        });
    }
}
