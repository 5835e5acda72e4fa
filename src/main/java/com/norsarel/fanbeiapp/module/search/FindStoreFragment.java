/*
 * Shows a paged, filterable merchant list for the city chosen in AppPrefs, with a collapsing app
 * bar, three filter checkboxes, a pinned copy of the filter bar and pull-to-refresh. initView
 * builds the HomePresenter, the ShopFilterController and the adapter. initData then calls
 * presenter.loadCityData, so initView has to run first. Presenter callbacks drive the list:
 * onLoadFinished reloads categories, areas and merchants, onMerchantLoaded fills or extends the
 * adapter, and onInfoLoaded or label taps reset paging and request again. The fields page and
 * headMerchant are shared by every load path; page 1 with an empty headMerchant means a fresh
 * first page, and the fields are otherwise advanced from each response.
 */
package com.norsarel.fanbeiapp.module.search;

import android.content.Context;
import android.content.Intent;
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
import com.telterel.utils.DensityUtil;
import com.telterel.utils.Utf8Encoder;
import com.telterel.widget.animator.FadeAnimationProvider;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.github.nukc.stateview.StateView;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.event.CitySelectChangEvent;
import com.norsarel.fanbeiapp.event.LocationSwitchEvent;
import com.norsarel.fanbeiapp.event.OpencitysRequestEvent;
import com.norsarel.fanbeiapp.event.ShanghufenleiRequestEvent;
import com.norsarel.fanbeiapp.event.ShangquanRequestEvent;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.module.home.HomeCallbacks;
import com.norsarel.fanbeiapp.module.home.HomePresenter;
import com.norsarel.fanbeiapp.module.home.HomeRefreshAdapter;
import com.norsarel.fanbeiapp.module.home.filter.MerchantFilterData;
import com.norsarel.fanbeiapp.module.maphome.MaphomeActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.MerchantTemporary;
import com.norsarel.fanbeiapp.module.shangquantab.ShopFilterController;
import com.norsarel.fanbeiapp.repository.json.AdInfo;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.MyLocation;
import com.norsarel.fanbeiapp.repository.json.NearbyRequest;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.tencent.stat.StatService;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, adapter item binder, load-more listener and HomePresenter
 * callback target. It is also registered on EventBus from initView to onDestroy.
 */
