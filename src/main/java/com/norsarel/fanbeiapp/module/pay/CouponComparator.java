/*
 * Orders CouponInfo objects by their canUse flag, amount and end time. Pairs where both are "0" go
 * by larger amount, then by earlier end time. Pairs where both are "1" go by earlier end time. In
 * any other pairing, a coupon whose canUse is "0" goes first. The raw compare casts both arguments
 * and hands them to compareCoupons.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.text.TextUtils;

import com.norsarel.fanbeiapp.repository.json.CouponInfo;

import java.util.Comparator;

public class CouponComparator implements Comparator {
   /*
   排序规则
   1.canUse 均为 "0" 时金额大的优先,金额相同结束时间早的优先
   2.canUse 均为 "1" 时结束时间早的优先
   3.其余情况 canUse 为 "0" 的排在前面*/

    @Override
    public int compare(Object o1, Object o2) {
        // The Comparator is raw, so any argument that is not a CouponInfo fails here with a
        // ClassCastException.
        CouponInfo info1 = (CouponInfo) o1;
        CouponInfo info2 = (CouponInfo) o2;
        return compareCoupons(info1, info2);
    }

    public int compareCoupons(CouponInfo o1, CouponInfo o2) {
        int result = -1;
        // Both amounts are parsed before any branch is chosen, so every coupon compared needs a
        // numeric amount string, even when only end times decide the order.
        double price1 = Double.parseDouble(o1.getAmount());
        double price2 = Double.parseDouble(o2.getAmount());

        long couponEndTIme1;
        long couponEndTIme2;

        // Example: amounts "20" and "10", both canUse "0": price1 > price2 gives -1, so the 20
        // coupon sorts first.
        if (TextUtils.equals("0", o1.getCanUse()) && TextUtils.equals("0", o2.getCanUse())) {
            if (price1 > price2) {
                result = -1;
            } else if (price1 == price2) {
                // End times are parsed only when amounts tie, so here they must be strings that
                // Long.parseLong accepts.
                couponEndTIme1 = Long.parseLong(o1.getEndtime());
                couponEndTIme2 = Long.parseLong(o2.getEndtime());
                if (couponEndTIme1 < couponEndTIme2) {
                    result = -1;
                } else if (couponEndTIme1 == couponEndTIme2) {
                    result = 0;
                } else {
                    result = 1;
                }
            } else {
                result = 1;
            }
        } else if (TextUtils.equals("1", o1.getCanUse()) && TextUtils.equals("1", o2.getCanUse())) {
            couponEndTIme1 = Long.parseLong(o1.getEndtime());
            couponEndTIme2 = Long.parseLong(o2.getEndtime());
            if (couponEndTIme1 > couponEndTIme2) {
                result = 1;
            } else if (couponEndTIme1 == couponEndTIme2) {
                result = 0;
            } else {
                result = -1;
            }
        } else {
            // In any other pairing, o1 sorts first only when its canUse is "0"; otherwise the
            // result is 1 and o2 sorts first.
            if (TextUtils.equals("0", o1.getCanUse())) {
                result = -1;
            } else {
                result = 1;
            }
        }
        return result;
    }
}
