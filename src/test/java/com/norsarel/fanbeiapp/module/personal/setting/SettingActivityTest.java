package com.norsarel.fanbeiapp.module.personal.setting;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.MoreActivity;
import com.norsarel.fanbeiapp.module.personal.PersonalTestBase;
import com.norsarel.fanbeiapp.module.personal.help.HelpActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;
import com.telterel.config.AppPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the "mine" tab: its entries, clearing the cache, logging out. */
public class SettingActivityTest extends PersonalTestBase {
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        SettingActivity setting = tapAndOpen(home, R.id.menu_setting_rl);
        assertEquals(HelpActivity.class, tapAndOpen(setting, R.id.setting_help_rl).getClass());
        assertEquals(SuggestActivity.class, tapAndOpen(setting, R.id.setting_feedback_ll).getClass());
        assertEquals(MoreActivity.class, tapAndOpen(setting, R.id.setting_guanyu_rl).getClass());

        tap(setting, R.id.setting_cache_rl);
        waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutLeavesTheGuestState() throws Exception {
        SettingActivity setting = tapAndOpen(home, R.id.menu_setting_rl);
        tap(setting, R.id.tv_logout);
        waitFor(setting::isFinishing);

        assertTrue(setting.isFinishing());
        assertEquals("", AppPrefs.getUserInfo().getUserno() == null ? "" : AppPrefs.getUserInfo().getUserno());
        assertTrue(backend.sessions.isEmpty());
        assertTrue(home.findViewById(R.id.menu_login_tv).isShown());
    }
}
