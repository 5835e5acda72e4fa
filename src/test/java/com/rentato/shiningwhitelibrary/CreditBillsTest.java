package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.rentato.shiningwhitelibrary.views.bill.imp.AllBillActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.HistoryBillActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.MonthlyBillActivity;
import com.rentato.shiningwhitelibrary.views.details.DealDetailsActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.CreditBackend;

/** The bills, from the credit hall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditBillsTest extends CreditTestBase {
    private HomeActivity hall;

    @Before
    public void openHall() throws Exception {
        BHHManager.openViewForRelease(host, CreditBackend.TOKEN);
        hall = next(host, HomeActivity.class);
        waitFor(() -> UserManager.getUser() != null);
    }

    private MonthlyBillActivity monthlyBill() throws Exception {
        hall.findViewById(R.id.showDetailsBtn).performClick();
        final MonthlyBillActivity bill = next(hall, MonthlyBillActivity.class);
        // 本月账单 is the last billed cycle (currCycleNo - 1), not the one before it
        waitFor(() -> texts(bill.getWindow().getDecorView()).contains("网上购物"));
        return bill;
    }

    @Test
    public void monthlyBillListsItsItemsAndOpensOne() throws Exception {
        MonthlyBillActivity bill = monthlyBill();
        RecyclerView items = bill.findViewById(R.id.monthly_bill_recyclerview);
        assertEquals(3, items.getAdapter().getItemCount()); // two purchases and the older bill's repayment
        assertTrue(texts(bill.getWindow().getDecorView()).contains("456.00"));
        items.getChildAt(0).findViewById(R.id.rl_item_click).performClick();
        DealDetailsActivity deal = next(bill, DealDetailsActivity.class);
        assertTrue(texts(deal.getWindow().getDecorView()).contains("网店"));
    }

    @Test
    public void allBillsListsEveryCycle() throws Exception {
        hall.findViewById(R.id.allBillLyt).performClick();
        final AllBillActivity all = next(hall, AllBillActivity.class);
        final RecyclerView bills = all.findViewById(R.id.all_bill_recyclerview);
        // both cycles, between the refresh header and the load-more footer
        waitFor(() -> bills.getAdapter().getItemCount() == 2 + 2);
    }

    @Test
    public void historyBillsFromTheMonthlyBill() throws Exception {
        MonthlyBillActivity bill = monthlyBill();
        bill.findViewById(R.id.rl_monthly).performClick();
        final HistoryBillActivity history = next(bill, HistoryBillActivity.class);
        waitFor(() -> texts(history.getWindow().getDecorView()).contains("1200.00"));
    }
}
