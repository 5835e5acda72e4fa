/*
 * Drives a bind-bank-card screen. getInitInfo fills in the holder's name and certId, and through a
 * chained request it stores the user's bound cards before loading the supported-bank list sorted
 * by sortNo. bindCard rejects a card number already in that stored list. If no cardType is given,
 * it looks the type up from the card number, then submits the bind and reports either success with
 * the trade number or failure text to the view. searchBindCardInfo resolves a card number for a
 * caller-supplied listener. myBindCardList is written by getInitInfo's chain and read by bindCard,
 * so the duplicate check only applies once that chain has delivered a card list.
 */
package com.rentato.shiningwhitelibrary.presenters.setting;

import android.text.TextUtils;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqCardNo2Bank;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespCardNo2Bank;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BindedCardInfo;
import com.rentato.shiningwhitelibrary.views.setting.IBindBankCardView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class BindCardPresenter implements IBindCardPresenter {
    private IBindBankCardView bindBankCardView;
    /**
     * Stays null until a bindCardInfo response arrives with a non-null cardList; while it is null
     * or empty, bindCard skips the duplicate check.
     */
    private List<BindedCardInfo> myBindCardList;
    /**
     * Raw comparator that casts both arguments to BankInfo and orders them by sortNo ascending.
     * Elements of any other type cause a ClassCastException.
     */
    private final Comparator comparator = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {
            return Integer.valueOf(((BankInfo) o1).sortNo).compareTo(Integer.valueOf(((BankInfo) o2).sortNo));
        }
    };

    public BindCardPresenter(IBindBankCardView view) {
        this.bindBankCardView = view;
    }

    @Override
    public void getInitInfo() {
        // This personal-info request runs independently of the chain below, so fillCardInfo and
        // fillBankList can arrive in either order.
        V2Api.personalInfo(new ReqPersonalInfo())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespPersonalInfo>>(bindBankCardView, false) {
                    @Override
                    public void onNext(RespShell<RespPersonalInfo> shell) {
                        if (shell.result != null) {
                            bindBankCardView.fillCardInfo(shell.result.userName, shell.result.certId);
                        }
                    }
                });
        //获取已绑卡 和 支持银行 数据
        V2Api.bindCardInfo(new ReqBindCardInfo()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<RespShell<RespBindCardInfo>, Observable<RespShell<RespGetBankList>>>() {
                    @Override
                    public Observable<RespShell<RespGetBankList>> call(RespShell<RespBindCardInfo> shell) {
                        if (shell.result != null && shell.result.cardList != null) {
                            // A response without a card list leaves the previously stored list in
                            // place rather than clearing it.
                            myBindCardList = shell.result.cardList;
                        }
                        // The bank list is requested whether or not bound cards were found, so a
                        // user with no cards still gets fillBankList.
                        return V2Api.getBankList(new ReqGetBankList());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespGetBankList>>(bindBankCardView) {
                    @Override
                    public void onNext(RespShell<RespGetBankList> shell) {
                        if (shell.result != null && shell.result.bankList != null) {
                            List<BankInfo> bankList = shell.result.bankList;
                            BankInfo[] bankInfos = bankList.toArray(new BankInfo[bankList.size()]);
                            Arrays.sort(bankInfos, comparator);
                            // The bank list is sorted the same way as in the supported-bank
                            // presenter and passed with an empty string as the second argument.
                            bindBankCardView.fillBankList(Arrays.asList(bankInfos), "");
                        }
                    }
                });
    }

    @Override
    public void bindCard(final ReqBindBankCard bindBankCard) {
        //sdk该卡已被绑
        if (myBindCardList != null && !myBindCardList.isEmpty()) {
            for (BindedCardInfo bindedInfo : myBindCardList) {
                if (bindedInfo.cardNo.equalsIgnoreCase(bindBankCard.cardNo)) {
                    bindBankCardView.isBindCardOk(false, "该卡片已经绑定本用户，请勿重复绑定。");
                    return;
                }
            }
        }

        // A null or empty cardType triggers a card-number lookup first, so the bind request always
        // goes out with a type when the lookup succeeds.
        if (TextUtils.isEmpty(bindBankCard.cardType)) {
            ReqCardNo2Bank reqCard2BankInfo = new ReqCardNo2Bank(bindBankCard.cardNo);
            V2Api.cardNo2Bank(reqCard2BankInfo)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubcriber<RespShell<RespCardNo2Bank>>(bindBankCardView, true) {
                        @Override
                        public void onNext(RespShell<RespCardNo2Bank> shell) {
                            if (shell.result != null) {
                                // Writes typeCode into the caller's own request object, so the
                                // bind and any later reuse of bindBankCard carry it. If the
                                // lookup's result is null, no bind is sent and isBindCardOk is
                                // never called.
                                bindBankCard.cardType = shell.result.typeCode;
                                //绑卡
                                V2Api.bindCard(bindBankCard)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseSubcriber<RespShell<RespBindBankCard>>(bindBankCardView, true) {
                                            @Override
                                            public void onNext(RespShell<RespBindBankCard> shell) {
                                                if (shell.result != null) {
                                                    // On success the second argument of isBindCardOk is
                                                    // the tradeNo, not a message.
                                                    bindBankCardView.isBindCardOk(true, shell.result.tradeNo);
                                                } else {
                                                    // A response with a null result is reported as a
                                                    // failure with a retry message.
                                                    bindBankCardView.isBindCardOk(false, "数据错误请重试。");
                                                }
                                            }
                                        });
                            }
                        }
                    });
        } else {
            //绑卡
            V2Api.bindCard(bindBankCard)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubcriber<RespShell<RespBindBankCard>>(bindBankCardView, true) {
                        @Override
                        public void onNext(RespShell<RespBindBankCard> shell) {
                            if (shell.result != null) {
                                bindBankCardView.isBindCardOk(true, shell.result.tradeNo);
                            } else {
                                bindBankCardView.isBindCardOk(false, "数据错误请重试。");
                            }
                        }
                    });
        }
    }

    @Override
    public void searchBindCardInfo(String cardNo, BindCardInfoResultListener cardInfoResultListener) {
        ReqCardNo2Bank reqCard2BankInfo = new ReqCardNo2Bank(cardNo);
        V2Api.cardNo2Bank(reqCard2BankInfo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespCardNo2Bank>>(bindBankCardView, true) {
                    @Override
                    public void onNext(RespShell<RespCardNo2Bank> shell) {
                        // If either the result or the listener is null, nothing is reported.
                        if (shell.result != null && cardInfoResultListener != null) {
                            cardInfoResultListener.cardInfoResult(shell.result);
                        }
                    }
                });
    }

}
