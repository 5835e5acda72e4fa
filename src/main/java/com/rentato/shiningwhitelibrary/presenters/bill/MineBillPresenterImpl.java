/*
 * Loads the bill screen's transaction details and account info through V2Api and reports the
 * results to an IMineBillView. Each request subscribes on an RxJava io thread and observes on the
 * Android main thread, so every call to the view runs on the main thread. Grouped transaction
 * detail responses are flattened into the single datas list, and that same list is reused for
 * every response. Account info is saved to UserManager before the view is updated.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.bill.IMineBillView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单实现类
 */

public class MineBillPresenterImpl implements IMineBillPresenter {

    /**
     * Receives every result and state change from this presenter. It is set once in the
     * constructor.
     */
    private IMineBillView iMineBillView;

    /**
     * Holds the flattened entries of the latest response. The same list object is handed to the
     * view, then cleared and refilled when the next response arrives.
     */
    private List<DetailQuery> datas = new ArrayList<>();

    public MineBillPresenterImpl(IMineBillView iMineBillView) {
        this.iMineBillView = iMineBillView;
    }

    /**
     * 查询交易明细
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param type      请求类型
     * @param queryKey  查询条件
     */
    @Override
    public void queryTradeDetail(String startDate, String endDate, String type, String queryKey, boolean refresh) {
        V2Api.queryTradeDetail(
                new ReqDetailQuery(queryKey)

        )  .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<List<RespDetailQuery>>>(iMineBillView) {
                    @Override
                    public void onNext(RespShell<List<RespDetailQuery>> listRespShell) {
                        super.onNext(listRespShell);

                        // Clearing first keeps entries from an earlier query out of this result.
                        datas.clear();

                        // Example: a result with two groups, one holding three entries and one
                        // with a null txnSummaryList, leaves datas with three entries. A null or
                        // empty result goes to noDate instead.
                        if (listRespShell.result != null && listRespShell.result.size() > 0) {
                            for (int i = 0; i < listRespShell.result.size(); i++) {
                                RespDetailQuery detailQuery = listRespShell.result.get(i);
                                if (detailQuery == null || detailQuery.txnSummaryList == null) {
                                    continue;
                                }
                                for (int j = 0; j < detailQuery.txnSummaryList.size(); j++) {
                                    datas.add(detailQuery.txnSummaryList.get(j));
                                }
                            }
                            // This runs for any non-empty result. If every group is null or has a
                            // null list, the view gets an empty list here rather than a noDate
                            // call.
                            iMineBillView.successHistoryBillDetails(datas);
                        }else{
                            iMineBillView.noDate();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }



    @Override
    public void requestUserData(boolean refresh) {
        V2Api.accountInfo(new ReqAccountInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespAccountInfo>>(iMineBillView, refresh) {
                    @Override
                    public void onNext(RespShell<RespAccountInfo> respAccountInfoRespShell) {
                        // Stopping the refresh before the null check ends the indicator for both
                        // an empty response and a filled one.
                        iMineBillView.stopRefresh();
                        if (respAccountInfoRespShell.result == null) {
                            iMineBillView.showToast("暂无数据");
                            return;
                        }
                        // The user is stored before updateUI, so UserManager already holds the new
                        // account data when the view redraws. A null result returns early and
                        // leaves the stored user unchanged.
                        UserManager.setUser(new UserManager.User(respAccountInfoRespShell.result));
                        iMineBillView.updateUI(respAccountInfoRespShell.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path also stops the refresh indicator, after BaseSubcriber has
                        // handled the error.
                        iMineBillView.stopRefresh();
                    }
                });
    }

    @Override
    public void noDate() {
        // Shows the view's empty state without making any request.
        iMineBillView.noDate();
    }


}
