/*
 * Declares the view side of the discount detail screen: it receives an activity with its
 * availability data, or an error signal.
 */
package com.norsarel.fanbeiapp.module.discount;

import com.telterel.base.OpenCloseListener;
import com.norsarel.fanbeiapp.repository.json.ActivityDetailBean;

public interface DiscountContract {
    interface View2 extends OpenCloseListener {

        void showActivity(ActivityDetailBean.ActivityBean activity, ActivityDetailBean.ActivityAuthBean activityAuth);
        void showError();
    }
}
