package com.norsarel.fanbeiapp.module.home;

import static com.norsarel.fanbeiapp.AppScreens.happens;
import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.telterel.config.ServerConfig;
import com.zallavex.lesscode.core.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import okio.Okio;


/** The home screen asks for the latest version once, offers a newer one, downloads it and hands it to the installer. */
public class UpdateCheckerTest extends AppTestBase {
    private Map<String, Object> version;

    @Before
    public void setUp() throws Exception {
        version = backend.data.get("versions").get(0);
        DisplayFlags.defaultEnabled = true;
    }

    private Fragment updateDialogOf(HomeActivity home) throws Exception {
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("updatadialog") != null);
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
    public void updateDownloadsTheApkForTheInstaller() throws Exception {
        ServerConfig.apkUrl = server.baseUrl() + version.get("download_url");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) updateDialogOf(home);
        ShadowLooper.idleMainLooper();
        tap(dialog.getDialog().getWindow().getDecorView(), "立即更新");
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);

        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.norsarel.fanbeiapp.fileprovider", install[0].getData().getAuthority());
        File download = new File(Environment.getExternalStorageDirectory(), "com.norsarel.fanbeiapp/download/" + install[0].getData().getLastPathSegment());
        try (InputStream apk = new FileInputStream(download); InputStream served = new URL(ServerConfig.apkUrl).openStream()) {
            assertArrayEquals(Okio.buffer(Okio.source(served)).readByteArray(), Okio.buffer(Okio.source(apk)).readByteArray());
        }
    }

    @Test
    public void currentVersionOffersNothing() throws Exception {
        version.put("latest_version", AppInfo.getAppVersionName());
        version.put("force_update_version", "0.1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(happens(() -> home.getSupportFragmentManager().findFragmentByTag("updatadialog") != null));
    }
}
