package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.combo.ComboDetailActivity;
import com.norsarel.fanbeiapp.module.evaluate.EvaluateSubmitActivity;
import com.norsarel.fanbeiapp.module.invoice.makeout.MakeoutInvoiceActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PayInfoDetailActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/** Consumption records with their totals, an order's detail and what it leads to. */
public class PaylistTest extends PersonalTestBase {
    private String startedFrom(PayInfoDetailActivity detail, int id) throws Exception {
        tap(detail, id);
        return shadowOf(detail).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void recordsThenAnOrderAndWhereItLeads() throws Exception {
        PaylistActivity records = tapAndOpen(home, R.id.menu_record_ll);
        assertEquals("243.00", text(records, R.id.tv_money_cost));
        assertEquals("15.00", text(records, R.id.tv_money_discount));

        tap(records, "买单成功");
        PayInfoDetailActivity detail = open(records);
        assertEquals("O4001", text(detail, R.id.tv_order_no));
        assertEquals("¥ 100.00", text(detail, R.id.tv_order_money));

        assertEquals(EvaluateSubmitActivity.class.getName(), startedFrom(detail, R.id.goto_comment));
        assertEquals(SuggestActivity.class.getName(), startedFrom(detail, R.id.goto_feed));
        assertEquals(MakeoutInvoiceActivity.class.getName(), startedFrom(detail, R.id.tv_write_invoice));
    }

    @Test
    public void comboOrderOpensItsCombo() throws Exception {
        Map<String, Object> order = backend.data.get("orders").get(0);
        order.put("relationType", "1");
        order.put("packageNo", "P1");
        order.put("packageName", "双人套餐");
        PaylistActivity records = tapAndOpen(home, R.id.menu_record_ll);
        tap(records, "买单成功");
        PayInfoDetailActivity detail = open(records);

        assertEquals(ComboDetailActivity.class.getName(), startedFrom(detail, R.id.combo_info_ly));
    }

    @Test
    public void pagesOfFiveUntilThePagePastTheEnd() throws Exception {
        for (int i = 4; i <= 6; i++) {
            Map<String, Object> order = new LinkedHashMap<>(backend.data.get("orders").get(0));
            order.put("orderno", "O400" + i);
            backend.data.get("orders").add(order);
        }
        PaylistActivity records = tapAndOpen(home, R.id.menu_record_ll);
        BaseLoadMoreAdapter<?> adapter = (BaseLoadMoreAdapter<?>) ((RecyclerView) records.findViewById(R.id.rv)).getAdapter();
        assertEquals(5, adapter.getDataItemCount());

        records.onLoadMore();
        settle();
        assertEquals(6, adapter.getDataItemCount());
        records.onLoadMore();
        settle();
        assertEquals(6, adapter.getDataItemCount());
    }
}
