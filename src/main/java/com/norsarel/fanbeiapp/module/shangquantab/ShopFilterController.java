/*
 * Drives three drop-down filters for a shop list: category, district/area and sort order. Each
 * SlidePopupWindow is built on the first toggle, anchored to its check box and then reused, and
 * its dismiss callback unchecks the box. Every selection listener writes into the one shared
 * NearbyRequest and sets nearbyType to 0, 1 or 2 for category, area or sort. It then hands the
 * same object to resultCallback.onInfoLoaded and dismisses its popup. Because filterInfo is never
 * replaced, fields set by an earlier choice stay in the request sent after a later one.
 */
package com.norsarel.fanbeiapp.module.shangquantab;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;

import io.reactivex.Observer;

import com.telterel.base.SlidePopupWindow;
import com.telterel.config.AppPrefs;
import com.telterel.location.AmapLocator;
import com.telterel.utils.CommonUtils;
import com.norsarel.fanbeiapp.module.home.HomeCallbacks;
import com.norsarel.fanbeiapp.module.sort.CategoryNameHelper;
import com.norsarel.fanbeiapp.module.sort.SortOptions;
import com.norsarel.fanbeiapp.repository.json.NearbyRequest;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiInfo;

/**
 * Manages area/category/distance dropdown popups for shop list filtering.
 */
public class ShopFilterController {

    private SlidePopupWindow pop;
    private SlidePopupWindow areaPopup;
    private SlidePopupWindow distancePopup;

    private Context context;
    /**
     * Created once in the constructor and mutated by all three listeners.
     */
    private NearbyRequest filterInfo;
    private HomeCallbacks.HomeEvents resultCallback;

    public ShopFilterController(Context context, HomeCallbacks.HomeEvents resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
        this.filterInfo = new NearbyRequest();
    }

