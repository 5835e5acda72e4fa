/*
 * Runs a home screen that shows an ad carousel, a single promo image, a merchant list and a
 * location row, and reacts to the HomePresenter callbacks that fill them. initView wires the list,
 * pull-to-refresh, click listeners and spin animation, and initData registers on EventBus and
 * starts the city load. Pulling down or tapping the location row calls startLocating, which spins
 * the icon and disables the row. A LocationSwitchEvent of type "allC" or "homeC", or a direct
 * onShowLoading call, stops the spin, shows the result and reloads home data through loadHomeData.
 * Most actions first check AppPrefs for a user number, and an empty one sends the user to login.
 */
package com.norsarel.fanbeiapp.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.base.BaseActivity2;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.widget.CustomBanner;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.google.zxing.integration.android.IntentIntegrator;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.event.LocationSwitchEvent;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.module.pay.PayComboActivity;
import com.norsarel.fanbeiapp.module.personal.coupon.CouponActivity;
import com.norsarel.fanbeiapp.module.search.CityListActivity;
import com.norsarel.fanbeiapp.module.shangquantab.ShopFilterController;
import com.norsarel.fanbeiapp.module.zxing.ZXingScanActivity;
import com.norsarel.fanbeiapp.repository.json.AdInfo;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.NearbyRequest;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.norsarel.fanbeiapp.webview.WebviewTbsActivity;
import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.tencent.stat.StatService;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeNewFragment extends BaseActivity2 implements View.OnClickListener, BaseLoadMoreAdapter.ItemBinder, HomeCallbacks.HomeListener, HomeCallbacks.ItemClickListener {
    /**
     * These view fields are assigned by HomeNewFragment_ViewBinding and set back to null by its
     * unbind, which is why delayed code in onShowLoading null-checks them.
     */
    @BindView(R.id.home_rl)
    RelativeLayout homeRl;
    @BindView(R.id.home_banner_id)
    CustomBanner homeBannerId;
    @BindView(R.id.home_saoma_rl)
    RelativeLayout homeSaomaRl;
    @BindView(R.id.home_bhh_rl)
    RelativeLayout homeBhhRl;
    @BindView(R.id.home_location_rl)
    RelativeLayout homeLocationRl;
    @BindView(R.id.home_location_tv)
    TextView homeLocationTv;
    @BindView(R.id.home_refresh_iv)
    ImageView homeRefreshIv;
    @BindView(R.id.home_merchant_rv)
    RecyclerView homeMerchantRv;

    @BindView(R.id.home_lookup_tv)
    TextView homeLookupTv;

    @BindView(R.id.home_ptrfl_fresh)
    PtrClassicFrameLayout homePtrflFresh;
    @BindView(R.id.home_banner_riv)
    ImageView homeBannerRiv;

    /**
     * Container shown or hidden by onBannersLoaded depending on whether any banner ad arrived.
     */
    @BindView(R.id.home_lll)
    LinearLayout home_lll;


    /**
     * Created in initView with this fragment as its callback target; startLocating passes it the
     * "homeC" tag that onEvent later accepts.
     */
    private ShopFilterController locationPresenter;
    private HomeNewAdapter adapter;
    /**
     * Shared state: startLocating attaches and starts it, and onShowLoading cancels it only when
     * it has been initialized.
     */
    private Animation locationAnimation;
    /**
     * Used only for the single promo image in onBannersLoaded; the carousel gets its own
     * BannerImageLoader(5) in onAdsLoaded.
     */
    private BannerImageLoader imageLoader;
    /**
     * Created in initData; item actions and loadHomeData call it directly, so they rely on
     * initData having run.
     */
    private HomePresenter homePresenter;
    /**
     * Optional, and null until setLookupListener is called, in which case tapping the lookup text
     * does nothing.
     */
    private HomeCallbacks.Refreshable lookupListener;


    public void setLookupListener(HomeCallbacks.Refreshable lookupListener) {
        this.lookupListener = lookupListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_new_fragment_layout;
    }


    @Override
    protected void initView() {
        imageLoader = new BannerImageLoader();
        initPullRefresh();
        locationPresenter = new ShopFilterController(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        homeMerchantRv.setLayoutManager(layoutManager);
        adapter = new HomeNewAdapter(getActivity(), this, this);
        homeMerchantRv.setAdapter(adapter);
        // Turning off nested scrolling lets the list move with its scrolling parent, and making it
        // unfocusable stops it from taking focus when items load.
        homeMerchantRv.setNestedScrollingEnabled(false);
        homeMerchantRv.setFocusable(false);
        homeBannerId.setOnClickListener(this);
        homeSaomaRl.setOnClickListener(this);
        homeBhhRl.setOnClickListener(this);
        homeLocationRl.setOnClickListener(this);
        homeLookupTv.setOnClickListener(this);
        initLocationAnimation();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onEvent then receives LocationSwitchEvent on
        // the main thread.
        EventBus.getDefault().register(this);
        homePresenter = new HomePresenter(this);
        homePresenter.loadCityData();

    }


    /**
     * Handles a tap on a package inside a merchant row. Only non-null PackageListBean items act,
     * and repeat taps are dropped first. A logged-out user goes to login, otherwise the presenter
     * is asked for that merchant's package by its package number.
     */
    @Override
    public <T> void onItemAction(MerchantInfoEntiy entiy, T item) {
        if (!CommonUtils.isFastDoubleClick() && item != null && item instanceof PackageListBean) {
            PackageListBean bean = (PackageListBean) item;
            //未登录。
            if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                ActivityJumpUtil.next(getActivity(), LoginActivity.class, new Bundle(), 0);
            } else {
                homePresenter.loadMerchantPackage(entiy, bean.getPackageNo());
            }
        }
    }

    /**
     * Click callback from the adapter, where the clicked view's type picks the action. A
     * RelativeLayout (the row) opens merchant detail with the "merchantno" key, and a TextView
     * opens payment or login. Any other view type, or an item that is not a MerchantInfoEntiy, is
     * ignored.
     */
    @Override
    public <T> void bind(View view, T item) {
        if (item != null && item instanceof MerchantInfoEntiy) {
            MerchantInfoEntiy info = (MerchantInfoEntiy) item;
            if (view instanceof RelativeLayout) {
                Bundle bundle = new Bundle();
                bundle.putString("merchantno", info.getMerchantno());
                ActivityJumpUtil.next(getActivity(), MerchantDetailActivity.class, bundle, 0);
            } else if (view instanceof TextView) {
                //未登录。
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class, new Bundle(), 0);
                } else {
                    PayActivity.start(getActivity(), info, info.getMerchantno(), "merchantDetail", false);
                }
            }
        }
    }


    /**
     * Every case first drops fast repeat taps through CommonUtils.isFastDoubleClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_location_rl:
                if (!CommonUtils.isFastDoubleClick()) {
                    startLocating();
                }
                break;

            case R.id.home_saoma_rl:
                if (!CommonUtils.isFastDoubleClick()) {
                    //未登录。
                    if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Starts a ZXing scan limited to QR formats, with a custom capture
                        // activity and unlocked orientation; the result comes back to the host
                        // activity's onActivityResult.
                        IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(getActivity());
                        integrator.setCaptureActivity(ZXingScanActivity.class);
                        integrator.setDesiredBarcodeFormats(com.google.zxing.integration.android.IntentIntegrator.QR_CODE_TYPES);
                        integrator.setOrientationLocked(false);
                        integrator.initiateScan();
                    }
                    // Tracked for logged-in and logged-out taps alike, since it sits outside the
                    // login check.
                    StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_scan", null);
                }
                break;

            case R.id.home_bhh_rl:
                if (!CommonUtils.isFastDoubleClick()) {
                    //未登录。
                    if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // Unlike the scan login, this login intent carries the "Bhh" extra.
                        intent.putExtra("Bhh", "Bhh");
                        startActivity(intent);
                    } else {
                        // A logged-in user without a stored access token gets no response from
                        // this tap.
                        if (!TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                            BHHManager.openViewForRelease(getActivity(), AppPrefs.getUserInfo().bhhAcessToken);
                        }
                    }
                }


                break;

            case R.id.home_lookup_tv:
                if (!CommonUtils.isFastDoubleClick() && lookupListener != null) {
                    lookupListener.refresh();
                }
                break;
        }
    }


    /**
     * Shows a placeholder, spins the icon and disables the row so it cannot be tapped again.
     * onShowLoading re-enables it when locating ends.
     */
    private void startLocating() {
        homeLocationTv.setText("定位中...");
        // setAnimation only attaches the animation, and the following start() makes it run.
        homeRefreshIv.setAnimation(locationAnimation);
        homeLocationRl.setEnabled(false);
        if (locationAnimation != null) {
            locationAnimation.start();
        }
        locationPresenter.loadLocationThenShow("homeC");
    }

    private void initLocationAnimation() {
        locationAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_location_home);
        // A linear interpolator keeps the spin at a constant speed with no easing at either end.
        LinearInterpolator lin = new LinearInterpolator();
        locationAnimation.setInterpolator(lin);
    }

    /**
     * 初始化下拉控件
     */
    private void initPullRefresh() {
        final PullRefreshHeader header = new PullRefreshHeader(getActivity());
        // The header is both the visible header and a UI handler, so it gets pull-progress
        // callbacks to draw its state.
        homePtrflFresh.setHeaderView(header);
        homePtrflFresh.addPtrUIHandler(header);
        // Stops horizontal swipes, such as on the carousel, from being taken as a pull-down.
        homePtrflFresh.disableWhenHorizontalMove(true);
        homePtrflFresh.setPtrHandler(ptrHandler);
    }

    /**
     * Initialized at construction, so it is already set when initPullRefresh installs it. A pull
     * starts a new location fix rather than reloading data directly.
     */
    in.srain.cube.views.ptr.PtrDefaultHandler ptrHandler = new in.srain.cube.views.ptr.PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
            startLocating();
        }

        @Override
        public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
            // Refresh is allowed only when the content is scrolled to its top.
            return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    };

    /**
     * Issues three presenter requests, all for the selected city's site type and code, with the
     * city code given for two parameters each time. The literal strings and numbers are passed as
     * they stand.
     */
    private void loadHomeData() {
        homePresenter.loadCategories(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), AppPrefs.getSelectCityCode(), "");
        homePresenter.loadBusinessAreas(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), AppPrefs.getSelectCityCode());
        homePresenter.loadHomeData(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), AppPrefs.getSelectCityCode(), "20180414119141", "20180419119165", 1, 2, false);

    }

    /**
     * Builds the image URL list in the same order as ads, so a click position indexes straight
     * back into ads.
     */
    @Override
    public void onAdsLoaded(final List<AdInfo> ads) {
        // Transformer and loader are replaced on every call rather than kept from initView.
        homeBannerId.setPageTransformer(false, new CustomBanner.ScalePageTransformer());
        homeBannerId.setImageLoader(new BannerImageLoader(5));
        List<String> mList = new ArrayList<String>();
        for (AdInfo banner : ads) {
            String url = CommonUtils.buildFullUrl(banner.getImageurl());

            mList.add(url);
        }

        homeBannerId.setImages(mList);
        homeBannerId.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AdInfo adInfo = ads.get(position);
                String linktype = adInfo.getLinktype();
                String contentname = adInfo.getContentname();
                String content = adInfo.getContent();
                // An ad with empty content ignores the click entirely, tracking included.
                if (!TextUtils.isEmpty(content)) {
                    switch (linktype) {
                        case "04":
                            // 网址
                            WebviewTbsActivity.start(getActivity(), contentname, content);
                            break;
                        case "06":
                            // 本地功能
                            //未登录。
                            if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.putExtra("Bhh", "Bhh");
                                startActivity(intent);
                            } else {
                                // Takes the last path segment without ".html";
                                // "a/b/voucher_list.html" gives lastIndexOf 3, substring
                                // "voucher_list.html", then "voucher_list". With no slash, -1 + 1
                                // = 0 keeps the whole string.
                                String fileName = content.substring(content.lastIndexOf("/") + 1)
                                        .replace(".html", "");
                                if (TextUtils.equals(fileName, "bhh_index")) {
                                    if (!TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                                        BHHManager.openViewForRelease(getActivity(), AppPrefs.getUserInfo().bhhAcessToken);
                                    }
                                } else if (TextUtils.equals(fileName, "voucher_list")) {
                                    // 优惠券
                                    ActivityJumpUtil.next(getActivity(), CouponActivity.class);
                                }
                            }
                            break;
                        // This type and any unlisted type do nothing, though the click is still
                        // tracked.
                        case "99":
                            break;
                    }
                    StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_banner", null);
                }
            }
        });

        homeBannerId.setOffscreenPageLimit(10);
        homeBannerId.start();

    }


    /**
     * Only the first ad is used: its image is loaded and its content opened in a web view on
     * click. An empty list hides the container.
     */
    @Override
    public void onBannersLoaded(final List<AdInfo> ads) {
        if (ads.size() > 0) {
            home_lll.setVisibility(View.VISIBLE);
            imageLoader.loadImage(getContext(), CommonUtils.buildFullUrl(ads.get(0).getImageurl()), homeBannerRiv);
            homeBannerRiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads ads.get(0) at click time from the captured list.
                    WebviewTbsActivity.start(getContext(), ads.get(0).getContentname(), ads.get(0).getContent());
                }
            });
        } else {
            home_lll.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMerchantLoaded(MerchantInfoResp resp) {
        // A null or empty response keeps the current items, and a non-empty one replaces them all.
        if (resp != null && resp.getMerchantList().size() != 0) {
            adapter.replaceItems(resp.getMerchantList());
        }
    }

    /**
     * After 200 ms it puts the adapter into its load-failed state, unless the host activity is
     * gone or finishing.
     */
    @Override
    public void onRefreshFinished() {
        homeMerchantRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // the fragment may already be detached when this runs
                if (getActivity() != null && !getActivity().isFinishing()) {
                    adapter.showLoadFailed();
                }
            }
        }, 200);


    }

    /**
     * Forces a full rebind of the list when a load starts.
     */
    @Override
    public void onLoadStarted() {
        adapter.notifyDataSetChanged();
    }

    /**
     * With no selected city, nothing happens. With one, the city list opens if a location ad code
     * exists, both city and district tables are non-empty, and the city query finds nothing. Home
     * data then loads whether or not that screen opened.
     */
    @Override
    public void onLoadFinished() {
        if (!TextUtils.isEmpty(AppPrefs.getSelectCity())) {
            if (!TextUtils.isEmpty(AppPrefs.getLocation().getAdCode()) && CityRepository.loadAllCities().size() > 0 && CityRepository.loadAllDistricts().size() > 0
                    && CityRepository.buildCityQuery().list().size() <= 0) {
                startActivity(new Intent(getActivity(), CityListActivity.class));
            }

            loadHomeData();
        }

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onNetworkError() {
        // Ends the pull-to-refresh spinner so the header does not stay open after a failed
        // request.
        homePtrflFresh.refreshComplete();
    }

    @Override
    public void onInfoLoaded(NearbyRequest info) {

    }

    /**
     * Only the "allC" and "homeC" location types end locating here; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSwitchEvent event) {
        if (event.locationType.equals("allC") || event.locationType.equals("homeC")) {
            onShowLoading();
        }
    }

    /**
     * Ends locating one second later. It cancels the spin and re-enables the row, then shows a red
     * failure prompt or "你当前在：" plus the address, and reloads home data. The null checks skip all
     * of this if the views were unbound meanwhile.
     */
    @Override
    public void onShowLoading() {
        homeLocationRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (homeRefreshIv != null && homeLocationRl != null && homeLocationTv != null) {
                    if (locationAnimation != null && locationAnimation.isInitialized()) {
                        locationAnimation.cancel();
                    }
                    homeRefreshIv.clearAnimation();
                    homeLocationRl.setEnabled(true);
                    if (!AppPrefs.getLocation().isLocationSuccess()) {
                        homeLocationTv.setText(Html.fromHtml("<font color=\"#ff0000\">定位失败，点击重试</font>"));
                    } else {
                        String address = "你当前在：" + AppPrefs.getLocation().getAddress();
                        homeLocationTv.setText(address);
                    }
                    loadHomeData();
                }
            }
        }, 1000);
    }

    @Override
    public void onHideLoading() {

    }


    /**
     * Requires the host activity to be a BaseActivity, since the cast fails otherwise; it passes
     * on the wrapper's packageDetail.
     */
    @Override
    public void onMerchantChanged(MerchantInfoEntiy item, PackageWrapper packageWrapper) {
        PayComboActivity.start((BaseActivity) getActivity(), item.getMerchantno(), item, packageWrapper.packageDetail);
    }


    @Override
    public void onLabelsLoaded(List<LableInfo> labels) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the bus no longer holds this instance after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
