/*
 * Declares the callbacks through which the pay presenter reports to the package pay screen:
 * merchant and coupon data, package status, payment outcome and a delayed close. PayComboActivity
 * implements View2.
 */
package com.norsarel.fanbeiapp.module.pay;

import com.telterel.base.OpenCloseListener;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MyCouponsResp;
import com.norsarel.fanbeiapp.repository.json.PackageAuthBean;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;

import java.util.List;

/**
 * 付款流程
 * 套餐支付界面的视图接口
 */

public interface PayComboContract {
   interface View2 extends OpenCloseListener {

        void onMerchantLoaded(MerchantInfoEntiy merchantInfoEntiy);

        void onCouponsLoaded(MyCouponsResp myCouponsResp);

        void onPaySucceeded(PayInfoDetailBean payInfoDetail, String errorMsg);

        /**
         * The screen implementation creates the pay order only when packageStatus is "00000000".
         * Any other status shows packageMessage instead.
         */
        void onPackageStatus(PackageAuthBean packageAuthBean);

        void onLabelsLoaded(List<LableInfo> lableInfos);

        void onPayFinished(String errorMessage);

        void onPayFailed(String errorMessage);

        /**
         * PayComboActivity implements this by finishing one second after the call.
         */
        void finishAfterDelay();
    }
}
