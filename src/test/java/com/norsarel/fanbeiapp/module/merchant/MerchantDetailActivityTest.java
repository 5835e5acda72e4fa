package com.norsarel.fanbeiapp.module.merchant;

import static com.norsarel.fanbeiapp.AppScreens.merchantFromHome;
import static com.norsarel.fanbeiapp.AppScreens.next;
import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.text;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static com.norsarel.fanbeiapp.AppScreens.waitForText;
import static com.norsarel.fanbeiapp.AppScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;

import com.norsarel.fanbeiapp.AppScreens;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A merchant's detail from the home list; follow, report an error, share, call. */
@RunWith(RobolectricTestRunner.class)
public class MerchantDetailActivityTest {
    @Rule
    public final AppScreens.Served app = new AppScreens.Served();

    @Test
    public void homeRowOpensTheMerchantWithCombosCommentsAndNearby() throws Exception {
        MerchantDetailActivity detail = merchantFromHome("小南国");

        assertEquals("小南国", text(detail, R.id.merchant_name));
        assertEquals("漕溪北路1号", text(detail, R.id.merchant_addr));
        assertEquals("2条评价", text(detail, R.id.comment_count));
        for (String shown : Arrays.asList("双人套餐", "单人午市套餐", "锅底很香，就是要排队", "星光咖啡", "周一至周五", "10:00-14:00")) {
            assertNotNull(shown, withText(detail.getWindow().getDecorView(), shown));
        }

        tap(detail.findViewById(R.id.merchant_icon_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo));
        assertEquals("tel:021-12345678", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void followThenUnfollowShowsInTheCollections() throws Exception {
        app.backend.signIn("U1001");
        MerchantDetailActivity detail = merchantFromHome("小南国");

        tap(detail.findViewById(R.id.rl_cb_focus));
        waitFor(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList("M2001"), app.backend.collections.get("U1001"));

        Thread.sleep(1000); // a second tap at once counts as a double tap
        tap(detail.findViewById(R.id.rl_cb_focus));
        waitFor(() -> "取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.backend.collections.get("U1001").isEmpty());
    }

    @Test
    public void guestWhoFollowsIsSentToLogin() throws Exception {
        MerchantDetailActivity detail = merchantFromHome("小南国");

        tap(detail.findViewById(R.id.rl_cb_focus));
        next(detail, LoginActivity.class);
    }

    @Test
    public void reportedErrorIsKeptByTheServer() throws Exception {
        app.backend.signIn("U1001");
        MerchantDetailActivity detail = merchantFromHome("小南国");

        tap(detail.findViewById(R.id.right_more_rl));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(waitForText(sheet.getWindow().getDecorView(), "电话有误"));
        waitFor(() -> app.backend.data.containsKey("errorReports"));

        List<Map<String, Object>> reports = app.backend.data.get("errorReports");
        assertEquals("3", reports.get(0).get("errorno"));
        assertEquals("M2001", reports.get(0).get("merchantno"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("感谢你的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedBySmsWithTheMerchantLink() throws Exception {
        MerchantDetailActivity detail = merchantFromHome("小南国");

        tap(detail.findViewById(R.id.right_rl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ib_sms));

        Intent sms = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("?merchantno=M2001"));
    }
}
