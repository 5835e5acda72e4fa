package com.norsarel.fanbeiapp.module.start;

import com.norsarel.fanbeiapp.AppTestBase;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.telterel.config.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;



/** The splash refreshes a stored user from the server, then opens the home screen. */
public class StartActivityTest extends AppTestBase {

    private Intent startAndWait() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return shadowOf(start).getNextStartedActivity();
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
