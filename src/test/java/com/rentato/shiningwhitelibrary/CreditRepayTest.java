package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.views.bill.imp.RepaymentStateActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.TestLayoutActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import com.rentato.mobilecashier.QBCashier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.rentato.mobilecashier.CashierPayTest;

import stubserver.CashierBackend;
import stubserver.CreditBackend;

/** B5: repay the bill now through the cashier, then the repay state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditRepayTest extends CreditTestBase {

    @Test
    public void b5RepaysThroughTheCashier() throws Exception {
        final boolean[] paid = {false};
        CashierBackend cashier = new CashierBackend() {
            @Override
            protected boolean paid() {
                return paid[0];
            }
        }.register(server);
        cashier.cards.add(cashier.bankCard("6222020000001234"));
        QBCashier.init(RuntimeEnvironment.getApplication()); // as UIApplication does
        BHHManager.openViewForRelease(host, CreditBackend.TOKEN);
        HomeActivity hall = next(host, HomeActivity.class);
        waitFor(() -> UserManager.getUser() != null);
        tap(hall.findViewById(R.id.immediateRepayBtn));
        TestLayoutActivity repay = next(hall, TestLayoutActivity.class);
        tap(repay.findViewById(R.id.repayment_button));
        waitFor(() -> cashierDialog() != null);
        cashierDialog().findViewById(R.id.btn_pay).performClick();
        waitFor(() -> cashierDialog().findViewById(R.id.num_pad).isShown());
        CashierPayTest.typePin(cashierDialog(), "147258");
        waitFor(() -> cashier.orders() == 1);
        paid[0] = true;
        waitFor(() -> shadowOf(repay).peekNextStartedActivity() != null);
        RepaymentStateActivity state = next(repay, RepaymentStateActivity.class);
        assertEquals("1200.00", ((TextView) state.findViewById(R.id.repayment_succeed)).getText().toString());
    }

    private static View cashierDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.re_order_inf) != null) return dialog.getWindow().getDecorView();
        }
        return null;
    }
}
