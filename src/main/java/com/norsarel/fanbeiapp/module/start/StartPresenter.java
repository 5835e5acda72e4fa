/*
 * Performs the start screen's network calls and turns each result into one StartContract.View2
 * callback. Each request is composed with RxLifecycleUtils.applySchedulers, using the lifecycle
 * provider given at construction. Errors map to the same callback as an unusable response, so the
 * view gets a failure answer rather than nothing.
 */
package com.norsarel.fanbeiapp.module.start;

import com.telterel.config.AppPrefs;
import com.telterel.config.Constant;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.UpdateRepository;
import com.norsarel.fanbeiapp.repository.UserRepository;
import com.norsarel.fanbeiapp.repository.json.CheckUpdate;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.UserDate;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

public class StartPresenter {

    private StartContract.View2 view;
    private LifecycleProvider lifecycle;

    public StartPresenter(StartContract.View2 view, LifecycleProvider lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
    }

    /**
     * Sends the Android version class code. A response passing checkResponse(data, false) goes to
     * showUpdate; anything else, or an error, goes to onNoUpdate.
     */
    public void loadCheckUpdate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("classcode", Constant.ANDROIDVERSION);
        UpdateRepository.getInstance().checkUpdate(params).compose(RxLifecycleUtils.applySchedulers(lifecycle))
                .subscribe(new ErrorHandlingObserver<Data<CheckUpdate>>() {

                    @Override
                    public void onNext(Data<CheckUpdate> value) {
                        handleCheckUpdate(value);
                    }

                    public void handleCheckUpdate(Data<CheckUpdate> data) {
                        if (checkResponse(data, false)) {
                            view.showUpdate(data.getResult());
                        } else {
                            view.onNoUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNoUpdate();
                    }
                });
    }

    /**
     * Refreshes the stored user from the server.
     */
    public void loadUserInfo() {
        UserRepository.getInstance().getUserInfo().compose(RxLifecycleUtils.applySchedulers(lifecycle))
                .subscribe(new ErrorHandlingObserver<Data<UserDate>>() {

                    @Override
                    public void onNext(Data<UserDate> value) {
                        handleUserInfo(value);
                    }


                    public void handleUserInfo(Data<UserDate> data) {
                        // The result is also null-checked because its user is saved to AppPrefs
                        // before onUserReady, so the view sees the stored user already updated.
                        if (checkResponse(data, false) && data.getResult() != null) {
                            AppPrefs.setUserInfo(data.getResult().getUser());
                            view.onUserReady();
                        } else {
                            view.onUserNotReady();
                        }
                    }

                    // A failed request reaches onUserNotReady, so StartActivity still plays its
                    // animation and moves on.
                    @Override
                    public void onError(Throwable e) {
                        view.onUserNotReady();
                    }
                });
    }

}
