package com.norsarel.fanbeiapp.module.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.telterel.config.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M9: following a merchant from its detail page, and unfollowing it again. */
@RunWith(RobolectricTestRunner.class)
public class MerchantFollowTest {
    private StubServer server;
    private AppBackend backend;
    private MerchantDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        backend = new AppBackend().serveApp(server);
        backend.signIn("U1001");
        MerchantInfoEntiy merchant = StubServer.GSON.fromJson(StubServer.GSON.toJson(backend.data.get("merchants").get(0)), MerchantInfoEntiy.class);
        detail = Robolectric.buildActivity(MerchantDetailActivity.class,
                new Intent().putExtra("merchantInfo", merchant).putExtra("merchantno", "M2001")).setup().get();
        waitFor(() -> false, 10);
    }

    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    private void waitFor(Callable<Boolean> done, int rounds) throws Exception {
        for (int i = 0; i < rounds && !done.call(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private boolean followed() {
        return backend.collections.getOrDefault("U1001", Collections.<String>emptyList()).contains("M2001");
    }

    @Test
    public void followThenUnfollow() throws Exception {
        CheckBox focus = (CheckBox) detail.findViewById(R.id.cb_focus);
        detail.findViewById(R.id.rl_cb_focus).performClick();
        waitFor(() -> focus.isChecked(), 80);
        assertTrue(followed());

        Thread.sleep(1000); // a second tap within the double-tap interval is ignored
        detail.findViewById(R.id.rl_cb_focus).performClick();
        waitFor(() -> !focus.isChecked(), 80);
        assertEquals(false, followed());
    }
}
