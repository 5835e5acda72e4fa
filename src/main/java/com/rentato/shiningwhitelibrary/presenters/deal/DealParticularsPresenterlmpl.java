/*
 * Queries V2Api with the current user token and a query key, then hands the flattened transaction
 * entries to an IDealParticularsView. The request runs on an io thread and the result is delivered
 * on the Android main thread. Response groups are flattened into one reused list, with each entry
 * stamped with its group's year. A null or empty response goes to the view's noDate, and a failure
 * goes to the view's onError after BaseSubcriber has handled it.
 */
package com.rentato.shiningwhitelibrary.presenters.deal;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespDetailQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.deal.IDealParticularsView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细的接口的实现类
 */

public class DealParticularsPresenterlmpl implements DealParticularsPresenter {

    /**
     * Receives the entries, the empty state and errors. It is set once in the constructor.
     */
    private IDealParticularsView iDealParticularsView;

    /**
     * Holds the flattened entries of the latest response. It is cleared at the start of each
     * onNext, and the same list object is handed to the view.
     */
    private List<DetailQuery> datas = new ArrayList<>();

    public DealParticularsPresenterlmpl(IDealParticularsView iDealParticularsView) {
        this.iDealParticularsView = iDealParticularsView;
    }

    /**
     * 查询交易明细
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param type      请求类型
     * @param category  交易类型
     */
    @Override
    public void queryTradeDetail(String startDate, String endDate, String type, String category, final boolean refresh, String queryKey) {
        // The token is read from UserManager each time a request is built, so a changed token is
        // used from the next query onward.
        V2Api.queryTradeDetail(
                new ReqDetailQuery(
                        UserManager.getToken(),
                        queryKey
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<List<RespDetailQuery>>>(iDealParticularsView) {
                    @Override
                    public void onNext(RespShell<List<RespDetailQuery>> lrespShell) {
                        super.onNext(lrespShell);
                        // Clearing first makes a new response replace the earlier entries instead
                        // of adding to them.
                        datas.clear();
                        if (lrespShell.result != null && lrespShell.result.size() > 0) {
                            List<RespDetailQuery> rs = lrespShell.result;
                            for (int i = 0; i < lrespShell.result.size(); i++) {
                                RespDetailQuery detailQuery = lrespShell.result.get(i);
                                // Null groups and groups with a null list are skipped without
                                // telling the view.
                                if (detailQuery == null || detailQuery.txnSummaryList == null) {
                                    continue;
                                }
                                for (int j = 0; j < detailQuery.txnSummaryList.size(); j++) {
                                    DetailQuery txnSummaryListbean = detailQuery.txnSummaryList.get(j);
                                    // Each entry takes its group's year. For example, a group for
                                    // year X with three entries adds three entries that all have
                                    // year X.
                                    txnSummaryListbean.year = detailQuery.year;
                                    datas.add(txnSummaryListbean);
                                }
                            }
                            // This runs for any non-empty result. If every group was skipped, the
                            // view receives an empty list here rather than a noDate call.
                            iDealParticularsView.successHistoryBillDetails(datas);
                        } else {
                            iDealParticularsView.noDate();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After BaseSubcriber handles the error, the view is also told through its
                        // own onError method.
                        iDealParticularsView.onError();
                    }
                });
    }
}
