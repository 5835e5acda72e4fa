package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.telterel.config.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The "mine" tab shows the user's name, balance, coupons and unread dot, its credit row opens the credit hall; a guest gets the login gate. */
public class PersonalCentreTest extends PersonalTestBase {
    @Test
    public void loggedInUserSeesHisAccount() throws Exception {
        settle();
        assertEquals("小明", text(home, R.id.menu_name_tv));
        assertEquals("128.5", text(home, R.id.balance_content_tv));
        assertEquals(backend.data.get("coupons").stream().filter(c -> "U1001".equals(c.get("userno"))
                && "0".equals(c.get("status"))).count() + "张", text(home, R.id.coupon_content_tv));
        ImageView dot = home.findViewById(R.id.menu_message_icon_iv);
        assertEquals(R.drawable.mine_msg_new_icon, shadowOf(dot.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void creditRowOpensCreditHallWithUsersToken() throws Exception {
        tap(home, R.id.menu_bhh_ll);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.rentato.shiningwhitelibrary.views.home.HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bhh-token-1", com.rentato.shiningwhitelibrary.UserManager.getToken());
    }

    @Test
    public void guestRowOpensLogin() throws Exception {
        AppPrefs.clearUser();
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        guest.findViewById(R.id.rb_footer3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("登录/注册", text(guest, R.id.menu_login_tv));
        tap(guest, R.id.menu_coupon_ll);
        Intent next = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
