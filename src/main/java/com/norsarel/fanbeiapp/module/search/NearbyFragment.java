/*
 * Runs a merchant search screen that switches between a search-history list and a paged,
 * filterable merchant list. The arguments read in initView pick the mode. A passed longitude fixes
 * the search location; otherwise loadDefault uses the stored location from AppPrefs. Keyword
 * searches, history picks, the three filter popups, pull-to-refresh, load-more and city or
 * location events each reset or advance the page/headMerchant cursor and call requestMerchants,
 * which hands every filter field to SearchPresenter. The presenter answers through
 * onMerchantsLoaded or onLoadFailed, which fill the adapter and store the next cursor. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.norsarel.fanbeiapp.module.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity2;
import com.telterel.base.SlidePopupWindow;
import com.telterel.config.AppPrefs;
import com.telterel.utils.LogUtil2;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.event.CitySelectChangEvent;
import com.norsarel.fanbeiapp.event.LocationSwitchEvent;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.module.home.HomeRefreshAdapter;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.search.adapter.SearchHistoryAdapter;
import com.norsarel.fanbeiapp.module.shangquantab.AreaPopup;
import com.norsarel.fanbeiapp.module.shangquantab.CategoryPopup;
import com.norsarel.fanbeiapp.module.shangquantab.DistancePopup;
import com.norsarel.fanbeiapp.module.sort.CategoryNameHelper;
import com.norsarel.fanbeiapp.module.sort.SortOptions;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.SearchCacheEntity;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiInfo;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索主界面
 */
public class NearbyFragment extends BaseActivity2 implements View.OnClickListener, BaseLoadMoreAdapter.ItemBinder, BaseLoadMoreAdapter.OnLoadMoreListener, SearchContract.MerchantListener {

    @BindView(R.id.right_back_tv)
    RelativeLayout rightBackRl;
    @BindView(R.id.llSrarchResultLayout)
    RelativeLayout llSeachResultId;
    @BindView(R.id.cb_catagory_id)
    CheckBox cbCatagoryId;
    @BindView(R.id.cb_scope_id)
    CheckBox cbScopeId;
    @BindView(R.id.cb_sortways_id)
    CheckBox cbSortwaysId;
    @BindView(R.id.ptrFrName)
    PtrClassicFrameLayout ptrFreshId;
    @BindView(R.id.rcvList)
    RecyclerView rcvListId;
    @BindView(R.id.notSearchRl)
    RelativeLayout notSearchRl;
    @BindView(R.id.llSearchHistoryId)
    LinearLayout llSearchHistoryId;
    @BindView(R.id.searchLv)
    ListView searchLv;
    @BindView(R.id.searchETWD)
    EditTextWithDelNormal searchEtwd;
    @BindView(R.id.status_bar)
    View mStatuHeight;

    /**
     * Paging cursor, used together with headMerchant. Page 1 with an empty headMerchant marks a
     * first-page request, and each response overwrites both in onMerchantsLoaded. Every new search
     * or filter change resets the pair to 1 and empty.
     */
    int page = 1;
    String headMerchant = "";
    /**
     * Screen mode read from the SEARCH_TYPE argument. Mode 65 shows the status bar and results at
     * start and reloads on city or location events. Any other value starts on the history list.
     */
    int searchType = 65;
    /**
     * Keyword sent with every request. It is set by the keyboard search action or a history pick,
     * and cleared when the category popup picks a 全部 entry.
     */
    String searchKeyword = "";

    /**
     * Filter values passed verbatim to searchMerchants. categoryId, areaId and areaExtra come from
     * the popups, and sortType comes from the sort popup or is SORT_AI when a location is passed.
     * The last three stay empty in the shown code.
     */
    String categoryId = "";
    String areaId = "";
    String areaExtra = "";
    String sortType = "";
    String brandFilter = "";
    String featureFilter = "";
    String tagFilter = "";

