package com.norsarel.fanbeiapp.module.personal.message;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.norsarel.fanbeiapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;


/** The message list marks the chosen messages read, or deletes them, on the server. */
public class MessageListActivityTest extends AppTestBase {
    private MessageListActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend.signIn("U1001");
        screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        waitFor(() -> shownList() != null && shownList().getChildCount() >= 2);
        list = shownList();
        screen.findViewById(R.id.tv_right_title).performClick();
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView shownList() {
        View page = screen.findViewById(R.id.vp);
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rv);
    }

    private Map<String, Object> message(String no) {
        for (Map<String, Object> m : backend.data.get("messages")) {
            if (no.equals(m.get("messageno"))) return m;
        }
        return null;
    }

    /** Ticks the row of the message in edit mode and taps the button. */
    private void choose(String messageNo, int button) throws Exception {
        MessageRvAdapter adapter = (MessageRvAdapter) list.getAdapter();
        int row = 0;
        while (!messageNo.equals(adapter.getData().get(row).getMessageno())) row++;
        View item = list.findViewHolderForAdapterPosition(row + adapter.getHeaderCount()).itemView;
        ((CheckBox) item.findViewById(R.id.cb_message_select)).setChecked(true);
        ShadowLooper.idleMainLooper();
        screen.findViewById(button).performClick();
    }

    @Test
    public void chosenMessageIsMarkedRead() throws Exception {
        choose("N5001", R.id.bt_read_all);
        waitFor(() -> "1".equals(message("N5001").get("readstatus")));
        assertEquals("1", message("N5001").get("readstatus"));
        assertEquals("0", message("N5002").get("readstatus"));
    }

    @Test
    public void chosenMessageIsDeleted() throws Exception {
        choose("N5002", R.id.bt_del);
        waitFor(() -> message("N5002") == null);
        assertEquals(null, message("N5002"));
    }
}
