package com.dormenix.livebodyauthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;

import com.dormenix.CloudVerification.LivingVerifyClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import stubserver.LivenessBackend;
import stubserver.StubServer;

/** The face engine's native library can't load here; Robolectric makes System.loadLibrary a no-op in the screen's package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.dormenix.livebodyauthentication")
public class LiveBodyAuthenticationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        LivenessBackend.register(server);
        server.start();
        System.setProperty("dormenix.verifyUrl", server.baseUrl() + "CreditFunc/livingVerifyCheckService");
        frontCamera();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A phone with a front camera: the device the screen needs. */
    public static void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
    }

    /** Runs the screen until the task's credential check answers; returns the result it hands back. */
    public static Intent runSession(Class<? extends Activity> screen, Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 100 && shadowOf(activity).getResultIntent() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void sessionStopsAtTheRefusedCredentialCheck() throws Exception {
        Intent intent = new Intent().putExtra("username", "demo").putExtra("password", "secret")
                .putExtra("selectedFaceActions", new String[]{"Smiling"});
        Intent result = runSession(LiveBodyAuthenticationActivity.class, intent);
        JSONArray facial = new JSONArray(result.getStringExtra("facialResult"));
        assertEquals(1, facial.length());
        JSONObject error = facial.getJSONObject(0);
        assertEquals(0, error.getInt("error"));
        assertEquals("权限不足，无法使用服务！", error.getString("errorMsg"));
    }

    @Test
    public void credentialCheckAnswersTheServerResultOrMinusOne() {
        assertEquals(0, new LivingVerifyClient().verifyLiveness("demo", "secret"));
        server.stop();
        assertEquals(-1, new LivingVerifyClient().verifyLiveness("demo", "secret"));
    }
}
