package com.norsarel.fanbeiapp;

import com.telterel.config.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** The app against the stand-in server: started before each test, stopped and forgotten after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected AppBackend backend;

    @Before
    public void startServer() throws Exception {
        openTapGates();
        server = new StubServer();
        backend = new AppBackend().serveApp(server);
    }

    @After
    public void stopServer() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    /**
     * Tap gates are static: an earlier test may have left ButterKnife's debounce shut (its
     * reopening was queued on that test's looper) or a recent tap time in CommonUtils.
     */
    public static void openTapGates() throws ReflectiveOperationException {
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(com.telterel.utils.CommonUtils.class, "lastClickTime", 0L);
    }

    private static void setStatic(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the io threads answer and the main thread take the answers until done (a few seconds at most). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 80 && !done.call(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
