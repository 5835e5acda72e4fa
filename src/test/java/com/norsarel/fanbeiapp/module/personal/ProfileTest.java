package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static com.norsarel.fanbeiapp.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.photocameralib.media.crop.CropActivity;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.setting.NicknameSettingActivity;
import com.norsarel.fanbeiapp.module.personal.setting.UserinfoSettingActivity;
import com.telterel.config.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The profile's nickname and avatar (camera photo, cropped, uploaded). */
public class ProfileTest extends PersonalTestBase {
    @Test
    public void changedNicknameShowsInThePersonalCentre() throws Exception {
        UserinfoSettingActivity profile = tapAndOpen(home, R.id.menu_head_user_iv);
        NicknameSettingActivity editor = tapAndOpen(profile, R.id.ll_nickname);
        type(editor, R.id.et_nickname, "小明同学");
        tap(editor, R.id.tv_save);
        shadowOf(profile).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertEquals("小明同学", backend.data.get("users").get(0).get("alias"));
        assertEquals("小明同学", text(profile, R.id.tv_nickname));
        assertEquals("小明同学", text(home, R.id.menu_name_tv));
    }

    @Test
    public void aFailedNicknameSaveCanBeRepeated() throws Exception {
        UserinfoSettingActivity profile = tapAndOpen(home, R.id.menu_head_user_iv);
        NicknameSettingActivity editor = tapAndOpen(profile, R.id.ll_nickname);
        type(editor, R.id.et_nickname, "小明同学");
        String api = ServerConfig.apiBaseUrl;
        ServerConfig.apiBaseUrl = server.baseUrl() + "missing/";
        tap(editor, R.id.tv_save);
        ServerConfig.apiBaseUrl = api;
        tap(editor, R.id.tv_save);

        assertEquals("小明同学", backend.data.get("users").get(0).get("alias"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void croppedCameraPhotoIsUploadedAsTheAvatar() throws Exception {
        UserinfoSettingActivity profile = tapAndOpen(home, R.id.menu_head_user_iv);
        tap(profile, R.id.ll_head);
        takePhoto(profile);

        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_crop).performClick();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> !"".equals(backend.data.get("users").get(0).get("face")));

        assertEquals("upload/1.png", backend.data.get("users").get(0).get("face"));
    }
}
