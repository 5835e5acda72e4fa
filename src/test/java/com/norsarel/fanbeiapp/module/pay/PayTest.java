package com.norsarel.fanbeiapp.module.pay;

import static com.norsarel.fanbeiapp.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.pay.coupon.ChooseCouponActivity;
import com.norsarel.fanbeiapp.module.personal.PersonalTestBase;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.CashierBackend;

/**
 * The logged-in user pays a merchant's bill or a combo on the pay screens, through the
 * cashier, against the stand-in server; then the rules the pay screen rests on.
 */
public class PayTest extends PersonalTestBase {
    private volatile boolean paidInTest;
    private List<Map<String, Object>> orders;

    @Before
    public void openCashier() {
        CashierBackend cashier = new CashierBackend() {
            @Override
            protected boolean paid() {
                return paidInTest;
            }
        }.register(server);
        cashier.cards.add(cashier.bankCard("6222020000001234"));
        backend.payWith(cashier);
        orders = backend.data.get("orders");
    }

    /** The pay screen as a scanned code of the merchant opens it. */
    private PayActivity openPay(String merchantNo) throws Exception {
        PayActivity.start(home, null, merchantNo, "other", false);
        PayActivity pay = open(home);
        until(() -> text(pay, R.id.tv_title).length() > 0);
        return pay;
    }

    @Test
    public void paysTheBillWithDiscountCouponAndActivity() throws Exception {
        orders.clear(); // a new customer at M2001
        PayActivity pay = openPay("M2001");
        type(pay, R.id.et_ordersum, "120");
        pay.findViewById(R.id.pay_item_checkbox).performClick();
        // 120 less 10% off (12), the best coupon (10) and the new-customer activity (5)
        assertEquals("93元  确认买单", text(pay, R.id.bt_next));
        paidInTest = true;
        submitAndEnterPin(pay);
        until(() -> started(pay, PaySuccessActivity.class));

        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(Arrays.asList("20", "93.00", "Q3001"), Arrays.asList(order.get("status"), order.get("cashamt"), order.get("couponno")));
    }

