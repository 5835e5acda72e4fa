/*
 * Declares the callbacks a personal-menu view receives from its presenter: one for each loaded
 * result (user, balance, coupons, message status, BHH info) and one for a failed BHH request.
 */
package com.norsarel.fanbeiapp.module.personal;

import com.norsarel.fanbeiapp.repository.json.BalanceBean;
import com.norsarel.fanbeiapp.repository.json.BhhInfoBean;
import com.norsarel.fanbeiapp.repository.json.CouponBean;
import com.norsarel.fanbeiapp.repository.json.UserDate;

public interface PersonalMenuContract {

    interface MenuView {

        void onUserLoaded(UserDate date);

        void onBalanceLoaded(BalanceBean response);

        void onCouponsLoaded(CouponBean response);

        void onMessageStatusLoaded(String body);

        void onBhhInfoLoaded(BhhInfoBean result);

        void onBhhFailed();
    }

}
