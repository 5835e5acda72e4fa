/*
 * Defines the callbacks through which the presenter pushes results into the merchant detail
 * screen. These cover merchant data, comment and nearby lists, feedback options and submission
 * results, and empty, loading and closing state. MerchantDetailActivity implements this view.
 */
package com.norsarel.fanbeiapp.module.merchant;

import com.telterel.base.OpenCloseListener;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.ErrorRecoveryList;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;
import com.norsarel.fanbeiapp.repository.json.PeriodsInfo;
import com.norsarel.fanbeiapp.repository.json.PriedListBean;

import java.util.List;

/**
 * 商户详情页Contract接口
 */
public interface MerchantDetailContract {
    interface MerchantDetailView extends OpenCloseListener {

        /**
         * isFavorite arrives as a string. The activity treats only "true" in any case as
         * favourited.
         */
        void onMerchantLoaded(String isFavorite, MerchantInfoEntiy merchantInfo, List<PeriodsInfo> periodsInfo, List<PriedListBean> discounts, List<PackageListBean> packages);

        void onEmptyAction();

        void onFavoriteToggled(String merchantNo);

        /**
         * The activity reads this value as a status code and treats any value beginning with "2"
         * as success.
         */
        void onFeedbackSubmitted(String message);

        void onDataLoaded();

        void finishDelayed();

        void hideLoadingDelayed();

        void initColors();

        void showComments(CommentListBean data, boolean gotoComment);

        void showNearbyMerchants(MerchantInfoResp data);

        void showFeedbackOptions(ErrorRecoveryList data);

    }

}
