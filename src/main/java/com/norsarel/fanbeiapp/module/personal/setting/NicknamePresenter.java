/*
 * Turns a nickname save into one network request and reports the outcome to the view. updateAlias
 * builds a single-entry map, sends it through the shared UserRepository instance, and delivers the
 * result on the main thread, bound to the activity's lifecycle through RxLifecycleUtils.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.UserRepository;
import com.norsarel.fanbeiapp.repository.json.Data;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 昵称保存
 */
public class NicknamePresenter {

    /**
     * Must also be a BaseActivity, since updateAlias casts it to one for the lifecycle
     * transformer; any other implementation fails with ClassCastException.
     */
    private final NicknameContract.NicknameView view;

    public NicknamePresenter(NicknameContract.NicknameView view) {
        this.view = view;
    }

    public void updateAlias(String nickname) {
        Map<String, String> args = new HashMap<>();
        // The server reads the new name under the key "alias"; an empty string is sent unchanged.
        args.put("alias", nickname);
        UserRepository.getInstance().updatePassword(args).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).compose(RxLifecycleUtils.<Data>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data>() {
                    @Override
                    public void onNext(Data data) {
                        // The view is told of either outcome; checkResponse shows no message.
                        if (checkResponse(data, false)) {
                            view.onNicknameSaved();
                        } else {
                            view.onNicknameFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer's handling still applies
                        // before the view resets its state.
                        super.onError(e);
                        view.onNicknameFailed();
                    }
                });
    }
}
