package com.norsarel.fanbeiapp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The login screen's agreement link shows the registration agreement from the assets. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    @Test
    public void agreementPageIsShown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_cut1).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/register_agreement.html", url);
        assertEquals("示例应用用户协议", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        try (InputStream in = page.getAssets().open("register_agreement.html")) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户协议"));
        }
    }
}