    @Test
    public void paysACombo() throws Exception {
        backend.data.get("coupons").add(coupon("Q3902", "5", "0", null));
        home.findViewById(R.id.rb_footer1).performClick();
        until(() -> home.findViewById(R.id.item_package_name_tv) != null);
        Thread.sleep(510);
        home.findViewById(R.id.item_package_name_tv).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        PayComboActivity combo = open(home);
        until(() -> text(combo, R.id.combo_coupon).equals("-¥ 10"));
        combo.findViewById(R.id.combo_coupon).performClick();
        ChooseCouponActivity choose = open(combo);
        tap(choose, "满0减5");
        shadowOf(combo).receiveResult(shadowOf(combo).getNextStartedActivityForResult().intent,
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("实付金额：¥ 93", text(combo, R.id.combo_total));
        tap(combo, "提交订单");
        until(() -> cashier() != null);

        assertEquals("93.00元", ((TextView) cashier().findViewById(R.id.tv_need_pay)).getText().toString());
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(Arrays.asList("P1", "98.00", "Q3902"), Arrays.asList(order.get("packageNo"), order.get("orderamt"), order.get("couponno")));
    }

    @Test
    public void unpaidOrderSendsTheUserToThePaymentList() throws Exception {
        PayActivity pay = openPay("M2002");
        type(pay, R.id.et_ordersum, "30");
        submitAndEnterPin(pay);
        until(() -> started(pay, PaylistActivity.class));

        assertEquals("请稍后查询", ShadowToast.getTextOfLatestToast());
        assertEquals("00", orders.get(orders.size() - 1).get("status"));
    }

    @Test
    public void bestUsableCouponIsTakenAndNoneBelowItsMinimum() throws Exception {
        backend.data.get("coupons").addAll(Arrays.asList(coupon("Q3903", "20", "80", null), coupon("Q3904", "30", "200", null),
                coupon("Q3905", "25", "0", "320500")));
        PayActivity pay = openPay("M2001");
        type(pay, R.id.et_ordersum, "100");
        // 100 less 10 off and the 20 coupon (the 30 one needs 200, the 25 one is for Suzhou)
        assertEquals("70元  确认买单", text(pay, R.id.bt_next));
        type(pay, R.id.et_ordersum, "40");
        assertEquals("36元  确认买单", text(pay, R.id.bt_next));
    }

    @Test
    public void theHigherSecondTierIsDeducted() throws Exception {
        // the merchant as a list hands it over: 10 off from 100, 25 off from 200, at most 30
        MerchantInfoEntiy merchant = new Gson().fromJson("{\"merchantno\":\"M2002\",\"merchantname\":\"星光咖啡\",\"refundmode\":\"2\","
                + "\"returnbeginamount\":\"100\",\"returnrate\":\"10\",\"returnbegin2amount\":\"200\",\"returnrate2\":\"25\",\"topamount\":\"30\"}",
                MerchantInfoEntiy.class);
        PayActivity.start(home, merchant, "M2002", "other", false);
        PayActivity pay = open(home);
        type(pay, R.id.et_ordersum, "250");
        assertEquals("-25   元", text(pay, R.id.discount_payment_money_tv));
    }

    @Test
    public void amountsAreCheckedBeforeAnyOrder() throws Exception {
        int before = orders.size();
        PayActivity pay = openPay("M2001");
        assertEquals("输入金额后自动计算", text(pay, R.id.discount_payment_money_tv));
        assertEquals("确认支付", text(pay, R.id.bt_next));
        tap(pay, "确认支付");
        assertEquals("消费总额不能为0", ShadowToast.getTextOfLatestToast());

        type(pay, R.id.et_ordersum, "50");
        type(pay, R.id.et_noreducesum, "80");
        until(() -> "不参与优惠金额不得大于消费总额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(pay, R.id.et_noreducesum));
        assertEquals(before, orders.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void endedActivityIsRefusedAndTheLabelsReload() throws Exception {
        orders.clear(); // a new customer at M2001
        int before = orders.size();
        PayActivity pay = openPay("M2001");
        type(pay, R.id.et_ordersum, "120");
        pay.findViewById(R.id.pay_item_checkbox).performClick();
        Map<String, Object> label = (Map<String, Object>) ((List<?>) backend.data.get("merchants").get(0).get("labels")).get(0);
        label.put("isEnabled", "0");
        label.put("reason", "活动名额已满");
        tap(pay, "93元  确认买单");
        until(() -> shows(pay, "活动名额已满") && "活动名额已满".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("98元  确认买单", text(pay, R.id.bt_next));
        assertEquals(before, orders.size());
    }

    private Map<String, Object> coupon(String serialno, String amount, String minimum, String city) {
        Map<String, Object> c = row("userno", "U1001", "serialno", serialno, "couponName", "满" + minimum + "减" + amount,
                "amount", amount, "usebeginamt", minimum, "starttime", "20260101000000", "endtime", "20271231235959", "status", "0", "isFailure", "00");
        c.put("citys", city == null ? Arrays.asList() : Arrays.asList(row("code", city, "name", "苏州市")));
        return c;
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Submits, opens the bound card's password pad in the cashier and enters the pay password. */
    private void submitAndEnterPin(Activity pay) throws Exception {
        Thread.sleep(510);
        pay.findViewById(R.id.bt_next).performClick();
        until(() -> cashier() != null);
        cashier().findViewById(R.id.btn_pay).performClick();
        until(() -> cashier().findViewById(R.id.num_pad).isShown());
        ViewGroup pad = (ViewGroup) cashier().findViewById(R.id.num_pad);
        for (char digit : "147258".toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) pad.getChildAt(row);
                for (int k = 0; k < keys.getChildCount(); k++) {
                    View key = keys.getChildAt(k);
                    if (key.getTag() != null && String.valueOf(digit).equals(((TextView) key).getText().toString())) key.performClick();
                }
            }
        }
    }

    /** Whether the screen has started that screen (the location settings it may open are passed over). */
    private static boolean started(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }

    private static View cashier() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.re_order_inf) != null) return dialog.getWindow().getDecorView();
        }
        return null;
    }

    /** Runs the main looper and its clock while the stand-in server answers, until done (12 s at most). */
    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (done.call()) return;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        throw new AssertionError("timed out");
    }
}
