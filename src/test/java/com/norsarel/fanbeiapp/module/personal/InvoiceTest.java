package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.invoice.InvoiceRiseActivity;
import com.norsarel.fanbeiapp.module.invoice.MyInvoiceActivity;
import com.norsarel.fanbeiapp.module.invoice.detail.InvoiceDetailActivity;
import com.norsarel.fanbeiapp.module.invoice.headselect.InvoiceHeadSelectActivity;
import com.norsarel.fanbeiapp.module.invoice.makeout.MakeoutInvoiceActivity;
import com.norsarel.fanbeiapp.module.invoice.updaterise.UpdateInvoiceRiseActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PayInfoDetailActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Apply for an invoice on an order, keep invoice titles, see my invoices and their detail. */
public class InvoiceTest extends PersonalTestBase {
    private MakeoutInvoiceActivity applyForTheOrder() throws Exception {
        PaylistActivity records = tapAndOpen(home, R.id.menu_record_ll);
        tap(records, "申请发票");
        return open(records);
    }

    private String submitSays(MakeoutInvoiceActivity form) throws Exception {
        ShadowToast.reset();
        tap(form, R.id.makeout_invoice);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appliedInvoiceIsListedWithItsDetail() throws Exception {
        MakeoutInvoiceActivity form = applyForTheOrder();
        assertEquals("小明", text(form, R.id.makeout_top_name));
        assertEquals("¥90.00", text(form, R.id.makeout_cashier));
        tap(form, R.id.makeout_invoice);
        assertEquals("1", backend.data.get("orders").get(0).get("invoiceStatus"));

        MyInvoiceActivity mine = tapAndOpen(home, R.id.invoice_ll);
        assertTrue(shows(mine, "开票成功"));
        tap(mine, "开票金额：90.00元");
        InvoiceDetailActivity detail = open(mine);
        assertEquals("小南国", text(detail, R.id.invoice_detail_merchant));
        assertEquals("xiaoming@example.com", text(detail, R.id.invoice_detail_email));
    }

    @Test
    public void unknownInvoiceShowsTheServersMessage() throws Exception {
        InvoiceDetailActivity.start(home, "99");
        InvoiceDetailActivity detail = open(home);
        assertEquals("发票不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void invoiceAppliedOnTheOrderDetailOpensFromIt() throws Exception {
        PaylistActivity records = tapAndOpen(home, R.id.menu_record_ll);
        tap(records, "买单成功");
        PayInfoDetailActivity order = open(records);
        MakeoutInvoiceActivity form = tapAndOpen(order, R.id.tv_write_invoice);
        tap(form, R.id.makeout_invoice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the form tells of the new invoice after 300 ms

        assertEquals("查看发票", text(order, R.id.tv_write_invoice));
        tap(order, R.id.tv_write_invoice);
        assertEquals("3", shadowOf(order).getNextStartedActivity().getStringExtra("invoiceId"));
    }

    @Test
    public void failedInvoiceIsMadeOutAgain() throws Exception {
        MyInvoiceActivity mine = tapAndOpen(home, R.id.invoice_ll);
        tap(mine, "开票失败");
        InvoiceDetailActivity failed = open(mine);
        MakeoutInvoiceActivity again = tapAndOpen(failed, R.id.makeout_again);
        assertEquals("O4002", text(again, R.id.makeout_orderno));
        tap(again, R.id.makeout_invoice);

        assertEquals(2, backend.data.get("invoices").size());
        assertEquals("1", backend.data.get("invoices").get(0).get("status"));
    }

    @Test
    public void pickingACompanyTitleKeepsThePersonsDetails() throws Exception {
        Map<String, Object> company = new HashMap<>(backend.data.get("rises").get(0));
        company.put("rise_id", "2");
        company.put("rise_no", "R2");
        company.put("is_default", "0");
        company.put("rise_type_code", "1");
        company.put("rise_name", "某某有限公司");
        company.put("tax_no", "91310000123456789X");
        backend.data.get("rises").add(company);
        MakeoutInvoiceActivity form = applyForTheOrder();
        InvoiceHeadSelectActivity titles = tapAndOpen(form, R.id.makeout_top_select);
        tap(titles, "某某有限公司");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
        assertEquals("某某有限公司", text(form, R.id.makeout_top_name));

        form.findViewById(R.id.makeout_rb_person).performClick();
        assertEquals("小明", text(form, R.id.makeout_top_name));
    }

    @Test
    public void fieldChecksStopTheSubmit() throws Exception {
        MakeoutInvoiceActivity form = applyForTheOrder();
        type(form, R.id.makeout_top_name, "");
        assertEquals("发票抬头不能为空", submitSays(form));
        type(form, R.id.makeout_top_name, "小明");
        type(form, R.id.makeout_phone, "12345");
        assertEquals("手机号格式有误", submitSays(form));
        type(form, R.id.makeout_phone, "13800001111");
        type(form, R.id.makeout_email, "xiaoming");
        assertEquals("邮箱格式有误", submitSays(form));

        form.findViewById(R.id.makeout_rb_compony).performClick();
        type(form, R.id.makeout_top_name, "某某有限公司");
        type(form, R.id.makeout_phone, "13800001111");
        type(form, R.id.makeout_email, "xiaoming@example.com");
        assertEquals("税号不能为空", submitSays(form));
        type(form, R.id.makeout_taxno, "12345");
        assertEquals("公司税号为15-20位", submitSays(form));
        assertEquals(2, backend.data.get("invoices").size());
    }

    @Test
    public void titleAddedThenChanged() throws Exception {
        MyInvoiceActivity mine = tapAndOpen(home, R.id.invoice_ll);
        InvoiceRiseActivity titles = tapAndOpen(mine, R.id.right_text);
        assertTrue(shows(titles, "小明"));

        UpdateInvoiceRiseActivity add = tapAndOpen(titles, R.id.c);
        add.findViewById(R.id.invoice_select_company_rbtn).performClick();
        type(add, R.id.invoice_company_et, "某某有限公司");
        type(add, R.id.invoice_duty_paragraph_et, "91310000123456789X");
        tap(add, R.id.right_text);
        assertTrue(add.isFinishing());
        assertTrue(shows(titles, "某某有限公司"));

        tap(titles, "某某有限公司");
        UpdateInvoiceRiseActivity change = open(titles);
        type(change, R.id.invoice_company_et, "某某科技有限公司");
        tap(change, R.id.right_text);
        assertTrue(shows(titles, "某某科技有限公司"));
        assertFalse(shows(titles, "某某有限公司"));
    }
}
