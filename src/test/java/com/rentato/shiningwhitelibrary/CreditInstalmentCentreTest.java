package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.rentato.shiningwhitelibrary.views.amortize.activity.BillAmortizeListActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.InstalmentDeatilsActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.MonthlyBillActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CreditBackend;

/** The instalment centre, one plan's details, settling the plan early. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditInstalmentCentreTest extends CreditTestBase {

    private InstalmentDeatilsActivity planDetails() throws Exception {
        CreditBackend.Account account = backend.accounts.get(CreditBackend.TOKEN);
        backend.addPlan(account, account.bills.get(1), 60000, 6, 0.0070);
        HomeActivity hall = hall();
        tap(hall.findViewById(R.id.installmentLyt));
        final BillAmortizeListActivity centre = next(hall, BillAmortizeListActivity.class);
        final RecyclerView plans = centre.findViewById(R.id.bill_amortize_recyclerView);
        waitFor(() -> plans.getChildCount() > 1 && plans.getChildAt(1).findViewById(R.id.rl_layout) != null);
        plans.getChildAt(1).findViewById(R.id.rl_layout).performClick();
        final InstalmentDeatilsActivity details = next(centre, InstalmentDeatilsActivity.class);
        waitFor(() -> details.findViewById(R.id.btn_over).isShown());
        return details;
    }

    private static void settle(InstalmentDeatilsActivity details) {
        details.findViewById(R.id.btn_over).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void settlesAPlanEarly() throws Exception {
        InstalmentDeatilsActivity details = planDetails();
        // a term still to come: 600.00 over 6 terms and the monthly fee
        assertTrue(texts(details.getWindow().getDecorView()).contains("104.20(含手续费¥4.20)"));
        settle(details);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        next(details, MonthlyBillActivity.class);
        assertTrue(backend.accounts.get(CreditBackend.TOKEN).plans.get(0).settled);
    }

    @Test
    public void settlingWithNothingOwedIsRefused() throws Exception {
        InstalmentDeatilsActivity details = planDetails();
        backend.accounts.get(CreditBackend.TOKEN).plans.get(0).settled = true;
        settle(details);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前无需结清的金额", ShadowToast.getTextOfLatestToast());
    }
}
