/*
 * Loads account info for the home screen and passes it to the view, storing it as the current user
 * first. The request runs on the RxJava IO scheduler, and its callbacks run on the Android main
 * thread so they can touch the view. When the account carries a non-empty pop notice title, a
 * second historyUpdate request is sent. In that case the user is stored and shown only once that
 * second request delivers a response. The refresh indicator is stopped in the data, completion and
 * error callbacks of both requests.
 */
package com.rentato.shiningwhitelibrary.presenters.home;

import android.text.TextUtils;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqHistoryUpdate;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespHistoryUpdate;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.views.home.IHomeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenterImpl implements IHomePresenter {
    /**
     * Receives every callback, and is also passed as the first argument to each BaseSubcriber
     * created here.
     */
    private IHomeView iHomeView;


    public HomePresenterImpl (IHomeView iHomeView) {
        this.iHomeView = iHomeView;

    }

    /**
     * isShowDialog is handed unchanged to both BaseSubcriber instances, so the nested history
     * request follows the same setting as the account request.
     */
    @Override
    public void requestUserData (final boolean isShowDialog) {

        V2Api.accountInfo(new ReqAccountInfo ())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespAccountInfo>>(iHomeView, isShowDialog) {
            @Override
            public void onNext (RespShell<RespAccountInfo> shell) {
                // Stopped first so the indicator ends even when the response carries no result.
                iHomeView.stopRefresh();
                // A shell with a null result shows a no-data toast and leaves the stored user
                // untouched.
                if (shell.result == null) {
                    iHomeView.showToast("暂无数据");
                } else {
                    // Declared final so the nested anonymous subscriber can capture it.
                    final RespAccountInfo accountInfo = shell.result;
                    // A null or empty title skips the second request: the user is stored, then
                    // passed to the view.
                    if(TextUtils.isEmpty(accountInfo.popNoticeTitle)) {
                        UserManager.setUser(new UserManager.User(accountInfo));
                        iHomeView.updateUI(accountInfo);
                    } else {
                        // A pending notice is acknowledged before the account data is shown
                        V2Api.historyUpdate(new ReqHistoryUpdate ())
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespHistoryUpdate>>(iHomeView, isShowDialog) {
                            @Override
                            public void onNext (RespShell<RespHistoryUpdate> shell) {
                                // The history response itself is not read; its arrival is the
                                // signal. If this request fails, onError runs instead, and the
                                // account is neither stored nor shown.
                                UserManager.setUser(new UserManager.User(accountInfo));
                                iHomeView.updateUI(accountInfo);
                            }

                            @Override
                            public void onCompleted () {
                                super.onCompleted();
                                iHomeView.stopRefresh();
                            }

                            @Override
                            public void onError (Throwable e) {
                                super.onError(e);
                                iHomeView.stopRefresh();
                            }
                        });
                    }

                }
            }

            @Override
            public void onCompleted () {
                super.onCompleted();
                iHomeView.stopRefresh();
            }

            @Override
            public void onError (Throwable e) {
                super.onError(e);
                iHomeView.stopRefresh();
            }

            // Server errors with code 40499114 send the view to the registration screen; any other
            // code falls back to the base handling.
            @Override
            protected void defaultServerHandle (ServerException e) {
                if(e.getCode().equals("40499114")) {
                    iHomeView.jumpRegisterView();
                } else {
                    super.defaultServerHandle(e);
                }
            }
        });
    }

    @Override
    public void openAutoRepay () {

    }

}
