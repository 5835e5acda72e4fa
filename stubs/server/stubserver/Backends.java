package stubserver;

import java.io.IOException;
import java.util.Collections;

/**
 * Starts the stand-in server with every backend registered and points the app and its SDKs at it:
 * used by the device (the start) and by the tests.
 */
public final class Backends {
    private static StubServer server;

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer();
            LivenessBackend.register(server);
            new ScanCountBackend(Collections.singletonMap("YOUR_SCAN_APP_ID", "YOUR_SCAN_APP_KEY")).register(server);
            server.start();
            System.setProperty("dormenix.verifyUrl", server.baseUrl() + "CreditFunc/livingVerifyCheckService");
            System.setProperty("scanydbs.countUrl", server.baseUrl() + "facever/v1/apiCount");
            System.setProperty("scanxssdk.countUrl", server.baseUrl() + "facever/v1/apiCount");
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
