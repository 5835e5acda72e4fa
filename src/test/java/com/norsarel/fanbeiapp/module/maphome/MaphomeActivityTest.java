package com.norsarel.fanbeiapp.module.maphome;

import static com.norsarel.fanbeiapp.AppScreens.texts;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;
import com.norsarel.fanbeiapp.device.ShadowAMapView;
import com.norsarel.fanbeiapp.device.ShadowGeocodeSearch;
import com.norsarel.fanbeiapp.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M8: the merchant map marks the city's merchants around the location; a tap on a marker opens its card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMapLocationClient.class, ShadowAMapView.class, ShadowGeocodeSearch.class})
public class MaphomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        new AppBackend().serveApp(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<View> markers(ViewGroup map) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getContentDescription() != null) found.add(map.getChildAt(i));
        }
        return found;
    }

    @Test
    public void markersOpenTheMerchantCard() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_map_rl).performClick();
        MaphomeActivity activity = (MaphomeActivity) Robolectric.buildActivity(MaphomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.home_map);
        waitFor(() -> markers(map).size() == 6);
        assertEquals(6, markers(map).size());

        markers(map).get(0).performClick();
        View card = activity.findViewById(R.id.merchant_ly);
        waitFor(() -> texts(card, R.id.merchant_name).contains("小南国"));
        assertEquals(Arrays.asList("小南国"), texts(card, R.id.merchant_name));
        assertEquals(Arrays.asList("商户详情"), texts(card, R.id.map_btn_merchant));
    }
}
