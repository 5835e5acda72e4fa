package com.norsarel.fanbeiapp.module.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.telterel.config.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M1: the splash refreshes a stored user from the server, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StubServer server;
    private AppBackend backend;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        backend = new AppBackend().serveApp(server);
    }

    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    private Intent startAndWait() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(start).getNextStartedActivity();
        }
        return next;
    }

    /** A stored user, with an older nickname than the server's, and its session. */
    private void storeSession() {
        backend.signIn("U1001");
        AppPrefs.getUserInfo().setAlias("旧名");
    }

    @Test
    public void storedUserIsRefreshedThenHomeOpens() throws Exception {
        storeSession();
        Intent next = startAndWait();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小明", AppPrefs.getUserInfo().getAlias());
    }

    @Test
    public void unknownSessionKeepsTheStoredUser() throws Exception {
        storeSession();
        backend.sessions.clear();
        Intent next = startAndWait();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("旧名", AppPrefs.getUserInfo().getAlias());
    }
}
