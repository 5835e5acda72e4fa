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

/** The merchant map marks the merchants (of the fix's city, within range of it); a tap on a marker opens its card. */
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
        ShadowAMapLocationClient.fix = null;
        server.stop();
    }

    private static ViewGroup openMap() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_map_rl).performClick();
        MaphomeActivity activity = Robolectric.buildActivity(MaphomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        return (ViewGroup) activity.findViewById(R.id.home_map);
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
        ViewGroup map = openMap();
        waitFor(() -> markers(map).size() == 9);
        assertEquals(9, markers(map).size());

        markers(map).get(0).performClick();
        View card = map.getRootView().findViewById(R.id.merchant_ly);
        waitFor(() -> texts(card, R.id.merchant_name).contains("小南国"));
        assertEquals(Arrays.asList("小南国"), texts(card, R.id.merchant_name));
        assertEquals(Arrays.asList("商户详情"), texts(card, R.id.map_btn_merchant));
    }

    @Test
    public void aFixMarksTheMerchantsOfItsCityInRange() throws Exception {
        ShadowAMapLocationClient.fix = "121.4368,31.1960,上海市,徐汇区,310104";
        ViewGroup map = openMap();
        waitFor(() -> markers(map).size() == 3);

        assertEquals(3, markers(map).size());
    }
}
