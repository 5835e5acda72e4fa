package com.norsarel.fanbeiapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.message.MessageDetailActivity;
import com.norsarel.fanbeiapp.module.personal.message.MessageListActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PayInfoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A tapped message opens its target (marking read and deleting: MessageListActivityTest). */
public class MessageTest extends PersonalTestBase {
    @Test
    public void tappedMessagesOpenTheirTarget() throws Exception {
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
    public void aTappedMessageIsReadInItsTypeTabToo() throws Exception {
        MessageListActivity messages = tapAndOpen(home, R.id.menu_message_rl);
        tap(messages, "欢迎使用");

        for (Fragment tab : messages.getSupportFragmentManager().getFragments()) {
            if ("01".equals(tab.getArguments().getString("type"))) {
                assertEquals(View.GONE, tab.getView().findViewById(R.id.iv_notify_point).getVisibility());
                return;
            }
        }
        throw new AssertionError("no tab of type 01");
    }

    @Test
    public void messageKeepsItsTimeWhenRecreated() throws Exception {
        MessageListActivity messages = tapAndOpen(home, R.id.menu_message_rl);
        tap(messages, "欢迎使用");
        ActivityController<MessageDetailActivity> detail = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup();

        detail.recreate();

        assertTrue(shows(detail.get(), "2026.12.01 09:00:00"));
        detail.pause().stop().destroy();
    }

    @Test
    public void noMessagesShowsTheEmptyList() throws Exception {
        backend.data.get("messages").clear();
        MessageListActivity messages = tapAndOpen(home, R.id.menu_message_rl);

        assertFalse(shows(messages, "欢迎使用"));
        assertTrue(shows(messages, "暂无消息"));
    }
}
