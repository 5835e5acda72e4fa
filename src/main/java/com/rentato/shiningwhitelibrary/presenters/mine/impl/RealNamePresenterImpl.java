/*
 * Fetches personal information and passes it to the real-name view. The request runs on the RxJava
 * IO scheduler, and its result arrives on the Android main thread. A response whose result is null
 * is dropped without notifying the view.
 */
package com.rentato.shiningwhitelibrary.presenters.mine.impl;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.presenters.mine.IRealNamePresenter;
import com.rentato.shiningwhitelibrary.views.mine.IRealNameView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealNamePresenterImpl implements IRealNamePresenter{

    private IRealNameView iRealNameView;
    public RealNamePresenterImpl(IRealNameView iRealNameView) {
        this.iRealNameView = iRealNameView;
    }

    @Override
    public void getPersonalInfo () {
        final ReqPersonalInfo personalInfo = new ReqPersonalInfo();
        // BaseSubcriber gets false as its second argument, the slot that HomePresenterImpl fills
        // with its isShowDialog flag.
        V2Api.personalInfo(personalInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubcriber<RespShell<RespPersonalInfo>>(iRealNameView,false){
                @Override
                public void onNext (RespShell<RespPersonalInfo> respShell) {
                    // A null result reaches no view callback, so the view keeps whatever it showed
                    // before.
                    if(respShell.result != null) {
                        iRealNameView.successPersonalInfo(respShell.result);
                    }
                }
            });
    }
}
