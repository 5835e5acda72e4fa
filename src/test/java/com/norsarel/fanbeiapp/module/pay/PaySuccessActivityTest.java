package com.norsarel.fanbeiapp.module.pay;

import static com.norsarel.fanbeiapp.AppScreens.merchantFromHome;
import static com.norsarel.fanbeiapp.AppScreens.next;
import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.norsarel.fanbeiapp.AppScreens;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.evaluate.EvaluatePresenter;
import com.norsarel.fanbeiapp.module.invoice.makeout.MakeoutInvoiceActivity;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** After paying, the result, a rating with stars, text and a photo, and the invoice link. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {
    private static final String PAID = "{\"merchantno\":\"M2001\",\"merchantname\":\"小南国\",\"orderamt\":\"100.00\",\"cashamt\":\"90.00\","
            + "\"reduceamount\":\"10.00\",\"couponamt\":\"0\",\"refundmode\":\"1\",\"canInvoice\":\"1\",\"activities\":[],\"payflows\":[{\"paytype\":\"03\"}]}";
    @Rule
    public final AppScreens.Served app = new AppScreens.Served();
    private PaySuccessActivity success;

    @Before
    public void setUp() throws Exception {
        app.backend.signIn("U1001");
        // the pay screen, opened from the merchant, reports the paid order it polled
        com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity detail = merchantFromHome("小南国");
        tap(detail.findViewById(R.id.goto_buy));
        PayActivity pay = next(detail, PayActivity.class);
        pay.onPaySucceeded(StubServer.GSON.fromJson(PAID, PayInfoDetailBean.class), "O4001");
        success = next(pay, PaySuccessActivity.class);
    }

    private List<Map<String, Object>> comments() {
        return app.backend.data.get("comments");
    }

    @Test
    public void ratingWithTextAndPhotoShowsInTheMerchantsCommentsAndScore() throws Exception {
        assertEquals("¥ 100", ((TextView) success.findViewById(R.id.tv_order_money)).getText().toString().replace(".00", ""));
        assertEquals("微信", ((TextView) success.findViewById(R.id.tv_pay_way)).getText().toString());

        File photo = new File(success.getCacheDir(), "dish.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(success.findViewById(R.id.commonly_btn));
        ((EditText) success.findViewById(R.id.commment_edit)).setText("上菜有点慢");
        success.onPhotosChanged(Arrays.asList(new PhotoInfo(0, photo.getPath(), false)));
        tap(success.findViewById(R.id.evaluate_ok));
        waitFor(success::isFinishing);

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> mine = comments().get(comments().size() - 1);
        assertEquals("上菜有点慢", mine.get("comment"));
        assertEquals("3.00", mine.get("star"));
        assertEquals(Arrays.asList("upload/1.png"), mine.get("imgs"));
        assertEquals("3", app.backend.data.get("merchants").get(0).get("commentcount"));
        assertEquals("3.7", app.backend.data.get("merchants").get(0).get("star"));
    }

    @Test
    public void textIsCutAt500Characters() throws Exception {
        char[] long600 = new char[600];
        Arrays.fill(long600, '好');
        ((EditText) success.findViewById(R.id.commment_edit)).setText(new String(long600));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(500, ((EditText) success.findViewById(R.id.commment_edit)).length());
        assertEquals("最多输入500字！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingWithoutStarsIsRefused() throws Exception {
        int before = comments().size();
        new EvaluatePresenter(success).submitComment("O4001", "M2001", "", "还行", "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        assertEquals(before, comments().size());
        assertFalse(success.isFinishing());
    }

    @Test
    public void invoiceLinkOpensTheInvoiceForm() throws Exception {
        tap(success.findViewById(R.id.goto_invoice));
        android.content.Intent invoice = org.robolectric.Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals(MakeoutInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("O4001", invoice.getStringExtra("orderNo"));
    }
}
