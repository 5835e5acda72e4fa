package com.norsarel.fanbeiapp.module.suggest;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.norsarel.fanbeiapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;


/** M28: feedback text is sent to the server and the screen closes; empty text is refused. */
public class SuggestActivityTest extends AppTestBase {
    private SuggestActivity screen;

    @Before
    public void setUp() throws Exception {
        backend.signIn("U1001");
        screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
    }

    private void submit(String text) throws Exception {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(text);
        screen.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        submit("付款后没有收到短信");
        List<Map<String, Object>> sent = backend.data.get("feedbacks");

        assertTrue(screen.isFinishing());
        assertEquals("付款后没有收到短信", sent.get(sent.size() - 1).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        int before = backend.data.get("feedbacks").size();
        submit("");

        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.data.get("feedbacks").size());
    }
}
