package com.telterel.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telterel.base.BaseApplication;
import com.telterel.download.listener.DownloadListener;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/** The update download: three ranges in parallel, progress, a 404, and a broken download resumed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadManagerTest {
    private final byte[] apk = new byte[30_000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private volatile String failRange;
    private StubServer server;
    private File dir;

    private final List<Integer> percents = new CopyOnWriteArrayList<>();
    private File done;
    private DownloadException error;

    private final DownloadListener listener = new DownloadListener() {
        public void onProgress(long readLength, long countLength, int percent) {
            percents.add(percent);
        }

        public void onSuccess(File file) {
            done = file;
        }

        public void onError(DownloadException e) {
            error = e;
        }
    };

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(apk);
        // the whole file for every request (a server that ignores Range); one range can be made to fail once
        server = new StubServer().route("/app/app.apk", request -> {
            String range = request.headers.get("range");
            if (range != null) {
                ranges.add(range);
                if (range.equals(failRange)) {
                    failRange = null;
                    throw new IllegalStateException("connection reset");
                }
            }
            return apk;
        }).start();
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication(), new DownloadConfig());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && done == null && error == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void downloadsInThreeRangesWithProgress() throws Exception {
        DownloadManager.getInstance().startDownload(server.baseUrl() + "app/app.apk", dir, "app.apk", false, listener);
        await();

        assertArrayEquals(apk, Files.readAllBytes(done.toPath()));
        assertEquals(3, ranges.size());
        assertTrue(ranges.contains("bytes=10000-19999"));
        assertEquals(100, (int) percents.get(percents.size() - 1));
    }

    @Test
    public void reportsErrorsAndResumesABrokenDownload() throws Exception {
        DownloadManager.getInstance().startDownload(server.baseUrl() + "app/missing.apk", dir, "missing.apk", false, listener);
        await();
        assertEquals(404, error.getErrorCode());

        error = null;
        failRange = "bytes=10000-19999";
        String url = server.baseUrl() + "app/app.apk";
        DownloadManager.getInstance().startDownload(url, dir, "resumed.apk", false, listener);
        await();
        assertEquals(500, error.getErrorCode());

        error = null;
        ranges.clear();
        DownloadManager.getInstance().startDownload(url, dir, "resumed.apk", false, listener);
        await();
        // only the broken range is fetched again
        assertEquals(1, ranges.size());
        assertEquals("bytes=10000-19999", ranges.get(0));
        assertArrayEquals(apk, Files.readAllBytes(done.toPath()));
    }
}
