/*
 * Settings screen that wires each row to one action: opening help, feedback or about pages,
 * clearing caches, opening the dialer with a hotline number, and logging out through
 * UserinfoPresenter. Logged-in state is read from AppPrefs by checking the user number, which
 * decides whether logout is shown and whether feedback needs login first. Cache clearing runs as
 * an RxJava job and refreshes the size label when it completes.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CacheSizeUtils;
import com.telterel.utils.RxLifecycleUtils;
import com.telterel.utils.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.personal.MoreActivity;
import com.norsarel.fanbeiapp.module.personal.help.HelpActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;
import com.zallavex.lesscode.core.FileUtil;
import com.zallavex.lesscode.core.ToastUtil;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Settings for everything
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, ProfileContract.ProfileView {
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.setting_help_rl)
    RelativeLayout settingHelpRl;
    @BindView(R.id.setting_feedback_ll)
    RelativeLayout settingFeedbackLl;
    @BindView(R.id.setting_guanyu_rl)
    RelativeLayout settingGuanyuRl;
    @BindView(R.id.setting_cache_rl)
    RelativeLayout settingCacheRl;
    @BindView(R.id.setting_qianbao_telephone_rl)
    RelativeLayout settingTelephoneRl;
    @BindView(R.id.setting_qianbao_bhh_rl)
    RelativeLayout settingBhhRl;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Only logout is used here; onAvatarUpdated is left empty because this screen never uploads an
     * avatar.
     */
    private UserinfoPresenter logoutPresenter;
    @BindView(R.id.tv_cache)
    TextView mTvCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onLogoutSucceeded() {
        // Stored user data is cleared before the event is posted, so a listener that reads
        // AppPrefs on the event sees the logged-out state.
        AppPrefs.clearUser();
        PersonalFragmentEvent event = new PersonalFragmentEvent();
        event.setLogOut(true);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("设置");
        toolbarBack.setOnClickListener(this);
        settingHelpRl.setOnClickListener(this);
        settingFeedbackLl.setOnClickListener(this);
        settingGuanyuRl.setOnClickListener(this);
        settingCacheRl.setOnClickListener(this);
        settingTelephoneRl.setOnClickListener(this);
        settingBhhRl.setOnClickListener(this);
        // All rows share this activity as listener, and onClick tells them apart by view id.
        tvLogout.setOnClickListener(this);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void initData(Bundle data) {
        if (logoutPresenter == null) {
            logoutPresenter = new UserinfoPresenter(this);
        }
        // Any failure while measuring the cache is printed and ignored, leaving the label as the
        // layout set it.
        try {
            mTvCache.setText(CacheSizeUtils.getTotalCacheSize(AppPrefs.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // INVISIBLE, not GONE, keeps the button's space so the layout does not shift for
        // logged-out users.
        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
            tvLogout.setVisibility(View.INVISIBLE);
        } else {
            tvLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAvatarUpdated() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.setting_help_rl:
                /**
                 * 帮助中心
                 */
                ActivityJumpUtil.next(this, HelpActivity.class);
                break;
            case R.id.setting_feedback_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    // Feedback needs a signed-in user; without a user number the login screen
                    // opens instead, with request code 1000.
                    ActivityJumpUtil.next(this, LoginActivity.class, null, 1000);
                } else {
                    ActivityJumpUtil.next(this, SuggestActivity.class);
                }

                break;
            case R.id.setting_guanyu_rl:
                /**
                 * 关于
                 */
                ActivityJumpUtil.next(this, MoreActivity.class);
                break;
            case R.id.setting_cache_rl:
                /**
                 * 一键清理缓存
                 */
                clearCache();
                break;
            case R.id.setting_qianbao_telephone_rl:
                /**
                 * 拨打电话
                 */
                dialServiceHotline();
                break;
            case R.id.setting_qianbao_bhh_rl:
                /**
                 * 拨打电话
                 */
                dialBhhHotline();
                break;
            case R.id.tv_logout:
                // The activity closes only in onLogoutSucceeded, once the server confirms.
                logoutPresenter.logout();
                break;
        }
    }

    protected void clearCache() {
        ToastUtil.show(R.string.cache_clearing);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                // Glide requires clearDiskCache to run off the main thread.
                Glide.get(AppPrefs.getContext()).clearDiskCache();
                // Deletes the app's internal and external cache directories. A failure in these
                // first three calls is not caught here, so Observable.create routes it to onError,
                // which does nothing, and neither the completion toast nor the size refresh
                // happens.
                FileUtil.deleteFile(AppPrefs.getContext().getCacheDir());
                FileUtil.deleteFile(AppPrefs.getContext().getExternalCacheDir());
                try {
                    // Removes a download folder named after the package on shared storage; errors
                    // from it and from the sleep are printed and swallowed so completion is still
                    // emitted.
                    FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory().getPath() + "/"
                            + AppPrefs.getContext().getPackageName() + "/download"));
                    // Holds the job for one second after deletion before signalling success.
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.onNext(true);
                e.onComplete();
            }
        }).compose(RxLifecycleUtils.<Object>applySchedulers(this))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object aBoolean) {
                        ToastUtil.show(R.string.cache_clear_completed);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        try {
                            // Size is remeasured after completion so the label reflects the
                            // cleared directories.
                            mTvCache.setText(CacheSizeUtils.getTotalCacheSize(AppPrefs.getContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void dialServiceHotline() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.Tel)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void dialBhhHotline() {
        // Same as dialServiceHotline but with the bhh_tel string resource.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.bhh_tel)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
