package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.help.HelpActivity;
import com.norsarel.fanbeiapp.module.personal.help.HelpDetailActivity;
import com.norsarel.fanbeiapp.module.personal.setting.SettingActivity;

import org.junit.Test;

/** The help centre lists its topics; an entry opens as text or as a web page. */
public class HelpTest extends PersonalTestBase {
    @Test
    public void entriesOpenAsTextOrWebPage() throws Exception {
        SettingActivity settings = tapAndOpen(home, R.id.menu_setting_rl);
        HelpActivity help = tapAndOpen(settings, R.id.setting_help_rl);
        assertTrue(shows(help, "账户"));

        tap(help, "如何登录");
        HelpDetailActivity text = open(help);
        assertEquals("使用手机号和短信验证码登录", text(text, R.id.tv_content));

        tap(help, "买单说明");
        HelpDetailActivity web = open(help);
        WebView page = web.findViewById(R.id.wv);
        assertEquals(server.baseUrl() + "h5/help/pay.html", shadowOf(page).getLastLoadedUrl());
    }
}
