/*
 * Runs the profile network calls for a screen that is also a BaseActivity: logout, and a two-step
 * avatar change. uploadAvatar sends the picked file, reads the JSON reply with Gson, and on an
 * accepted reply passes the returned file name to updateHeadImage, which stores it as the user's
 * image and then calls onAvatarUpdated. Every request is observed on the main thread and bound to
 * the activity's lifecycle.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import android.text.TextUtils;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.google.gson.Gson;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.UpdateRepository;
import com.norsarel.fanbeiapp.repository.UserRepository;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.UploadResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 退出登录
 */

public class UserinfoPresenter {

    /**
     * Cast to BaseActivity for the lifecycle transformer and for hideLoading, so implementations
     * must extend it.
     */
    private final ProfileContract.ProfileView view;

    public UserinfoPresenter(ProfileContract.ProfileView view) {
        this.view = view;
    }

    public void logout() {
        UserRepository.getInstance().logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Data>applySchedulers((BaseActivity) view)).subscribe(new
                                                                                                        ErrorHandlingObserver<Data>() {
                    @Override
                    public void onNext(Data data) {
                        // On a failed check nothing reaches the view, so the settings screen stays
                        // open.
                        if (checkResponse(data, false)) {
                            view.onLogoutSucceeded();
                        }
                    }
                });
    }

    /**
     * 服务器上传头像
     *
     * @param files
     * @param path
     */
    public void uploadAvatar(HashMap<String, String> files, String path) {
        // files is passed through as given, together with the literal "file" and the local path of
        // the picked photo.
        UpdateRepository.getInstance()
                .uploadFile(files, "file", path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<ResponseBody>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleUploadResponse(responseBody);
                    }

                    private void handleUploadResponse(ResponseBody responseBody) {
                        String data = null;
                        try {
                            // Reading the body can throw IOException, which is reported through
                            // onError; the head image is then not updated.
                            data = responseBody.string();
                            // A body that is not valid JSON for UploadResult makes Gson throw an
                            // unchecked exception, which this catch block does not cover.
                            UploadResult record = new Gson().fromJson(data, UploadResult.class);
                            UploadResult.UploadInfo uploadInfo = record.getUploadFile();

                            // The reply counts as accepted when either its status or its result
                            // code equals the expected code; otherwise nothing further happens.
                            if (TextUtils.equals(record.getStatus(), "20000151")
                                    || TextUtils.equals(record.getResultCode(), "00000000")) {
                                // With no file name there is nothing to store, so the second
                                // request is skipped.
                                if (TextUtils.isEmpty(uploadInfo.getName())) {
                                    return;
                                }
                                // The second step uses the server-side file name, not the local
                                // path.
                                updateHeadImage(uploadInfo.getName());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Then hides the loading indicator that the activity showed before the
                        // upload.
                        super.onError(e);
                        ((BaseActivity) view).hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void updateHeadImage(String name) {
        Map<String, String> args = new HashMap<>();
        // The image name goes under the key "imgurl" in the user-info update.
        args.put("imgurl", name);
        UserRepository.getInstance().changeUserInfo(args).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).compose(RxLifecycleUtils.<Data>applySchedulers((BaseActivity) view)).subscribe(new
                                                                                                                      ErrorHandlingObserver<Data>() {
            // The view is notified only when the response reports success.
            @Override
            public void onNext(Data data) {
                // A rejected update hides the loading indicator here, while a successful one
                // leaves hiding to onAvatarUpdated.
                if (checkResponse(data, false)) {
                    view.onAvatarUpdated();
                } else {
                    ((BaseActivity) view).hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((BaseActivity) view).hideLoading();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
