package com.rentato.mobilecashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norsarel.fanbeiapp.wxapi.WXPayEntryActivity;
import com.rentato.mobilecashier.view.activities.BindingCardNoActivity;
import com.rentato.mobilecashier.view.activities.CheckCardInfActivity;
import com.rentato.mobilecashier.view.activities.IdentifyAuthenticationAuthCodeActivity;
import com.rentato.mobilecashier.view.activities.IdentityAuthenticationIdCodeActivity;
import com.rentato.mobilecashier.view.activities.MobileCheckActivity;
import com.rentato.mobilecashier.view.activities.SetBankPwdActivity;
import com.rentato.mobilecashier.view.activities.SetOrChangePassWordActivity;
import com.rentato.mobilecashier.view.activities.VerifyPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import device.WeChat;
import stubserver.CashierBackend;
import stubserver.StubServer;

/** Pay, bind a card and set the pay password from QBPaySDK as the app calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierPayTest {
    private StubServer server;
    private CashierBackend backend;
    private volatile boolean paidInTest;
    private Activity host;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        backend = new CashierBackend() {
            @Override
            protected boolean paid() {
                return paidInTest;
            }
        }.register(server);
        server.start();
        backend.cards.add(backend.bankCard("6222020000001234"));
        QBCashier.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void paysWithBoundCardAndPassword() throws Exception {
        backend.payTools.add(backend.payTool("WEIXIN", "微信支付"));
        pay();
        ((ListView) cashier().findViewById(R.id.list_pay_tools)).performItemClick(null, 0, 0);
        waitFor(() -> cashier().findViewById(R.id.num_pad).isShown());
        typePin(cashier(), "147258");
        waitFor(() -> backend.orders() == 1);
        paidInTest = true;
        waitFor(() -> !results.isEmpty());
        assertEquals("[success 0016]", results.toString());
    }

    @Test
    public void bindsNewCardThenPaysAndAnUnpaidOrderStaysPaying() throws Exception {
        backend.cards.clear();
        pay();
        cashier().findViewById(R.id.btn_pay).performClick();
        BindingCardNoActivity binding = next(BindingCardNoActivity.class);
        ((TextView) binding.findViewById(R.id.edit_card_no)).setText("6222020000005678");
        binding.findViewById(R.id.btn_next).performClick();
        CheckCardInfActivity check = next(CheckCardInfActivity.class);
        ((TextView) check.findViewById(R.id.edit_mobile)).setText(CashierBackend.HOLDER_MOBILE);
        ((android.widget.CheckBox) check.findViewById(R.id.check_agree)).setChecked(true);
        check.findViewById(R.id.btn_next).performClick();
        MobileCheckActivity sms = next(MobileCheckActivity.class);
        ((TextView) sms.findViewById(R.id.edit_code)).setText(backend.lastSmsCode());
        sms.findViewById(R.id.btn_next).performClick();
        SetBankPwdActivity password = next(SetBankPwdActivity.class);
        typePin(password.getWindow().getDecorView(), "147258");
        password.findViewById(R.id.password_confirm).performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals("[paying 0018]", results.toString());
        assertEquals("6222020000005678", backend.cards.get(0).get("cardNo"));
    }

    @Test
    public void setsPayPasswordAfterSmsCheck() throws Exception {
        backend.payPassword = null;
        pay();
        cashier().findViewById(R.id.btn_pay).performClick();
        IdentifyAuthenticationAuthCodeActivity code = next(IdentifyAuthenticationAuthCodeActivity.class);
        ((TextView) code.findViewById(R.id.auth_code)).setText(backend.lastSmsCode());
        code.findViewById(R.id.btn_next).performClick();
        SetOrChangePassWordActivity first = next(SetOrChangePassWordActivity.class);
        typePin(first.getWindow().getDecorView(), "258147");
        VerifyPasswordActivity again = next(VerifyPasswordActivity.class);
        typePin(again.getWindow().getDecorView(), "258147");
        waitFor(() -> !results.isEmpty());
        assertEquals("258147", backend.payPassword);
        assertEquals("[paying 0018]", results.toString());
    }

    @Test
    public void wrongPasswordTellsTriesLeft() throws Exception {
        pay();
        cashier().findViewById(R.id.btn_pay).performClick();
        waitFor(() -> cashier().findViewById(R.id.num_pad).isShown());
        typePin(cashier(), "369258");
        waitFor(() -> backend.triesLeft == 4 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付密码错误，还可以输入4次", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void forgotPasswordChecksTheIdNumber() throws Exception {
        pay();
        cashier().findViewById(R.id.froget_password).performClick();
        IdentityAuthenticationIdCodeActivity id = next(IdentityAuthenticationIdCodeActivity.class);
        TextView idInput = (TextView) id.findViewById(R.id.test_et_input);
        idInput.setText("310115198808150028");
        id.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "身份证号与开户信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        idInput.setText(CashierBackend.HOLDER_ID_NO);
        id.findViewById(R.id.btn_next).performClick();
        next(IdentifyAuthenticationAuthCodeActivity.class);
    }

    @Test
    public void forgotPasswordTakesA15DigitIdNumber() throws Exception {
        pay();
        cashier().findViewById(R.id.froget_password).performClick();
        IdentityAuthenticationIdCodeActivity id = next(IdentityAuthenticationIdCodeActivity.class);
        ((TextView) id.findViewById(R.id.test_et_input)).setText("110101900307123");
        assertTrue(id.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void noPayToolsFails0007() throws Exception {
        backend.cards.clear();
        backend.quickPay = false;
        pay();
        waitFor(() -> !results.isEmpty());
        assertEquals("[failed 0007]", results.toString());
    }

    @Test
    public void weChatNotInstalledFails0011() throws Exception {
        backend.cards.clear();
        backend.quickPay = false;
        backend.payTools.add(backend.payTool("WEIXIN", "微信支付"));
        pay();
        ((ListView) cashier().findViewById(R.id.list_pay_tools)).performItemClick(null, 0, 0);
        waitFor(() -> !results.isEmpty());
        assertEquals("[failed 0011]", results.toString());
    }

    @Test
    public void weChatPayHandedBackIsPolledAndFoundUnpaid() throws Exception {
        WeChat.install(RuntimeEnvironment.getApplication());
        backend.cards.clear();
        backend.quickPay = false;
        backend.payTools.add(backend.payTool("WEIXIN", "微信支付"));
        pay();
        ((ListView) cashier().findViewById(R.id.list_pay_tools)).performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(host).getNextStartedActivity().getComponent().getPackageName());
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.payResult(RuntimeEnvironment.getApplication(), 0)).setup();
        QBPaySDK.getInstance().onResume(); // the host comes back
        waitFor(() -> !results.isEmpty());
        assertEquals("[paying 0004]", results.toString());
    }

    private void pay() throws Exception {
        QBPaySDK.getInstance().initSDK(host);
        QBPaySDK.getInstance().callPaySDK(CashierBackend.ID, CashierBackend.TOKEN, server.baseUrl().replaceAll("/$", ""),
                new PayResultCallBack() {
                    public void success(String code, String message) { results.add("success " + code); }
                    public void paying(String code, String message) { results.add("paying " + code); }
                    public void failed(String code, String message) { results.add("failed " + code); }
                    public void cancel(String code) { results.add("cancel " + code); }
                });
        waitFor(() -> !results.isEmpty() || cashierOrNull() != null);
    }

    private View cashierOrNull() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.re_order_inf) != null) return dialog.getWindow().getDecorView();
        }
        return null;
    }

    private View cashier() {
        return cashierOrNull();
    }

    /** Waits for the screen the last step starts and creates it as the system would. */
    private <T extends Activity> T next(Class<T> screen) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the digits on the shuffled number pad (the credit SDK's repay test pays through it too). */
    public static void typePin(View root, String pin) {
        ViewGroup pad = (ViewGroup) root.findViewById(R.id.num_pad);
        for (char digit : pin.toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) pad.getChildAt(row);
                for (int k = 0; k < keys.getChildCount(); k++) {
                    View key = keys.getChildAt(k);
                    if (key.getTag() != null && String.valueOf(digit).equals(((TextView) key).getText().toString())) {
                        key.performClick();
                    }
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (and its clock) while the stand-in server answers. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
