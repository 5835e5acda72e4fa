package com.norsarel.fanbeiapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.imageadapter.PhotoPickerDialog;
import com.norsarel.fanbeiapp.module.personal.setting.SettingActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/** M28: feedback with a photo, and the replies to earlier feedback. */
public class SuggestTest extends PersonalTestBase {
    private SuggestActivity openFeedback() throws Exception {
        SettingActivity settings = tapAndOpen(home, R.id.menu_setting_rl);
        return tapAndOpen(settings, R.id.setting_feedback_ll);
    }

    @Test
    public void feedbackWithAPhotoIsSentAfterTheReplies() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new File(PhotoPickerDialog.downloadDir).mkdirs();
        SuggestActivity feedback = openFeedback();
        assertTrue(shows(feedback, "[客服反馈]:感谢建议，我们会尽快引入"));

        RecyclerView photos = feedback.findViewById(R.id.gv_getphoto);
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 480, 400);
        photos.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(feedback).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes there
        try (OutputStream out = new FileOutputStream(new File(PhotoPickerDialog.downloadDir, photo.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(camera.intent, Activity.RESULT_OK, null);
        type(feedback, R.id.et_comment, "买单页面很好用");
        tap(feedback, R.id.bt_submit);
        waitFor(feedback::isFinishing);

        List<Map<String, Object>> sent = backend.data.get("feedbacks");
        assertEquals("买单页面很好用", sent.get(1).get("content"));
        assertEquals(1, ((List<?>) sent.get(1).get("attFlList")).size());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        SuggestActivity feedback = openFeedback();
        tap(feedback, R.id.bt_submit);

        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.data.get("feedbacks").size());
        assertFalse(feedback.isFinishing());
    }
}
