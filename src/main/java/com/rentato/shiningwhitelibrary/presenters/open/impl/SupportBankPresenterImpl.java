/*
 * Loads the list of supported banks on an I/O thread, sorts it by each bank's sortNo and hands the
 * sorted list to the view on the Android main thread. Nothing is cached, so each call makes a
 * fresh request.
 */
package com.rentato.shiningwhitelibrary.presenters.open.impl;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.presenters.open.ISupportBankPresenter;
import com.rentato.shiningwhitelibrary.views.open.ISupportBankView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SupportBankPresenterImpl implements ISupportBankPresenter {
    private final ISupportBankView iSupportBankView;

    public SupportBankPresenterImpl(ISupportBankView view) {
        this.iSupportBankView = view;
    }


    @Override
    public void getBankList() {
        ReqGetBankList req = new ReqGetBankList();
        V2Api.getBankList(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespGetBankList>>(iSupportBankView, true) {
            @Override
            public void onNext(RespShell<RespGetBankList> respGetBankListShell) {
                // If either result or bankList is null, bankListData is not called, so the view
                // keeps whatever it last showed.
                if (respGetBankListShell.result != null && respGetBankListShell.result.bankList != null) {
                    List<BankInfo> bankList = respGetBankListShell.result.bankList;
                    //排序
                    Comparator<Object> comparator = new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            // Lower sortNo comes first. For example, banks with sortNo 3, 1, 2 end
                            // up in the order 1, 2, 3.
                            return Integer.valueOf(((BankInfo) o1).sortNo).compareTo(Integer.valueOf(((BankInfo) o2).sortNo));
                        }
                    };
                    // Sorting a copied array leaves the response's own list unchanged. Arrays.sort
                    // on objects is stable, so banks with equal sortNo keep the server's order.
                    BankInfo[] bankInfos = bankList.toArray(new BankInfo[bankList.size()]);
                    Arrays.sort(bankInfos, comparator);
                    // Arrays.asList returns a fixed-size list backed by the array, so the view
                    // cannot add entries to it or remove them.
                    iSupportBankView.bankListData(Arrays.asList(bankInfos));
                }
            }
        });
    }
}
