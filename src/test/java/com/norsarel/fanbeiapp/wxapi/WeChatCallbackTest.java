package com.norsarel.fanbeiapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import device.WeChat;

/** The share and pay results WeChat hands back to the app's wxapi entry activities. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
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
    public void paidResultClosesTheEntryAfterPostingIt() {
        WXPayEntryActivity entry = deliver(WXPayEntryActivity.class, WeChat.payResult(RuntimeEnvironment.getApplication(), 0));

        assertTrue(entry.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("微信").isEmpty());
    }

    @Test
    public void cancelledPaymentIsLoggedAndClosesTheEntry() {
        WXPayEntryActivity entry = deliver(WXPayEntryActivity.class, WeChat.payResult(RuntimeEnvironment.getApplication(), -2));

        assertEquals("支付取消2", ShadowLog.getLogsForTag("微信").get(0).msg);
        assertTrue(entry.isFinishing());
    }
}
