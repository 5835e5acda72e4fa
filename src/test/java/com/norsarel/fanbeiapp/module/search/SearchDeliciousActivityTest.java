package com.norsarel.fanbeiapp.module.search;

import static com.norsarel.fanbeiapp.AppScreens.texts;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.AppBackend;
import stubserver.StubServer;

/** A keyword search lists the matching merchants and keeps the keyword in the search history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SearchDeliciousActivityTest {
    private StubServer server;
    private NearbyFragment search;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        new AppBackend().serveApp(server);
        search = (NearbyFragment) Robolectric.buildActivity(SearchDeliciousActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("NearbyFragment");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void searchFor(String keyword) {
        shadowOf(search.getActivity()).setCurrentFocus(search.searchEtwd);
        search.searchEtwd.setText(keyword);
        search.searchEtwd.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordFindsMerchantsAndIsRemembered() throws Exception {
        searchFor("咖啡");
        waitFor(() -> texts(search.rcvListId, R.id.tv_merchantname).contains("星光咖啡"));

        assertEquals(Arrays.asList("星光咖啡"), texts(search.rcvListId, R.id.tv_merchantname));
        assertEquals("咖啡", CityRepository.loadSearchCache().get(0).getSearchContent());
    }

    @Test
    public void aPullAroundAPassedPlaceStaysThere() throws Exception {
        Intent suzhou = new Intent(RuntimeEnvironment.getApplication(), SearchDeliciousActivity.class)
                .putExtra("longitude", "120.6280").putExtra("latitude", "31.3105")
                .putExtra("cityCode", "320500").putExtra("addressName", "观前街");
        NearbyFragment around = (NearbyFragment) Robolectric.buildActivity(SearchDeliciousActivity.class, suzhou).setup().get()
                .getSupportFragmentManager().findFragmentByTag("NearbyFragment");
        waitFor(() -> texts(around.rcvListId, R.id.tv_merchantname).contains("松鹤楼"));
        List<String> shown = texts(around.rcvListId, R.id.tv_merchantname);
        around.ptrFreshId.setDurationToCloseHeader(0); // no header animation: Robolectric's clock stands while it runs
        around.ptrFreshId.autoRefresh();
        waitFor(() -> !around.ptrFreshId.isRefreshing());

        assertEquals(shown, texts(around.rcvListId, R.id.tv_merchantname));
    }

    @Test
    public void emptyKeywordSearchesNothingAndHistoryClears() throws Exception {
        searchFor("小南国");
        searchFor("  ");
        assertEquals(1, CityRepository.loadSearchCache().size());

        search.searchEtwd.setText("");
        assertEquals(View.VISIBLE, search.llSearchHistoryId.getVisibility());
        CityRepository.clearSearchCache();
        assertEquals(0, CityRepository.loadSearchCache().size());
    }
}
