/*
 * Fetches bound card information and passes it to the bank card view. The request runs on the
 * RxJava IO scheduler, and its result arrives on the Android main thread. A response whose result
 * is null is dropped without notifying the view.
 */
package com.rentato.shiningwhitelibrary.presenters.mine.impl;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.presenters.mine.IBankCardPresenter;
import com.rentato.shiningwhitelibrary.views.mine.IBankCardView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardPresenterImpl implements IBankCardPresenter{
    private IBankCardView iBankCardView;

    public BankCardPresenterImpl(IBankCardView iBankCardView){
        this.iBankCardView = iBankCardView;
    }


    @Override
    public void getBindCardInfo () {
        final ReqBindCardInfo bindCardInfo = new ReqBindCardInfo();
        // BaseSubcriber gets false as its second argument, the slot that HomePresenterImpl fills
        // with its isShowDialog flag.
        V2Api.bindCardInfo(bindCardInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubcriber<RespShell<RespBindCardInfo>>(iBankCardView,false){
                @Override
                public void onNext (RespShell<RespBindCardInfo> respShell) {
                    // A null result reaches no view callback, so the view keeps whatever it showed
                    // before.
                    if(respShell.result != null) {
                        iBankCardView.successBindCardInfo(respShell.result);
                    }
                }
            });
    }
}
