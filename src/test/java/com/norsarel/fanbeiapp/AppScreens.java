package com.norsarel.fanbeiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.telterel.config.AppPrefs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** Test help for the main app's screens: the stand-in server, waiting for answers, reading and tapping the screen, the screen a tap opens. */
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
            try {
                AppBackend.stop(server);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppPrefs.clearUser();
        }
    }

    /** The text the activity's view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the io threads answer and the main thread take the results. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        if (!happens(done)) throw new AssertionError("timed out");
    }

    /** As waitFor, for a check that something does not happen: whether it came true in the time. */
    public static boolean happens(Callable<Boolean> done) throws Exception {
        for (int i = 0; ; i++) { // the check is called once a round: it may take what it looks for
            if (done.call()) return true;
            if (i == 150) return false;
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

    /** The texts of the visible text views with that id under root, top to bottom. */
    public static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id && view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Taps the visible text as a user would: the nearest view with a click listener, else the list row. */
    public static void tap(View root, String text) {
        for (View v = withText(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
        }
        throw new AssertionError("no " + text + " to tap");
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

    /** A merchant's detail as the app reaches it: the home list, then a tap on the merchant's row. */
    public static MerchantDetailActivity merchantFromHome(String name) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(waitForText(home, name));
        MerchantDetailActivity detail = next(home, MerchantDetailActivity.class);
        waitForText(detail, "附近优选商户");
        return detail;
    }
}