    /**
     * Request location permission, then start location fetch.
     */
    public void loadLocationThenShow(final String from) {
        // The context must be an Activity, since it is cast both here and for every popup; onNext
        // receives the Boolean grant result.
        new com.tbruyelle.rxpermissions2.RxPermissions((Activity) context)
                .request(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object value) {
                        onPermissionResult((Boolean) value);
                    }

                    // A grant starts a location fetch tagged with from; a refusal, like an error,
                    // calls onShowLoading and opens the app's settings screen.
                    public void onPermissionResult(@NonNull Boolean permission) {
                        if (permission) {
                            AmapLocator.getInstance().restartWithTag(from);
                        } else {
                            resultCallback.onShowLoading();
                            CommonUtils.openAppSettings(context);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        resultCallback.onShowLoading();
                        CommonUtils.openAppSettings(context);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Show the category popup when the check box is checked.
     */
    public void toggleCategoryPopup(final CheckBox filterArea) {
        // No category popup is built or shown while the stored category list is empty.
        if (AppPrefs.getCategories().size() > 0) {
            if (pop == null) {
                CategoryPopup categoryView = new CategoryPopup(context);
                categoryView.initView(context, false);
                // Runs after initView has already applied its own default, so it affects only
                // later scrollToSelection calls.
                categoryView.settBlockPosition(0);
                categoryView.setOnSelectListener(shanghufenleiListener);
                pop = SlidePopupWindow.showSlidePopup(
                        (Activity) context, filterArea, categoryView, false,
                        new SlidePopupWindow.DismissCallback() {
                            @Override
                            public void onDismissed() {
                                filterArea.setChecked(false);
                            }
                        });
            }
            // Nothing here closes the popup when the box is unchecked.
            if (filterArea.isChecked() && !pop.isShowing()) {
                pop.animateIn(pop);
            }
        }
    }

    /**
     * Show the district/area popup when the check box is checked.
     */
    public void toggleAreaPopup(final CheckBox filterDistrict) {
        if (AppPrefs.getShangquans().size() > 0) {
            if (areaPopup == null) {
                AreaPopup areaView = new AreaPopup(context, AppPrefs.getShangquans());
                areaView.setOnSelectListener(areaListener);
                areaPopup = SlidePopupWindow.showSlidePopup(
                        (Activity) context, filterDistrict, areaView, false,
                        new SlidePopupWindow.DismissCallback() {
                            @Override
                            public void onDismissed() {
                                filterDistrict.setChecked(false);
                            }
                        });
            }
            if (filterDistrict.isChecked() && !areaPopup.isShowing()) {
                areaPopup.animateIn(areaPopup);
            }
        }
    }

    /**
     * Show the distance popup when the check box is checked.
     */
    public void toggleDistancePopup(final CheckBox filterDistance) {
        // Unlike the other two filters, this popup is built without checking stored data, and
        // refreshItems picks its options from the current location right away.
        if (distancePopup == null) {
            DistancePopup distanceView = new DistancePopup(context);
            distanceView.refreshItems();
            distanceView.setOnSelectListener(sortListener);
            distancePopup = SlidePopupWindow.showSlidePopup(
                    (Activity) context, filterDistance, distanceView, false,
                    new SlidePopupWindow.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            filterDistance.setChecked(false);
                        }
                    });
        }
        if (filterDistance.isChecked() && !distancePopup.isShowing()) {
            distancePopup.animateIn(distancePopup);
        }
    }

    /**
     * Drops the references only, without dismissing; the next toggle of each filter builds a new
     * view and window.
     */
    public void releasePopups() {
        if (pop != null) {
            pop = null;
        }
        if (areaPopup != null) {
            areaPopup = null;
        }
        if (distancePopup != null) {
            distancePopup = null;
        }
    }

    private CategoryPopup.OnSelectListener shanghufenleiListener = new CategoryPopup.OnSelectListener() {
        @Override
        public void onSelect(ShanghufenleiInfo shanghufenleiInfo) {
            filterInfo.setNearbyType(0);
            String selectedName = shanghufenleiInfo.getName();
            String parentNo = shanghufenleiInfo.getParentno();
            String categoryNo = shanghufenleiInfo.getCategoryno();

            // Three cases set the category number: "全部类型" with parentno "ROOT" clears it, "全部类型"
            // under another parent uses the parent's number, and anything else uses its own
            // number. The keyword is cleared in every case.
            if (selectedName.equals("全部类型") && parentNo.equals("ROOT")) {
                filterInfo.setCategoryNo("");
                filterInfo.setKeyword("");
            } else if (selectedName.equals("全部类型") && !parentNo.equals("ROOT")) {
                filterInfo.setCategoryNo(parentNo);
                filterInfo.setKeyword("");
            } else {
                filterInfo.setCategoryNo(categoryNo);
                filterInfo.setKeyword("");
            }

            // For a "全部类型" entry under a real parent, the label becomes that parent's name from
            // CategoryNameHelper. Example: name "全部类型" with parentno "A1" filters by "A1" and
            // shows A1's name.
            if (selectedName.equals("全部类型") && !parentNo.equals("") && !parentNo.equals("ROOT")) {
                selectedName = CategoryNameHelper.getCategoryName(shanghufenleiInfo.getParentno());
            }

            filterInfo.setShowText(selectedName);

            resultCallback.onInfoLoaded(filterInfo);
            // pop is already assigned when this runs, because the listener can only fire from the
            // view that pop wraps.
            pop.dismiss();
        }
    };

    private AreaPopup.OnAreaSelectListener areaListener = new AreaPopup.OnAreaSelectListener() {
        @Override
        public void onSelect(String selectedName, String districtCode, String areaCode) {
            // District and area codes come straight from AreaPopup; the empty codes from the
            // whole-city row are passed on unchanged.
            filterInfo.setNearbyType(1);
            filterInfo.setDistrictCode(districtCode);
            filterInfo.setAreaCode(areaCode);
            filterInfo.setShowText1(selectedName);
            resultCallback.onInfoLoaded(filterInfo);
            areaPopup.dismiss();
        }
    };

    private DistancePopup.OnSelectListener sortListener = new DistancePopup.OnSelectListener() {
        @Override
        public void onSelect(String sortKey, String displayName) {
            filterInfo.setNearbyType(2);
            // The sort value sent is derived from the display label through SortOptions.toSortKey.
            filterInfo.setSort(SortOptions.toSortKey(displayName));
            filterInfo.setShowText2(displayName);
            resultCallback.onInfoLoaded(filterInfo);
            distancePopup.dismiss();
        }
    };
}
