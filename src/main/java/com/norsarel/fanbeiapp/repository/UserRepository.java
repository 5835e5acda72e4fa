/*
 * Sends user-info, login, logout, password and profile requests to UserApi and returns each reply
 * as an RxJava Observable. getInstance builds the singleton lazily with double-checked locking.
 * Every method creates a new Gson Retrofit and UserApi proxy on each call, so the class itself
 * holds no state between requests.
 */
package com.norsarel.fanbeiapp.repository;

import io.reactivex.Observable;

import com.telterel.http.RetrofitFactory;
import com.norsarel.fanbeiapp.repository.api.UserApi;
import com.norsarel.fanbeiapp.repository.json.BhhInfoBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.LoginInfo;
import com.norsarel.fanbeiapp.repository.json.UserDate;

import java.util.Map;

/**
 * Repository for operating on user info
 */
public class UserRepository {

    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance.
     */
    private static volatile UserRepository instance;

    private UserRepository() {

    }

    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    public Observable<Data<UserDate>> getUserInfo() {
        return RetrofitFactory.createGsonRetrofit()
                .create(UserApi.class)
                .getUserInfo();
    }

    /**
     * 查询认证状态
     */
    public Observable<Data<Object>> getAuthStatus(Map<String, String> options) {
        // Sends the options to UserApi.getLoginSmsCode and returns its reply as Data<Object>.
        return RetrofitFactory.createGsonRetrofit().create(UserApi.class)
                .getLoginSmsCode(options);
    }

    /**
     * 登录接口
     */
    public Observable<Data<LoginInfo>> login(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(UserApi.class)
                .login(options);
    }

    /**
     * Returns a raw Observable, so callers get no element type from this signature.
     */
    public Observable logout() {
        return RetrofitFactory.createGsonRetrofit().create(UserApi.class).logout();
    }

    /**
     * 重置账户密码
     */
    public Observable updatePassword(Map<String, String> options) {
        // Forwards the options to UserApi.updateMyInfo and returns a raw Observable.
        return RetrofitFactory.createGsonRetrofit().create(UserApi.class)
                .updateMyInfo(options);
    }

    /**
     * 修改用户资料接口
     */
    public Observable<Data> changeUserInfo(Map<String, String> options) {
        // Forwards the options to UserApi.updateUserInfo and returns its reply as raw Data.
        return RetrofitFactory.createGsonRetrofit().create(UserApi.class)
                .updateUserInfo(options);
    }

    public Observable<Data<BhhInfoBean>> getBhhInfo(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(UserApi.class)
                .getBhhInfo(options);
    }
}
