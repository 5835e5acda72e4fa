package com.norsarel.fanbeiapp.module.home;

import com.norsarel.fanbeiapp.AppScreens;
import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.device.ShadowBeepManager;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.module.zxing.ZXingScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import device.Scanner;


/** The home scan button opens the capture screen, and a merchant's code opens its pay screen. */
@Config(shadows = ShadowBeepManager.class)
public class ScanToPayTest extends AppTestBase {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend.signIn("U1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Scanner.install();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Taps scan, holds the code before the capture screen's camera and hands its result back to home. */
    private Intent scan(String code) throws Exception {
        home.findViewById(R.id.home_saoma_rl).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ZXingScanActivity.class.getName(), capture.intent.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        ZXingScanActivity screen = Robolectric.buildActivity(ZXingScanActivity.class, capture.intent).setup().get();
        Scanner.scan(screen, code);
        AppScreens.waitFor(screen::isFinishing); // once the camera has closed
        shadowOf(home).receiveResult(capture.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void merchantCodeOpensItsPayScreen() throws Exception {
        Intent pay = scan("https://pay.example/qr?s=1&m=M2001&c=310000");

        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("M2001", pay.getStringExtra("merchantNo"));
    }

    @Test
    public void codeWithoutQueryIsRefused() throws Exception {
        assertEquals(null, scan("hello"));
        assertEquals("这个码我不认识哦~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
