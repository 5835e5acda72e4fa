package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.views.mine.activity.BankCardActivity;
import com.rentato.shiningwhitelibrary.views.setting.BindBankCardActivity;
import com.rentato.shiningwhitelibrary.views.setting.BindBankCardVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CreditBackend;

/**
 * Bind a bank card from the card list (a screen nothing in the SDK starts): the bank comes
 * from the card number, an SMS code confirms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditBindCardTest extends CreditTestBase {
    private BindBankCardVerifyActivity verify;

    @Before
    public void enterCard() throws Exception {
        UserManager.setToken(CreditBackend.TOKEN);
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        tap(cards.findViewById(R.id.abRightLyt));
        final BindBankCardActivity bind = next(cards, BindBankCardActivity.class);
        final EditText name = bind.findViewById(R.id.et_first_real_name);
        waitFor(() -> name.getText().length() > 0);
        final EditText cardNo = bind.findViewById(R.id.et_first_card_number);
        final EditText phone = bind.findViewById(R.id.et_first_card_phone_number);
        cardNo.requestFocus();
        cardNo.setText("6222020000005678");
        phone.setText("13800001111");
        final TextView bank = bind.findViewById(R.id.tv_first_card_name);
        // leaving the card number looks its bank up, once the bank list is in
        waitFor(() -> {
            cardNo.requestFocus();
            phone.requestFocus();
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            return "工商银行".contentEquals(bank.getText());
        });
        tap(bind.findViewById(R.id.btn_first_next));
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        verify = next(bind, BindBankCardVerifyActivity.class);
    }

    private void confirm(String code) throws Exception {
        ((EditText) verify.findViewById(R.id.et_open_second_input_vertify)).setText(code);
        ((android.widget.CheckBox) verify.findViewById(R.id.cbox_open_explain_contract)).setChecked(true);
        tap(verify.findViewById(R.id.btn_second_finish));
    }

    @Test
    public void bindsTheCardWithTheSmsCode() throws Exception {
        confirm(backend.lastSmsCode);
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("6222020000005678", backend.accounts.get(CreditBackend.TOKEN).cards.get(1).get("cardNo"));
    }

    @Test
    public void wrongSmsCodeDoesNotBind() throws Exception {
        confirm("000000".equals(backend.lastSmsCode) ? "111111" : "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.accounts.get(CreditBackend.TOKEN).cards.size());
    }
}
