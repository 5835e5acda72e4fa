package com.norsarel.fanbeiapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.message.MessageDetailActivity;
import com.norsarel.fanbeiapp.module.personal.message.MessageListActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PayInfoDetailActivity;

import org.junit.Test;

import java.util.Map;

import stubserver.StubServer;

/** M24: a tapped message opens its target (marking read and deleting: MessageListActivityTest). */
public class MessageTest extends PersonalTestBase {
    @Test
    @SuppressWarnings("unchecked")
    public void tappedMessagesOpenTheirTarget() throws Exception {
        backend.data.get("messages").add(StubServer.GSON.fromJson("{userno:U1001, messageno:N5003, title:买单成功,"
                + " content:'order_detail?orderNo=O4001', contenttype:'03', type:'03', effectivetime:'20261203090000', readstatus:'0'}", Map.class));
        MessageListActivity messages = tapAndOpen(home, R.id.menu_message_rl);
        assertTrue(shows(messages, "小南国上新了"));

        tap(messages, "买单成功");
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(PayInfoDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O4001", order.getStringExtra("orderNo"));

        tap(messages, "欢迎使用");
        MessageDetailActivity detail = open(messages);
        assertTrue(shows(detail, "欢迎来到惠生活"));
    }

    @Test
    public void noMessagesShowsTheEmptyList() throws Exception {
        backend.data.get("messages").clear();
        MessageListActivity messages = tapAndOpen(home, R.id.menu_message_rl);

        assertFalse(shows(messages, "欢迎使用"));
        assertTrue(shows(messages, "暂无消息"));
    }
}
