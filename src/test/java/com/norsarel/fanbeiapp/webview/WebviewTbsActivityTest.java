package com.norsarel.fanbeiapp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.personal.message.MessagePresenter;
import com.norsarel.fanbeiapp.module.personal.message.MessageRoute;
import com.norsarel.fanbeiapp.repository.json.MessageListBean;
import com.telterel.config.AppPrefs;
import com.telterel.config.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.H5Backend;
import stubserver.StubServer;

/** An H5 page of the stand-in server in the X5 WebView, and its qianbao:// bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebviewTbsActivityTest {
    private StubServer server;
    private WebviewTbsActivity activity;
    private WebView page;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        H5Backend.register(server, new AppBackend().serveApp(server));
        ServerConfig.h5Url = server.baseUrl() + "h5";
        // the home banner's link to the stand-in server's H5 page
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewTbsActivity.start(home, "周末美食节", ServerConfig.h5Url + "/weekend.html");
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(WebviewTbsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        page = (WebView) activity.webview.getView();
    }

    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    /** What the page's link does: hands the URL to the WebViewClient. */
    private boolean click(String url) {
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    private String waitForJs(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            String js = shadowOf(page).getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix)) return js;
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void pageLoadsAndItsBridgeRequestIsAnswered() throws Exception {
        assertEquals(ServerConfig.h5Url + "/weekend.html", shadowOf(page).getLastLoadedUrl());

        String base = server.baseUrl();
        assertTrue(click("qianbao://requset?url=" + base + "life/v1/trade/merchant/new/queryMerchantList"
                + "&method=post&body=%7B%22citycode%22%3A%22310000%22%7D&callback=onMerchants"));
        String js = waitForJs("javascript:onMerchants(");

        assertTrue(js, js.startsWith("javascript:onMerchants(1, {\"status\":\"20000151\""));
        assertTrue(js, js.contains("小南国") && js.contains("星光咖啡"));
    }

    @Test
    public void aBridgeRequestToAnotherHostIsNotMade() throws Exception {
        String otherHost = server.baseUrl().replace("127.0.0.1", "localhost");
        click("qianbao://requset?url=" + otherHost + "life/v1/trade/merchant/new/queryMerchantList"
                + "&method=post&body=%7B%22citycode%22%3A%22310000%22%7D&callback=onMerchants");

        String js = waitForJs("javascript:onMerchants(");
        assertTrue(js, js == null || !js.startsWith("javascript:onMerchants("));
    }

    @Test
    public void goNativeOpensTheNamedScreenAndAnUnknownPageNothing() {
        click("qianbao://goNative?page=merchant_detail&params=%7B%22merchantNo%22%3A%22M2001%22%7D");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M2001", detail.getStringExtra("merchantno"));

        click("qianbao://goNative?page=coupon_list");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(click("qianbao://goNative?page=lottery"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void goNativeToTheMerchantListWithoutParamsClosesThePage() {
        click("qianbao://goNative?page=merchant_list");

        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshShowsThePageAgainAfterALoadError() {
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_FAILED", ServerConfig.h5Url + "/weekend.html");
        activity.findViewById(R.id.right_text).performClick();

        assertEquals(View.VISIBLE, activity.webview.getVisibility());
    }

    @Test
    public void aPageMessageOpensItsPage() {
        MessageListBean.ResultBean.ItemsBean message = StubServer.GSON.fromJson(
                "{\"contenttype\":\"02\",\"content\":\"" + ServerConfig.h5Url + "/newcomer.html\"}", MessageListBean.ResultBean.ItemsBean.class);
        MessageRoute route = new MessagePresenter(null).resolveRoute(message);
        Intent intent = new Intent(activity, route.getActivityClass()).putExtras(route.getBundle());
        WebviewTbsActivity page = Robolectric.buildActivity(WebviewTbsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals(ServerConfig.h5Url + "/newcomer.html", shadowOf((WebView) page.webview.getView()).getLastLoadedUrl());
        assertEquals("消息", page.toolbar_title.getText().toString());
    }

    @Test
    public void getInfoAnswersLoggedOut() throws Exception {
        click("qianbao://getInfo");
        assertEquals("javascript:getInfo(1, 0);", waitForJs("javascript:getInfo("));
    }

    @Test
    public void aFailedBridgeRequestCallsBackWithAnError() throws Exception {
        String base = server.baseUrl();
        click("qianbao://requset?url=" + base + "h5/missing&method=get&body=%7B%7D&callback=onMerchants");

        assertEquals("javascript:onMerchants(0, {errMsg:'错误了'});", waitForJs("javascript:onMerchants("));
        assertEquals("请求地址不存在", ShadowToast.getTextOfLatestToast());
    }
}
