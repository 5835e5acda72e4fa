package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.AuditResultsActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.OpenExplainActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.OpenFirstActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.OpenSecondActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.OpenThirdActivity;
import com.rentato.shiningwhitelibrary.widget.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A user without an account opens one from the hall: explain, card, SMS code, face, result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditOpenAccountTest extends CreditTestBase {
    private static final String NEW_USER = "token-of-a-new-user";

    private OpenSecondActivity applyForAccount() throws Exception {
        BHHManager.openViewForRelease(host, NEW_USER);
        HomeActivity hall = next(host, HomeActivity.class);
        waitFor(() -> shadowOf(hall).peekNextStartedActivity() != null);
        OpenExplainActivity explain = next(hall, OpenExplainActivity.class);
        tap(explain.findViewById(R.id.button_open_up));
        final OpenFirstActivity first = next(explain, OpenFirstActivity.class);
        ((EditText) first.findViewById(R.id.nameEdt)).setText("李四");
        ((EditText) first.findViewById(R.id.idNoEdt)).setText("110101199001011234");
        ((EditText) first.findViewById(R.id.cardNoEdt)).setText("6222020000005678");
        ((EditText) first.findViewById(R.id.mobileEdt)).setText("13900002222");
        tap(first.findViewById(R.id.bankTex));
        ListView banks = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        banks.performItemClick(banks.getChildAt(0), 0, 0);
        assertEquals("工商银行", ((TextView) first.findViewById(R.id.bankTex)).getText().toString());
        tap(first.findViewById(R.id.nextBtn));
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        return next(first, OpenSecondActivity.class);
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void enterCode(OpenSecondActivity second, String code) throws Exception {
        VerificationCodeView codeView = second.findViewById(R.id.vertifyCodeView);
        codeView.getEt().setText(code);
        tap(second.findViewById(R.id.nextBtn));
    }

    @Test
    public void opensTheAccountAndShowsTheLimit() throws Exception {
        OpenSecondActivity second = applyForAccount();
        enterCode(second, backend.lastSmsCode);
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        OpenThirdActivity third = next(second, OpenThirdActivity.class);
        tap(third.findViewById(R.id.faceBtn));
        Intent camera = shadowOf(third).getNextStartedActivity();
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(third).receiveResult(camera, Activity.RESULT_OK, photo);
        waitFor(() -> shadowOf(third).peekNextStartedActivity() != null);
        AuditResultsActivity result = next(third, AuditResultsActivity.class);
        assertEquals("3000.00", ((TextView) result.findViewById(R.id.moneyTex)).getText().toString());
        assertTrue(backend.accounts.get(NEW_USER).opened);
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheCodeCleared() throws Exception {
        OpenSecondActivity second = applyForAccount();
        String wrong = "000000".equals(backend.lastSmsCode) ? "111111" : "000000";
        enterCode(second, wrong);
        TextView error = second.findViewById(R.id.errorVerifyInfoTex);
        waitFor(() -> error.getText().length() > 0);
        assertEquals("验证码错误，请重新输入", error.getText().toString());
        assertEquals("", ((VerificationCodeView) second.findViewById(R.id.vertifyCodeView)).getInputContent());
        assertTrue(!backend.accounts.containsKey(NEW_USER));
    }
}
