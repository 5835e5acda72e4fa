/*
 * Shows one merchant's detail screen and keeps it filled from a presenter. If the launching intent
 * carries a merchant object, the screen is drawn from it at once; the detail and feedback-option
 * requests are then always sent. The presenter answers through the contract's view methods.
 * onMerchantLoaded rebinds every section and then asks for comments and nearby merchants. Those
 * fill one comment adapter in turn: a header, the comment rows, a type-two marker, a type-three
 * marker, the nearby merchants and a footer. merchantInfo, merchantNo, discountMap and
 * errorResults are shared by the click handlers. EventBus events trigger a reload, and the map
 * view receives the activity's lifecycle calls.
 */
package com.norsarel.fanbeiapp.module.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.android.photocameralib.media.ImageGalleryActivity;
import com.telterel.config.AppPrefs;
import com.telterel.config.ServerConfig;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.ToastUtils2;
import com.telterel.widget.RouteeFlowLayout;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.animator.FadeAnimationProvider;
import com.telterel.widget.customlistview.CustomLinearLayoutManager;
import com.github.nukc.stateview.StateView;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.MerchantEvent;
import com.norsarel.fanbeiapp.event.PaylistEvent;
import com.norsarel.fanbeiapp.module.ImageClickListener;
import com.norsarel.fanbeiapp.module.combo.ComboDetailActivity;
import com.norsarel.fanbeiapp.module.discount.DiscountExplainActivity;
import com.norsarel.fanbeiapp.module.evaluate.EvaluateListActivity;
import com.norsarel.fanbeiapp.module.home.BannerImageLoader;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.map.GaodeMapActivity;
import com.norsarel.fanbeiapp.module.merchant.adapter.ComboListAdapter;
import com.norsarel.fanbeiapp.module.merchant.adapter.ConsumeHintAdapter;
import com.norsarel.fanbeiapp.module.merchant.adapter.MerchantDetailAdapter;
import com.norsarel.fanbeiapp.module.merchant.adapter.MerchantDiscountAdapter;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.TemporaryTypeThree;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.TemporaryTypeTwo;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.ErrorRecoveryList;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantImageInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;
import com.norsarel.fanbeiapp.repository.json.PeriodsInfo;
import com.norsarel.fanbeiapp.repository.json.PriedListBean;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantDetailActivity extends CoorNestedScrollActivity implements View.OnClickListener, ImageClickListener,
        MerchantDetailContract.MerchantDetailView {

    /**
     * Overwritten in initData by the intent extra "merchantno", so it is null if that extra is
     * absent. Every presenter request and every screen jump uses this value.
     */
    private String merchantNo = "";
    /**
     * Rebuilt by the presenter in onMerchantLoaded. Its "discount_title" entry labels the pay
     * button and fills the share subtitle. Before the first load the map is empty, so get returns
     * null.
     */
    private Map<String, String> discountMap = new HashMap<>();

    private MerchantDetailPresenter presenter;
    private MerchantDialogHelper dialogHelper;

    private MerchantDetailAdapter merchantDetailAdapter;
    private ComboListAdapter comboListAdapter = null;
    /**
     * Taken first from the intent and replaced on each onMerchantLoaded. Click handlers
     * dereference it, so clicks that arrive before either source has filled it have nothing to
     * read.
     */
    private MerchantInfoEntiy merchantInfo;
    /**
     * Reassigned for each list during setup. After initDiscountAndComboLists it holds the combo
     * list's manager.
     */
    private LinearLayoutManager layoutManager;
    private MerchantDiscountAdapter discountAdapter;
    private MerchantErrorDialog errorDialog = null;
    /**
     * Feedback options from showFeedbackOptions. onMoreClick edits this same list in place.
     */
    private List<ErrorRecoveryList.ErrorResult> errorResults;
    private StateView stateView;
    /**
     * Created once on the first non-empty comment page. Later pages only update commentCountTv.
     */
    private View commentHeaderView = null;
    private TextView commentCountTv;
    private RouteeFlowLayout labelFlowLayout;
    private LinearLayout labelTitleLayout;

    /**
     * Looked up in initViews, so these are null until initEvent has run.
     */
    RelativeLayout bannerLayout;
    Banner banner;
    TextView merchantNameTv;
    TextView classificationTv;
    TextView averageTv;
    LinearLayout discountTitleLayout;

    TextView ruleTv;
    TextView otherTv;
    ImageView phoneIcon;
    TextView timeTv;
    TextView addressTv;
    MapView mapView;
    View mapViewLayout;
    View discountLine;
    RecyclerView consumeHintList;
    RecyclerView commentRecyclerView;
    RecyclerView discountList;
    RecyclerView comboList;

    RelativeLayout comboLayout;

    /**
     * Shared by the discount and combo adapters and dispatched on the item's type. A package opens
     * combo detail. A discount with isShow "1" goes to payment, one with "2" opens the discount
     * explanation, and any other value does nothing.
     */
    BaseLoadMoreAdapter.ItemBinder itemBinder = new BaseLoadMoreAdapter.ItemBinder() {

        @Override
        public <T> void bind(View view, T data) {
            if (data instanceof PackageListBean) {
                PackageListBean info = (PackageListBean) data;
                ComboDetailActivity.start(MerchantDetailActivity.this, info.getPackageNo(), merchantNo, merchantInfo);

            } else if (data instanceof PriedListBean) {
                PriedListBean info = (PriedListBean) data;
                if (!TextUtils.isEmpty(info.isShow) && info.isShow.equals("1")) {
                    gotoPay();
                } else if (!TextUtils.isEmpty(info.isShow) && info.isShow.equals("2")) {
                    DiscountExplainActivity.start(MerchantDetailActivity.this, merchantNo, info.activityno);
                }
            }
        }

    };

    @Override
    protected void initEvent() {
        // Unregistered in releaseResources.
        EventBus.getDefault().register(this);
        // The layout must be added before initViews, because findViewById needs the inflated
        // views.
        addContent(R.layout.activity_merchant_detail);
        initViews();
        initRecyclerViews();
        presenter = new MerchantDetailPresenter(this);
        dialogHelper = new MerchantDialogHelper(this);
        // Takes the presenter, so the presenter must be built first.
        errorDialog = new MerchantErrorDialog(this, presenter);
        gotoBuy.setOnClickListener(this);
    }

    /**
     * Called from initData after any cached bind. The loading view is shown only when there is no
     * cached entity, so cached content stays visible while the request runs. Retry repeats both
     * requests. The inflated state layouts' icon_navigation button closes the screen.
     */
    private void initStateView(MerchantInfoEntiy entiy) {
        stateView = StateView.inject(rootRelat);
        stateView.setEmptyResource(R.layout.base_empty_title);
        stateView.setLoadingResource(R.layout.base_loading_title);
        stateView.setRetryResource(R.layout.base_retry_title);
        if (entiy == null) {
            stateView.showLoading();
            stateView.setAnimatorProvider(new FadeAnimationProvider());
        }
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadMerchantData();
            }
        });

        stateView.setOnInflateListener(new StateView.OnInflateListener() {
            @Override
            public void onInflate(int id, View view) {
                ((ImageView) view.findViewById(R.id.icon_navigation)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    private void initViews() {
        discountTitleLayout = (LinearLayout) findViewById(R.id.merchant_discount_title_ly);

        merchantNameTv = (TextView) findViewById(R.id.merchant_name);
        classificationTv = (TextView) findViewById(R.id.merchant_classification);
        averageTv = (TextView) findViewById(R.id.merchant_average);
        mapView = (MapView) findViewById(R.id.bmapView);
        findViewById(R.id.merchant_address_ll).setOnClickListener(this);
        mapViewLayout = findViewById(R.id.mapview_layout);
        discountLine = findViewById(R.id.view_discount_line);
        otherTv = (TextView) findViewById(R.id.merchant_ohter);
        ruleTv = (TextView) findViewById(R.id.merchant_rule);
        phoneIcon = (ImageView) findViewById(R.id.merchant_icon_phone);
        timeTv = (TextView) findViewById(R.id.merchant_time);
        addressTv = (TextView) findViewById(R.id.merchant_addr);

        bannerLayout = (RelativeLayout) findViewById(R.id.rly_viewpager);
        banner = (Banner) findViewById(R.id.viewpager_mer);

        comboLayout = (RelativeLayout) findViewById(R.id.combo_linear);
        comboLayout.setVisibility(View.GONE);

        labelTitleLayout = (LinearLayout) findViewById(R.id.title_ll);
        labelFlowLayout = (RouteeFlowLayout) findViewById(R.id.merchant_label_rfl);

        comboList = (RecyclerView) findViewById(R.id.combo_list);
        commentRecyclerView = (RecyclerView) findViewById(R.id.rcy);
        discountList = (RecyclerView) findViewById(R.id.rv_discount_list);
        consumeHintList = (RecyclerView) findViewById(R.id.consume_hint_ListView);
    }

    /**
     * Makes the list non-focusable, so it does not take focus from the outer scroll view. Also
     * scrolls the outer view to the top and turns off its overscroll glow each time it is called.
     */
    private void configureRecyclerView(RecyclerView view) {
        view.setFocusable(false);
        customScrollview.fullScroll(View.FOCUS_UP);
        customScrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initRecyclerViews() {
        phoneIcon.setOnClickListener(this);
        // Gives the banner and the discount title to the custom scroll view for its own scroll
        // handling.
        customScrollview.setGiantView(bannerLayout);
        customScrollview.setChangeView(discountTitleLayout);

        layoutManager = new LinearLayoutManager(MerchantDetailActivity.this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        merchantDetailAdapter = new MerchantDetailAdapter(this, this);
        commentRecyclerView.setLayoutManager(layoutManager);
        commentRecyclerView.setAdapter(merchantDetailAdapter);
        configureRecyclerView(commentRecyclerView);
        initDiscountAndComboLists();
    }

    private void initDiscountAndComboLists() {
        // Turns off the list's own vertical scrolling, so the outer scroll view handles drags. The
        // combo list below uses the same approach.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        discountAdapter = new MerchantDiscountAdapter(this, itemBinder);
        discountList.setLayoutManager(layoutManager);
        configureRecyclerView(discountList);
        discountList.setAdapter(discountAdapter);

        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        comboListAdapter = new ComboListAdapter(this, itemBinder);
        comboList.setLayoutManager(layoutManager);
        comboList.setAdapter(comboListAdapter);
        configureRecyclerView(comboList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the extras "merchantno" and "merchantInfo". A cached entity is bound with a null
        // discount map and null periods, so the pay-button code falls into its catch and shows the
        // plain label.
        Intent intent = getIntent();
        merchantNo = intent.getStringExtra("merchantno");
        merchantInfo = (MerchantInfoEntiy) intent.getSerializableExtra("merchantInfo");
        if (merchantInfo != null) {
            bindMerchantInfo(null, merchantInfo, null);
            List<PackageListBean> packageList = merchantInfo.packageList;
            showDiscounts(merchantInfo.priedList);
            if (packageList == null || packageList.size() == 0) {
                comboLayout.setVisibility(View.GONE);
            } else {
                comboLayout.setVisibility(View.VISIBLE);
                comboListAdapter.replaceItems(packageList);
            }
        }
        // Forwards creation to the map. onResume, onPause and onDestroy below forward the rest of
        // the lifecycle.
        mapView.onCreate(savedInstanceState);
        initStateView(merchantInfo);
        // Runs whether or not a cached entity was shown.
        loadMerchantData();
    }

    /**
     * Sends two independent requests. The detail comes back through onMerchantLoaded and the
     * feedback options through showFeedbackOptions.
     */
    private void loadMerchantData() {
        presenter.loadMerchantDetail(merchantNo);
        presenter.loadErrorRecoveryList();
    }

    /**
     * 释放相关资源
     */
    @Override
    protected void releaseResources() {
        // Pairs with the register call in initEvent. Without it the bus would keep delivering
        // events to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stored for onFavoriteToggled, which compares it with 125.
     */
    @Override
    protected void onScrollOffset(int offset) {
        scrollOffset = offset;
    }

    private int scrollOffset;

    /**
     * Also reached by clicking the comment header. Opens the full evaluation list for this
     * merchant.
     */
    @Override
    public void onRefresh() {
        EvaluateListActivity.start(this, merchantNo);
    }

    @Override
    public void onPhotoClick(List<String> images, int position) {
        // The gallery takes an array, so the list is copied. position is the index of the tapped
        // image.
        ImageGalleryActivity.show(this, images.toArray(new String[images.size()]), position, false);
    }

    /**
     * Opens another detail screen. The bundle key "merchantno" matches what initData reads. The
     * request code is 0.
     */
    @Override
    public void onPhotoChanged(String merchantno) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantno", merchantno);
        ActivityJumpUtil.next(this, MerchantDetailActivity.class, bundle, 0);
    }

    @Override
    public void onRightClick() {
        // Slot 0 holds the full image URL and slot 1 the H5 page with the merchant as a query, for
        // example merchantNo "M1" gives "...?merchantno=M1".
        String[] imgs = {CommonUtils.buildFullUrl(merchantInfo.getImageurl()), ServerConfig.h5DetailUrl + "?merchantno=" + merchantNo};
        Bundle bundle = new Bundle();
        bundle.putString("title", merchantInfo.getMerchantname());
        // Before the first load discountMap is empty, so this passes null.
        bundle.putString("circle", stripHtmlTags(discountMap.get("discount_title")));
        bundle.putString("desc", "用【示例应用】买单立享优惠哦！地址：" + merchantInfo.getAddress());
        bundle.putStringArray("content", imgs);
        dialogHelper.showShareDialog(bundle);
        super.onRightClick();
    }

    /**
     * Removes only the exact tags listed, for example "<center><big>Save</big></center>" becomes
     * "Save". Any other tag or font colour stays. Null or empty input is returned unchanged.
     */
    private String stripHtmlTags(String s) {
        if (!TextUtils.isEmpty(s)) {
            return s.replace("<center>", "").replace("<big>", "").replace("</big>", "").replace("</center>", "")
                    .replace("<font color='#F62241'>", "").replace("</font>", "");
        }
        return s;
    }

    @Override
    protected void onCollectClick() {
        // An empty user number means not logged in, so the login screen opens instead.
        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
            Bundle bundle = new Bundle();
            ActivityJumpUtil.next(this, LoginActivity.class, bundle, 0);
        } else {
            // Passes the current checked state. The checkbox only flips when onFavoriteToggled
            // reports success.
            presenter.toggleAttention(merchantNo, cbFocus.isChecked());
        }
    }

    @Override
    protected void onMoreClick() {
        // Does nothing until options have arrived and the list is non-empty.
        if (errorResults == null || errorResults.size() == 0) {
            return;
        }
        // Removes every cancel entry, code "0", before adding one back. Repeated opens therefore
        // keep exactly one cancel at the end: [A, B] becomes [A, B, cancel] on each open.
        Iterator<ErrorRecoveryList.ErrorResult> iterator = errorResults.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().code, "0")) {
                iterator.remove();
            }
        }
        ErrorRecoveryList.ErrorResult result = new ErrorRecoveryList.ErrorResult();
        result.code = "0";
        result.name = "取消";
        result.desc = "取消";
        errorResults.add(result);
        errorDialog.showErrorDialog(errorResults, merchantNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_buy:
                gotoPay();
                break;
            case R.id.title_ll:
                // The label dialog opens only when there is at least one label.
                if (merchantInfo.getLabels() != null && merchantInfo.getLabels().size() > 0) {
                    dialogHelper.showDiscountDialog(merchantInfo.getLabels());
                }
                break;
            case R.id.merchant_icon_phone:
                dialogHelper.showCallDialog(merchantInfo.getPhone());
                break;
            // The address row and the map area both open the map screen with the merchant's
            // coordinates and contact data.
            case R.id.merchant_address_ll:
            case R.id.mapview_layout:
                GaodeMapActivity.start(this, merchantInfo.getLongitude(), merchantInfo.getLatitude(), merchantInfo.getMerchantname(), merchantInfo.getMerchantno(), merchantInfo.getPhone(), merchantInfo.getAddress());
                break;
            default:
                break;
        }
    }

    private void gotoPay() {
        // Same login gate as the collect button.
        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
            Bundle bundle = new Bundle();
            ActivityJumpUtil.next(this, LoginActivity.class, bundle, 0);
        } else {
            PayActivity.start(this, merchantInfo, merchantNo, "merchantDetail", false);
        }
    }

    /**
     * Runs once with cached data (null map and periods) and again with server data. Every section
     * is reset on each call, so stale visibility does not survive.
     */
    private void bindMerchantInfo(Map<String, String> discountMap, MerchantInfoEntiy merchantInfo, List<PeriodsInfo> periodsInfo) {
        setupBanner(merchantInfo.getMerchantImageList());
        merchantNameTv.setText(merchantInfo.getMerchantname());

        // Prefers the subcategory name, falls back to the category name, and hides the field if
        // both are empty.
        if (!TextUtils.isEmpty(merchantInfo.getSubcategoryname())) {
            classificationTv.setText(merchantInfo.getSubcategoryname());
            classificationTv.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(merchantInfo.getCategoryName())) {
            classificationTv.setText(merchantInfo.getCategoryName());
            classificationTv.setVisibility(View.VISIBLE);
        } else {
            classificationTv.setVisibility(View.GONE);
        }

        String process = FormatUtils.trimTrailingZeros(merchantInfo.getPersonaverage());
        averageTv.setText(getString(R.string.rmb_aveage) + process);

        // Commas in the times become dashes. The extra period is appended after a full-width comma
        // only when it has at least 2 characters: "10:00,14:00" and "17:00,21:00" give
        // "10:00-14:00，17:00-21:00".
        if (merchantInfo.getOpentimeext().length() < 2) {
            timeTv.setText(merchantInfo.getOpentime().replace(",", "-"));
        } else {
            timeTv.setText(merchantInfo.getOpentime().replace(",", "-") + "，" + merchantInfo.getOpentimeext().replace(",", "-"));
        }

        addressTv.setText(merchantInfo.getAddress());
        new MerchantMapHelper(this).showMarker(mapView, merchantInfo.getLatitude(), merchantInfo.getLongitude(),
                merchantInfo.getMerchantname());
        mapViewLayout.setOnClickListener(this);

        // The hint section is hidden only when there is no refund note and at most one period.
        // Otherwise a new adapter is built on every call. ruleTv gets its final visibility from
        // the block below.
        if (TextUtils.isEmpty(merchantInfo.getRefundnote()) && (periodsInfo == null || periodsInfo.size() <= 1)) {
            otherTv.setVisibility(View.GONE);
            consumeHintList.setVisibility(View.GONE);
            ruleTv.setVisibility(View.GONE);
        } else {
            otherTv.setVisibility(View.VISIBLE);
            consumeHintList.setVisibility(View.VISIBLE);
            ConsumeHintAdapter consumeAdapter = new ConsumeHintAdapter(this);

            consumeAdapter.setDiscountType(merchantInfo.getRefundmode());
            if (periodsInfo != null) {
                consumeAdapter.replaceItems(periodsInfo);
            }

            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
            consumeHintList.setLayoutManager(manager);
            consumeHintList.setAdapter(consumeAdapter);
            configureRecyclerView(consumeHintList);
        }
        if (TextUtils.isEmpty(merchantInfo.getRefundnote())) {
            ruleTv.setVisibility(View.GONE);
        } else {
            ruleTv.setVisibility(View.VISIBLE);
            // Turns "<br />" into line breaks.
            ruleTv.setText("使用规则：" + merchantInfo.getRefundnote().replace("<br />", "\n"));
        }

        if (TextUtils.isEmpty(merchantInfo.getPhone())) {
            phoneIcon.setVisibility(View.GONE);
        } else {
            phoneIcon.setVisibility(View.VISIBLE);
        }

        // Logged-in users see the stripped discount title plus ", 去买单" unless the title already
        // equals "去买单". For example, "<big>Save 10</big>" becomes "Save 10, 去买单". A null map
        // throws inside get, and the catch falls back to the plain label.
        try {
            if (!TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                if (TextUtils.equals(stripHtmlTags(discountMap.get("discount_title")), "去买单")) {
                    gotoBuy.setText("去买单");
                } else {
                    gotoBuy.setText(stripHtmlTags(discountMap.get("discount_title")) + ", 去买单");
                }
            } else {
                gotoBuy.setText("去买单");
            }
        } catch (Exception e) {
            gotoBuy.setText("去买单");
        }

        if (merchantInfo.getLabels() != null && merchantInfo.getLabels().size() > 0) {
            labelTitleLayout.setVisibility(View.VISIBLE);
            labelTitleLayout.setOnClickListener(this);
            addLabels(labelFlowLayout, merchantInfo.getLabels());
        } else {
            labelTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the old chips first, so rebinding does not duplicate them. i starts at 1 and is
     * incremented before the test, so the first label (i=2) is red, the second (i=3) yellow, and
     * so on alternately.
     */
    private void addLabels(RouteeFlowLayout layout, List<LableInfo> lables) {
        layout.removeAllViews();
        int i = 1;
        for (LableInfo lable : lables) {
            i = i + 1;
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_package, null);
            TextView labelTV = (TextView) view.findViewById(R.id.item_label_tv);
            labelTV.setText(lable.getLabelname());
            if (i % 2 == 0) {
                labelTV.setBackgroundResource(R.drawable.label_red_btn_icon);
            } else {
                labelTV.setBackgroundResource(R.drawable.label_yellow_btn_icon);
            }
            layout.addView(view);
        }

    }

    /**
     * A null or empty list hides the discount title and its divider line.
     */
    private void showDiscounts(List<PriedListBean> discounts) {
        if (discounts == null || discounts.size() == 0) {
            discountTitleLayout.setVisibility(View.GONE);
            discountLine.setVisibility(View.GONE);
        } else {
            discountTitleLayout.setVisibility(View.VISIBLE);
            discountLine.setVisibility(View.VISIBLE);
            discountAdapter.replaceItems(discounts);
        }
    }

    private void setupBanner(final List<MerchantImageInfo> images) {
        // Holds URL strings for real images, or the default drawable id when there are no images,
        // so the banner always has at least one page.
        List<Object> list = new ArrayList<>();

        if (images != null && images.size() != 0) {
            for (MerchantImageInfo p : images) {
                list.add(CommonUtils.buildFullUrl(p.getImageurl()));
            }
        } else {
            list.add(R.drawable.home_default_backgroud);
        }

        banner.setImages(list);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reacts only when the tapped page is a real image and the album value, parsed as
                // an integer, is non-zero.
                if (images != null && position < images.size() && Integer.parseInt(merchantInfo.getAlbum()) != 0) {
                    MerchantImageInfo image = images.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantno", image.getMerchantno());
                }
            }
        });
        banner.start();
    }

    /**
     * The order matters: the entity is stored and the discount map built before bindMerchantInfo
     * reads them. The comment and nearby request goes out only after the entity gives coordinates
     * and city.
     */
    @Override
    public void onMerchantLoaded(String isFavorite, MerchantInfoEntiy merchantInfo, List<PeriodsInfo> periodsInfo, List<PriedListBean> discounts, List<PackageListBean> packages) {
        this.merchantInfo = merchantInfo;
        setTitle(merchantInfo.getMerchantname());

        // Boolean.parseBoolean gives true only for "true" in any letter case. Anything else,
        // including null, is false.
        boolean favorite = Boolean.parseBoolean(isFavorite);
        cbFocus.setChecked(favorite);
        if (cbFocus.isChecked()) {
            cbFocus.setBackgroundResource(R.drawable.icon_collection_red);
        } else {
            cbFocus.setBackgroundResource(R.drawable.icon_collection_black);
        }

        discountMap = presenter.buildDiscountMap(merchantInfo);
        bindMerchantInfo(discountMap, merchantInfo, periodsInfo);
        showDiscounts(discounts);
        presenter.loadCommentsAndNearby(merchantNo, "6", merchantInfo.getLongitude(), merchantInfo.getLatitude(), merchantInfo.getCityCode());

        // Uses the same show-or-hide rule for the combo section as initData.
        if (packages == null || packages.size() == 0) {
            comboLayout.setVisibility(View.GONE);
        } else {
            comboLayout.setVisibility(View.VISIBLE);
            comboListAdapter.replaceItems(packages);
        }
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void onFavoriteToggled(String merchantNo) {
        // An empty result or "404" counts as failure and leaves the checkbox unchanged. Otherwise
        // the checkbox flips, its icon follows the new state, and a toast reports the result.
        if (TextUtils.isEmpty(merchantNo) || TextUtils.equals(merchantNo, "404")) {
            ToastUtils2.showToast("收藏失败");
        } else {
            cbFocus.setChecked(!cbFocus.isChecked());
            if (scrollOffset > 125) {
                if (cbFocus.isChecked()) {
                    cbFocus.setBackgroundResource(R.drawable.icon_collection_red);
                } else {
                    cbFocus.setBackgroundResource(R.drawable.icon_collection_black);
                }
            } else {
                if (cbFocus.isChecked()) {
                    cbFocus.setBackgroundResource(R.drawable.icon_collection_red);
                } else {
                    cbFocus.setBackgroundResource(R.drawable.icon_collection_black);
                }
            }
            if (cbFocus.isChecked()) {
                ToastUtils2.showToast("收藏成功");
            } else {
                ToastUtils2.showToast("取消收藏");
            }
        }
    }

    /**
     * 显示评论列表
     */
    @Override
    public void showComments(CommentListBean data, boolean gotoComment) {
        LogUtil2.logError("评价列表");
        // An empty page clears the list items before the nearby section is added again.
        if (data.getList().getItems().size() != 0) {
            //头部评价：有评论，则永远在最上面显示
            if (commentHeaderView == null) {
                // Inflated once. Clicking it opens the evaluation list through onRefresh.
                commentHeaderView = LayoutInflater.from(this).inflate(R.layout.comment_header_ly, null);
                commentCountTv = (TextView) commentHeaderView.findViewById(R.id.comment_count);
                commentCountTv.setText(data.getCount() + "条评价");
                commentHeaderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MerchantDetailActivity.this.onRefresh();
                    }
                });
                merchantDetailAdapter.addHeaderView(commentHeaderView);
            } else {
                commentCountTv.setText(data.getCount() + "条评价");
                merchantDetailAdapter.notifyDataSetChanged();
            }
            // Replaces the rows, then appends a type-two marker after the comments.
            merchantDetailAdapter.replaceItems(data.getList().getItems());
            merchantDetailAdapter.addItem(new TemporaryTypeTwo());
            if (gotoComment) {
                // Waits 500 ms so the header has a height, then scrolls to listTop - (headerHeight
                // - 30dp). For example, top 1200 px, header 150 px and 30 dp = 90 px give 1140.
                customScrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customScrollview.scrollTo(0, commentRecyclerView.getTop()
                                - (commentHeaderView.getHeight() - com.zallavex.lesscode.core.DisplayUtil.dp2px(30)));
                    }
                }, 500);
            }
        } else {
            merchantDetailAdapter.replaceItems(data.getList().getItems());
        }
    }

    /**
     * 显示附近商户列表
     */
    @Override
    public void showNearbyMerchants(MerchantInfoResp data) {
        // Appends a type-three marker, then the nearby merchants after whatever rows are already
        // present, then sets the footer view.
        LogUtil2.logError("附近商户列表");
        merchantDetailAdapter.addItem(new TemporaryTypeThree());
        List<MerchantInfoEntiy> items = data.getMerchantList();
        for (MerchantInfoEntiy item : items) {
            // Removes only the first entry that matches the current merchant. The break follows
            // the removal because continuing the for-each over a modified ArrayList would throw
            // ConcurrentModificationException.
            if (item.getMerchantno().equals(merchantNo)) {
                items.remove(item);
                break;
            }
        }
        merchantDetailAdapter.addItems(items);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_merchant_wenan, null);
        merchantDetailAdapter.setFooterView(headerView);
    }

    @Override
    public void onDataLoaded() {
        // Refreshes the whole comment adapter once the presenter reports completion.
        LogUtil2.logError("数据请求完成~~~~");
        merchantDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public void finishDelayed() {
        // Closes the screen 3000 ms after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    public void hideLoadingDelayed() {
        // Despite the name, swaps the state view to the empty layout after 200 ms.
        stateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                stateView.showEmpty();
            }
        }, 200);
    }

    @Override
    public void initColors() {
        // Shows the loaded content in place of the loading, empty or retry layout.
        stateView.showContent();
    }

    @Override
    public void showFeedbackOptions(ErrorRecoveryList data) {
        // Keeps the server's list itself. onMoreClick adds its cancel entry to it.
        errorResults = data.result;
    }

    @Override
    public void onFeedbackSubmitted(String code) {
        // Any code beginning with "2", such as "200", is success. Everything else shows the
        // failure toast.
        if (code.startsWith("2")) {
            ToastUtils2.showToast("感谢你的反馈，我们会尽快处理", 3000);
        } else {
            ToastUtils2.showToast("提交失败");
        }
    }

    /**
     * Delivered on the main thread. Reloads both the detail and the feedback options.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MerchantEvent event) {
        loadMerchantData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PaylistEvent event) {
        loadMerchantData();
        // Besides the reload, fetches comments again and passes the event's comment flag to the
        // presenter.
        presenter.loadCommentList(merchantNo, event.isComment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes after the activity, and it is paused and destroyed before the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
