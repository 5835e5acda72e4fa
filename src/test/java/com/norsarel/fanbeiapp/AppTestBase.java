package com.norsarel.fanbeiapp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppBackend;
import stubserver.StubServer;

/** The app against the stand-in server (AppScreens.Served): started before each test, stopped and forgotten after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public final AppScreens.Served app = new AppScreens.Served();
    protected StubServer server;
    protected AppBackend backend;

    @Before
    public void takeServer() {
        server = app.server;
        backend = app.backend;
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
}
