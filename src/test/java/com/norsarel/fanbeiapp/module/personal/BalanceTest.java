package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.text;
import static org.junit.Assert.assertEquals;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.balance.BalanceActivity;

import org.junit.Test;

/** The balance row opens the balance screen with the user's balance. */
public class BalanceTest extends PersonalTestBase {
    @Test
    public void balanceRowShowsTheBalance() throws Exception {
        BalanceActivity balance = tapAndOpen(home, R.id.menu_balance_ll);

        assertEquals("128.50", text(balance, R.id.tv_balance_title));
    }
}
