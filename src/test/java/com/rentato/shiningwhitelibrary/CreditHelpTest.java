package com.rentato.shiningwhitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.setting.HelperCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubserver.CreditBackend;

/** The help centre page, which asks the app for the access token through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditHelpTest extends CreditTestBase {

    @Test
    public void helpPageGetsTheToken() throws Exception {
        HomeActivity hall = hall();
        tap(hall.findViewById(R.id.helperCenterLyt));
        HelperCenterActivity help = next(hall, HelperCenterActivity.class);
        ShadowWebView page = shadowOf((BridgeWebView) help.findViewById(R.id.webView));
        assertTrue(page.getLastLoadedUrl().endsWith("#/help"));
        // the page calls the app's "getToken" handler
        Object bridge = page.getJavascriptInterface("AndroidBridge");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "getToken", "", "cb1");
        ShadowLooper.idleMainLooper();
        assertEquals("window.bridgeCallback&&window.bridgeCallback(\"cb1\",\"{\\\"accessToken\\\":\\\"" + CreditBackend.TOKEN + "\\\"}\")",
                page.getLastEvaluatedJavascript());
    }
}
