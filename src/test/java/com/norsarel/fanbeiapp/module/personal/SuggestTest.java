package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.setting.SettingActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** Feedback with a photo, after the replies to earlier feedback (text alone: SuggestActivityTest). */
public class SuggestTest extends PersonalTestBase {
    private SuggestActivity openFeedback() throws Exception {
        SettingActivity settings = tapAndOpen(home, R.id.menu_setting_rl);
        return tapAndOpen(settings, R.id.setting_feedback_ll);
    }

    @Test
    public void aDeniedCameraOffersTheAppsSettings() throws Exception {
        SuggestActivity feedback = openFeedback();
        ((RecyclerView) feedback.findViewById(R.id.gv_getphoto)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(feedback).getNextStartedActivity().getAction());
    }

    @Test
    public void feedbackWithAPhotoIsSentAfterTheReplies() throws Exception {
        SuggestActivity feedback = openFeedback();
        assertTrue(shows(feedback, "[客服反馈]:感谢建议，我们会尽快引入"));

        ((RecyclerView) feedback.findViewById(R.id.gv_getphoto)).getChildAt(0).performClick();
        takePhoto(feedback);
        type(feedback, R.id.et_comment, "买单页面很好用");
        tap(feedback, R.id.bt_submit);
        waitFor(feedback::isFinishing);

        List<Map<String, Object>> sent = backend.data.get("feedbacks");
        assertEquals("买单页面很好用", sent.get(1).get("content"));
        assertEquals(1, ((List<?>) sent.get(1).get("attFlList")).size());
        assertTrue(feedback.isFinishing());
    }
}
