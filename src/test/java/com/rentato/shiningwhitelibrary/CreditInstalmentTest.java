package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.rentato.shiningwhitelibrary.views.amortize.activity.AmortizeCompleteActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.AmortizeOptActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CreditBackend;

/** Turn the bill into instalments from the hall: trial calculation, then confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditInstalmentTest extends CreditTestBase {

    private AmortizeOptActivity trial() throws Exception {
        HomeActivity hall = hall();
        hall.findViewById(R.id.installmentBtn).performClick();
        final AmortizeOptActivity opt = next(hall, AmortizeOptActivity.class);
        waitFor(() -> texts(opt.getWindow().getDecorView()).contains("每期应还"));
        return opt;
    }

    @Test
    public void trialThenConfirmTurnsTheBillIntoInstalments() throws Exception {
        AmortizeOptActivity opt = trial();
        opt.findViewById(R.id.submitBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.okTex).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(opt).peekNextStartedActivity() != null);
        next(opt, AmortizeCompleteActivity.class);
        assertEquals(120000, backend.accounts.get(CreditBackend.TOKEN).bills.get(1).installed);
    }

    @Test
    public void trialAmountsFollowTheTermRules() throws Exception {
        String shown = texts(trial().getWindow().getDecorView());
        // 1200.00 over 3 terms at 0.75% a month: 400.00 + 9.00; over 12 terms at 0.66%: 100.00 + 7.92
        assertTrue(shown, shown.contains("每期应还409.00"));
        assertTrue(shown, shown.contains("每期应还107.92"));
    }

    @Test
    public void anAmountWithCentsIsTurnedIntoInstalmentsToTheCent() throws Exception {
        AmortizeOptActivity opt = trial();
        ((EditText) opt.findViewById(R.id.stagesMoneyEdt)).setText("128.14");
        // 128.14 over 3 terms: 42.71 + 0.96 a month
        waitFor(() -> texts(opt.getWindow().getDecorView()).contains("每期应还43.67"));
        opt.findViewById(R.id.submitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okTex).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(opt).peekNextStartedActivity() != null);
        assertEquals(12814, backend.accounts.get(CreditBackend.TOKEN).bills.get(1).installed);
    }

    @Test
    public void aLoneDecimalPointShowsTheRangeWarning() throws Exception {
        AmortizeOptActivity opt = trial();
        ((EditText) opt.findViewById(R.id.stagesMoneyEdt)).setText(".");
        assertEquals(View.VISIBLE, opt.findViewById(R.id.amortizeWarnTex).getVisibility());
        assertFalse(opt.findViewById(R.id.submitBtn).isEnabled());
    }
}
