package com.norsarel.fanbeiapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.telterel.config.AppPrefs;
import com.zallavex.lesscode.core.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M2: the home screen asks for the latest version once and offers a newer one. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private StubServer server;
    private Map<String, Object> version;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        version = new AppBackend().serveApp(server).data.get("versions").get(0);
        DisplayFlags.defaultEnabled = true;
    }

    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    private Fragment updateDialogOf(HomeActivity home) throws InterruptedException {
        for (int i = 0; i < 60 && home.getSupportFragmentManager().findFragmentByTag("updatadialog") == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return home.getSupportFragmentManager().findFragmentByTag("updatadialog");
    }

    @Test
    public void newerVersionIsOfferedWithItsNotes() throws Exception {
        version.put("latest_version", "9.9.9");
        version.put("version_desc", "新功能#修复问题");
        DialogFragment dialog = (DialogFragment) updateDialogOf(Robolectric.buildActivity(HomeActivity.class).setup().get());
        ShadowLooper.idleMainLooper();

        assertEquals("新功能\r\n修复问题", ((TextView) dialog.getDialog().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void currentVersionOffersNothing() throws Exception {
        version.put("latest_version", AppInfo.getAppVersionName());
        version.put("force_update_version", "0.1");
        assertNull(updateDialogOf(Robolectric.buildActivity(HomeActivity.class).setup().get()));
    }
}
