package com.norsarel.fanbeiapp.module.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.norsarel.fanbeiapp.R;
import com.telterel.config.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M28: feedback text is sent to the server and the screen closes; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    private StubServer server;
    private AppBackend backend;
    private SuggestActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        backend = new AppBackend().serveApp(server);
        backend.signIn("U1001");
        screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    private void submit(String text) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(text);
        screen.findViewById(R.id.bt_submit).performClick();
        for (int i = 0; i < 80 && !screen.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        submit("付款后没有收到短信");
        List<Map<String, Object>> sent = backend.data.get("feedbacks");

        assertTrue(screen.isFinishing());
        assertEquals("付款后没有收到短信", sent.get(0).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        submit("");

        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.data.getOrDefault("feedbacks", java.util.Collections.<Map<String, Object>>emptyList()).isEmpty());
    }
}
