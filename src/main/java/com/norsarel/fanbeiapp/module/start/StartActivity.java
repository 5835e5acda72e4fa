/*
 * Runs the launch screen: after a short delay it asks for storage, phone-state and location
 * permissions, then decides whether to refresh the stored user through StartPresenter before
 * moving on to HomeActivity. Control passes from a delayed one-shot observable to the permission
 * request, whose completion calls checkLoginState. That either plays the enter animation at once
 * or waits for the presenter's onUserReady or onUserNotReady, both of which play it too. The end
 * of the animation is the only place HomeActivity is started and this screen finished. Analytics
 * and statistics start once, alongside the splash delay.
 */
package com.norsarel.fanbeiapp.module.start;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.config.ServerConfig;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.CheckUpdate;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity implements StartContract.View2 {

    @BindView(R.id.start_root)
    View start_root;

    private ValueAnimator animator;
    /**
     * Created in initData with this activity as both view and lifecycle provider; checkLoginState
     * relies on it being set.
     */
    private StartPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        CommonUtils.setFullScreen(this, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new StartPresenter(this, this);
        initSplash();

    }

    /**
     * Schedules the permission request 400 ms after start. The observable emits one empty string,
     * so onNext runs once, and an error takes the same path so startup still proceeds. The city
     * clear and SDK setup below run right away, without waiting for the delay.
     */
    private void initSplash() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                e.onNext("");
                e.onComplete();
            }
        }).delay(400L, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleUtils.applySchedulers(this))
                .subscribe(new ErrorHandlingObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        requestPermissions();
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        requestPermissions();
                    }
                });
        CityRepository.clearCities();
        initAnalytics();
        initMtaStat();
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // With several permissions, RxPermissions emits a single Boolean that is true only if all
        // were granted, then completes; onComplete continues startup whatever the answer was.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handlePermissionResult((Boolean) o);
            }

            public void handlePermissionResult(Boolean granted) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                checkLoginState();
            }
        });
    }

    @Override
    public void showUpdate(CheckUpdate update) {

    }

    @Override
    public void onNoUpdate() {

    }


    private void checkLoginState() {
        // A null or empty user number means no signed-in user, so there is nothing to refresh and
        // the animation starts directly.
        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
            playEnterAnimation();
        } else {
            presenter.loadUserInfo();
        }
    }


    @Override
    public void onUserReady() {
        playEnterAnimation();
    }

    @Override
    public void onUserNotReady() {
        playEnterAnimation();
    }

    private void playEnterAnimation() {
        // Animates from 1 to 1.1 over 1200 ms purely as a timer: the update listener does nothing,
        // and the end callback navigates.
        animator = ValueAnimator.ofFloat(1f, 1.1f);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                // Called right after finish so the given enter and exit animations replace the
                // default transition.
                overridePendingTransition(R.anim.face_in, R.anim.face_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        animator.setDuration(1200);
        animator.start();

    }


    private void initAnalytics() {
        com.umeng.analytics.MobclickAgent.startWithConfigure(new com.umeng.analytics.MobclickAgent.UMAnalyticsConfig(AppPrefs.getContext(), "YOUR_ANALYTICS_APP_KEY", CommonUtils.getChannel()));
    }

    private void initMtaStat() {
        // Statistics start only when ServerConfig.debugMode is false; a startup failure is logged
        // and does not stop the launch.
        if (!ServerConfig.debugMode) {
            try {
                StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.3.0");
                LogUtil2.logDebug("MTA : 初始化成功");
            } catch (MtaSDkException e) {
                // MTA初始化失败
                LogUtil2.logDebug("MTA : 初始化失败" + e);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel because cancelling an Animator also delivers
        // onAnimationEnd, which would otherwise open HomeActivity after this screen was destroyed.
        // The animator is null if destruction happens before the animation began.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }

    }


}
