package com.norsarel.fanbeiapp.module.home;

import static com.norsarel.fanbeiapp.AppScreens.happens;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norsarel.fanbeiapp.AppTestBase;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A login that carries a new-user coupon shows its splash over home; a returning user's login does not. */
public class LifeCouponActivityTest extends AppTestBase {
    private HomeActivity logInFromHome(String phone) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.bt_auth_code).performClick();
        waitFor(() -> backend.smsCodes.containsKey(phone));
        ((EditText) login.findViewById(R.id.et_auth_code)).setText(backend.smsCodes.get(phone));
        login.findViewById(R.id.bt_login_num).performClick();
        waitFor(login::isFinishing);
        return home;
    }

    @Test
    public void newUserSeesTheCouponSplash() throws Exception {
        HomeActivity home = logInFromHome("13900002222");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(LifeCouponActivity.class.getName(), splash.getComponent().getClassName());
        LifeCouponActivity shown = Robolectric.buildActivity(LifeCouponActivity.class, splash).setup().get();
        assertFalse(shown.isFinishing());
    }

    @Test
    public void returningUserDoesNot() throws Exception {
        HomeActivity home = logInFromHome("13800001111");
        assertFalse(happens(() -> shadowOf(home).peekNextStartedActivity() != null));
    }
}
