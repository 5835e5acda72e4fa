/*
 * Loads account info and grouped transaction details for the monthly bill screen from V2Api and
 * passes them to an IMonthlyBiewView. Requests subscribe on an io thread and deliver on the
 * Android main thread. Transaction groups are flattened into one reused list, and each entry is
 * stamped with its group's year so it can be shown without the group. Account info is saved to
 * UserManager before the view is updated.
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
import com.rentato.shiningwhitelibrary.views.bill.IMonthlyBiewView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单的Presenter
 */

public class MonthlyBillPresenterImpl implements MonthlyBillPresenter {

    /**
     * Receives all callbacks from this presenter. It is set once in the constructor.
     */
    private IMonthlyBiewView iMineBillView;

    /**
     * Holds the flattened entries of the latest response. It is cleared at the start of each
     * onNext, and the same list object is passed to the view.
     */
    private List<DetailQuery> datas = new ArrayList<>();

    public MonthlyBillPresenterImpl(IMonthlyBiewView iMineBillView) {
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
    public void queryTradeDetail(String startDate, String endDate, String type, String queryKey, boolean isbefore) {
        V2Api.queryTradeDetail(
                new ReqDetailQuery(
                        queryKey
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<List<RespDetailQuery>>>(iMineBillView) {
                    @Override
                    public void onNext(RespShell<List<RespDetailQuery>> listRespShell) {
                        super.onNext(listRespShell);
                        // Clearing before refilling means each response replaces, rather than adds
                        // to, the previous entries.
                        datas.clear();
                        if (listRespShell.result != null && listRespShell.result.size() > 0) {
                            for (int i = 0; i < listRespShell.result.size(); i++) {
                                RespDetailQuery detailQuery = listRespShell.result.get(i);
                                // Called once for each group whose txnSummaryList is empty or
                                // missing, so several such groups call noDate several times; the
                                // loop still goes on to the remaining groups.
                                if (detailQuery.txnSummaryList == null || detailQuery.txnSummaryList.size() == 0) {
                                    iMineBillView.noDate();
                                }

                                for (int j = 0; detailQuery.txnSummaryList != null && j < detailQuery.txnSummaryList.size(); j++) {
                                    DetailQuery txnSummaryListbean = detailQuery.txnSummaryList.get(j);
                                    // Copies the group's year onto each entry and overwrites any
                                    // year the entry already had. For example, a group for year X
                                    // holding two entries sends both entries on with year X.
                                    txnSummaryListbean.year = detailQuery.year;
                                    datas.add(txnSummaryListbean);
                                }
                            }
                            // Success is reported only when at least one entry was collected.
                            // Example: groups with 2, 0 and null entries cause two noDate calls,
                            // then successHistoryBillDetails with 2 entries. If every group is
                            // empty, the view gets only the noDate calls.
                            if (datas != null && datas.size() > 0) {
                                iMineBillView.successHistoryBillDetails(datas);
                            }
                        } else {
                            // A null or empty result list causes exactly one noDate call.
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
                        // The refresh indicator stops before the null check, so it ends whether or
                        // not data came back.
                        iMineBillView.stopRefresh();
                        if (respAccountInfoRespShell.result == null) {
                            iMineBillView.showToast("暂无数据");
                            return;
                        }
                        // The user is stored before updateUI, so UserManager already holds the new
                        // data when the view redraws. A null result shows a no-data toast and
                        // leaves the stored user unchanged.
                        UserManager.setUser(new UserManager.User(respAccountInfoRespShell.result));
                        iMineBillView.updateUI(respAccountInfoRespShell.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also stops the refresh indicator, after BaseSubcriber
                        // handles the error.
                        iMineBillView.stopRefresh();
                    }
                });
    }

    @Override
    public void noDate() {
        // Shows the view's empty state without making a request.
        iMineBillView.noDate();
    }

}
