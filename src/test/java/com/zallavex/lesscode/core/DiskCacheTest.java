package com.zallavex.lesscode.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiskCacheTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LessConfig.getInstance().setContext(app);
    }

    private void age(String key, long millis) {
        File dir = StorageUtil.ExternalStorage.isMounted() ? app.getExternalCacheDir() : app.getCacheDir();
        new File(dir, Md5Util.md5(key)).setLastModified(System.currentTimeMillis() - millis);
    }

    @Test
    public void readsBackWhileFreshAndNothingPastItsAge() {
        DiskCache.writeCache("merchants?page=1", "[{\"id\":1}]");
        assertEquals("[{\"id\":1}]", DiskCache.readCache("merchants?page=1", 60_000));
        age("merchants?page=1", 120_000);
        assertNull(DiskCache.readCache("merchants?page=1", 60_000));
        assertNull(DiskCache.readCache("never written", 60_000));
    }

    @Test
    public void expiredEntryIsStillReadWhileOffline() {
        DiskCache.writeCache("cities", "old");
        age("cities", 120_000);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("old", DiskCache.readCache("cities", 60_000));
    }
}
