package com.telterel.location;

import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.norsarel.fanbeiapp.AppTestBase;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;
import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.telterel.config.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With no fix from the location service, home falls back to Shanghai as the selected city. */
@Config(shadows = ShadowAMapLocationClient.class)
public class AmapLocatorTest extends AppTestBase {
    @Test
    public void failedFixSelectsShanghai() throws Exception {
        ShadowAMapLocationClient.fix = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView row = home.findViewById(R.id.home_location_tv);
        home.findViewById(R.id.home_location_rl).performClick();
        waitFor(() -> row.getText().toString().startsWith("定位失败"));

        assertEquals("定位失败，点击重试", row.getText().toString());
        assertFalse(AppPrefs.getLocation().isLocationSuccess());
        assertEquals("上海", AppPrefs.getSelectCity());
        assertEquals("310000", AppPrefs.getSelectCityCode());
        assertEquals("1", AppPrefs.getSelectCitySiteType());
    }
}
