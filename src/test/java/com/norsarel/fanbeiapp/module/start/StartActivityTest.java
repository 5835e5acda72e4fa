package com.norsarel.fanbeiapp.module.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.repository.json.UserInfo;
import com.norsarel.fanbeiapp.repository.json.UserTokenInfo;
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

    /** A stored user with a session of the server (the token the app sends as _ac_token). */
    private void storeSession(String userno, String token) {
        backend.sessions.put(token, userno);
        UserInfo stored = stubserver.StubServer.GSON.fromJson("{\"userno\":\"" + userno + "\",\"alias\":\"旧名\"}", UserInfo.class);
        AppPrefs.setUserInfo(stored);
        AppPrefs.setUserTokenInfo(stubserver.StubServer.GSON.fromJson("{\"ac_token\":\"" + token + "\"}", UserTokenInfo.class));
    }

    @Test
    public void storedUserIsRefreshedThenHomeOpens() throws Exception {
        storeSession("U1001", "t1");
        Intent next = startAndWait();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小明", AppPrefs.getUserInfo().getAlias());
    }

    @Test
    public void unknownSessionKeepsTheStoredUser() throws Exception {
        storeSession("U1001", "t1");
        backend.sessions.clear();
        Intent next = startAndWait();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("旧名", AppPrefs.getUserInfo().getAlias());
    }
}
