package com.norsarel.fanbeiapp.module.home;

import static com.norsarel.fanbeiapp.AppScreens.texts;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;
import com.norsarel.fanbeiapp.webview.WebviewTbsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import stubserver.AppBackend;
import stubserver.StubServer;

/** The home tab shows the city's banners, its promo ad and nearby merchants; a pull re-locates and reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class HomeNewFragmentTest {
    private StubServer server;
    private AppBackend backend;
    private HomeActivity activity;
    private View home;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        backend = new AppBackend().serveApp(server);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home = (View) activity.findViewById(R.id.home_rl).getParent();
        waitFor(() -> texts(home, R.id.item_merchant_name_tv).size() == 2);
    }

    @After
    public void tearDown() {
        ShadowAMapLocationClient.fix = null;
        server.stop();
    }

    @Test
    public void homeShowsAdsAndMerchantsThenRelocatesByDistance() throws Exception {
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.circleIndicator)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_lll).getVisibility());
        assertEquals(Arrays.asList("小南国", "星光咖啡"), texts(home, R.id.item_merchant_name_tv));
        assertEquals(7, CityRepository.loadAllCities().size());
        assertEquals(14, CityRepository.loadAllDistricts().size());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowAMapLocationClient.fix = "121.4368,31.1960,上海市,徐汇区,310104";
        home.findViewById(R.id.home_location_rl).performClick();
        waitFor(() -> texts(home, R.id.item_merchant_name_tv).contains("川味小馆"));

        assertEquals(Arrays.asList("你当前在：上海市徐汇区"), texts(home, R.id.home_location_tv));
        assertEquals(Arrays.asList("小南国", "川味小馆"), texts(home, R.id.item_merchant_name_tv));
    }

    @Test
    public void aMerchantWithNeitherPromotionNorAverageIsListed() throws Exception {
        Map<String, Object> cafe = backend.data.get("merchants").get(1);
        cafe.put("refundmode", "0");
        cafe.put("personaverage", "");
        View again = (View) Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.home_rl).getParent();
        waitFor(() -> texts(again, R.id.item_merchant_name_tv).size() == 2);

        assertEquals(Arrays.asList("休闲娱乐"), texts(again, R.id.item_fenlei_tv));
        assertEquals(Arrays.asList(""), texts(again, R.id.item_shangquan_tv));
    }

    @Test
    public void promoAdOpensItsPage() {
        home.findViewById(R.id.home_banner_riv).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewTbsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/weekend.html", page.getStringExtra("url"));
    }
}
