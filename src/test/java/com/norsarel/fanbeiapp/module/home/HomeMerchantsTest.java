package com.norsarel.fanbeiapp.module.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.telterel.config.AppPrefs;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.AppBackend;
import stubserver.StubServer;

/** M4: the home tab lists the open city's merchants from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeMerchantsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        new AppBackend().serveApp(server);
    }

    @After
    public void tearDown() throws Exception {
        AppBackend.stop(server);
        AppPrefs.clearUser();
    }

    @SuppressWarnings("unchecked")
    private List<String> listedMerchants() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_merchant_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 80 && names.isEmpty(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Object m : ((BaseLoadMoreAdapter<Object>) list.getAdapter()).getData()) {
                names.add(((MerchantInfoEntiy) m).getMerchantname());
            }
        }
        return names;
    }

    @Test
    public void openCityMerchantsAreListed() throws Exception {
        List<String> expected = new ArrayList<>();
        expected.add("小南国");
        expected.add("星光咖啡");
        assertEquals(expected, listedMerchants());
    }
}
