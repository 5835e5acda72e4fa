package com.norsarel.fanbeiapp.module.discount;

import static com.norsarel.fanbeiapp.AppScreens.merchantFromHome;
import static com.norsarel.fanbeiapp.AppScreens.next;
import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.norsarel.fanbeiapp.AppScreens;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A discount the user may not enjoy (new customers only) explains itself from the merchant's detail. */
@RunWith(RobolectricTestRunner.class)
public class DiscountExplainActivityTest {
    @Rule
    public final AppScreens.Served app = new AppScreens.Served();

    @Before
    public void setUp() throws Exception {
        app.backend.signIn("U1001");
    }

    @Test
    public void discountForNewCustomersExplainsWhyNot() throws Exception {
        MerchantDetailActivity detail = merchantFromHome("小南国");
        tap(detail.findViewById(R.id.discount_rl));
        DiscountExplainActivity explain = next(detail, DiscountExplainActivity.class);

        waitForText(explain, "本活动仅限新顾客");
        assertEquals("全场九折，酒水除外", ((TextView) explain.findViewById(R.id.discount_use_rules_tv)).getText().toString());
        assertEquals("新顾客", ((TextView) explain.findViewById(R.id.discount_all_user_tv)).getText().toString());
        assertEquals(View.GONE, explain.findViewById(R.id.discount_icon_iv).getVisibility());
    }
}
