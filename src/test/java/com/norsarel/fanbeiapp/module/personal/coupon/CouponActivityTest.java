package com.norsarel.fanbeiapp.module.personal.coupon;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norsarel.fanbeiapp.AppTestBase;
import com.norsarel.fanbeiapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** M20: my coupons, the unused ones first, from the stand-in server. */
public class CouponActivityTest extends AppTestBase {

    @Test
    public void unusedCouponsAreListed() throws Exception {
        backend.signIn("U1001");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null);

        assertEquals("满50减10", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