    HomeRefreshAdapter merchantAdapter;

    SearchHistoryAdapter historyAdapter;
    /**
     * In-memory copy of the stored search history. New entries go to index 0, and each add, delete
     * and clear is applied to both this list and CityRepository.
     */
    List<SearchCacheEntity> searchHistory;
    CategoryPopup categoryView;
    AreaPopup scopeView;
    DistancePopup sortWaysView;
    /**
     * Each popup window is built once, on the first click of its checkbox, and reused afterwards.
     * Its dismiss callback unchecks the matching checkbox.
     */
    SlidePopupWindow categoryPopup;
    SlidePopupWindow scopePopup;
    SlidePopupWindow sortWaysPopup;
    /**
     * Set after a keyword search or history pick, so the next opening of the category or area
     * popup reloads its data from AppPrefs. Any popup selection clears it.
     */
    private boolean dataChanged = false;


    /**
     * Coordinates, address and city code passed in the arguments. A non-empty longitude switches
     * every request to these values instead of the stored location used by loadDefault.
     */
    private String latitude;
    private String longitude;
    private String addressName;
    private String cityCode;
    /**
     * When this equals "sousuo", initView skips its first merchant request even though a location
     * was passed.
     */
    private String searchFlag;

    SearchPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_main;
    }

    @Override
    protected void initView() {
        // Registered at the start and unregistered in onDestroy. The presenter reports back to
        // this object through the MerchantListener methods.
        EventBus.getDefault().register(this);
        presenter = new SearchPresenter(this);
        Bundle args = getArguments();
        if (args != null) {
            searchType = args.getInt("SEARCH_TYPE", 65);
            longitude = args.getString("longitude");
            latitude = args.getString("latitude");
            cityCode = args.getString("cityCode");
            addressName = args.getString("addressName");
            searchFlag = args.getString("sousuo");
            // Passed-location mode: the address is shown in the search box, categories and
            // districts for the passed city are fetched, and sorting defaults to SORT_AI. With no
            // arguments neither branch runs, so no keyboard is shown and nothing is requested
            // here.
            if (!TextUtils.isEmpty(longitude)) {
                searchEtwd.setText(addressName);
                // The cursor stays hidden until the first touch. Returning false from onTouch
                // keeps normal touch handling of the text field.
                searchEtwd.setCursorVisible(false);
                searchEtwd.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            searchEtwd.setCursorVisible(true);
                        }
                        return false;
                    }
                });
                presenter.loadCategories(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(),
                        cityCode, "");
                presenter.loadDistricts(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(),
                        cityCode);
                sortType = SortOptions.SORT_AI;
                if (!TextUtils.equals(searchFlag, "sousuo")) {
                    requestMerchants(cityCode, longitude, latitude);
                }

            } else {
                // No passed location, so the keyboard is raised for typing a keyword.
                showKeyboard();
            }
        }

        // 根据开关初始化搜索区域
        if (DisplayFlags.showDistance) {
            cbScopeId.setText("附近区域");
        } else {
            cbScopeId.setText("全城区域");
        }

        PullRefreshHeader refreshHeader = new PullRefreshHeader(getActivity());
        ptrFreshId.setHeaderView(refreshHeader);
        ptrFreshId.addPtrUIHandler(refreshHeader);
        ptrFreshId.disableWhenHorizontalMove(true);
        // Pull-to-refresh restarts from the first page and turns load-more off. Because page is 1
        // and headMerchant is empty, onMerchantsLoaded then replaces the list instead of
        // appending.
        ptrFreshId.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = 1;
                headMerchant = "";
                merchantAdapter.setLoadMoreEnabled(false);
                if (!TextUtils.isEmpty(longitude)) {
                    requestMerchants(cityCode, longitude, latitude);
                } else {
                    loadDefault();
                }
            }
        });
        rcvListId.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The page size of 20 in requestMerchants and the thresholds in onMerchantsLoaded work
        // with this adapter. cityCode is the passed one and stays null when no arguments were
        // given.
        merchantAdapter = new HomeRefreshAdapter(getActivity(),this,cityCode);
        merchantAdapter.setLoadMoreListener(this, rcvListId);
        rcvListId.setAdapter(merchantAdapter);

        cbCatagoryId.setOnClickListener(this);
        cbScopeId.setOnClickListener(this);
        cbSortwaysId.setOnClickListener(this);
        rightBackRl.setOnClickListener(this);
        searchEtwd.setOnClickListener(this);
        searchEtwd.setOnEditorActionListener(editorActionListener);
        searchEtwd.addTextChangedListener(searchTextWatcher);

        searchHistory = new ArrayList<>();
        // History is read from the store once, here. Later changes are applied to both this list
        // and the repository.
        searchHistory.addAll(CityRepository.loadSearchCache());
        historyAdapter = new SearchHistoryAdapter(getActivity(), searchHistory, historyClickListener);
        searchLv.setAdapter(historyAdapter);
        //搜索历史的清空按钮
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_search_footerview, null);
        // The footer button empties the list, hides the history panel and clears the stored
        // history.
        view.findViewById(R.id.search_clean_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHistory.clear();
                llSearchHistoryId.setVisibility(View.GONE);
                CityRepository.clearSearchCache();
            }
        });
        searchLv.addFooterView(view);
        // Initial visibility depends on the mode. Mode 65 shows results; other modes show the
        // history panel only when at least one entry exists.
        if (searchType == 65) {
            mStatuHeight.setVisibility(View.VISIBLE);
            llSeachResultId.setVisibility(View.VISIBLE);
            llSearchHistoryId.setVisibility(View.GONE);
        } else {
            mStatuHeight.setVisibility(View.GONE);
            llSeachResultId.setVisibility(View.INVISIBLE);
            if (searchHistory.size() <= 0) {
                llSearchHistoryId.setVisibility(View.GONE);
            } else {
                llSearchHistoryId.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
                searchLv.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    protected void initData(Bundle bnd) {
        // Only mode 65 loads merchants at start, around the stored location when none was passed
        // (initView asks for a passed one). Other modes wait for a search or a history pick.
        if (searchType == 65 && TextUtils.isEmpty(longitude)) {
            loadDefault();
        }
    }

    /**
     * Requests the next page with the page and headMerchant saved from the last response. It uses
     * the passed location when there is one, otherwise the stored one.
     */
    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(longitude)) {
            requestMerchants(cityCode, longitude, latitude);
        } else {
            loadDefault();
        }
    }

    @Override
    public void onMerchantsLoaded(MerchantInfoResp response) {
        // In passed-location mode every response switches to the results panel.
        if (!TextUtils.isEmpty(longitude)) {
            llSeachResultId.setVisibility(View.VISIBLE);
            llSearchHistoryId.setVisibility(View.GONE);
        }
        // First-page response. An empty list shows the no-result view in place of the list, and
        // fewer than 5 items ends load-more. For example, 3 merchants replace the list, finish
        // load-more and stop the refresh spinner; 0 merchants do the same and also show the
        // no-result view.
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            if (response.getMerchantList().size() == 0) {
                notSearchRl.setVisibility(View.VISIBLE);
                ptrFreshId.setVisibility(View.INVISIBLE);
            } else {
                notSearchRl.setVisibility(View.INVISIBLE);
                ptrFreshId.setVisibility(View.VISIBLE);

            }
            merchantAdapter.replaceItems(response.getMerchantList());
            if (response.getMerchantList().size() < 5) {
                merchantAdapter.loadMoreFinished(true);
            }
            ptrFreshId.refreshComplete();
        } else {
            // Later pages append. A page shorter than the requested 20 (say 12 items) shows the
            // no-more text, finishes load-more and returns early, so the cursor below keeps its
            // previous values.
            merchantAdapter.addItems(response.getMerchantList());
            LogUtil2.logError("3 : " + merchantAdapter.getData().size());
            if (response.getMerchantList().size() < 20) {
                LogUtil2.logError("2 : " + response.getMerchantList().size());
                merchantAdapter.setLoadingText("没有更多店铺了~");
                merchantAdapter.loadMoreFinished(false);
                return;
            } else {
                merchantAdapter.showLoading();
            }
        }
        // The response supplies the next cursor. getPage must hold a decimal integer string for
        // parseInt.
        page = Integer.parseInt(response.getPage());
        headMerchant = response.getHeadMerchant();
    }

    @Override
    public void onLoadFailed() {
        // Uses the same first-page test as onMerchantsLoaded. A failed first load only stops the
        // refresh spinner; a failed later page shows the failure state in the load-more footer.
        if (page == 1 && TextUtils.isEmpty(headMerchant)) {
            ptrFreshId.refreshComplete();
        } else {
            merchantAdapter.showLoadFailed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectChangEvent event) {
        // A city change resets the cursor and relabels the scope checkbox. With no stored city
        // name the label is always 全城区域; otherwise DisplayFlags.showDistance chooses it. Only mode
        // 65 reloads, and it always uses the stored location through loadDefault, even when a
        // location was passed.
        page = 1;
        headMerchant = "";
        if (TextUtils.isEmpty(AppPrefs.getLocation().getCityName())) {
            cbScopeId.setText("全城区域");
        } else {
            if (DisplayFlags.showDistance) {
                cbScopeId.setText("附近区域");
            } else {
                cbScopeId.setText("全城区域");
            }
        }
        if (searchType == 65) {
            loadDefault();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSwitchEvent event) {
        // Handled the same way as the city change event above.
        page = 1;
        headMerchant = "";
        if (TextUtils.isEmpty(AppPrefs.getLocation().getCityName())) {
            cbScopeId.setText("全城区域");
        } else {
            if (DisplayFlags.showDistance) {
                cbScopeId.setText("附近区域");
            } else {
                cbScopeId.setText("全城区域");
            }
        }
        if (searchType == 65) {
            loadDefault();
        }
    }

    @Override
    public <T> void bind(View root, T item) {
        // An item click opens MerchantDetailActivity, passing the merchant number under the key
        // merchantno. The cast expects every bound item to be a MerchantInfoEntiy.
        if (item != null) {
            MerchantInfoEntiy merchantInfo = (MerchantInfoEntiy) item;
            Bundle data = new Bundle();
            data.putString("merchantno", merchantInfo.getMerchantno());
            ActivityJumpUtil.next(getActivity(), MerchantDetailActivity.class, data,0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_back_tv:
               getActivity().finish();
                break;
            case R.id.search_iv:
                startActivity(new Intent(getActivity(), SearchDeliciousActivity.class));
                break;
            case R.id.cb_catagory_id:
                // The category popup needs loaded categories. Without them the method returns at
                // once and skips the checkbox reset at the end.
                if (AppPrefs.getCategories() != null) {
                    // The popup view is built once. After a keyword search (dataChanged), its data
                    // is reloaded from AppPrefs, because the categories were fetched again with
                    // that keyword.
                    if (categoryView == null) {
                        categoryView = new CategoryPopup(getActivity());
                    } else if (dataChanged) {
                        categoryView.setData(context, AppPrefs.getCategories());
                    }
                    // The first click builds and shows the window through showSlidePopup. Later
                    // clicks only animate it in when the checkbox has just become checked and the
                    // window is hidden.
                    if (categoryPopup == null) {
                        categoryView.initView(getActivity(), false);
                        categoryView.settBlockPosition(0);
                        categoryView.setOnSelectListener(categoryListener);
                        categoryPopup = SlidePopupWindow.showSlidePopup(getActivity(), cbCatagoryId, categoryView, false, new SlidePopupWindow.DismissCallback() {
                            @Override
                            public void onDismissed() {
                                cbCatagoryId.setChecked(false);
                            }
                        });
                    }

                    if (cbCatagoryId.isChecked() && !categoryPopup.isShowing()) {
                        categoryPopup.animateIn(categoryPopup);
                    }
                    // Only one filter popup stays active: the other two checkboxes are unchecked
                    // and the keyboard is hidden.
                    cbScopeId.setChecked(false);
                    cbSortwaysId.setChecked(false);
                    hideKeyboard();
                } else {
                    return;
                }
                break;
            case R.id.cb_scope_id:
                // The area popup needs at least one stored area. Its view is rebuilt from AppPrefs
                // when dataChanged is set.
                if (AppPrefs.getShangquans().size() > 0) {
                    if (scopeView == null) {
                        scopeView = new AreaPopup(getActivity(), AppPrefs.getShangquans());
                    } else if (dataChanged) {
                        scopeView.initView(context, AppPrefs.getShangquans());
                    }
                    if (scopePopup == null) {
                        scopeView.setOnSelectListener(scopeListener);
                        scopePopup = SlidePopupWindow.showSlidePopup(getActivity(), cbScopeId, scopeView, false, new SlidePopupWindow.DismissCallback() {
                            @Override
                            public void onDismissed() {
                                cbScopeId.setChecked(false);
                            }
                        });
                    }

                    if (cbScopeId.isChecked() && !scopePopup.isShowing()) {
                        scopePopup.animateIn(scopePopup);
                    }
                    cbCatagoryId.setChecked(false);
                    cbSortwaysId.setChecked(false);
                    hideKeyboard();
                } else {
                    return;
                }

                break;
            case R.id.cb_sortways_id:
                // The sort popup has no data precondition and is built only on the first click.
                if (sortWaysPopup == null) {
                    sortWaysView = new DistancePopup(getActivity());
                    sortWaysView.setOnSelectListener(sortWaysListener);
                    sortWaysPopup = SlidePopupWindow.showSlidePopup(getActivity(), cbSortwaysId, sortWaysView, false, new SlidePopupWindow.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            cbSortwaysId.setChecked(false);
                        }
                    });
                }

                if (cbSortwaysId.isChecked() && !sortWaysPopup.isShowing()) {
                    sortWaysPopup.animateIn(sortWaysPopup);
                }
                cbCatagoryId.setChecked(false);
                cbScopeId.setChecked(false);
                hideKeyboard();
                break;
        }
        // Any other clicked view, such as back or the search box, unchecks all three filter
        // checkboxes.
        if (v.getId() != R.id.cb_catagory_id && v.getId() != R.id.cb_scope_id && v.getId() != R.id.cb_sortways_id) {
            cbCatagoryId.setChecked(false);
            cbScopeId.setChecked(false);
            cbSortwaysId.setChecked(false);
        }
    }

    private void loadDefault() {
           // Request for the stored location: the selected city code plus the stored coordinates
           // turned into strings.
           requestMerchants(AppPrefs.getSelectCityCode(), AppPrefs.getLocation().longitude+"", AppPrefs.getLocation().latitude+"");
    }

    private void requestMerchants(String cityCode, String longitude, String latitude) {

        // Sends every filter, the keyword, the cursor and a fixed page size of 20. It then shows
        // the results panel at once, without waiting for the response.
        presenter.searchMerchants(searchKeyword, categoryId, areaId, areaExtra, sortType, brandFilter,
                featureFilter, tagFilter, cityCode, page, 20, headMerchant, longitude, latitude);
        llSeachResultId.setVisibility(View.VISIBLE);
        llSearchHistoryId.setVisibility(View.GONE);
    }

    private CategoryPopup.OnSelectListener categoryListener = new CategoryPopup.OnSelectListener() {
        @Override
        public void onSelect(ShanghufenleiInfo category) {
            // A category choice restarts paging from the first page.
            page = 1;
            headMerchant = "";
            String name = category.getName();
            String parentno = category.getParentno();
            String categoryno = category.getCategoryno();
            // There are three cases. 全部 under ROOT clears both category and keyword. 全部 under
            // another parent filters by that parent and clears the keyword. Any other entry
            // filters by its own categoryno and keeps the keyword. name and parentno must be
            // non-null for equals.
            if (name.equals("全部") && parentno.equals("ROOT")) {//点击全部餐饮
                categoryId = "";
                searchKeyword = "";
            } else if (name.equals("全部") && !parentno.equals("ROOT")) {//点击特定餐饮下的全部
                categoryId = parentno;
                searchKeyword = "";
            } else {
                categoryId = categoryno;
            }
            String label = "";
            // For the label, a 全部 entry with a non-empty parent shows the parent's name from
            // CategoryNameHelper, so 全部 under parent P shows P's name. Other entries show their
            // own name.
            if (name.equals("全部") && !parentno.equals("")) {
                label = CategoryNameHelper.getCategoryName(category.getParentno());
            } else {
                label = name;
            }
            cbCatagoryId.setText(label);
            cbCatagoryId.setChecked(false);
            categoryPopup.dismiss();
            if (!TextUtils.isEmpty(longitude)) {
                requestMerchants(cityCode, longitude, latitude);
            } else {
                loadDefault();
            }
            // Clearing dataChanged stops the popups from reloading their data on the next open.
            dataChanged = false;
        }
    };

    private AreaPopup.OnAreaSelectListener scopeListener = new AreaPopup.OnAreaSelectListener() {
        @Override
        public void onSelect(String label, String areaCode, String areaExtra) {
            page = 1;
            headMerchant = "";
            // Qualified with NearbyFragment.this because the parameter areaExtra shadows the field
            // of the same name.
            NearbyFragment.this.areaId = areaCode;
            NearbyFragment.this.areaExtra = areaExtra;
            cbScopeId.setText(label);
            cbScopeId.setChecked(false);
            scopePopup.dismiss();
            if (!TextUtils.isEmpty(longitude)) {
                requestMerchants(cityCode, longitude, latitude);
            } else {
                loadDefault();
            }
            dataChanged = false;
        }
    };

    private DistancePopup.OnSelectListener sortWaysListener = new DistancePopup.OnSelectListener() {
        @Override
        public void onSelect(String code, String label) {
            page = 1;
            headMerchant = "";
            // Maps the label text to the sort key that is sent to the presenter.
            sortType = SortOptions.toSortKey(label);
            cbSortwaysId.setText(label);
            cbSortwaysId.setChecked(false);
            sortWaysPopup.dismiss();
            if (!TextUtils.isEmpty(longitude)) {
                // With a passed location, 离我最近 measures from the stored device location instead of
                // the passed coordinates. Other sorts keep the passed ones.
                if (label.equals("离我最近")) {
                    requestMerchants(cityCode, AppPrefs.getLocation().getLongitude()+"", AppPrefs.getLocation().getLatitude()+"");
                } else {
                    requestMerchants(cityCode, longitude, latitude);
                }

            } else {
                loadDefault();
            }
            dataChanged = false;
        }
    };

    /**
     * 点击键盘上的搜索按钮
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Only the search action is handled. It returns true even when the trimmed text is
            // empty; in that case it only hides the keyboard and sets dataChanged.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dataChanged = true;
                hideKeyboard();
                String content = searchEtwd.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // A repeated keyword loses its old entry first, so it appears once, at the
                    // top. The loop breaks right after remove, which keeps the for-each iterator
                    // from failing on the changed list.
                    for (SearchCacheEntity searchCache : searchHistory) {
                        if (searchCache.getSearchContent().equals(content)) {
                            searchHistory.remove(searchCache);
                            CityRepository.deleteSearchCache(searchCache);
                            break;
                        }
                    }
                    // The new entry gets the current time in milliseconds as its id and goes to
                    // index 0 of the list as well as into the store.
                    SearchCacheEntity searchCache = new SearchCacheEntity();
                    searchCache.setTimeId(System.currentTimeMillis() + "");
                    searchCache.setSearchContent(content);
                    searchHistory.add(0, searchCache);
                    CityRepository.saveSearchCache(searchCache);
                    searchKeyword = content;
                    page = 1;
                    headMerchant = "";
                    // Results and the keyword-filtered category list are fetched for the stored
                    // city when no location was passed, or for the passed cityCode when one was.
                    if (TextUtils.isEmpty(longitude)) {
                        loadDefault();
                        presenter.loadCategories(AppPrefs.getSelectCitySiteType(),AppPrefs.getSelectCityCode(),
                                AppPrefs.getSelectCityCode(),searchKeyword);
                    } else {
                        requestMerchants(cityCode, longitude, latitude);
                        presenter.loadCategories(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(),
                                cityCode, searchKeyword);
                    }
                    resetCategoryLabel();
                }
                handled = true;
            }
            return handled;
        }
    };

    /**
     * 监听文本框中输入的内容,当文本框中内容为空时,显示历史搜索
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the empty case is handled: results become invisible, and history appears if it
            // has entries. Non-empty text leaves the panels as they are; results reappear through
            // requestMerchants.
            int searchCount = s.toString().length();
            if (searchCount <= 0) {
                llSeachResultId.setVisibility(View.INVISIBLE);
                if (searchHistory.size() <= 0) {
                    llSearchHistoryId.setVisibility(View.GONE);
                } else {
                    llSearchHistoryId.setVisibility(View.VISIBLE);
                    historyAdapter.notifyDataSetChanged();
                    searchLv.smoothScrollToPosition(0);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private SearchHistoryAdapter.SearchHistoryListener historyClickListener = new SearchHistoryAdapter.SearchHistoryListener() {
        @Override
        public void onSearchItemClick(int position, String searchContent) {
            // A history pick follows the same flow as a keyboard search, but the history list
            // keeps its order. setText fires the watcher with non-empty text, so the watcher
            // leaves the panels alone.
            page = 1;
            headMerchant = "";
            searchEtwd.setText(searchContent);
            searchKeyword = searchContent;
            if (TextUtils.isEmpty(longitude)) {
                loadDefault();
                presenter.loadCategories(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(),
                        AppPrefs.getSelectCityCode(),searchKeyword);
            } else {
                requestMerchants(cityCode, longitude, latitude);
                presenter.loadCategories(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(),
                        cityCode,searchKeyword);
            }
            hideKeyboard();
            dataChanged = true;
            resetCategoryLabel();
        }

        @Override
        public void onDeleteHistory(int position, String searchContent) {
            page = 1;
            headMerchant = "";
            searchHistory.clear();
            historyAdapter.notifyDataSetChanged();
            CityRepository.clearSearchCache();

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no events arrive after destruction.
        EventBus.getDefault().unregister(this);
    }


    private void hideKeyboard() {
        if (searchEtwd != null) {
            InputMethodManager imm = (InputMethodManager) searchEtwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the window token of the activity's focused view. HIDE_NOT_ALWAYS leaves a
            // keyboard that was opened with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyboard() {
        // Runs once after 500 ms on the Timer's background thread. The null check covers the view
        // being gone by then.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (searchEtwd != null) {
                    InputMethodManager imm = (InputMethodManager) searchEtwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEtwd, 0);
                }
            }
        }, 500);
    }

    /**
     * 输入内容后，重置分类标签
     */
    private void resetCategoryLabel() {
        // Only the checkbox text changes; categoryId keeps its value until the category popup sets
        // it.
        cbCatagoryId.setText("全部类型");
    }

}
