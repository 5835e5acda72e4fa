/*
 * Fetches the personal menu's data from the business, user and merchant-comment repositories and
 * hands each result to a MenuView. Each load method builds its request and subscribes with an
 * ErrorHandlingObserver composed with the lifecycle provider. That observer casts the emitted
 * Object to the expected Data type and calls the matching view callback. loadUserInfo and
 * loadBhhInfo are chained only through the view, whose onUserLoaded calls back into loadBhhInfo.
 * The methods share no state beyond the view and lifecycle fields.
 */
package com.norsarel.fanbeiapp.module.personal;

import com.telterel.config.AppPrefs;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.MerchantCommentRepository;
import com.norsarel.fanbeiapp.repository.UserRepository;
import com.norsarel.fanbeiapp.repository.json.BalanceBean;
import com.norsarel.fanbeiapp.repository.json.BhhInfoBean;
import com.norsarel.fanbeiapp.repository.json.CouponBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.UserDate;

import java.util.HashMap;
import java.util.Map;

public class PersonalMenuPresenter {

    PersonalMenuContract.MenuView view;
    /**
     * Handed to RxLifecycleUtils on every request.
     */
    com.trello.rxlifecycle2.LifecycleProvider lifecycle;

    PersonalMenuPresenter(PersonalMenuContract.MenuView view, com.trello.rxlifecycle2.LifecycleProvider lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
    }

    public void loadBalance() {

        BusinessRepository.getInstance().getBalance().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.applySchedulers(lifecycle)).subscribe(new ErrorHandlingObserver() {

            @Override
            public void onNext(Object s) {
                // The cast checks only the Data type; the result inside is assumed to be a
                // BalanceBean, and a wrong type would fail later, where the view reads it.
                handleBalance((Data<BalanceBean>) s);
            }

            public void handleBalance(Data<BalanceBean> data) {

                // Only a response that passes checkResponse reaches the view; otherwise the view
                // is not called and keeps what it showed before.
                if (checkResponse(data, false)) {
                    view.onBalanceLoaded(data.getResult());
                }

            }
        });
    }

    public void loadUserInfo() {
        UserRepository.getInstance().getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.getDestroyEvent(lifecycle)).subscribe(new ErrorHandlingObserver() {

            @Override
            public void onNext(Object s) {
                handleUserInfo((Data<UserDate>) s);
            }

            public void handleUserInfo(Data<UserDate> data) {

                if (checkResponse(data, false)) {
                    // The view saves this user and then calls loadBhhInfo with the user's BHH
                    // token.
                    view.onUserLoaded(data.getResult());
                }

            }
        });
    }

    public void loadCoupons() {
        // Asks for page 1 with a limit of 1000, so the coupon count the view shows is the size of
        // this single page.
        Map<String, String> parameter = new HashMap<>(16);
        parameter.put("status", "0");
        parameter.put("merchantno", "");
        parameter.put("orderamt ", "");
        parameter.put("page", "1");
        parameter.put("limit", "1000");
        parameter.put("isPay", "");

        BusinessRepository.getInstance().getCoupon(parameter).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.applySchedulers(lifecycle))
            .subscribe(new ErrorHandlingObserver() {

                @Override
                public void onNext(Object s) {
                    handleCoupons((Data<CouponBean>) s);
                }

                public void handleCoupons(Data<CouponBean> data) {
                    if (checkResponse(data, false)) {
                        view.onCouponsLoaded(data.getResult());
                    }
                }

            });
    }

    public void loadMessageStatus() {

        Map<String, String> parameter = new HashMap<>(16);
        // The message query is keyed by the user number stored in AppPrefs.
        parameter.put("userNo", AppPrefs.getUserInfo().getUserno());
        parameter.put("userChannel", "11");
        parameter.put("type", "ALL");

        MerchantCommentRepository.getInstance().getActivityRecords(parameter).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.applySchedulers(lifecycle))
            .subscribe(new ErrorHandlingObserver() {

                @Override public void onNext(Object s) {
                    handleMessageStatus((Data) s);
                }

                public void handleMessageStatus(Data data) {
                    // Unlike the other handlers, this one passes the data to the base observer's
                    // onNext and skips checkResponse, so the view is called whatever the response
                    // status.
                    super.onNext(data);
                    if (data.getResult() != null) {
                        // Strips the map-style wrapper from the result's string form: a result
                        // printing as {result=3} yields "3". Every closing brace is removed, not
                        // just the last one.
                        String body =
                            data.getResult().toString().replace("{result=", "").replace("}", "");
                        view.onMessageStatusLoaded(body);
                    } else {
                        view.onMessageStatusLoaded(null);
                    }
                }
            });
    }

    public void loadBhhInfo(String token) {
        HashMap<String, String> map = new HashMap<>();
        // A null token is sent as an empty string, so the map never holds null.
        map.put("token", token == null ? "" : token);
        UserRepository.getInstance().getBhhInfo(map).compose(RxLifecycleUtils.applySchedulers(lifecycle))
            .subscribe(new ErrorHandlingObserver() {
                @Override
                public void onNext(Object s) {
                    handleBhhInfo((Data<BhhInfoBean>) s);
                }

                public void handleBhhInfo(Data<BhhInfoBean> data) {
                    if (checkResponse(data, true)) {
                        view.onBhhInfoLoaded(data.getResult());
                    }
                }

                // After the base error handling, the view is told, and it shows the retry text
                // only when no BHH token is stored.
                @Override public void onError(Throwable t) {
                    super.onError(t);
                    view.onBhhFailed();
                }
            });
    }
}