public class FindStoreFragment extends BaseActivity2 implements View.OnClickListener, BaseLoadMoreAdapter.ItemBinder, BaseLoadMoreAdapter.OnLoadMoreListener, HomeCallbacks.HomeEvents {
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.bt_left)
    TextView btLeft;
    @BindView(R.id.saoyisao)
    ImageView saoyisao;
    @BindView(R.id.iconSearch)
    ImageView iconSearch;
    @BindView(R.id.home_search_rl)
    RelativeLayout homeSearchRl;
    @BindView(R.id.title_close_rl)
    RelativeLayout titleCloseRl;
    @BindView(R.id.cb_catagory_id)
    CheckBox cbCatagoryId;
    @BindView(R.id.cb_scope_id)
    CheckBox cbScopeId;
    @BindView(R.id.cb_sortways_id)
    CheckBox cbSortwaysId;
    @BindView(R.id.ll_nearby_select)
    LinearLayout nearbySelectLl;
    @BindView(R.id.fresh_id_ptr)
    PtrClassicFrameLayout freshIdPtr;
    @BindView(R.id.list_id_rcv)
    RecyclerView listIdRcv;
    @BindView(R.id.home_appbar)
    AppBarLayout homeAppbar;
    @BindView(R.id.home_map_rl)
    RelativeLayout homeMapRl;
    @BindView(R.id.home_scan_rl)
    RelativeLayout homeScanRl;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.home_collLayout)
    CollapsingToolbarLayout homeCollLayout;
    @BindView(R.id.test_fram)
    FrameLayout testFram;

    private HomePresenter presenter;
    private HomeRefreshAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ShopFilterController shangquanPresenter;
    /**
     * Holds the current filter choice (category, district, area, sort and so on) that every
     * merchant request reads. It is replaced by onInfoLoaded and reset on city or location
     * changes.
     */
    private NearbyRequest filterParams;
    /**
     * The first adapter item, which renders the in-list filter bar. Its text fields are kept equal
     * to the three checkbox labels, and its label list comes from onLabelsLoaded.
     */
    private MerchantFilterData headerData;
    /**
     * Next page to request. Together with an empty headMerchant, the value 1 makes
     * onMerchantLoaded replace the list instead of appending to it.
     */
    int page = 1;
    /**
     * The full first-page item list: headerData, then merchants, then placeholder rows. It is
     * rebuilt on each first page.
     */
    ArrayList<MerchantTemporary> merchantList;
    /**
     * Paging cursor returned by the server and sent back with the next request. The empty string
     * marks a fresh first-page load.
     */
    String headMerchant = "";

    private LinearLayout tempHeaderView;

    /**
     * Label numbers currently selected. They are joined into labelIds for requests and cleared on
     * refresh or city change.
     */
    private List<String> labelList;

    private String labelIds;

    @Override
    protected int getLayoutId() {
        return R.layout.home_find_store_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        merchantList = new ArrayList<>();
        labelList = new ArrayList<>();
        presenter.loadCityData();
    }

    /**
     * The presenter is created here, so any path that calls into presenter needs this method to
     * have run first.
     */
    @Override
    protected void initView() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Used in onMerchantLoaded to work out how many placeholder rows fill a short first page.
        screenHeight = manager.getDefaultDisplay().getHeight();
        EventBus.getDefault().register(this);
        presenter = new HomePresenter(this);
        presenter.loadLabels();
        shangquanPresenter = new ShopFilterController(getActivity(), this);
        filterParams = new NearbyRequest();
        headerData = new MerchantFilterData();
        initFilterText();
        // The pinned filter bar stays hidden until the list scrolls past item 0 (see
        // scrollListener).
        nearbySelectLl.setVisibility(View.INVISIBLE);
        PullRefreshHeader headerView = new PullRefreshHeader(getActivity());
        freshIdPtr.setHeaderView(headerView);
        freshIdPtr.addPtrUIHandler(headerView);
        freshIdPtr.disableWhenHorizontalMove(true);
        freshIdPtr.setPtrHandler(ptrHandler);
        layoutManager = new LinearLayoutManager(getActivity());
        listIdRcv.setLayoutManager(layoutManager);
        adapter = new HomeRefreshAdapter(getActivity(), this);
        // headerData goes in as item 0 before any merchants, so merchant rows start at position 1.
        adapter.addItem(headerData);
        adapter.setLoadMoreListener(this, listIdRcv);
        listIdRcv.setAdapter(adapter);
        tempHeaderView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_linshi, null);
        initStateView();
        bindClickListeners();
    }

    StateView stateView;

    /**
     * StateView overlays testFram for the empty state; its retry button restarts the whole chain
     * from city data.
     */
    private void initStateView() {
        stateView = StateView.inject(testFram);
        stateView.showContent();
        stateView.setAnimatorProvider(new FadeAnimationProvider());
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
        homeMapRl.setOnClickListener(this);
        homeScanRl.setOnClickListener(this);
        homeSearchRl.setOnClickListener(this);
        cbCatagoryId.setOnClickListener(this);
        cbScopeId.setOnClickListener(this);
        cbSortwaysId.setOnClickListener(this);
        homeAppbar.addOnOffsetChangedListener(offsetListener);
        listIdRcv.addOnScrollListener(scrollListener);
    }

    @Override
    public void onLoadMore() {
        requestMerchantList();
    }

    @Override
    public void onAdsLoaded(List<AdInfo> ads) {
    }

    @Override
    public void onBannersLoaded(List<AdInfo> banners) {
    }

    private int screenHeight;

    /**
     * With page 1 and no headMerchant, the list is rebuilt from scratch; otherwise the new rows
     * are appended. The page size requested is 20, so a later page with under 5 rows ends loading
     * silently, 5 to 19 rows show the end text, and 20 rows keep the load-more footer. Both early
     * returns skip the cursor update at the bottom, so no further page is requested from those
     * states.
     */
    @Override
    public void onMerchantLoaded(final MerchantInfoResp merchants) {
        final int size = merchants.getMerchantList().size();
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            if (merchantList != null) {
                merchantList.clear();
            }
            merchantList.add(headerData);
            merchantList.addAll(merchants.getMerchantList());
            // A first page with fewer than 5 merchants is padded and marked finished, so the
            // load-more footer does not trigger another request.
            if (merchants.getMerchantList().size() < 5) {
                // fill the rest of the screen with placeholder rows
                int index = (screenHeight - DensityUtil.dpToPx(getContext(), 174) - DensityUtil.dpToPx(getContext(), 100) * merchants.getMerchantList().size()) / DensityUtil.dpToPx(getContext(), 100) + 1;
                for (int i = 0; i < index; i++) {
                    // Placeholder rows only report type 2, which the adapter renders as an empty
                    // row.
                    merchantList.add(new MerchantTemporary() {
                        @Override
                        public int getmType() {
                            return 2;
                        }
                    });
                }
                adapter.replaceItems(merchantList);
                // The finished state is applied 100 ms after replaceItems, once the new items have
                // been posted.
                freshIdPtr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreFinished(true);
                    }
                },100);
            } else {
                adapter.replaceItems(merchantList);
            }
            // Removes any earlier header before adding tempHeaderView, so repeated first-page
            // loads keep exactly one.
            adapter.removeHeaderView();
            adapter.addHeaderView(tempHeaderView);
            adapter.notifyDataSetChanged();
            freshIdPtr.refreshComplete();
        } else {
            adapter.addItems(merchants.getMerchantList());
            if (size < 5) {
                adapter.loadMoreFinished(true);
                return;
            } else if(size<20){
                adapter.setLoadingText("没有更多店铺了~");//没有更多店铺了
                adapter.loadMoreFinished(false);
                return;
            }else {
                adapter.showLoading();
            }
        }
        // Only reached for a first page or a full later page. The server's page and headMerchant
        // become the cursor for the next onLoadMore.
        page = Integer.parseInt(merchants.getPage());
        headMerchant = merchants.getHeadMerchant();

    }

    @Override
    public void onRefreshFinished() {
        // A failed first page leaves only the filter header item. A failed later page shows
        // the load-failed footer 200 ms later, skipped if the activity is finishing.
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            ArrayList<MerchantFilterData> list = new ArrayList<>();
            list.add(headerData);
            adapter.replaceItems(list);
            freshIdPtr.refreshComplete();

        } else {
            listIdRcv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!getActivity().isFinishing())
                        adapter.showLoadFailed();
                }
            }, 200);
        }
    }

    @Override
    public void onLoadStarted() {
        // On a fresh first load the pull-to-refresh header is closed as soon as loading starts.
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            freshIdPtr.refreshComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each filter checkbox is made the only checked one and item 1 is aligned to the top
        // before its popup opens.
        switch (v.getId()) {
            case R.id.bt_left:
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                startActivity(intent);
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_citylist", null);
                break;
            case R.id.search_rl:
                startActivity(new Intent(getActivity(), SearchDeliciousActivity.class));
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_search", null);
                break;
            case R.id.home_map_rl:
                startActivity(new Intent(getActivity(), MaphomeActivity.class));
                break;
            case R.id.home_search_rl:
                startActivity(new Intent(getActivity(), MaphomeActivity.class));
                break;
            case R.id.cb_catagory_id:
                cbCatagoryId.setChecked(true);
                cbScopeId.setChecked(false);
                cbSortwaysId.setChecked(false);
                scrollToFilterPosition(1);
                shangquanPresenter.toggleCategoryPopup(cbCatagoryId);
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_all", null);
                break;
            case R.id.cb_scope_id:
                cbCatagoryId.setChecked(false);
                cbScopeId.setChecked(true);
                cbSortwaysId.setChecked(false);
                scrollToFilterPosition(1);

                shangquanPresenter.toggleAreaPopup(cbScopeId);
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_nearby", null);
                break;
            case R.id.cb_sortways_id:

                cbCatagoryId.setChecked(false);
                cbScopeId.setChecked(false);
                cbSortwaysId.setChecked(true);
                scrollToFilterPosition(1);

                shangquanPresenter.toggleDistancePopup(cbSortwaysId);
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_intelligence", null);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the adapter with the tapped item, and the item's type picks the action. A merchant
     * opens its detail screen with its merchantno. A String names a filter tab. A Boolean asks for
     * the location and then shows it with the "findC" tag. A LableInfo toggles a label filter and
     * reloads from page 1.
     */
    @Override
    public <T> void bind(View view, T item) {
        Bundle bundle;
        if (item != null) {
            if (item instanceof MerchantInfoEntiy) {
                final MerchantInfoEntiy info = (MerchantInfoEntiy) item;
                bundle = new Bundle();
                bundle.putString("merchantno", info.getMerchantno());
                ActivityJumpUtil.next(getActivity(), MerchantDetailActivity.class, bundle, 0);
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_item", null);
            } else if (item instanceof String) {
                switch ((String) item) {
                    case "scope":
                        cbCatagoryId.setChecked(false);
                        cbScopeId.setChecked(true);
                        cbSortwaysId.setChecked(false);
                        // The app bar is collapsed first, and the popup opens 350 ms later so it
                        // anchors to the checkbox after the collapse has moved it.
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
                    // Any unmatched string falls through to the category tab.
                    case "catagory":
                    default:
                        cbCatagoryId.setChecked(true);
                        cbScopeId.setChecked(false);
                        cbSortwaysId.setChecked(false);
                        homeAppbar.setExpanded(false);
                        cbCatagoryId.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shangquanPresenter.toggleCategoryPopup(cbCatagoryId);
                            }
                        }, 350);
                        StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_all", null);
                        break;
                }
                scrollToFilterPosition(1);
            } else if (item instanceof Boolean) {
                shangquanPresenter.loadLocationThenShow("findC");
                StatService.trackCustomKVEvent(getActivity(), "qbsh_home_list_location", null);
            } else if (item instanceof LableInfo) {
                LableInfo info = (LableInfo) item;
                // A selected label is appended. Deselecting removes its first matching entry, and
                // the loop breaks right after the removal so iteration does not go on over the
                // changed list.
                if (info.isLabelSelected()) {
                    labelList.add(info.getLabelno());
                } else {
                    if (labelList.size() > 0) {
                        for (String label : labelList) {
                            if (TextUtils.equals(label, info.getLabelno())) {
                                labelList.remove(info.getLabelno());
                                break;
                            }
                        }
                    }
                }
                // The last character of the joined string is dropped; an empty join leaves
                // labelIds empty.
                labelIds = Utf8Encoder.join(labelList);
                if (!TextUtils.isEmpty(labelIds)) {
                    labelIds = labelIds.substring(0, (labelIds.length() - 1));
                }
                page = 1;
                headMerchant = "";
                // Rebinds only positions 2 and 3 with the "Neraby" payload rather than the whole
                // list.
                adapter.notifyItemRangeChanged(2, 2, "Neraby");

                requestMerchantList();
            }
        }

    }

    /**
     * Moves adapter position `position` to the top of the list, but only while the list is at or
     * near its start (first visible index 0 or 1). If the target is visible, the list is scrolled
     * by its child's top offset; for example, with start 0 and position 1 it uses child 1. If the
     * target is below the visible range, the list jumps to it and sets scrollToTop, so onScrolled
     * finishes the alignment once the row is laid out.
     */
    private void scrollToFilterPosition(int position) {
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        if (start <= 1) {
            if (position <= start) {
                listIdRcv.scrollToPosition(position);
            } else if (position <= end) {
                View view = listIdRcv.getChildAt(position - start);
                int top = view.getTop();
                listIdRcv.scrollBy(0, top);
            } else {
                listIdRcv.scrollToPosition(position);
                scrollTargetPosition = position;
                scrollToTop = true;
            }
        }
    }

    @Override
    public void onLoadFinished() {
        if (!TextUtils.isEmpty(AppPrefs.getSelectCity())) {
            btLeft.setText(AppPrefs.getSelectCity());
            cityCode = AppPrefs.getSelectCityCode();
            cityId = AppPrefs.getSelectCitySiteType();
            page = 1;
            headMerchant = "";
            reloadCityData();
        }
    }

    @Override
    public void onEmpty() {
        // The empty state appears after a 200 ms delay.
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
    public void onInfoLoaded(NearbyRequest requestInfo) {
        page = 1;
        headMerchant = "";
        if (requestInfo != null) {
            filterParams = requestInfo;
            switch (requestInfo.getNearbyType()) {
                case 1:
                    cbScopeId.setChecked(false);
                    cbScopeId.setText(requestInfo.getShowText1());
                    headerData.scopeStr = requestInfo.getShowText1();
                    break;
                case 2:
                    cbSortwaysId.setChecked(false);
                    cbSortwaysId.setText(requestInfo.getShowText2());
                    headerData.sortwaysStr = requestInfo.getShowText2();
                    break;
                case 0:
                default:
                    cbCatagoryId.setChecked(false);
                    cbCatagoryId.setText(requestInfo.getShowText());
                    headerData.catagoryStr = requestInfo.getShowText();
                    break;
            }
            adapter.notifyItemRangeChanged(2, 2, "Neraby");
            requestMerchantList();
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
    public void onMerchantChanged(MerchantInfoEntiy info, PackageWrapper wrapper) {

    }

    @Override
    public void onLabelsLoaded(List<LableInfo> labelList) {
        headerData.lableList = labelList;
    }

    /**
     * Requests 20 rows for page `page` with the current filters, labels and cursor. cityCode is
     * passed in two argument slots. The first argument is false here; pull-to-refresh passes true.
     */
    private void requestMerchantList() {
        presenter.loadMerchants(false, filterParams.getKeyword(),
                filterParams.getCategoryNo(), filterParams.getDistrictCode(), filterParams.getAreaCode(),
                filterParams.getSort(), filterParams.getRefundMode(), filterParams.getIsProduct(), filterParams.getIsVoucher(), cityId, cityCode, cityCode, page, 20, headMerchant, labelIds);
    }

    /**
     * Refreshes the category and business-area lists for the selected city, then the merchant
     * list, all through the presenter.
     */
    private void reloadCityData() {
        presenter.loadCategories(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), AppPrefs.getSelectCityCode(), "");
        presenter.loadBusinessAreas(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), AppPrefs.getSelectCityCode());
        requestMerchantList();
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

    /**
     * Only the "allC" and "findC" tags are handled; other location events are ignored. When
     * locationDialog is set, filters and labels are reset and data is reloaded; otherwise only the
     * refresh indicator is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSwitchEvent event) {
        if (event.locationType.equals("allC") || event.locationType.equals("findC")) {
            DisplayFlags.showDistance = event.cLocation;
            cityName = AppPrefs.getSelectCity();
            cityCode = AppPrefs.getSelectCityCode();
            cityId = AppPrefs.getSelectCitySiteType();
            if (event.locationDialog) {
                if (filterParams != null) {
                    filterParams.reset();
                }
                updateLocationText();
                onLoadFinished();
            } else {
                freshIdPtr.refreshComplete();
            }
            adapter.setLocating(event.cLocation);
        }
    }

    /**
     * City code and site type used by merchant requests. They are copied from AppPrefs in
     * onLoadFinished and the event handlers rather than read at request time.
     */
    private String cityName = "";
    private String cityCode = "";
    private String cityId = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectChangEvent event) {
        if (labelList != null) {
            labelList.clear();
        }
        labelIds = "";
        page = 1;
        headMerchant = "";
        DisplayFlags.showDistance = event.currentLocation;
        cityName = AppPrefs.getSelectCity();
        cityCode = AppPrefs.getSelectCityCode();
        cityId = AppPrefs.getSelectCitySiteType();
        initFilterText();
        shangquanPresenter.releasePopups();
        adapter.setLocating(event.currentLocation);
        if (filterParams != null) {
            filterParams.reset();
        }
        presenter.loadLabels();
        onLoadFinished();
    }

    /**
     * Latest AppBarLayout offset: 0 when fully expanded and negative while collapsing.
     */
    private int appBarOffset;

    PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            page = 1;
            headMerchant = "";
            if (labelList != null) {
                labelList.clear();
            }
            labelIds = "";
            presenter.loadLabels();
            List<OpenCityBean> citys = CityRepository.buildCityQuery().list();

            if (citys.size() > 0 && citys.get(0).getCode().equals(cityCode)) {
                DisplayFlags.showDistance = true;

            } else {
                DisplayFlags.showDistance = false;
                adapter.setLocating(false);

            }
            if (DisplayFlags.showDistance) {
                adapter.checkRecyclerView();
            } else {
                presenter.loadMerchants(true, filterParams.getKeyword(),
                        filterParams.getCategoryNo(), filterParams.getDistrictCode(), filterParams.getAreaCode(),
                        filterParams.getSort(), filterParams.getRefundMode(), filterParams.getIsProduct(), filterParams.getIsVoucher(), cityId, cityCode, cityCode, page, 20, headMerchant, labelIds);
            }

        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh is allowed only while the app bar is fully expanded and the list
            // content is at its top.
            return appBarOffset >= 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    };

    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            appBarOffset = offset;
        }
    };

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The pinned filter bar shows once item 0 (the in-list filter bar) has scrolled out of
            // view, so one copy stays visible.
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            if (firstPos != 0) {
                nearbySelectLl.setVisibility(View.VISIBLE);
            } else {
                nearbySelectLl.setVisibility(View.INVISIBLE);
            }
            // Finishes a deferred scrollToFilterPosition: the flag is cleared first, then the
            // target row is aligned once it has been laid out.
            if (scrollToTop && nearbySelectLl.getId() == R.id.ll_nearby_select) {
                scrollToTop = false;
                View view = layoutManager.findViewByPosition(scrollTargetPosition);
                if (view != null) {
                    int top = view.getTop();
                    listIdRcv.scrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When scrolling stops with item 0 fully visible, the app bar expands again.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    homeAppbar.setExpanded(true, true);
                }
            }
        }
    };
    private boolean scrollToTop = false;
    private int scrollTargetPosition;

    /**
     * Resets the three filter labels to their defaults and updates the location text and city
     * button. The scope label shows the "nearby" text only when a location city is known and the
     * stored address contains the selected city name.
     */
    private void updateLocationText() {
        MyLocation location = AppPrefs.getLocation();
        if (TextUtils.isEmpty(location.getCityName())) {
            headerData.scopeStr = "全城区域";
        } else if (location.getAddress().contains(AppPrefs.getSelectCity())) {
            headerData.scopeStr = "附近区域";
        } else {
            headerData.scopeStr = "全城区域";
        }
        headerData.locationStr = "你当前在：" + location.getAddress();
        cbCatagoryId.setText("全部类型");
        cbScopeId.setText(headerData.scopeStr);
        cbSortwaysId.setText("智能排序");
        headerData.catagoryStr = "全部类型";
        headerData.sortwaysStr = "智能排序";
        btLeft.setText(AppPrefs.getSelectCity());
    }

    /**
     * Sets the same defaults as updateLocationText. It runs from initView before any data loads
     * and again on every city change.
     */
    private void initFilterText() {
        headerData.catagoryStr = "全部类型";
        if (TextUtils.isEmpty(AppPrefs.getLocation().getCityName())) {
            headerData.scopeStr = "全城区域";

        } else if (AppPrefs.getLocation().getAddress().contains(AppPrefs.getSelectCity())) {
            headerData.scopeStr = "附近区域";
        } else {
            headerData.scopeStr = "全城区域";
        }
        headerData.locationStr = "你当前在：" + AppPrefs.getLocation().getAddress();
        headerData.sortwaysStr = "智能排序";
        cbCatagoryId.setText(headerData.catagoryStr);
        cbScopeId.setText(headerData.scopeStr);
        cbSortwaysId.setText(headerData.sortwaysStr);
        btLeft.setText(AppPrefs.getSelectCity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so event handlers stop reaching this screen
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
