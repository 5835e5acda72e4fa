/*
 * Runs the login screen's two network flows through UserRepository and reports back through
 * LoginContract.LoginView. sendAuthCode disables the code button and requests a code. On success
 * it runs a 60-second countdown on the main thread; on failure it re-enables the button. login
 * sends the credentials with device, city and location data and saves the returned login info,
 * then fetches the user profile. It saves the profile and phone and reports success, with onOpen
 * and onClose around the request. The view must be a BaseActivity, because both flows cast it for
 * lifecycle binding.
 */
package com.norsarel.fanbeiapp.module.login;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.DeviceUtils;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.UserRepository;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.LoginInfo;
import com.norsarel.fanbeiapp.repository.json.UserDate;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Presenter
 */

public class LoginPresenter {
    /**
     * The presenter's only state, set once in the constructor and used from every callback.
     */
    private LoginContract.LoginView view;

    /**
     * 通过构造方法进行注入
     */
    LoginPresenter(LoginContract.LoginView loginView) {
        this.view = loginView;
    }

    /**
     * 发送验证码
     */
    public void sendAuthCode(String phone) {
        view.disableSendCode();
        Map<String, String> map = new HashMap<>();
        // The username is the phone number after a fixed prefix and '#'; login builds it the same
        // way.
        map.put("username", "O201501011000000000#" + phone);
        UserRepository.getInstance()
                .getAuthStatus(map)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<Object>>() {

                    @Override
                    public void onNext(Data<Object> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(Data<Object> data) {
                        // Only a response that passes checkResponse starts the countdown; any
                        // other response re-enables the button so the user can ask again.
                        if (checkResponse(data, true)) {
                            startCountdown();
                        } else {
                            view.enableSendCode();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Network or parsing errors also re-enable the button after the base
                        // handler runs.
                        view.enableSendCode();
                    }
                });
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        // interval emits 0 at once and then 1, 2, and so on each second; binding until DESTROY
        // stops the ticks when the activity is destroyed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((BaseActivity) view).bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<Long>() {
                    // Captured in onSubscribe so the tick handler can stop the timer itself after
                    // the last tick.
                    io.reactivex.disposables.Disposable disposable;

                    @Override
                    public void onNext(Long aLong) {
                        handleTick(aLong);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    public void handleTick(Long second) {
                        // 秒数 < 60时继续
                        if (second < 60) {
                            view.showCountdown(60 - second);
                        } else {
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            view.resetSendCode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 重置
                        view.resetSendCode();
                    }
                });
    }

    /**
     * 登录
     *
     * @param phone 手机号
     */
    public void login(String siteType, String siteCode, final String phone, String authCode) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("siteType", siteType);
        loginMap.put("siteCode", siteCode);
        // Same prefix and '#' format as the code request, with the SMS code sent as the password.
        loginMap.put("username", "O201501011000000000#" + phone);
        loginMap.put("password", authCode);
        loginMap.put("normal", "no");
        // The audience value is the MD5 of the device id, not the raw id.
        loginMap.put("audience", com.zallavex.lesscode.core.Md5Util.md5(DeviceUtils.getDeviceId2(AppPrefs.getContext())));
        loginMap.put("cityCode", AppPrefs.getSelectCityCode());
        // Coordinates are sent as strings built by concatenation.
        loginMap.put("lng", AppPrefs.getLocation().getLongitude() + "");
        loginMap.put("lat", AppPrefs.getLocation().getLatitude() + "");
        UserRepository.getInstance().login(loginMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) {
                        view.onOpen();
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<LoginInfo>>() {
                    @Override
                    public void accept(Data<LoginInfo> data) {
                        // Login info is saved on the main thread, and only when the login response
                        // passes the check.
                        if (ErrorHandlingObserver.checkResponse(data, true)) {//保存登录信息
                            AppPrefs.setLoginInfo(data.getResult());
                        }
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<Data<LoginInfo>, Observable<Data<UserDate>>>() {
                    @Override
                    public Observable<Data<UserDate>> apply(Data<LoginInfo> loginInfoData) {
                        // A failed login response turns into an empty stream, so onNext never
                        // fires and onComplete closes the progress without reporting success.
                        if (ErrorHandlingObserver.checkResponse(loginInfoData, false)) {
                            return UserRepository.getInstance().getUserInfo();
                        }
                        return Observable.empty();
                    }
                })
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<UserDate>>() {
                    @Override
                    public void onNext(Data<UserDate> userData) {
                        handleResponse(userData);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }

                    public void handleResponse(Data<UserDate> userData) {
                        // Success is reported only when the profile response passes and carries a
                        // non-null user; otherwise the flow ends with only onComplete closing the
                        // progress.
                        if (checkResponse(userData, true)) {
                            if (userData.getResult().getUser() != null) {//保存用户信息
                                AppPrefs.setUserInfo(userData.getResult().getUser());
                                // This saved phone is what LoginActivity puts back into the phone
                                // field on its next start.
                                AppPrefs.setUserPhone(phone);
                                view.onLoginSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // onClose runs on both error and completion, so the progress opened by
                        // onOpen is closed whichever way the flow ends.
                        view.onClose();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                });
    }


}
