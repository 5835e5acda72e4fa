package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class PayProcessResp {
    private BhhBean bhh;
    private ActivityError activityError;

    public BhhBean getBhh() {
        return bhh;
    }

    public ActivityError getActivityError() {
        return activityError;
    }

    public static class BhhBean {
        private String orderno;
        private String cashierId;
        private String cashierToken;
        private String cashierEnv;

        public String getOrderno() {
            return orderno;
        }

        public String getCashierId() {
            return cashierId;
        }

        public String getCashierToken() {
            return cashierToken;
        }

        public String getCashierEnv() {
            return cashierEnv;
        }
    }

    public static class ActivityError {
        private String errorCode;
        private String reason;

        public String getErrorCode() {
            return errorCode;
        }

        public String getReason() {
            return reason;
        }
    }
}
