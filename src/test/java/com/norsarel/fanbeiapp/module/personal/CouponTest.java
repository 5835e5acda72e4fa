package com.norsarel.fanbeiapp.module.personal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.coupon.CouponActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** My coupons, the unused ones first and the used ones behind the history link. */
public class CouponTest extends PersonalTestBase {
    @Test
    public void unusedCouponsThenTheUsedOnes() throws Exception {
        CouponActivity coupons = tapAndOpen(home, R.id.menu_coupon_ll);
        assertTrue(shows(coupons, "满50减10"));
        assertFalse(shows(coupons, "满30减5"));

        tap(coupons, "查看历史优惠券");

        assertTrue(shows(coupons, "满30减5"));
        assertFalse(shows(coupons, "满50减10"));
    }

    @Test
    public void noCouponsShowsTheEmptyList() throws Exception {
        List<Map<String, Object>> all = backend.data.get("coupons");
        new ArrayList<>(all).forEach(c -> { if ("0".equals(c.get("status"))) all.remove(c); });
        CouponActivity coupons = tapAndOpen(home, R.id.menu_coupon_ll);

        assertTrue(coupons.findViewById(R.id.tv_more).isShown());
    }
}
