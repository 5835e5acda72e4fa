package org.raltalio;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceIdUtilsTest {
    @Test
    public void deviceIdIsStableAcrossCallsAndKeptInAFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceIdUtils.getInstance(app);
        String id = DeviceIdUtils.getDeviceId();
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        DeviceIdUtils.getInstance(app);
        assertEquals(id, DeviceIdUtils.getDeviceId());
        assertEquals(id, new String(Files.readAllBytes(new File(app.getFilesDir(), "installation").toPath()), "UTF-8"));
    }
}
