package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

/**
 * Tells the personal centre what to refresh: the user info, the coupon count, the BHH entry, or
 * that the user logged out.
 */
@Keep
public class PersonalFragmentEvent {
    public boolean refreshCouponCount;
    private boolean refreshUserInfo;
    private boolean refreshBhhItem;
    private boolean logOut;

    public boolean isRefreshUserInfo() {
        return refreshUserInfo;
    }

    public void setRefreshUserInfo(boolean refreshUserInfo) {
        this.refreshUserInfo = refreshUserInfo;
    }

    public void setRefreshBhhItem(boolean refreshBhhItem) {
        this.refreshBhhItem = refreshBhhItem;
    }

    public boolean isLogOut() {
        return logOut;
    }

    public void setLogOut(boolean logOut) {
        this.logOut = logOut;
    }
}
