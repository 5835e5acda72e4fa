package com.android.photocameralib.media;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.android.photocameralib.R;
import com.android.photocameralib.media.base.BaseActivity;
import com.android.photocameralib.media.config.SelectOptions;
import com.android.photocameralib.media.contract.SelectImageView;
import com.android.photocameralib.media.utils.DialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SelectImageActivity extends BaseActivity implements SelectImageView.Callback {

    private SelectImageView.ImageFragment fragment;

    /**
     * Static, so it is shared by every instance and does not survive a process restart. A
     * recreated activity in a fresh process sees null here.
     */
    private static SelectOptions config;

    /**
     * The config travels through this static field, not the Intent, so it must be set before
     * startActivity.
     */
    public static void start(Context context, SelectOptions selectConfig) {
        config = selectConfig;
        context.startActivity(new Intent(context, SelectImageActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (config == null) {
            finish();
            return;
        }
        checkPermissionAndLoad();
    }

    public void checkPermissionAndLoad() {
        // If the permission is already granted, no request is made and the grid is shown directly.
        if (!new RxPermissions(this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // onNext carries the user's grant decision for the single requested
                    // permission.
                    handlePermission(aBoolean);
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // fragment is only set through setFragment, so the null check keeps repeated calls
            // from replacing a fragment that is already shown.
            if (fragment == null) {
                showFragment();
            }
        }
    }

    public void handlePermission(Boolean aBoolean) {
        if (aBoolean) {
            if (fragment == null) {
                showFragment();
            }
        } else {
            // On denial any shown grid is removed first. Both dialog buttons finish the activity;
            // the settings button opens this app's details page before finishing.
            removeFragment();
            DialogHelper.getConfirmDialog(this, "", "没有权限, 你需要去设置中开启读取手机存储权限.", "去设置", "取消", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openAppSettings();
                    SelectImageActivity.this.finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SelectImageActivity.this.finish();
                }
            }).show();
        }
    }

    @Override
    public void setFragment(SelectImageView.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setupTitle(RelativeLayout layoutTitle) {

    }

    @Override
    public void setupContent(FrameLayout flContent) {

    }

    @Override
    protected void onDestroy() {
        // Releases the shared config once this screen is gone.
        config = null;
        super.onDestroy();
    }

    private void removeFragment() {
        if (fragment != null)
            try {
                // Commits synchronously and without a state-loss exception after
                // onSaveInstanceState. Other failures are only logged.
                getSupportFragmentManager().beginTransaction().remove((Fragment) fragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void showFragment() {
        try {
            // replace discards whatever is in fl_content and builds a new fragment from the
            // current config.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, SelectImageFragment.newInstance(config)).commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open APP Details Settings Activity.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI pointing at this app makes the settings screen show its details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
