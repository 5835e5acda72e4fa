package today.youcanbe.scanydbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import java.util.Collections;

import exocr.bankcard.BankManager;
import exocr.bankcard.EXBankCardInfo;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.IDCardManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.ScanCountBackend;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanYdbsTest {
    private StubServer server;
    private ScanCountBackend counter;
    private Activity activity;
    private final Object[] outcome = new Object[2];

    private <T> ScanSdk.ScanListener<T> listener() {
        return new ScanSdk.ScanListener<T>() {
            public void onScanSucceed(T data) { outcome[0] = data; }
            public void onScanFail(int code, String msg) { outcome[0] = code; outcome[1] = msg; }
        };
    }

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        counter = new ScanCountBackend(Collections.singletonMap("APP_ID", "APP_KEY")).register(server);
        System.setProperty("scanydbs.countUrl", server.baseUrl() + "facever/v1/apiCount");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        BankManager.getInstance().cardInView = null;
        IDCardManager.getInstance().cardInView = null;
        server.stop();
    }

    private void awaitCount(String apiType, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && counter.count("APP_ID", apiType) < expected; i++) Thread.sleep(50);
        assertEquals(expected, counter.count("APP_ID", apiType));
    }

    @Test
    public void bankCardScanReturnsTheCardAndIsCounted() throws Exception {
        EXBankCardInfo card = new EXBankCardInfo();
        card.strNumbers = "6222 0202 0000 1234";
        BankManager.getInstance().cardInView = card;
        new ScanBankCard_YDBS(activity, this.<EXBankCardInfo>listener(), "APP_KEY", "APP_ID").starScan(null);
        assertEquals(card, outcome[0]);
        awaitCount("bankCardOcr", 1);
    }

    @Test
    public void idCardScanFillsBothSidesAndIsCounted() throws Exception {
        EXIDCardResult card = new EXIDCardResult();
        card.name = "张三";
        card.cardnum = "110101199001011234";
        card.office = "北京市公安局";
        IDCardManager.getInstance().cardInView = card;
        ScanIdCard_YDBS scan = new ScanIdCard_YDBS(activity, this.<ScanIdCard_YDBS.IdCardInfo>listener(), "APP_KEY", "APP_ID");
        scan.starScan(true);
        ScanIdCard_YDBS.IdCardInfo info = (ScanIdCard_YDBS.IdCardInfo) outcome[0];
        assertEquals("张三", info.front.name);
        assertEquals("110101199001011234", info.front.number);
        assertEquals("北京市公安局", info.back.idIssued);
        awaitCount("idCardOcr", 1);
        scan.stopSDK();
    }

    @Test
    public void failuresReachTheListenerAndAreNotCounted() throws Exception {
        ScanBankCard_YDBS bank = new ScanBankCard_YDBS(activity, this.<EXBankCardInfo>listener(), "APP_KEY", "APP_ID");
        bank.starScan(null);
        assertEquals(-2, outcome[0]);
        assertEquals("扫描失败", outcome[1]);

        ScanIdCard_YDBS id = new ScanIdCard_YDBS(activity, this.<ScanIdCard_YDBS.IdCardInfo>listener(), "APP_KEY", "APP_ID");
        IDCardManager.getInstance().cardInView = new EXIDCardResult();
        id.stopSDK();
        id.starScan(false);
        assertEquals(-2, outcome[0]);

        shadowOf((Application) activity.getApplicationContext()).denyPermissions(Manifest.permission.CAMERA);
        bank.starScan(null);
        assertEquals(-1, outcome[0]);
        assertEquals("摄像头权限调用失败", outcome[1]);
        Thread.sleep(300);
        assertEquals(0, counter.count("APP_ID", "bankCardOcr"));
        assertNull(BankManager.getInstance().cardInView);
    }
}
