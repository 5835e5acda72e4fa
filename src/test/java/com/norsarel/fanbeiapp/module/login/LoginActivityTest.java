package com.norsarel.fanbeiapp.module.login;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.norsarel.fanbeiapp.R;
import com.telterel.config.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Log in with the phone number and the SMS code the stand-in server sends. */
public class LoginActivityTest extends AppTestBase {
    private static final String PHONE = "13800001111";
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private String requestCode() throws Exception {
        type(R.id.et_phone, PHONE);
        tap(R.id.bt_auth_code);
        waitFor(() -> backend.smsCodes.containsKey(PHONE));
        return backend.smsCodes.get(PHONE);
    }

    @Test
    public void smsCodeLogsTheUserIn() throws Exception {
        type(R.id.et_auth_code, requestCode());
        tap(R.id.bt_login_num);
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("U1001", AppPrefs.getUserInfo().getUserno());
        assertEquals(PHONE, AppPrefs.getUserPhone());
    }

    @Test
    public void wrongCodeKeepsTheScreenAndSaysSo() throws Exception {
        String code = requestCode();
        type(R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        tap(R.id.bt_login_num);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertTrue(backend.sessions.isEmpty());
    }
}
