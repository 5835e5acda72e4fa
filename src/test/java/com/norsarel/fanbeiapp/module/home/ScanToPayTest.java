package com.norsarel.fanbeiapp.module.home;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.module.zxing.ZXingScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;


/** M5: the home scan button opens the capture screen, and a merchant's code opens its pay screen. */
public class ScanToPayTest extends AppTestBase {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend.signIn("U1001");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Taps scan, types the code into the capture screen and hands its result back to home. */
    private Intent scan(String code) {
        home.findViewById(R.id.home_saoma_rl).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ZXingScanActivity.class.getName(), capture.intent.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        ZXingScanActivity screen = Robolectric.buildActivity(ZXingScanActivity.class, capture.intent).setup().get();
        ((EditText) screen.findViewById(R.id.scan_code_et)).setText(code);
        screen.findViewById(R.id.scan_confirm_bt).performClick();
        shadowOf(home).receiveResult(capture.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void merchantCodeOpensItsPayScreen() {
        Intent pay = scan("https://pay.example/qr?s=1&m=M2001&c=310000");

        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("M2001", pay.getStringExtra("merchantNo"));
    }

    @Test
    public void codeWithoutQueryIsRefused() {
        assertEquals(null, scan("hello"));
        assertEquals("这个码我不认识哦~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
