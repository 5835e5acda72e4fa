package com.norsarel.fanbeiapp.module.personal.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.telterel.config.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M24: the message list marks the chosen messages read, or deletes them, on the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private StubServer server;
    private AppBackend backend;
    private MessageListActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        backend = new AppBackend().serveApp(server);
        backend.signIn("U1001");
        screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        waitFor(() -> shownList() != null && shownList().getChildCount() >= 2);
        list = shownList();
        screen.findViewById(R.id.tv_right_title).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    private RecyclerView shownList() {
        View page = screen.findViewById(R.id.vp);
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rv);
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 80 && !done.call(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private Map<String, Object> message(String no) {
        for (Map<String, Object> m : backend.data.get("messages")) {
            if (no.equals(m.get("messageno"))) return m;
        }
        return null;
    }

    private void choose(String title, int button) throws Exception {
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.contentEquals(((TextView) child.findViewById(R.id.tv_content)).getText())) row = child;
        }
        ((CheckBox) row.findViewById(R.id.cb_message_select)).setChecked(true);
        ShadowLooper.idleMainLooper();
        screen.findViewById(button).performClick();
    }

    @Test
    public void chosenMessageIsMarkedRead() throws Exception {
        choose("欢迎使用", R.id.bt_read_all);
        waitFor(() -> "1".equals(message("N5001").get("readstatus")));
        assertEquals("1", message("N5001").get("readstatus"));
        assertEquals("0", message("N5002").get("readstatus"));
    }

    @Test
    public void chosenMessageIsDeleted() throws Exception {
        int before = backend.data.get("messages").size();
        choose("小南国上新了", R.id.bt_del);
        waitFor(() -> message("N5002") == null);
        assertEquals(null, message("N5002"));
        assertEquals(before - 1, backend.data.get("messages").size());
    }
}
