/*
 * Requests repayment history for a status code and flattens the grouped response into one record
 * list for the view. Only statusCode is copied from ReqPaymentList into the API request. The
 * result list is a field that is cleared and refilled on each response, and the same list object
 * is handed to the view every time. A missing or empty response sends the view to its no-data
 * state instead.
 */
package com.rentato.shiningwhitelibrary.presenters.mine.impl;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqPaymentList;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.presenters.mine.IRepayRecordPresenter;
import com.rentato.shiningwhitelibrary.views.mine.IRepayRecordView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepayRecordPresenterImpl implements IRepayRecordPresenter {
    private IRepayRecordView iRepayRecordView;

    public RepayRecordPresenterImpl(IRepayRecordView iRepayRecordView) {
        this.iRepayRecordView = iRepayRecordView;
    }

    /**
     * Reused across responses; the view receives this instance rather than a copy, so its contents
     * change on the next response.
     */
    private List<RepaymentHistoryQuery> paymentPojoList = new ArrayList<>();

    @Override
    public void requestData (ReqPaymentList reqPayment) {
        ReqRepaymentHistoryQuery paymentListPojo = new ReqRepaymentHistoryQuery();
        paymentListPojo.statusCode = reqPayment.statusCode;
        V2Api.paymentList(paymentListPojo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<List<RespRepaymentHistoryQuery>>>(iRepayRecordView) {
                @Override
                public void onNext (RespShell<List<RespRepaymentHistoryQuery>> listRespShell) {
                    super.onNext(listRespShell);
                    // Cleared before the check so records from an earlier response never mix with
                    // this one, even when this response is empty.
                    paymentPojoList.clear();
                    if(listRespShell.result != null && listRespShell.result.size() > 0) {
                        // Flatten the records of every group into one list
                        for(RespRepaymentHistoryQuery paymentPojoList : listRespShell.result) {
                            // Null groups, and groups whose list is null or empty, are skipped.
                            if(paymentPojoList!=null && paymentPojoList.list!=null && paymentPojoList.list.size() > 0){
                                for(RepaymentHistoryQuery pojo : paymentPojoList.list) {
                                    // The loop variable shadows the field of the same name, so the
                                    // field is reached through RepayRecordPresenterImpl.this.
                                    RepayRecordPresenterImpl.this.paymentPojoList.add(pojo);
                                }
                            }
                        }
                        // Example: groups holding 2 and 3 records give a list of 5. If every group
                        // is empty, the list stays empty and updateUI is still called rather than
                        // jumpToNoData.
                        iRepayRecordView.updateUI(RepayRecordPresenterImpl.this.paymentPojoList);
                    } else {
                        // Reached when result is null or holds no groups.
                        iRepayRecordView.jumpToNoData();
                    }
                }

                @Override
                public void onError (Throwable e) {
                    super.onError(e);
                }
            });


    }
}
