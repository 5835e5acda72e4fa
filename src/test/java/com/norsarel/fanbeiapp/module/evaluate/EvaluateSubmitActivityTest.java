package com.norsarel.fanbeiapp.module.evaluate;

import static com.norsarel.fanbeiapp.AppScreens.next;
import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norsarel.fanbeiapp.AppScreens;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PayInfoDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Rate a merchant later, from the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateSubmitActivityTest {
    @Rule
    public final AppScreens.Served app = new AppScreens.Served();
    private EvaluateSubmitActivity rate;

    @Before
    public void setUp() throws Exception {
        app.backend.signIn("U1001");
        // the order's detail as the consumption records open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayInfoDetailActivity.class)
                .putExtra("orderNo", "O4001").putExtra("merchantno", "M2001");
        PayInfoDetailActivity order = Robolectric.buildActivity(PayInfoDetailActivity.class, intent).setup().get();
        waitFor(() -> order.findViewById(R.id.goto_comment).getVisibility() == View.VISIBLE);
        tap(order.findViewById(R.id.goto_comment));
        rate = next(order, EvaluateSubmitActivity.class);
    }

    private void submit(String text) {
        ((RadioButton) rate.findViewById(R.id.dissatisfied_btn)).setChecked(true);
        ((EditText) rate.findViewById(R.id.comment_content)).setText(text);
        tap(rate.findViewById(R.id.right_text));
    }

    @Test
    public void ratingShowsInTheMerchantsCommentsThenTheMerchantOpens() throws Exception {
        submit("等了很久");
        next(rate, MerchantDetailActivity.class);

        List<Map<String, Object>> comments = app.backend.data.get("comments");
        assertEquals("等了很久", comments.get(comments.size() - 1).get("comment"));
        assertEquals("1.00", comments.get(comments.size() - 1).get("star"));
        assertEquals("1", app.backend.data.get("orders").get(0).get("commentstatus"));
    }

    @Test
    public void orderRatedAlreadyIsRefused() throws Exception {
        app.backend.data.get("orders").get(0).put("commentstatus", "1");
        submit("再评一次");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }
}
