package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.OpenExplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import stubserver.CreditBackend;

/** B1: the host app opens the credit hall with the user's token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditHallTest extends CreditTestBase {

    @Test
    public void b1HallShowsAvailableCreditAndBill() throws Exception {
        BHHManager.openViewForRelease(host, CreditBackend.TOKEN);
        final HomeActivity hall = next(host, HomeActivity.class);
        waitFor(() -> UserManager.getUser() != null);
        // 5000.00 limit less the current bill of 1200.00
        assertEquals("3800.00", ((TextView) hall.findViewById(R.id.availableCreditTex)).getText().toString());
        assertEquals("1200.00", ((TextView) hall.findViewById(R.id.bTex)).getText().toString());
    }

    @Test
    public void unopenedAccountGoesToOpenAccount() throws Exception {
        BHHManager.openViewForRelease(host, "token-of-a-new-user");
        HomeActivity hall = next(host, HomeActivity.class);
        waitFor(() -> org.robolectric.Shadows.shadowOf(hall).peekNextStartedActivity() != null);
        next(hall, OpenExplainActivity.class);
    }
}
