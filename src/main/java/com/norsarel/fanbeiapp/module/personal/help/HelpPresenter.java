/*
 * Loads help data for a HelpContract.View2 and reports back on the main thread. An empty uid
 * requests the help list, and any other uid requests help detail; both requests send level "0".
 * Results reach showHelpList only when checkResponse accepts them, and a stream error calls
 * showError.
 */
package com.norsarel.fanbeiapp.module.personal.help;

import android.text.TextUtils;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.HelpBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpPresenter {
    private final HelpContract.View2 view;

    public HelpPresenter(HelpContract.View2 view) {
        this.view = view;
    }

    public void loadHelpList(final String uid) {
        Map<String, String> map = new HashMap<>();
        // A null uid is sent as "", so the map never holds null.
        map.put("uid", (uid == null) ? "" : uid);
        map.put("level", "0");
        Observable<Data<HelpBean>> observable;
        // Example: a uid of null or "" picks getHelpList, while a uid of "7" picks getHelpDetail.
        // Both use the same map.
        if (TextUtils.isEmpty(uid)) {
            observable = BusinessRepository.getInstance().getHelpList(map);
        } else {
            observable = BusinessRepository.getInstance().getHelpDetail(map);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<HelpBean>>() {
                    @Override
                    public void onNext(Data<HelpBean> helpBeanData) {
                        handleData(helpBeanData);
                    }

                    public void handleData(Data<HelpBean> helpBeanDate) {
                        // Responses that checkResponse rejects are not passed to the view here.
                        if (checkResponse(helpBeanDate, false)) {
                            view.showHelpList(helpBeanDate.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }
                });

    }
}
