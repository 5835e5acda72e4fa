package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowLooper;

import stubserver.CashierBackend;
import stubserver.CreditBackend;

/** B5: repay the bill now through the cashier, then the repay state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditRepayTest extends CreditTestBase {

    @Test
    public void b5RepaysThroughTheCashier() throws Exception {
        boolean[] paid = {false};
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
        typePin(cashierDialog().findViewById(R.id.num_pad), "147258");
        waitFor(() -> cashier.orders() == 1);
        paid[0] = true;
        waitFor(() -> shadowOf(repay).peekNextStartedActivity() != null);
        RepaymentStateActivity state = next(repay, RepaymentStateActivity.class);
        assertEquals("1200.00", ((TextView) state.findViewById(R.id.repayment_succeed)).getText().toString());
    }

    private static View cashierDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && latest.findViewById(R.id.re_order_inf) != null
                ? latest.getWindow().getDecorView() : null;
    }

    /** Presses each digit of the PIN on the cashier's number pad, wherever the pad put it. */
    private static void typePin(View pad, String pin) {
        for (char digit : pin.toCharArray()) press(pad, String.valueOf(digit));
        ShadowLooper.idleMainLooper();
    }

    private static void press(View view, String digit) {
        if (view instanceof TextView && view.getTag() != null && digit.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) press(((ViewGroup) view).getChildAt(i), digit);
        }
    }
}
