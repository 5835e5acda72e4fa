package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.refund.activity.RefundActivity;
import com.rentato.shiningwhitelibrary.views.setting.MoreActivity;
import com.rentato.shiningwhitelibrary.views.setting.RemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.CreditBackend;

/** "more" from the hall: switch on auto-repayment with a bound card, read the reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditMoreTest extends CreditTestBase {

    @Test
    public void autoRepaymentAndReminders() throws Exception {
        HomeActivity hall = hall();
        tap(hall.findViewById(R.id.settingLyt));
        MoreActivity more = next(hall, MoreActivity.class);

        more.findViewById(R.id.autoLyt).performClick();
        final RefundActivity auto = next(more, RefundActivity.class);
        final ListView cards = auto.findViewById(R.id.cardLst);
        waitFor(() -> cards.getChildCount() == 1);
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        ((CheckBox) auto.findViewById(R.id.autoRepayCb)).setChecked(true);
        auto.findViewById(R.id.confirmBtn).performClick();
        waitFor(() -> ((TextView) auto.findViewById(R.id.stateTex)).getText().toString().startsWith("已开启"));
        assertTrue(backend.accounts.get(CreditBackend.TOKEN).autoRepay);

        more.findViewById(R.id.remindLyt).performClick();
        final RemindActivity remind = next(more, RemindActivity.class);
        waitFor(() -> texts(remind.getWindow().getDecorView()).contains("按时还款"));
    }
}
