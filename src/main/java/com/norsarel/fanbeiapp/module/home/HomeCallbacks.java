/*
 * Groups the home screen's callback contracts. HomeEvents reports data as it arrives (location
 * request, ads, banners, labels and merchant results) along with the loading, empty, refresh and
 * network-error states. HomeListener is the same contract under another name, and
 * ItemClickListener and Refreshable cover item actions and manual refresh.
 */
package com.norsarel.fanbeiapp.module.home;

import com.norsarel.fanbeiapp.repository.json.AdInfo;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.NearbyRequest;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;

import java.util.List;

public interface HomeCallbacks {
    interface HomeListener extends HomeEvents {
    }

    interface HomeEvents {
        void onInfoLoaded(NearbyRequest req);

        void onAdsLoaded(List<AdInfo> adList);

        void onBannersLoaded(List<AdInfo> adList);

        void onLabelsLoaded(List<LableInfo> labelInfoList);

        void onMerchantChanged(MerchantInfoEntiy merchantInfoEntiy, PackageWrapper params);

        void onMerchantLoaded(MerchantInfoResp resp);

        void onLoadStarted();

        void onLoadFinished();

        void onEmpty();

        void onRefreshFinished();

        void onNetworkError();

        void onShowLoading();

        void onHideLoading();
    }

    /**
     * The payload type is chosen per call, so one listener can receive any kind of action payload
     * for a merchant.
     */
    interface ItemClickListener {
        <T> void onItemAction(MerchantInfoEntiy merchantInfoEntiy, T item);
    }

    interface Refreshable {
        void refresh();
    }
}
