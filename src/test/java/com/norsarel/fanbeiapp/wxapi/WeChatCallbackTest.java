package com.norsarel.fanbeiapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import device.WeChat;

/** M32: the share and pay results WeChat hands back to the app's wxapi entry activities. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    /** what of each message posted to HandlerHolder's handler, and the clickable flag of message 4 */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() {
        HandlerHolder.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(msg.what == 4 ? "4:" + msg.getData().getBoolean("clickable") : String.valueOf(msg.what));
            }
        });
    }

    @After
    public void tearDown() {
        HandlerHolder.setHandler(new Handler(Looper.getMainLooper()));
    }

    private <T extends Activity> T deliver(Class<T> entry, android.content.Intent intent) {
        T activity = Robolectric.buildActivity(entry, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void shareResultIsToldAndTheEntryCloses() {
        WXEntryActivity entry = deliver(WXEntryActivity.class, WeChat.shareResult(RuntimeEnvironment.getApplication(), 0));

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void paidResultIsHandedOnAsSuccess() {
        WXPayEntryActivity entry = deliver(WXPayEntryActivity.class, WeChat.payResult(RuntimeEnvironment.getApplication(), 0));

        assertEquals("[4:true, 2]", posted.toString());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledPaymentCountsAsFailure() {
        WXPayEntryActivity entry = deliver(WXPayEntryActivity.class, WeChat.payResult(RuntimeEnvironment.getApplication(), -2));

        assertEquals("[4:true, 3]", posted.toString());
        assertFalse(posted.contains("2"));
        assertTrue(entry.isFinishing());
    }
}
