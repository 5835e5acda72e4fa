/*
 * Groups token strings, a newUser string and a coupon result as public fields. The nested classes
 * are non-static inner classes, each tied to an instance of its enclosing class.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class LoginInfo {
    public UserInfoData data;
    public String newUser;
    public CouponBean coupon;

    /**
     * Create with loginInfo.new UserInfoData(), since it needs an enclosing LoginInfo.
     */
    @Keep
    public class UserInfoData {
        public String token_expire_at;
        public String ac_token;
        public String rf_token;
    }

    @Keep
    public class CouponBean {
        public String activityImageUrl;
        public String shareToInfo;
        public String pickResult;
        /**
         * Null until set; creating one needs an enclosing CouponBean instance.
         */
        public CouponPickInfo couponPickInfo;
        public String resultCode;
        public String resultMessage;

        @Keep
        public class CouponPickInfo implements Serializable {
            public String userNo;
            public String mobile;
            public String amount;
            public String appName;
            public String qbmemberno;
            public String merchantName;
            public String photoUrl;
        }
    }
}
