package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import stubserver.CreditBackend;
import stubserver.StubServer;

/** Starts the stand-in server with the credit backend and points the SDK at it, as the host app does. */
public abstract class CreditTestBase {
    protected StubServer server;
    protected CreditBackend backend;
    protected Activity host;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        backend = new CreditBackend().register(server);
        server.start();
        System.setProperty("bhh.v2.base", server.baseUrl());
        System.setProperty("bhh.countly.url", server.baseUrl());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        BHHManager.initSDK(host, "test-app");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The hall as the app opens it, once the account is loaded. */
    protected HomeActivity hall() throws Exception {
        BHHManager.openViewForRelease(host, CreditBackend.TOKEN);
        HomeActivity hall = next(host, HomeActivity.class);
        waitFor(() -> UserManager.getUser() != null);
        return hall;
    }

    /** The screen the last started intent of the given activity asks for, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A person's tap: screens ignore a second tap within half a second of the last. */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Every text shown under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Lets the io thread answer and the main looper (and its clock) run, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }
}
