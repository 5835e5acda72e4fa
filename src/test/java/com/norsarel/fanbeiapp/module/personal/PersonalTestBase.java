package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static com.norsarel.fanbeiapp.AppScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.norsarel.fanbeiapp.AppTestBase;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.imageadapter.PhotoPickerDialog;
import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.telterel.config.AppPrefs;
import com.telterel.config.ServerConfig;
import com.telterel.http.OkHttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import stubserver.AppBackend;
import stubserver.StubServer;

/**
 * The personal centre as the app reaches it: the user logs in with the SMS code the stand-in
 * server sends, home opens on its "mine" tab, and screens are started from the intents the app
 * builds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PersonalTestBase {
    protected HomeActivity home;
    protected AppBackend backend;
    protected StubServer server;

    @Before
    public void logInAndOpenMine() throws Exception {
        AppTestBase.openTapGates();
        backend = new AppBackend().serveApp(server = new StubServer());
        ServerConfig.shareUrl = server.baseUrl(); // the upload host
        LoginActivity login = started(Robolectric.buildActivity(LoginActivity.class).setup());
        type(login, R.id.et_phone, "13800001111");
        login.findViewById(R.id.bt_auth_code).performClick();
        waitFor(() -> backend.smsCodes.containsKey("13800001111"));
        type(login, R.id.et_auth_code, backend.smsCodes.get("13800001111"));
        login.findViewById(R.id.bt_login_num).performClick();
        waitFor(login::isFinishing);
        home = started(Robolectric.buildActivity(HomeActivity.class).setup());
        home.findViewById(R.id.rb_footer3).performClick();
        settle();
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T started(ActivityController<T> controller) {
        screens.add(0, controller);
        return controller.get();
    }

    /** Closes the screens and lets their last frames pass, so that none is drawn in the next test. */
    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppTestBase.openTapGates();
    }

    /** Waits until the app's HTTP client has no call in flight and the main thread has taken the answers. */
    protected static void settle() throws Exception {
        Dispatcher dispatcher = OkHttpManager.getClient().dispatcher();
        for (int quiet = 0, i = 0; quiet < 3 && i < 100; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** Taps the view and opens the screen that the tap starts, once its content has come. */
    protected <T extends Activity> T tapAndOpen(Activity from, int viewId) throws Exception {
        tap(from, viewId);
        return open(from);
    }

    /** Opens the screen the activity started last, once its content has come. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Activity from) throws Exception {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = started(Robolectric.buildActivity(type, intent).setup());
        settle();
        return screen;
    }

    /** Taps the row or button that shows the text (its nearest clickable view), then settles. */
    protected static void tap(Activity screen, String text) throws Exception {
        View view = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    protected static void tap(Activity screen, int id) throws Exception {
        tap(screen.findViewById(id));
    }

    private static void tap(View view) throws Exception {
        AppTestBase.openTapGates(); // as a person's taps, not within the app's 500 ms double-tap guard
        view.performClick();
        settle();
    }

    /** Takes a photo with the camera button of the photo sheet that is open, as the camera app would. */
    protected static void takePhoto(Activity screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new File(PhotoPickerDialog.downloadDir).mkdirs();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes there
        try (OutputStream out = new FileOutputStream(new File(PhotoPickerDialog.downloadDir, photo.getLastPathSegment()))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** True when a visible view of the screen shows exactly that text. */
    protected static boolean shows(Activity screen, String text) {
        return withText(screen.getWindow().getDecorView(), text) != null;
    }
}
