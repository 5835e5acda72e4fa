package com.norsarel.fanbeiapp.module.search;

import static com.norsarel.fanbeiapp.AppScreens.tap;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;
import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.module.home.HomeRefreshAdapter;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppBackend;
import stubserver.StubServer;

/** The find-store tab lists the city's merchants, narrows them by category, area and sort, and follows the chosen city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class FindStoreFragmentTest {
    private StubServer server;
    private HomeActivity activity;
    private RecyclerView list;
    private View page;
    private FindStoreFragment store;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        new AppBackend().serveApp(server);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.rb_footer2).performClick();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindStoreFragment) store = (FindStoreFragment) f;
        }
        page = store.getView();
        list = store.listIdRcv;
        waitFor(() -> names().size() == 6);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : ((HomeRefreshAdapter) list.getAdapter()).getData()) {
            if (item instanceof MerchantInfoEntiy) names.add(((MerchantInfoEntiy) item).getMerchantname());
        }
        return names;
    }

    /** Opens a filter's popup and taps its entries. */
    private void filter(int box, String... entries) {
        page.findViewById(box).performClick();
        for (String entry : entries) {
            ShadowLooper.idleMainLooper();
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        }
    }

    @Test
    public void categoryAreaAndSortNarrowTheList() throws Exception {
        filter(R.id.cb_catagory_id, "美食", "火锅");
        waitFor(() -> names().size() == 2);
        assertEquals(Arrays.asList("小南国", "川味小馆"), names());

        filter(R.id.cb_sortways_id, "人均价格最低");
        waitFor(() -> names().get(0).equals("川味小馆"));
        assertEquals(Arrays.asList("川味小馆", "小南国"), names());
        assertEquals("人均价格最低", store.cbSortwaysId.getText().toString());

        filter(R.id.cb_scope_id, "浦东新区", "陆家嘴");
        waitFor(() -> names().isEmpty());
        assertEquals(0, names().size());
    }

    @Test
    public void theLastPageEndsLoadingMore() throws Exception {
        HomeRefreshAdapter adapter = (HomeRefreshAdapter) list.getAdapter();
        adapter.triggerLoadMore();
        waitFor(() -> adapter.getLoadMoreItemCount() == 0);
        assertEquals(0, adapter.getLoadMoreItemCount());
        assertEquals(6, names().size());
    }

    @Test
    public void aCityWithoutMerchantsShowsNone() throws Exception {
        store.btLeft.performClick();
        Intent cities = shadowOf(activity).getNextStartedActivity();
        CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class, cities).setup().get();
        ShadowLooper.idleMainLooper();
        tap(cityList.getWindow().getDecorView(), "北京");
        waitFor(() -> names().isEmpty());

        assertEquals(0, names().size());
        assertEquals("北京", store.btLeft.getText().toString());
    }
}
