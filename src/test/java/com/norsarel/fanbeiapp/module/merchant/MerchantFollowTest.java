package com.norsarel.fanbeiapp.module.merchant;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M9: following a merchant from its detail page, and unfollowing it again. */
public class MerchantFollowTest extends AppTestBase {
    private MerchantDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        backend.signIn("U1001");
        MerchantInfoEntiy merchant = StubServer.GSON.fromJson(StubServer.GSON.toJson(backend.data.get("merchants").get(0)), MerchantInfoEntiy.class);
        detail = Robolectric.buildActivity(MerchantDetailActivity.class,
                new Intent().putExtra("merchantInfo", merchant).putExtra("merchantno", "M2001")).setup().get();
        AppBackend.settle();
    }

    private boolean followed() {
        return backend.collections.getOrDefault("U1001", Collections.<String>emptyList()).contains("M2001");
    }

    @Test
    public void followThenUnfollow() throws Exception {
        CheckBox focus = (CheckBox) detail.findViewById(R.id.cb_focus);
        detail.findViewById(R.id.rl_cb_focus).performClick();
        waitFor(() -> focus.isChecked());
        assertTrue(followed());

        Thread.sleep(1000); // a second tap within the double-tap interval is ignored
        detail.findViewById(R.id.rl_cb_focus).performClick();
        waitFor(() -> !focus.isChecked());
        assertEquals(false, followed());
    }
}
