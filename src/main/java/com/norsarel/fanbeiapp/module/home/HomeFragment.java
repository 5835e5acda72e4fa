/*
 * Runs the home screen: a pull-to-refresh merchant list with an ad banner header, three filter
 * tabs (category, area, sort order), a city switcher, a QR scanner and entry points to search, map
 * and payment records. Data reaches it through HomePresenter and ShopFilterController callbacks,
 * which fill the list through HomeRefreshAdapter, and through EventBus events for city, location
 * and filter changes. The fields page and headMerchant form a paging cursor shared by all list
 * callbacks: page 1 with an empty headMerchant means the first page, which replaces the list,
 * while any other state appends to it. City or filter changes reset that cursor, and a full page
 * of 20 or more merchants advances it.
 */
package com.norsarel.fanbeiapp.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity2;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.DensityUtil;
import com.telterel.utils.ToastUtils2;
import com.telterel.widget.CustomBanner;
import com.telterel.widget.animator.FadeAnimationProvider;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.nukc.stateview.StateView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.CitySelectChangEvent;
import com.norsarel.fanbeiapp.event.LocationSwitchEvent;
import com.norsarel.fanbeiapp.event.OpencitysRequestEvent;
import com.norsarel.fanbeiapp.event.ShanghufenleiRequestEvent;
import com.norsarel.fanbeiapp.event.ShangquanRequestEvent;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.module.home.filter.MerchantFilterData;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.maphome.MaphomeActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.MerchantTemporary;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.module.search.CityListActivity;
import com.norsarel.fanbeiapp.module.search.SearchDeliciousActivity;
import com.norsarel.fanbeiapp.module.shangquantab.ShopFilterController;
import com.norsarel.fanbeiapp.module.zxing.ZXingScanActivity;
import com.norsarel.fanbeiapp.repository.json.AdInfo;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.MyLocation;
import com.norsarel.fanbeiapp.repository.json.NearbyRequest;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.norsarel.fanbeiapp.webview.WebviewActivity;
import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.tencent.stat.StatService;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (HomeEvents), as the adapter's item click binder (ItemBinder) and
 * load-more listener, and as the click listener for its header and tab views. It registers on
 * EventBus in initView and unregisters in onDestroy.
 */
@Deprecated
public class HomeFragment extends BaseActivity2 implements View.OnClickListener, BaseLoadMoreAdapter.ItemBinder, BaseLoadMoreAdapter.OnLoadMoreListener, HomeCallbacks.HomeEvents {

