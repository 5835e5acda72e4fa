package com.norsarel.fanbeiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.repository.json.UserInfo;
import com.norsarel.fanbeiapp.repository.json.UserTokenInfo;
import com.telterel.config.AppPrefs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** Test help for the main app's screens: a signed-in user, waiting for answers, the screen a tap opens. */
public final class AppScreens {
    private AppScreens() {
    }

    /** The stand-in server with the app's backend for one test; the stored user is cleared after it. */
    public static final class Served extends ExternalResource {
        public StubServer server;
        public AppBackend backend;

        @Override
        protected void before() throws Throwable {
            AppTestBase.openTapGates();
            server = new StubServer();
            backend = new AppBackend().serveApp(server);
        }

        @Override
        protected void after() {
            AppPrefs.clearUser();
            server.stop();
        }
    }

    /** The text the activity's view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user as login leaves them: stored in AppPrefs, with a session the server knows. */
    public static void signIn(AppBackend backend, String userno) {
        backend.sessions.put("t-" + userno, userno);
        AppPrefs.setUserInfo(StubServer.GSON.fromJson("{\"userno\":\"" + userno + "\"}", UserInfo.class));
        AppPrefs.setUserTokenInfo(StubServer.GSON.fromJson("{\"ac_token\":\"t-" + userno + "\"}", UserTokenInfo.class));
    }

    /** Lets the io threads answer and the main thread take the results. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The visible view showing exactly that text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text on the activity's window. */
    public static View waitForText(Activity activity, String text) throws Exception {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text under the view (a window's decor view). */
    public static View waitForText(View root, String text) throws Exception {
        waitFor(() -> withText(root, text) != null);
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        return view;
    }

    /** Taps the view or, when it takes no taps itself, the nearest ancestor that does (a list row). */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The activity that the last tap on {@code from} started, created as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** M9 as the app reaches it: the home list, then a tap on the merchant's row. */
    public static MerchantDetailActivity merchantFromHome(String name) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(waitForText(home, name));
        MerchantDetailActivity detail = next(home, MerchantDetailActivity.class);
        waitForText(detail, "附近优选商户");
        return detail;
    }
}
