package com.telterel.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;
import com.norsarel.fanbeiapp.event.LocationResultEvent;
import com.telterel.base.BaseApplication;
import com.telterel.config.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Locating with AMap's client: the fix is stored and announced; without the service the failure is announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowAMapLocationClient.class,
        instrumentedPackages = "com.amap.api.location")
public class AmapLocatorTest {
    private LocationResultEvent event;

    @Subscribe
    public void onEvent(LocationResultEvent e) {
        event = e;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void clientWithoutServiceReportsFailure() {
        AmapLocator.getInstance().watchAppLifecycle((Application) RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        AmapLocator.getInstance().restartWithTag("map");
        ShadowLooper.idleMainLooper();
        assertNotNull(event);
        assertFalse(event.isMbResult());
        assertEquals("map", event.getLocationType());
        assertFalse(AppPrefs.getLocation().isLocationSuccess());
    }

    @Test
    public void fixIsStoredWithTheCityName() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        fix.setCity("上海市");
        fix.setDistrict("徐汇区");
        fix.setAdCode("310104");
        AmapLocator.getInstance().locationListener.onLocationChanged(fix);

        assertTrue(event.isMbResult());
        assertEquals("上海", AppPrefs.getLocation().getCityName());
        assertEquals("310104", AppPrefs.getLocation().getAdCode());
        assertTrue(AppPrefs.getLocation().isLocationSuccess());
    }
}
