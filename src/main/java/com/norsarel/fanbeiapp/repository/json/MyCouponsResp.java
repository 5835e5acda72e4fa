package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MyCouponsResp implements Serializable {
    private CouponListBean couponList;

    public CouponListBean getCouponList() {
        return couponList;
    }

    public static class CouponListBean implements Serializable {
        private ArrayList<CouponInfo> items;

        public ArrayList<CouponInfo> getItems() {
            return items;
        }
    }
}
