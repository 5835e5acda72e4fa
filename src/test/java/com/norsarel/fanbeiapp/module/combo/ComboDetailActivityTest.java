package com.norsarel.fanbeiapp.module.combo;

import static com.norsarel.fanbeiapp.AppScreens.merchantFromHome;
import static com.norsarel.fanbeiapp.AppScreens.next;
import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.text;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static com.norsarel.fanbeiapp.AppScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.norsarel.fanbeiapp.AppScreens;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.pay.PayComboActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A combo from the merchant's detail; the purchase rule is checked before the combo is paid. */
@RunWith(RobolectricTestRunner.class)
public class ComboDetailActivityTest {
    @Rule
    public final AppScreens.Served app = new AppScreens.Served();

    @Before
    public void setUp() throws Exception {
        app.backend.signIn("U1001");
    }

    private ComboDetailActivity openCombo(String name) throws Exception {
        com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity detail = merchantFromHome("小南国");
        tap(waitForText(detail, name));
        ComboDetailActivity combo = next(detail, ComboDetailActivity.class);
        waitForText(combo, name);
        return combo;
    }

    @Test
    public void allowedComboOpensItsPayment() throws Exception {
        ComboDetailActivity combo = openCombo("双人套餐");
        assertEquals("¥98", text(combo, R.id.combo_price));
        assertEquals("每桌限用一份，不与其他优惠同享", text(combo, R.id.combo_rule_content));

        tap(combo.findViewById(R.id.combo_next));
        next(combo, PayComboActivity.class);
    }

    @Test
    public void soldOutComboIsBlocked() throws Exception {
        ComboDetailActivity combo = openCombo("单人午市套餐");

        assertFalse(combo.findViewById(R.id.combo_next).isEnabled());
        assertEquals("已抢光", text(combo, R.id.combo_next));
        assertEquals("该套餐已抢光，下次早点来哦", text(combo, R.id.packagemessage));
    }

    @Test
    public void comboSoldOutAfterOpeningIsBlockedAtTheRuleCheck() throws Exception {
        ComboDetailActivity combo = openCombo("双人套餐");
        app.backend.data.get("packages").get(0).put("sold", "100");

        tap(combo.findViewById(R.id.combo_next));
        waitFor(() -> "已抢光".equals(text(combo, R.id.combo_next)));

        assertEquals("已抢光", text(combo, R.id.combo_next));
        assertNull(shadowOf(combo).getNextStartedActivity());
    }
}
