/*
 * Callbacks CouponPresenter uses to hand the list a loaded coupon page or a failure.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import com.norsarel.fanbeiapp.repository.json.CouponBean;

public interface CouponContract {
    interface CouponView {

        void onCouponLoaded(CouponBean coupon);

        void onLoadError();
    }
}
