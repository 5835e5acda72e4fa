package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class CouponBean {
    private CouponListBean couponList;

    public CouponListBean getCouponList() {
        return couponList;
    }

    public static class CouponListBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String amount;
            private String couponName;
            private String couponshortname;
            private String endtime;
            private String status;
            private String usebeginamt;

            public String getAmount() {
                return amount;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponshortname() {
                return couponshortname;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getStatus() {
                return status;
            }

            public String getUsebeginamt() {
                return usebeginamt;
            }
        }
    }
}
