/*
 * Hosts the three main tabs in a ViewPager, keeps the footer radio buttons and the pager in step,
 * and handles app-wide events. currentTab is the shared index that the footer clicks, page swipes,
 * selectFindTab and the home fragment's refresh callback all update. EventBus subscribers react to
 * login expiry, location results, coupon images and find-tab requests. The activity also installs
 * downloaded APK files, asking for install permission on newer Android versions, and handles
 * barcode scan results by opening the payment screen.
 */
package com.norsarel.fanbeiapp.module.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.base.BaseApplication;
import com.telterel.config.AppPrefs;
import com.telterel.jpush.PushManager;
import com.telterel.utils.FileUtils;
import com.telterel.utils.StartupUtils;
import com.telterel.utils.ToastUtils2;
import com.telterel.utils.activity.ActivityStack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.adapter.TabFragmentAdapter;
import com.norsarel.fanbeiapp.event.HomeActivityEvent;
import com.norsarel.fanbeiapp.event.LocationResultEvent;
import com.norsarel.fanbeiapp.event.LocationSwitchEvent;
import com.norsarel.fanbeiapp.event.LoginInvalideEvent;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;
import com.norsarel.fanbeiapp.event.ShowFindEvent;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.module.personal.PersonalFragment;
import com.norsarel.fanbeiapp.module.search.FindStoreFragment;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.MyLocation;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Computed once when the class loads, from the public Downloads directory; coupon images are
     * written here.
     */
    private static String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private static String tempPhotoPrefix = "tempPhotoSuggest";
    private static String imageSuffix = ".png";
    @BindView(R.id.viewpager_id)
    ViewPager viewpagerId;
    @BindView(R.id.rg_bottom_id)
    RadioGroup rgBottomId;
    @BindView(R.id.rb_footer1)
    RadioButton rbFooter1;
    @BindView(R.id.rb_footer2)
    RadioButton rbFooter2;
    @BindView(R.id.rb_footer3)
    RadioButton rbFooter3;

    /**
     * Tab index 0 to 2, matching page order in setupViewPager and the three footer buttons; each
     * path that changes tabs compares it first, so no redundant setCurrentItem calls happen.
     */
    private int currentTab = 0;
    /**
     * Never changed in the shown code, so every LocationSwitchEvent posted here carries true.
     */
    private boolean homeLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Does nothing when the find tab is already showing; otherwise it moves the pager and checks
     * the second footer button.
     */
    public void selectFindTab() {
        if (currentTab != 1) {
            currentTab = 1;
            viewpagerId.setCurrentItem(currentTab);
            rgBottomId.check(R.id.rb_footer2);
        }
    }

    /**
     * The static flag is cleared before the update check, so only the first HomeActivity in a
     * process checks for updates and later ones skip it.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        HomeNewFragment newFragment = createHomeFragment();
        setupViewPager(newFragment);

        rbFooter1.setOnClickListener(this);
        rbFooter2.setOnClickListener(this);
        rbFooter3.setOnClickListener(this);

        // [初始化版本更新的标记，只有首屏才真正进行版本更新]
        if (DisplayFlags.defaultEnabled) {
            DisplayFlags.defaultEnabled = false;
            UpdateChecker checker = new UpdateChecker(this);
            checker.checkUpdate();
        }
        StartupUtils.onHomeCreated(this);
    }

    private HomeNewFragment createHomeFragment() {
        HomeNewFragment newFragment = new HomeNewFragment();
        // Unlike selectFindTab, this checks the second footer button every time, and only moves
        // the pager when another tab is showing.
        newFragment.setLookupListener(new HomeCallbacks.Refreshable() {
            @Override
            public void refresh() {
                rgBottomId.check(R.id.rb_footer2);
                if (currentTab != 1) {
                    currentTab = 1;
                    viewpagerId.setCurrentItem(currentTab);
                }
            }
        });
        return newFragment;
    }



    /**
     * Pages are added in order home (0), find store (1), personal (2); the offscreen limit of 10
     * keeps all three fragments alive when switching.
     */
    private void setupViewPager(HomeNewFragment mainFragment) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), HomeActivity.this);
        adapter.addFragment(mainFragment, "");
        adapter.addFragment(new FindStoreFragment(), "");
        adapter.addFragment(new PersonalFragment(), "");
        viewpagerId.setAdapter(adapter);
        viewpagerId.setOffscreenPageLimit(10);
        viewpagerId.setCurrentItem(currentTab);
        viewpagerId.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (currentTab != position) {
                    currentTab = position;
                    if (currentTab == 0) {
                        rgBottomId.check(R.id.rb_footer1);
                    } else if (currentTab == 1) {
                        rgBottomId.check(R.id.rb_footer2);
                    } else if (currentTab == 2) {
                        rgBottomId.check(R.id.rb_footer3);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is undone in onDestroy; the @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this);
        PushManager.initPush();

        ActivityStack.getInstance().addActivity(this);
    }

    /**
     * The RadioGroup changes the checked button by itself; this only moves the pager to the
     * matching page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_footer1:
                if (currentTab != 0) {
                    currentTab = 0;
                    viewpagerId.setCurrentItem(currentTab);
                }
                break;
            case R.id.rb_footer2:
                if (currentTab != 1) {
                    currentTab = 1;
                    viewpagerId.setCurrentItem(currentTab);
                }
                break;
            case R.id.rb_footer3:
                if (currentTab != 2) {
                    currentTab = 2;
                    viewpagerId.setCurrentItem(currentTab);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalFragmentEvent event) {
        PushManager.initPush();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowFindEvent event) {
        selectFindTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInvalideEvent event) {
        ToastUtils2.showRes(R.string.login_expire_string);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        AppPrefs.clearUser();
        PersonalFragmentEvent fragmentEvent = new PersonalFragmentEvent();
        fragmentEvent.setLogOut(true);
        EventBus.getDefault().post(fragmentEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationResultEvent event) {
        //定位结果
        LocationSwitchEvent locationSwitchEvent = new LocationSwitchEvent();
        locationSwitchEvent.locationType = event.getLocationType();
        locationSwitchEvent.isHomeLocation = homeLocation;
        if (!event.isMbResult()) {
            if (TextUtils.isEmpty(AppPrefs.getSelectCity())) {
                MyLocation location = AppPrefs.getLocation();
                if (!(location.getLongitude() > 0)) {
                    location.setLatitude(-180.0);
                    location.setLongitude(-180.0);
                }
                location.setCityCode("310000");
                location.setCityName("上海");
                AppPrefs.setLocation(location);

                locationSwitchEvent.locationDialog = true;
                AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
                AppPrefs.setSelectCity("上海");
                AppPrefs.setSelectCityCode("310000");
                AppPrefs.setSelectCitySiteType("1");
            }

            EventBus.getDefault().post(locationSwitchEvent);
            locationSwitchEvent.cLocation = false;
        } else if (!TextUtils.isEmpty(AppPrefs.getSelectCity()) && AppPrefs.getLocation().getAddress().contains(AppPrefs.getSelectCity())) {
            //定位的和现在选择的地址是同一个城市
            locationSwitchEvent.locationDialog = true;
            locationSwitchEvent.cLocation = true;
            AppPrefs.setDefaultCity();
            EventBus.getDefault().post(locationSwitchEvent);
        } else if(TextUtils.isEmpty(AppPrefs.getSelectCity())){
            locationSwitchEvent.locationDialog = true;
            locationSwitchEvent.cLocation = true;

            AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
            AppPrefs.setSelectCity("上海");
            AppPrefs.setSelectCityCode("310000");
            AppPrefs.setSelectCitySiteType("1");
            //定位的和现在选择的地址不是同一个城市
            EventBus.getDefault().post(locationSwitchEvent);
        } else {
            // The located city name becomes the selected city, and the old selection is kept as
            // the last city.
            AppPrefs.setDefaultCity();

            AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
            AppPrefs.setSelectCity(AppPrefs.getLocation().getCityName());
            //定位的和现在选择的地址不是同一个城市
            locationSwitchEvent.locationDialog = true;
            locationSwitchEvent.cLocation = true;
            EventBus.getDefault().post(locationSwitchEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeActivityEvent event) {
        Glide.with(this).load(AppPrefs.getLoginInfo().coupon.activityImageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resource != null) {
                    File pic = new File(downloadDir + "/" + tempPhotoPrefix + System.currentTimeMillis() + imageSuffix);
                    FileUtils.saveBitmapAsPng(resource, pic);
                    LifeCouponActivity.start(HomeActivity.this, pic.toString());
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
            }
        });
    }

    /**
     * Stored so that onActivityResult can retry the install with the same file after the settings
     * screen returns.
     */
    private String apkPath;
    /**
     * Equals 2048; used to recognise the return from the unknown-sources settings screen.
     */
    public static int installRequestCode = 1 << 11;

    /**
     * 根据版本进行区分
     */
    public void startInstall(String path) {
        apkPath = path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installWithPermission(path);
        } else {
            installApk(new File(apkPath));
            BaseApplication.exitApp();
        }
    }

    /**
     * 安装
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppPrefs.getContext(), AppPrefs.getContext().getPackageName() + ".fileprovider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 安装apk
     */
    public void installWithPermission(String path)  {
        if (getPackageManager().canRequestPackageInstalls()) {
            //有安装权限
            installApk(new File(path));
            BaseApplication.exitApp();
        } else {
            //先去获取安装权限
            new RxPermissions(this).request(new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}).subscribe(new ErrorHandlingObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        installApk(new File(path));
                        BaseApplication.exitApp();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, installRequestCode);
                    }
                }
            });

        }
    }

    /**
     * A return with RESULT_OK from the settings page retries the install with apkPath, and
     * RESULT_CANCELED exits the app. Every result is then also parsed as a scan result, and super
     * runs only when the parser returns null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == installRequestCode) {
            //已允许安装未知来源应用，安装应用
            installWithPermission(apkPath);
        } else if (resultCode == RESULT_CANCELED && requestCode == installRequestCode) {
            //不允许安装未知来源应用
            BaseApplication.exitApp();
        }
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                handleScanResult(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Example: query s=1&q=ABC opens payment with ABC, and s=1&m=XY&c=2 uses XY. A query with none
     * of these keys passes the whole scanned string on. The checks are substring tests, so a query
     * like s=1&aq=2 matches but getQueryParameter("q") returns null, and the user sees the
     * not-recognised toast. An empty query shows the same toast.
     */
    private void handleScanResult(String qRcode) {
        Uri uri = Uri.parse(qRcode);
        String params = uri.getQuery();
        if (!TextUtils.isEmpty(params)) {
            if (params.contains("s=") && params.contains("q=")) {
                qRcode = uri.getQueryParameter("q");
            } else if (params.contains("s=") && params.contains("m=") && params.contains("c=")) {
                qRcode = uri.getQueryParameter("m");
            }
            if (qRcode != null && qRcode.length() > 0) {
                PayActivity.start(HomeActivity.this, null, qRcode, "other", false);
            } else {
                ToastUtils2.showToast("这个码我不认识哦~");
            }
        } else {
            ToastUtils2.showToast("这个码我不认识哦~");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