    @BindView(R.id.bt_left)
    TextView btLeft;
    @BindView(R.id.cb_catagory_id)
    CheckBox cbCatagoryId;
    @BindView(R.id.cb_scope_id)
    CheckBox cbScopeId;
    @BindView(R.id.cb_sortways_id)
    CheckBox cbSortwaysId;
    @BindView(R.id.fresh_id_ptr)
    PtrClassicFrameLayout freshIdPtr;
    @BindView(R.id.homeAppbar)
    AppBarLayout homeAppbar;
    @BindView(R.id.homeCollLayout)
    CollapsingToolbarLayout homeCollLayout;
    @BindView(R.id.home_map_rl)
    RelativeLayout homeMapRl;
    @BindView(R.id.home_pay_record_rl)
    RelativeLayout homePayRecordRl;
    @BindView(R.id.home_pay_record_tv)
    TextView homePayRecordTv;
    @BindView(R.id.home_scan_rl)
    RelativeLayout homeScanRl;
    @BindView(R.id.home_scan_tv)
    TextView homeScanTv;
    @BindView(R.id.home_search_rl)
    RelativeLayout homeSearchRl;
    @BindView(R.id.icon_search)
    ImageView iconSearch;
    @BindView(R.id.list_id_rcv)
    RecyclerView listIdRcv;
    @BindView(R.id.maidan)
    ImageView maidan;
    @BindView(R.id.nearby_select_ll)
    LinearLayout nearbySelectLl;
    @BindView(R.id.saoyisao)
    ImageView saoyisao;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.test_fram)
    FrameLayout testFram;
    @BindView(R.id.titleCloseRl)
    RelativeLayout titleCloseRl;
    @BindView(R.id.titleLy)
    RelativeLayout titleLy;
    @BindView(R.id.titleOpenRl)
    RelativeLayout titleOpenRl;

    /**
     * Raw display height in pixels, read once in initView and used to work out how many
     * placeholder rows fill a short first page.
     */
    private int screenHeight;

    private HomePresenter presenter;//home控制中心
    private HomeRefreshAdapter adapter;
    private LinearLayoutManager layoutManager;

    RecyclerView.OnScrollListener scrollListener;
    private ShopFilterController shangquanPresenter; //商圈控制器
    /**
     * Current filter request. It is replaced by the one passed to onInfoLoaded and reset on city
     * or location switches.
     */
    private NearbyRequest filterInfo;
    /**
     * Filter and location labels shown in the list's filter row. The same object is always the
     * first item put into the adapter, so changing its strings and notifying the adapter updates
     * that row.
     */
    private MerchantFilterData headerInfo;
    /**
     * Header row placed after the banner, or alone when there are no ads or the first ad image
     * fails. It is inflated without a parent so the adapter can attach it.
     */
    private LinearLayout yaoheLayout;
    private LinearLayout bannerLayout;
    private boolean scrollPending;
    /**
     * Page number taken from the last accepted response. Together with an empty headMerchant, the
     * value 1 marks the first-page state.
     */
    int page;
    /**
     * Cursor value from the last accepted response. It is reset to "" together with page = 1
     * whenever the list must start over.
     */
    String headMerchant;


    StateView stateView;
    PtrHandler ptrHandler;
    AppBarLayout.OnOffsetChangedListener offsetListener;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_layout;
    }

    @Override
    protected void initView() {
        // Measured once here, so later rotation or window resizing does not change the placeholder
        // count.
        screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

        // Paired with the unregister in onDestroy. The onEvent handlers below fire only while
        // registered.
        EventBus.getDefault().register(this);

        presenter = new HomePresenter(this);
        shangquanPresenter = new ShopFilterController(getActivity(), this);

        // headerInfo must exist before resetFilters, which writes its labels, and before
        // adapter.addItem, which puts it at the start of the list.
        filterInfo = new NearbyRequest();
        headerInfo = new MerchantFilterData();
        resetFilters();

        // The nearby selection bar starts hidden and is not shown again anywhere in this file.
        nearbySelectLl.setVisibility(View.INVISIBLE);
        PullRefreshHeader headerView = new PullRefreshHeader(getActivity());
        freshIdPtr.setHeaderView(headerView);
        freshIdPtr.addPtrUIHandler(headerView);
        freshIdPtr.disableWhenHorizontalMove(true);
        freshIdPtr.setPtrHandler(ptrHandler);
        layoutManager = new LinearLayoutManager(getActivity());
        listIdRcv.setLayoutManager(layoutManager);
        adapter = new HomeRefreshAdapter(getActivity(), this);
        adapter.addItem(headerInfo);
        adapter.setLoadMoreListener(this, listIdRcv);
        listIdRcv.setAdapter(adapter);
        // Both header layouts are inflated once and reused on every ad load, so the banner view
        // found in onAdsLoaded is always the same instance.
        yaoheLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.yaohe_layout, null);
        bannerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout, null);

        initStateView();

        bindClickListeners();

    }

    private void initStateView() {
        stateView = StateView.inject(testFram);
        stateView.showContent();
        stateView.setAnimatorProvider(new FadeAnimationProvider());
        // Retry restarts the whole chain from city data, the same call initData makes.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadCityData();
            }
        });
    }

    private void bindClickListeners() {
        searchRl.setOnClickListener(this);
        btLeft.setOnClickListener(this);
        homeScanTv.setOnClickListener(this);
        homePayRecordTv.setOnClickListener(this);
        homeScanRl.setOnClickListener(this);
        homePayRecordRl.setOnClickListener(this);

        homeSearchRl.setOnClickListener(this);
        homeMapRl.setOnClickListener(this);

        cbCatagoryId.setOnClickListener(this);
        cbScopeId.setOnClickListener(this);
        cbSortwaysId.setOnClickListener(this);

        // The offset and scroll listeners are fields with no value set in this file. The scroll
        // listener is only added when it is non-null.
        homeAppbar.addOnOffsetChangedListener(offsetListener);
        if (scrollListener != null) {
            listIdRcv.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Starts the load chain. Its results arrive through onLoadFinished, onInfoLoaded,
        // onAdsLoaded and onMerchantLoaded.
        presenter.loadCityData();
    }

    @Override
    public void onLoadMore() {
        updateHeader();
    }

    @Override
    public void onAdsLoaded(List<AdInfo> ads) { //广告加载完成
        CustomBanner banner = (CustomBanner) bannerLayout.findViewById(R.id.banner_id);
        banner.setPageTransformer(false, new CustomBanner.ScalePageTransformer());
        banner.setImageLoader(new BannerImageLoader());

        final List<String> images = new ArrayList<>();
        for (AdInfo ad : ads) {
            // Image paths go through CommonUtils.buildFullUrl before loading. The banner position
            // maps back to the same index in ads, which the click handler relies on.
            images.add(CommonUtils.buildFullUrl(ad.getImageurl()));
        }
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AdInfo adInfo = ads.get(position);
                String linktype = adInfo.getLinktype();
                String contentName = adInfo.getContentname();
                String contentValue = adInfo.getContent();

                if (!TextUtils.isEmpty(contentValue)) {
                    // Takes the last path segment and strips ".html". For example,
                    // "a/b/bhhsdk.html" gives "bhhsdk", which opens the BHH SDK instead of a web
                    // page.
                    String urlName = contentValue.substring(contentValue.lastIndexOf("/") + 1).replace(".html", "");
                    if (TextUtils.equals(urlName, "bhhsdk")) {
                        // Logged in means a non-empty user number. A logged-in user without an
                        // access token gets no action. A logged-out user goes to login with the
                        // "Bhh" extra.
                        if (!TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {

                            if (!TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                                BHHManager.openViewForRelease(getActivity(), AppPrefs.getUserInfo().bhhAcessToken);
                            }
                        } else {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("Bhh", "Bhh");
                            startActivity(intent);
                        }

                    } else {
                        // Only link type "04" opens an in-app web view, using the ad content as
                        // the URL and the content name as the title. Other types do nothing.
                        if (linktype.equals("04")) {
                            Intent intent = new Intent(getActivity(), WebviewActivity.class);
                            intent.putExtra("webview_url", contentValue);
                            intent.putExtra("webview_title", contentName);
                            startActivity(intent);
                        }
                    }
                    // The click is tracked only when the ad has content, whatever branch ran.
                    StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_banner", null);
                }
            }
        });
        // Keeps up to 10 pages on each side of the current one alive, so ad images are not
        // reloaded while swiping.
        banner.setOffscreenPageLimit(10);

        // No images means no banner. The header becomes just yaoheLayout, and the method returns
        // before any image request starts.
        if (images.isEmpty()) {
            adapter.removeHeaderView();
            adapter.addHeaderView(yaoheLayout);
            adapter.notifyDataSetChanged();
            updateHeader();
            return;
        }

        //轮播图加载完成以后再显示
        Glide.with(getActivity()).load(images.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                onBitmapReady(resource, glideAnimation);
            }

            public void onBitmapReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                // A recycled bitmap is ignored, which leaves the header unchanged.
                if (!resource.isRecycled()) {
                    // Auto-play is stopped while the height may be changing and restarted by
                    // banner.start() once the headers are set.
                    banner.stopAutoPlay();

                    // Only an unmeasured banner is sized here. The height keeps the first image's
                    // aspect ratio at full screen width: a 750×300 image on a 1080 px wide screen
                    // gives 1080 * 300 / 750 = 432 px. Multiplying first keeps integer division
                    // from losing precision.
                    if (banner.getHeight() <= 0) {

                        int screenW = com.zallavex.lesscode.core.DisplayUtil.getScreenWidth(getActivity());
                        int bannerIntentH = screenW * resource.getHeight() / resource.getWidth();

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                        layoutParams.height = bannerIntentH;
                    }
                    adapter.removeHeaderView();
                    // The banner goes before yaoheLayout, so the header order is banner, then the
                    // yaohe row.
                    adapter.addHeaderView(bannerLayout);
                    adapter.addHeaderView(yaoheLayout);
                    adapter.notifyDataSetChanged();
                    updateHeader();
                    banner.start();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the list is cut back to just the filter row and the header falls back
                // to yaoheLayout alone, the same result as having no ads.
                List list = new ArrayList();
                list.add(headerInfo);
                adapter.replaceItems(list);
                adapter.removeHeaderView();
                adapter.addHeaderView(yaoheLayout);
                adapter.notifyDataSetChanged();
                updateHeader();
            }
        });


    }

    @Override
    public void onBannersLoaded(List<AdInfo> advices) {
    }

    @Override
    public void onMerchantLoaded(MerchantInfoResp resp) {
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            final List list = new ArrayList();
            list.add(headerInfo);
            list.addAll(resp.getMerchantList());
            // Fewer than 5 merchants on the first page cannot fill the screen, so blank rows of
            // type 2 are added until they reach the bottom.
            if (resp.getMerchantList().size() < 5) {//不足5个商户补齐显示位置
                //(屏幕高度-174dp-每个商户Item100dp*商户个数)/每个商户Item100dp,因为是整数除法是向下取整，所以+1补齐

                for (int i = 0; i < (screenHeight - DensityUtil.dpToPx(getContext(), 174.0F) - DensityUtil.dpToPx(getContext(), 100.0F) * resp.getMerchantList().size()) / DensityUtil.dpToPx(getContext(), 100.0F) + 1; i++) {
                    list.add(new MerchantTemporary() {
                        @Override
                        public int getmType() {
                            return 2;
                        }
                    });
                }
                adapter.replaceItems(list);
                // Load-more is closed 100 ms later, after replaceItems has been applied, so the
                // padded first page shows no loading footer.
                freshIdPtr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreFinished(true);
                    }
                }, 100);
            } else {
                adapter.replaceItems(list);
            }
            // Ends the pull-to-refresh animation only for the first page, since later pages come
            // from load-more.
            freshIdPtr.refreshComplete();
        } else {
            adapter.addItems(resp.getMerchantList());
            // A later page with fewer than 5 merchants, or with 5 to 19 (which also gets the "no
            // more shops" text), ends loading. Both branches return early, so page and
            // headMerchant keep their old values.
            if (resp.getMerchantList().size() < 5) {
                adapter.loadMoreFinished(true);
                return;
            } else {
                if (resp.getMerchantList().size() < 20) {
                    adapter.setLoadingText("没有更多店铺了~");
                    adapter.loadMoreFinished(false);
                    return;
                } else {
                    // Only a full page of 20 or more keeps the loading footer and reaches the
                    // cursor update below.
                    adapter.showLoading();
                }
            }
        }
        // Stores the server's page number and headMerchant cursor, which moves the list out of the
        // first-page state.
        page = Integer.parseInt(resp.getPage());
        headMerchant = resp.getHeadMerchant();
    }

    @Override
    public void onRefreshFinished() {
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            List list = new ArrayList();
            list.add(headerInfo);
            adapter.replaceItems(list);
            freshIdPtr.refreshComplete();
        } else {
            listIdRcv.postDelayed(new Runnable() {//延迟刷新footView
                @Override
                public void run() {
                    if (!getActivity().isFinishing()) {
                        adapter.showLoadFailed();
                    }
                }
            }, 200);

        }
    }

    @Override
    public void onLoadStarted() {
        // On the first page the pull-refresh spinner is dismissed as soon as loading starts.
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            freshIdPtr.refreshComplete();
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_scan_tv://扫一扫
            case R.id.home_scan_rl://扫一扫
                // Scanning needs a logged-in user. Otherwise the login screen opens. The tracking
                // event fires either way.
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // forSupportFragment(this) returns the scan result to this class's
                    // onActivityResult. The scan uses the ZXingScanActivity screen, accepts QR
                    // codes only and does not lock orientation.
                    IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                    integrator.setCaptureActivity(ZXingScanActivity.class);
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                    integrator.setOrientationLocked(false);
                    integrator.initiateScan();
                }
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_scan", null);
                break;
            case R.id.home_pay_record_tv://跳转消费记录
            case R.id.home_pay_record_rl://跳转消费记录
                // Logged-in users without an access token get no action here.
                if (!TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    if (!TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                        BHHManager.openViewForRelease(getActivity(), AppPrefs.getUserInfo().bhhAcessToken);
                    }
                }
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_payrecord", null);
                break;
            case R.id.bt_left://切换城市
                startActivity(new Intent(getActivity(), CityListActivity.class));
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_citylist", null);
                break;
            case R.id.search_rl://搜索
                startActivity(new Intent(getActivity(), SearchDeliciousActivity.class));
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_search", null);
                break;
            case R.id.home_map_rl://跳地图
                startActivity(new Intent(getActivity(), MaphomeActivity.class));
                break;
            case R.id.home_search_rl:
                startActivity(new Intent(getActivity(), MaphomeActivity.class));
                break;
            case R.id.cb_catagory_id:
                // The three tab boxes are kept mutually exclusive by hand: the tapped one is
                // checked and the other two unchecked. The list then scrolls to position 1 before
                // the popup opens.
                cbCatagoryId.setChecked(true);
                cbScopeId.setChecked(false);
                cbSortwaysId.setChecked(false);
                scrollToItem(1);
                shangquanPresenter.toggleCategoryPopup(cbCatagoryId);
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_all", null);
                break;
            case R.id.cb_scope_id:
                cbCatagoryId.setChecked(false);
                cbScopeId.setChecked(true);
                cbSortwaysId.setChecked(false);
                scrollToItem(1);
                shangquanPresenter.toggleAreaPopup(cbScopeId);

                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_nearby", null);
                break;
            case R.id.cb_sortways_id:

                cbCatagoryId.setChecked(false);
                cbScopeId.setChecked(false);
                cbSortwaysId.setChecked(true);
                scrollToItem(1);
                shangquanPresenter.toggleDistancePopup(cbSortwaysId);
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_intelligence", null);
                break;
        }
    }


    @Override
    public <T> void bind(View view, T data) {
        if (data == null) {
            return;
        }
        if (data instanceof MerchantInfoEntiy) {
            MerchantInfoEntiy shanghumingchen = (MerchantInfoEntiy) data;
            Bundle bundle = new Bundle();
            bundle.putString("merchantno", shanghumingchen.getMerchantno());
            ActivityJumpUtil.next(getActivity(), MerchantDetailActivity.class, bundle, 0);
            StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_item", null);
        } else if (data instanceof String) {
            switch ((String) data) {
                case "catagory":
                // default shares the "catagory" branch, so any unknown string opens the category
                // popup.
                default:
                    cbCatagoryId.setChecked(true);
                    cbScopeId.setChecked(false);
                    cbSortwaysId.setChecked(false);
                    // Collapses the app bar first and opens the popup 350 ms later, giving the
                    // collapse time to move the anchor checkbox before the popup attaches to it.
                    homeAppbar.setExpanded(false);
                    cbCatagoryId.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shangquanPresenter.toggleCategoryPopup(cbCatagoryId);
                        }
                    }, 350);
                    StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_all", null);
                    break;
                case "scope":
                    cbCatagoryId.setChecked(false);
                    cbScopeId.setChecked(true);
                    cbSortwaysId.setChecked(false);
                    homeAppbar.setExpanded(false);
                    cbScopeId.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shangquanPresenter.toggleAreaPopup(cbScopeId);
                        }
                    }, 350);

                    StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_nearby", null);
                    break;
                case "sortways":
                    cbCatagoryId.setChecked(false);
                    cbScopeId.setChecked(false);
                    cbSortwaysId.setChecked(true);
                    homeAppbar.setExpanded(false);
                    cbSortwaysId.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shangquanPresenter.toggleDistancePopup(cbSortwaysId);
                        }
                    }, 350);
                    StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_intelligence", null);
                    break;
            }
            scrollToItem(1);
        } else if (data instanceof Boolean) {//启动获取到位置更新位置到头
            // A Boolean item means the row's location action was tapped. It loads the location and
            // then shows it, using the "homeC" key.
            shangquanPresenter.loadLocationThenShow("homeC");
            StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_location", null);
        }

    }

    private void scrollToItem(int mToPosition) {
        // Only handles lists still near the top: if the first visible item is past 1, the call
        // returns without moving. The target at or above the first visible item is scrolled into
        // view directly. A visible target is scrolled by its own top offset so it lands at the top
        // edge.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (firstItem > 1)
            return;
        if (mToPosition <= firstItem) {
            listIdRcv.scrollToPosition(mToPosition);
        } else if (mToPosition <= lastItem) {
            int movePosition = mToPosition - firstItem;
            // getChildAt indexes visible children, so the adapter position is turned into a child
            // index first. For example, with first = 0 and target = 1, the index is child 1.
            int top = listIdRcv.getChildAt(movePosition).getTop();
            listIdRcv.scrollBy(0, top);
        } else {
            listIdRcv.scrollToPosition(mToPosition);
            // Marks a jump to a target that was off screen, because scrollToPosition alone does
            // not put it at the top.
            scrollPending = true;
        }
    }


    @Override
    public void onLoadFinished() {

        if (!TextUtils.isEmpty(AppPrefs.getSelectCity())) {
            if (AppPrefs.getOpenCitysResp().getSites() != null && AppPrefs.getLocation().cityName != null) {
                // Opens the city list when the located city is among the open sites.
                if (AppPrefs.getOpenCitysResp().getSites().contains(AppPrefs.getLocation().cityName)) {
                    startActivity(new Intent(getActivity(), CityListActivity.class));
                }
            }
            btLeft.setText(AppPrefs.getSelectCity());
            page = 1;
            headMerchant = "";
        }
    }

    @Override
    public void onEmpty() {
        // The empty view appears 200 ms later, matching the delay used for the failed footer.
        stateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                stateView.showEmpty();
            }
        }, 200);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNetworkError() {
        stateView.showContent();
    }

    @Override
    public void onInfoLoaded(NearbyRequest info) {
        // Any new filter request resets paging, so the next merchant response replaces the list.
        page = 1;
        headMerchant = "";
        if (info != null) {
            filterInfo = info;
            // nearbyType 1 updates the area tab and 2 the sort tab. Any other value, including 0,
            // updates the category tab. The updated box is unchecked once its popup choice is
            // applied.
            switch (info.getNearbyType()) {
                default:
                    cbCatagoryId.setChecked(false);
                    cbCatagoryId.setText(info.getShowText());
                    headerInfo.catagoryStr = info.getShowText();
                    break;
                case 1:
                    cbScopeId.setChecked(false);
                    cbScopeId.setText(info.getShowText1());
                    headerInfo.scopeStr = info.getShowText1();
                    break;
                case 2:
                    cbSortwaysId.setChecked(false);
                    cbSortwaysId.setText(info.getShowText2());
                    headerInfo.sortwaysStr = info.getShowText2();
                    break;
            }
            // Refreshes only position 1 with the "Neraby" payload, so the adapter can rebind just
            // the filter labels and not the whole row.
            adapter.notifyItemRangeChanged(1, 1, "Neraby");
            updateHeader();
        }
    }

    @Override
    public void onShowLoading() {
        adapter.setLocating(true);
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onMerchantChanged(MerchantInfoEntiy merchantInfo, PackageWrapper wrapper) {

    }

    @Override
    public void onLabelsLoaded(List<LableInfo> labels) { //标签加载完成

    }

    private void updateHeader() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpencitysRequestEvent event) {
        presenter.loadCityData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShanghufenleiRequestEvent event) {
        presenter.loadCategories(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), AppPrefs.getSelectCityCode(), "");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShangquanRequestEvent event) {

        presenter.loadBusinessAreas(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), AppPrefs.getSelectCityCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//修改定位处理
    public void onEvent(LocationSwitchEvent event) {

        // DisplayFlags.showDistance is a shared static flag, so other screens see this change as
        // well.
        DisplayFlags.showDistance = event.cLocation;

        // Only a switch coming from the location dialog rebuilds the filters, header labels and
        // paging. Other switches just update the flag and the adapter's locating state.
        if (event.locationDialog) {
            if (filterInfo != null)
                filterInfo.reset();
            updateLocationHeader();
            onLoadFinished();
        }
        adapter.setLocating(event.cLocation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//城市选择发生变化的处理
    public void onEvent(CitySelectChangEvent event) {

        // A new city invalidates everything city-scoped: the paging cursor, filter labels, the
        // shop filter controller's popups and the filter request. onLoadFinished then shows the
        // new city name.
        page = 1;
        headMerchant = "";
        DisplayFlags.showDistance = event.currentLocation;
        resetFilters();
        shangquanPresenter.releasePopups();
        adapter.setLocating(event.currentLocation);
        if (filterInfo != null)
            filterInfo.reset();
        onLoadFinished();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to super. A non-null result with null contents means the scan was cancelled and is
        // ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            if (result.getContents() != null) {
                handleScanResult(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void handleScanResult(String result) {
        // Only codes with a query string are accepted. An "s" and "q" pair uses q as the pay code.
        // An "s", "m" and "c" triple uses m. Other queries pass the whole scanned text. For
        // example, "…?s=1&q=ABC" opens payment with "ABC", while text with no query always shows
        // the "unrecognised code" toast.
        Uri uri = Uri.parse(result);

        String query = uri.getQuery();
        String data = result;

        if (!TextUtils.isEmpty(query)) {

            // These are plain substring checks on the raw query, so q is tested before m, and a
            // code that has both takes the q branch.
            if (query.contains("s=") && query.contains("q=")) {
                data = uri.getQueryParameter("q");
            } else if (query.contains("s=") && query.contains("m=") && query.contains("c=")) {
                data = uri.getQueryParameter("m");
            }

            if (data != null && data.length() > 0) {
                PayActivity.start(getActivity(), null, data, "other",false);
            } else {
                ToastUtils2.showToast("这个码我不认识哦~");
            }
        } else {
            ToastUtils2.showToast("这个码我不认识哦~");
        }
    }


    private void updateLocationHeader() {
        // Same label logic as resetFilters, except that locationStr uses the street address only
        // when the selected city matches the located one. Otherwise it shows the selected city.
        MyLocation myLocation = AppPrefs.getLocation();

        if (TextUtils.isEmpty(myLocation.getCityName())) {
            headerInfo.locationStr = "你当前在：" + AppPrefs.getSelectCity();
            headerInfo.scopeStr = "全城区域";

        } else {
            // Matching is by prefix. A located city "Hangzhou" matches a selected "Hangzhou City",
            // which gives the nearby area label. No match gives the whole-city label.
            if (AppPrefs.getSelectCity().startsWith(myLocation.getCityName())) {
                headerInfo.locationStr = "你当前在：" + myLocation.getAddress();
                headerInfo.scopeStr = "附近区域";

            } else {
                headerInfo.locationStr = "你当前在：" + AppPrefs.getSelectCity();
                headerInfo.scopeStr = "全城区域";
            }
        }
        cbCatagoryId.setText("全部类型");
        cbScopeId.setText(headerInfo.scopeStr);
        cbSortwaysId.setText("智能排序");

        headerInfo.catagoryStr = "全部类型";
        headerInfo.sortwaysStr = "智能排序";
        btLeft.setText(AppPrefs.getSelectCity());

    }

    /**
     * Resets category and sort to their defaults and picks the area label from the location. An
     * empty located city, or a selected city not starting with it, gives the whole-city label. The
     * header object and the tab texts are kept in step. Unlike updateLocationHeader, locationStr
     * always uses the located address here.
     */
    private void resetFilters() {
        headerInfo.catagoryStr = "全部类型";
        if (TextUtils.isEmpty(AppPrefs.getLocation().getCityName())) {
            headerInfo.scopeStr = "全城区域";
        } else {
            if (AppPrefs.getSelectCity().startsWith(AppPrefs.getLocation().getCityName())) {
                headerInfo.scopeStr = "附近区域";
            } else {
                headerInfo.scopeStr = "全城区域";
            }
        }

        headerInfo.locationStr = "你当前在：" + AppPrefs.getLocation().getAddress();
        headerInfo.sortwaysStr = "智能排序";

        cbCatagoryId.setText(headerInfo.catagoryStr);
        cbScopeId.setText(headerInfo.scopeStr);
        cbSortwaysId.setText(headerInfo.sortwaysStr);

        btLeft.setText(AppPrefs.getSelectCity());
    }

}
