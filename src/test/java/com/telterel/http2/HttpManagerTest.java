package com.telterel.http2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telterel.base.BaseApplication;
import com.telterel.net.callback.FileCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The H5 page's requests: GET and POST through ActivityErrorHandler with upload progress, HTTP errors, a download with progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpManagerTest {
    private StubServer server;
    private Activity activity;
    private final Object[] outcome = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = new StubServer()
                .route("/h5/echo", request -> "{\"method\":\"" + request.method + "\",\"city\":\"" + request.param("city")
                        + "\",\"platform\":\"" + request.param("_platform") + "\"}")
                .route("/h5/file", request -> new byte[]{1, 2, 3, 4, 5})
                .start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final long[] uploaded = new long[2];

    private ActivityErrorHandler handler() {
        return new ActivityErrorHandler(activity) {
            @Override
            public void onProgress(long num, long total, long rate) {
                uploaded[0] = num;
                uploaded[1] = total;
            }

            @Override
            public void showMessage(String message) {
                outcome[0] = message;
            }

            @Override
            public boolean onError(Throwable t) {
                outcome[1] = t;
                return super.onError(t);
            }
        };
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && outcome[0] == null && outcome[1] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void getAndPostReachTheServerWithTheirParams() throws Exception {
        HttpManager.get(server.baseUrl() + "h5/echo").queryParams(Collections.singletonMap("city", "310000")).execute(handler());
        await();
        assertEquals("{\"method\":\"GET\",\"city\":\"310000\",\"platform\":\"app\"}", outcome[0]);

        outcome[0] = null;
        HttpManager.post(server.baseUrl() + "h5/echo").formParams(Collections.singletonMap("city", "320500")).execute(handler());
        await();
        assertEquals("{\"method\":\"POST\",\"city\":\"320500\",\"platform\":\"app\"}", outcome[0]);
        // the signed form was counted as it went out
        assertTrue(uploaded[0] > 0);
        assertEquals(uploaded[1], uploaded[0]);
    }

    @Test
    public void httpErrorIsShownByItsCode() throws Exception {
        HttpManager.get(server.baseUrl() + "h5/missing").execute(handler());
        await();
        assertEquals(404, ((HttpException2) outcome[1]).getCode());
        ShadowLooper.idleMainLooper();
        assertEquals("请求地址不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesTheFileAndReportsProgress() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        final boolean[] finished = new boolean[1];
        HttpManager.get(server.baseUrl() + "h5/file").saveTo(dir, "a.bin").execute(new FileCallback() {
            public void onSuccess(File file) {
                outcome[0] = file;
            }

            public boolean onError(Throwable t) {
                outcome[1] = t;
                return false;
            }

            public void onProgress(long num, long total, long rate) {
            }

            public void onProgress(long num, long total, boolean done) {
                finished[0] |= done && num == total;
            }
        });
        await();
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(((File) outcome[0]).toPath()));
        assertTrue(finished[0]);
    }
}
