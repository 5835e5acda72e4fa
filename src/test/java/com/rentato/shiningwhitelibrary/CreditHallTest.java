package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentato.shiningwhitelibrary.views.deal.DealParticularsActvity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.mine.activity.MyLimitActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.OpenExplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CreditBackend;

import android.app.Application;

/** The host app opens the credit hall with the user's token; its transaction details and credit limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditHallTest extends CreditTestBase {

    @Test
    public void hallShowsAvailableCreditAndBill() throws Exception {
        HomeActivity hall = hall();
        // 5000.00 limit less the current bill of 1200.00
        assertEquals("3800.00", ((TextView) hall.findViewById(R.id.availableCreditTex)).getText().toString());
        assertEquals("1200.00", ((TextView) hall.findViewById(R.id.bTex)).getText().toString());
    }

    @Test
    public void noticeIsShownOnceAndMarkedSeen() throws Exception {
        hall();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("还款提醒"));
        assertNull(backend.accounts.get(CreditBackend.TOKEN).notice);
    }

    @Test
    public void transactionDetails() throws Exception {
        HomeActivity hall = hall();
        tap(hall.findViewById(R.id.dealParticularsLyt));
        final DealParticularsActvity deals = next(hall, DealParticularsActvity.class);
        waitFor(() -> texts(deals.getWindow().getDecorView()).contains("网上购物"));
    }

    @Test
    public void creditLimit() throws Exception {
        HomeActivity hall = hall();
        tap(hall.findViewById(R.id.availableCreditLyt));
        MyLimitActivity limit = next(hall, MyLimitActivity.class);
        assertEquals("5000.00", ((TextView) limit.findViewById(R.id.tv_all_limit)).getText().toString());
        assertEquals("3800.00", ((TextView) limit.findViewById(R.id.tv_aval_limit_money)).getText().toString());
    }

    @Test
    public void unopenedAccountGoesToOpenAccount() throws Exception {
        BHHManager.openViewForRelease(host, "token-of-a-new-user");
        HomeActivity hall = next(host, HomeActivity.class);
        waitFor(() -> org.robolectric.Shadows.shadowOf(hall).peekNextStartedActivity() != null);
        next(hall, OpenExplainActivity.class);
    }
}
