package stubserver;

import java.io.IOException;

/**
 * Starts the stand-in server with every backend registered and points the app and its SDKs at it:
 * used by the device (the start) and by the tests.
 */
public final class Backends {
    private static StubServer server;

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer();
            server.start();
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
