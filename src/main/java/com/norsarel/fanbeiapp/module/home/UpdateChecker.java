/*
 * Checks for a newer app version through StartPresenter, which calls back into this object through
 * the StartContract.View2 methods; only showUpdate acts. When an update is needed it shows a
 * dialog that requests storage permission. It then downloads the APK with a progress dialog to a
 * per-package folder on external storage and hands the file to HomeActivity to install. The
 * activity passed in must be a HomeActivity, since the download success path casts it.
 */
package com.norsarel.fanbeiapp.module.home;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import io.reactivex.Observer;

import com.telterel.base.BaseActivity;
import com.telterel.base.BasePresenter;
import com.telterel.config.AppPrefs;
import com.telterel.config.ServerConfig;
import com.telterel.download.DownloadException;
import com.telterel.download.DownloadManager;
import com.telterel.download.listener.DownloadListener;
import com.telterel.utils.ToastUtils2;
import com.telterel.utils.VersionUtils;
import com.norsarel.fanbeiapp.module.popup.ProgressDialog2;
import com.norsarel.fanbeiapp.module.popup.UpdateDialog;
import com.norsarel.fanbeiapp.module.start.StartContract;
import com.norsarel.fanbeiapp.module.start.StartPresenter;
import com.norsarel.fanbeiapp.repository.json.CheckUpdate;

import java.io.File;

public class UpdateChecker implements StartContract.View2 {
    /**
     * Reports update-check results back to this object, which it receives as its view.
     */
    private final StartPresenter startPresenter;
    protected BasePresenter basePresenter;
    private File downloadDir;
    private String apkFileName;
    private UpdateDialog updateDialog;
    private ProgressDialog2 progressDialog;
    private BaseActivity activity;

    public UpdateChecker(BaseActivity baseActivity) {
        this.activity = baseActivity;
        startPresenter = new StartPresenter(this, baseActivity);
        basePresenter = new BasePresenter(baseActivity);
        // The download folder is the package name plus /download under external storage, created
        // here when absent.
        downloadDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppPrefs.getContext().getPackageName() + "/download");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        // The name joins the package name and current version name, e.g. package app at version
        // 1.2 gives app.1.2.apk.
        apkFileName = baseActivity.getPackageName() + "." + com.zallavex.lesscode.core.AppInfo.getAppVersionName() + ".apk";
    }

    /**
     * Starts the check; the outcome arrives later through showUpdate or onNoUpdate.
     */
    public void checkUpdate() {
        startPresenter.loadCheckUpdate();
    }

    @Override
    public void showUpdate(CheckUpdate response) {
        showUpdateDialog(response);
    }

    @Override
    public void onNoUpdate() {

    }

    @Override
    public void onUserReady() {

    }

    @Override
    public void onUserNotReady() {

    }

    private void showUpdateDialog(final CheckUpdate checkUpdate) {

        // needsUpdate is called with false for the latest version and with true for the
        // force-update version. The dialog shows if either reports an update, and the confirm-only
        // style applies only when both do.
        final boolean latestUpdate = VersionUtils.needsUpdate(com.zallavex.lesscode.core.AppInfo.getAppVersionName(), checkUpdate.getLatest_version(), false);
        final boolean forceUpdate = VersionUtils.needsUpdate(com.zallavex.lesscode.core.AppInfo.getAppVersionName(), checkUpdate.getForce_update_version(), true);
        if (latestUpdate || forceUpdate) {
            updateDialog = new UpdateDialog();
            // Not cancelable, so it closes only through its own buttons.
            updateDialog.setCancelable(false);
            updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Each # in the version description becomes a CRLF line break.
                    updateDialog.setContent(checkUpdate.getVersion_desc().replaceAll("#", "\r\n"));
                    if (latestUpdate && forceUpdate) {
                        updateDialog.applyConfirmOnlyStyle();
                    }

                    updateDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();

                            // Write access to external storage is requested before downloading
                            // because the APK goes into downloadDir on external storage.
                            com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
                            rxPermissions
                                    .request(new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    })
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                                        }

                                        @Override
                                        public void onNext(Boolean value) {
                                            if (value) {
                                                // On grant a progress dialog is created, and the
                                                // download starts from its onShow, so progress
                                                // updates always have a shown dialog to update.
                                                progressDialog = new ProgressDialog2();
                                                progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                                    @Override
                                                    public void onShow(DialogInterface dialog) {
                                                        DownloadManager.getInstance().startDownload(ServerConfig.apkUrl, downloadDir, apkFileName, false, new DownloadListener() {
                                                            @Override
                                                            public void onProgress(long readLength, long countLength, int percent) {

                                                                if (progressDialog != null) {
                                                                    progressDialog.setProgress(percent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onSuccess(File file) {

                                                                // The install path is rebuilt from downloadDir and
                                                                // apkFileName rather than taken from the returned
                                                                // file.
                                                                if (progressDialog != null && progressDialog.isVisible()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                ((HomeActivity) activity).startInstall(new File(downloadDir, apkFileName).getAbsolutePath());
                                                            }

                                                            @Override
                                                            public void onError(DownloadException e) {

                                                                if (progressDialog != null && progressDialog.isVisible()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                ToastUtils2.showToast(e.getErrorMessage());
                                                            }
                                                        });
                                                    }
                                                });
                                                progressDialog.show(activity.getSupportFragmentManager(), "updateprogressdialog");
                                            } else {
                                                // On refusal only a toast is shown and no download
                                                // starts.
                                                ToastUtils2.showToast("检查到新版本，但您的权限被拒绝，无法使用存储空间，无法下载最新版本。", 0);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    });

                    updateDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                        }
                    });
                }
            });
            // The tag names this dialog in the activity's fragment manager.
            updateDialog.show(activity.getSupportFragmentManager(), "updatadialog");
        }
    }
}
