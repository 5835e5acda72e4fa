package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.bill.imp.MineBillActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.NoAccountFragment;
import com.rentato.shiningwhitelibrary.views.bill.imp.OneKeySettleActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.RepaymentActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.RepaymentStateActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.SumDetailsActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.TestLayoutActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.mine.activity.RepayRecordActivity;

import com.rentato.mobilecashier.QBCashier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.rentato.mobilecashier.CashierPayTest;

import stubserver.CashierBackend;

/** Repay the bill now through the cashier, then the repay state; one-key settle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditRepayTest extends CreditTestBase {

    private final boolean[] paid = {false};

    /** The cashier with the member's card; test code alone turns its orders paid. */
    private CashierBackend cashier() {
        CashierBackend cashier = new CashierBackend() {
            @Override
            protected boolean paid() {
                return paid[0];
            }
        }.register(server);
        cashier.cards.add(cashier.bankCard("6222020000001234"));
        backend.payWith(cashier);
        QBCashier.init(RuntimeEnvironment.getApplication()); // as UIApplication does
        return cashier;
    }

    /** Pays the repayment (all of the bill) that the cashier dialog shows with the pay password, and the cashier reports it paid. */
    private void payInCashier(CashierBackend cashier) throws Exception {
        waitFor(() -> cashierDialog() != null);
        assertEquals("1200.00元", ((TextView) cashierDialog().findViewById(R.id.tv_need_pay)).getText().toString());
        cashierDialog().findViewById(R.id.btn_pay).performClick();
        waitFor(() -> cashierDialog().findViewById(R.id.num_pad).isShown());
        CashierPayTest.typePin(cashierDialog(), "147258");
        waitFor(() -> cashier.orders() == 1);
        paid[0] = true;
    }

    @Test
    public void repaysThroughTheCashier() throws Exception {
        CashierBackend cashier = cashier();
        HomeActivity hall = hall();
        tap(hall.findViewById(R.id.immediateRepayBtn));
        TestLayoutActivity repay = next(hall, TestLayoutActivity.class);
        tap(repay.findViewById(R.id.repayment_button));
        payInCashier(cashier);
        waitFor(() -> shadowOf(repay).peekNextStartedActivity() != null);
        RepaymentStateActivity state = next(repay, RepaymentStateActivity.class);
        assertEquals("1200.00", ((TextView) state.findViewById(R.id.repayment_succeed)).getText().toString());
    }

    /** My bills' unbilled tab (MineBillActivity, which nothing in the SDK starts), one-key settle through the cashier. */
    @Test
    public void settlesAllThroughTheCashierAndTheResultReachesMyBills() throws Exception {
        CashierBackend cashier = cashier();
        HomeActivity hall = hall();
        hall.startActivity(new Intent(hall, MineBillActivity.class).putExtra("IS_JUMP_TO_NO_ACCOUNT", 1));
        MineBillActivity bills = next(hall, MineBillActivity.class);
        View unbilled = null;
        for (Fragment page : bills.getSupportFragmentManager().getFragments()) if (page instanceof NoAccountFragment) unbilled = page.getView();
        View repayAll = unbilled.findViewById(R.id.mine_bill_accout_button);
        waitFor(repayAll::isShown);
        tap(repayAll);
        RepaymentActivity repay = next(bills, RepaymentActivity.class);
        tap(repay.findViewById(R.id.tv_out_settle));
        waitFor(() -> shadowOf(repay).peekNextStartedActivity() != null);
        OneKeySettleActivity settle = next(repay, OneKeySettleActivity.class);
        assertEquals("1200.00", ((TextView) settle.findViewById(R.id.history_bill_detail_sum)).getText().toString());

        tap(settle.findViewById(R.id.abRightLyt));
        payInCashier(cashier);
        waitFor(() -> shadowOf(settle).peekNextStartedActivity() != null);
        RepaymentStateActivity state = next(settle, RepaymentStateActivity.class);
        assertEquals("1200.00", ((TextView) state.findViewById(R.id.repayment_succeed)).getText().toString());
        state.onBackPressed();
        shadowOf(settle).receiveResult(state.getIntent(), shadowOf(state).getResultCode(), null);
        shadowOf(repay).receiveResult(settle.getIntent(), shadowOf(settle).getResultCode(), null);
        shadowOf(bills).receiveResult(repay.getIntent(), shadowOf(repay).getResultCode(), null);
        waitFor(() -> "0".equals(UserManager.getUser().getUserBaseInfo().currentBalance)); // my bills reload: nothing owed
    }

    /** 还款记录 (RepayRecordActivity, which nothing in the SDK starts): the seeded repayment, and its detail. */
    @Test
    public void repayRecordsListTheAccountsRepayments() throws Exception {
        HomeActivity hall = hall();
        hall.startActivity(new Intent(hall, RepayRecordActivity.class));
        RepayRecordActivity records = next(hall, RepayRecordActivity.class);
        waitFor(() -> records.findViewById(R.id.rl_repay_record) != null);
        assertTrue(texts(records.getWindow().getDecorView()).contains("1200.00"));
        tap(records.findViewById(R.id.rl_repay_record));
        SumDetailsActivity detail = next(records, SumDetailsActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("1200.00"));
        assertEquals("R0", ((DetailQuery) detail.getIntent().getSerializableExtra("data")).orderNo);
    }

    private static View cashierDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.re_order_inf) != null) return dialog.getWindow().getDecorView();
        }
        return null;
    }
}
