/*
 * Backs the all-bills screen with two independent requests. queryHistoryBill flattens the grouped
 * bill list from the server into one list. requestUserData fetches account info, stores it as the
 * current user in UserManager and passes it to the view. Both run the call on the io scheduler and
 * handle results on the Android main thread. The user stored here is what AmortizeOptPresenterImpl
 * later reads for its cycle number.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillListInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.views.bill.IAllBillView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部账单实现类
 */

public class AllBillPresenterImpl implements AllBillPresenter {
    /**
     * Reused across responses and handed to the view as the same object each time.
     */
    private List<BillList> historyBillBeanList = new ArrayList<>();
    private IAllBillView iAllBillView;

    public AllBillPresenterImpl(IAllBillView iHistoryBillView) {
        this.iAllBillView = iHistoryBillView;
    }

    @Override
    public void queryHistoryBill() {
        V2Api.queryBillList(new ReqBillList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<List<RespBillListInfo>>>(iAllBillView) {
            @Override
            public void onNext(RespShell<List<RespBillListInfo>> t) {
                // Cleared before the null check, so even a null or empty result leaves the list
                // empty.
                historyBillBeanList.clear();
                // Only a null or empty outer list gives noDate; groups that are all null or empty
                // still reach successAllBills, with an empty list. Example: groups holding 2 and 3
                // bills yield one list of 5, in server order.
                if (t.result != null && t.result.size() > 0) {
                    for (RespBillListInfo respBillListInfo : t.result) {
                        if (respBillListInfo != null && (respBillListInfo.list != null && respBillListInfo.list.size() > 0)) {
                            for (BillList billList : respBillListInfo.list) {
                                historyBillBeanList.add(billList);
                            }
                        }
                    }
                    iAllBillView.successAllBills(historyBillBeanList);
                } else {
                    iAllBillView.noDate();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base subscriber handles failures here; the view gets no extra callback.
                super.onError(e);
            }
        });
    }


    @Override
    public void requestUserData(boolean isShowLoading) {
        V2Api.accountInfo(new ReqAccountInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程运行结果
                .subscribe(new BaseSubcriber<RespShell<RespAccountInfo>>(iAllBillView,isShowLoading) {
                    @Override
                    public void onNext(RespShell<RespAccountInfo> userAccountInfoBeanRespShell) {
                        // Runs before the null check, so stopRefresh is called for every delivered
                        // response.
                        iAllBillView.stopRefresh();
                        if (userAccountInfoBeanRespShell.result == null) {
                            iAllBillView.showToast("暂无数据");
                            return;
                        }
                        // Replaces the shared user before updateUI, so UserManager already holds
                        // the new account when the view is updated.
                        UserManager.setUser(new UserManager.User(userAccountInfoBeanRespShell.result));
                        iAllBillView.updateUI(userAccountInfoBeanRespShell.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iAllBillView.stopRefresh();
                    }
                });
    }

}
