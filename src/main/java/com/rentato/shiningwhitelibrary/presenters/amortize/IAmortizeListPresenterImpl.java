/*
 * Loads the installment statement list with an empty inquiry request and reports one of three
 * outcomes to the view: data, no data, or error. The call runs on the io scheduler and its
 * callbacks run on the Android main thread.
 */
package com.rentato.shiningwhitelibrary.presenters.amortize;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.views.amortize.IBillAmortizeListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分期列表管理中心，输出view的数据，指导view做事
 */

public class IAmortizeListPresenterImpl implements IAmortizeListPresenter {

    private IBillAmortizeListView iBillAmortizeListView;

    public IAmortizeListPresenterImpl(IBillAmortizeListView iBillAmortizeListView) {
        this.iBillAmortizeListView = iBillAmortizeListView;
    }

    @Override
    public void getAmortizeList() {
        V2Api.queryInstallStatement(new ReqBillStagingInquiry()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespBillStagingInquiry>>(iBillAmortizeListView) {
            @Override
            public void onNext(RespShell<RespBillStagingInquiry> t) {
                super.onNext(t);
                // Success needs a non-null result whose statementInstallmentList has at least one
                // entry; a null list and a list of size 0 both go to noDate.
                if (t.result != null && (t.result.statementInstallmentList != null&& t.result.statementInstallmentList.size()>0)) {
                    iBillAmortizeListView.success(t.result);
                } else {
                    iBillAmortizeListView.noDate();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's onError runs first, then the view's own onError hook.
                super.onError(e);
                iBillAmortizeListView.onError();

            }
        });
    }
}
