package stubserver;

import com.telterel.config.ServerConfig;

import java.io.IOException;
import java.util.Collections;

/**
 * Starts the stand-in server with every backend registered and points the app and its SDKs at it:
 * used by the device (the start) and by the tests.
 */
public final class Backends {
    private static StubServer server;

    /** Starts the server and points every URL that the code reads from a system property at it. */
    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer();
            LivenessBackend.register(server);
            new ScanCountBackend(Collections.singletonMap("YOUR_SCAN_APP_ID", "YOUR_SCAN_APP_KEY")).register(server);
            CashierBackend cashier = new CashierBackend().register(server);
            cashier.cards.add(cashier.bankCard("6222020000001234"));
            cashier.payTools.add(cashier.payTool("WEIXIN", "微信支付"));
            cashier.payTools.add(cashier.payTool("ALIPAY", "支付宝"));
            CreditBackend credit = new CreditBackend().payWith(cashier).register(server);
            AppBackend app = new AppBackend().payWith(cashier).creditAt(credit).register(server);
            H5Backend.register(server, app);
            server.start();
            String base = server.baseUrl();
            System.setProperty("stubserver.baseUrl", base);
            System.setProperty("dormenix.verifyUrl", base + "CreditFunc/livingVerifyCheckService");
            System.setProperty("scanydbs.countUrl", base + "facever/v1/apiCount");
            System.setProperty("scanxssdk.countUrl", base + "facever/v1/apiCount");
            System.setProperty("bhh.v2.base", base);
            System.setProperty("bhh.trade.base", base);
            System.setProperty("bhh.app.base", base);
            System.setProperty("bhh.countly.url", base);
            System.setProperty("countly.server", base);
        }
        return server;
    }

    /** Points the app's ServerConfig at the server, after UIApplication has applied its environment. */
    public static void pointApp() {
        String base = System.getProperty("stubserver.baseUrl");
        ServerConfig.apiBaseUrl = base + "life/";
        ServerConfig.imageBaseUrl = base + "images/";
        ServerConfig.paymentUrl = base + "payment/";
        ServerConfig.h5Url = base + "h5";
        ServerConfig.shareUrl = base;
        ServerConfig.shortUrl = base + "s";
        ServerConfig.apkUrl = base + "app/app.apk";
        ServerConfig.apiHost = "127.0.0.1";
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
