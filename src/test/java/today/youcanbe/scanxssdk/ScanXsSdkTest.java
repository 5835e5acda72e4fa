package today.youcanbe.scanxssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dormenix.livebodyauthentication.LiveBodyAuthenticationActivity;
import com.dormenix.livebodyauthentication.LiveBodyAuthenticationTest;
import com.dormenix.livebodylibrary.DormeNixLivebodyActivity;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import stubserver.LivenessBackend;
import stubserver.ScanCountBackend;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.dormenix.livebodyauthentication")
public class ScanXsSdkTest {
    private StubServer server;
    private ScanCountBackend counter;
    private Activity caller;
    private Object received;

    private <T> ScanSdk.ScanListener<T> listener() {
        return new ScanSdk.ScanListener<T>() {
            public void onScanFail(int code, String errorMsg) { received = errorMsg; }
            public void onScanSucceed(T data) { received = data; }
        };
    }

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        LivenessBackend.register(server);
        counter = new ScanCountBackend(Collections.singletonMap("APP_ID", "APP_KEY")).register(server);
        server.start();
        System.setProperty("dormenix.verifyUrl", server.baseUrl() + "CreditFunc/livingVerifyCheckService");
        System.setProperty("scanxssdk.countUrl", server.baseUrl() + "facever/v1/apiCount");
        LiveBodyAuthenticationTest.frontCamera();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent startedScreen(Class<?> screen) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals("demo", started.intent.getStringExtra("username"));
        assertEquals("secret", started.intent.getStringExtra("password"));
        return started.intent;
    }

    private void awaitCount() throws InterruptedException {
        for (int i = 0; i < 100 && counter.count("APP_ID", "idNumberCheck") == 0; i++) Thread.sleep(50);
        assertEquals(1, counter.count("APP_ID", "idNumberCheck"));
    }

    @Test
    public void liveBodyScanHandsBackTheScreensResultCode() throws Exception {
        ScanLiveBody scan = new ScanLiveBody(caller, this.<ScanLiveBody.Result>listener(), "APP_KEY", "APP_ID", "demo", "secret");
        scan.starScan(null);
        Intent result = LiveBodyAuthenticationTest.runSession(DormeNixLivebodyActivity.class, startedScreen(DormeNixLivebodyActivity.class));
        scan.handleActivityResult(ScanLiveBody.REQUEST_CODE, Activity.RESULT_OK, result);
        assertEquals(4, ((ScanLiveBody.Result) received).code);
        awaitCount();
        scan.handleActivityResult(ScanLiveBody.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("取消扫描", received);
    }

    @Test
    public void aCancelledScanWithoutAListenerIsDropped() {
        ScanLiveBody scan = new ScanLiveBody(caller, null, "APP_KEY", "APP_ID", "demo", "secret");
        scan.handleActivityResult(ScanLiveBody.REQUEST_CODE, Activity.RESULT_CANCELED, null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void facialVerificationHandsBackTheScreensResults() throws Exception {
        ScanFacialVerification scan = new ScanFacialVerification(caller, this.<List<ScanFacialVerification.ScanResult>>listener(), "APP_KEY", "APP_ID", "demo", "secret");
        scan.starScan(null);
        Intent intent = startedScreen(LiveBodyAuthenticationActivity.class);
        assertEquals(1, intent.getIntExtra("flag", 0));
        Intent result = LiveBodyAuthenticationTest.runSession(LiveBodyAuthenticationActivity.class, intent);
        scan.handleActivityResult(ScanFacialVerification.REQUEST_CODE, Activity.RESULT_OK, result);
        List<ScanFacialVerification.ScanResult> list = (List<ScanFacialVerification.ScanResult>) received;
        assertEquals(1, list.size());
        assertNull(list.get(0).result);
        awaitCount();
    }
}
