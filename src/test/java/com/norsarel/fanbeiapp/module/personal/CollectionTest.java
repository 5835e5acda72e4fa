package com.norsarel.fanbeiapp.module.personal;

import static com.norsarel.fanbeiapp.AppScreens.text;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.collections.CollectionActivity;
import com.telterel.config.ServerConfig;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** My collections list the merchants the user follows and open them. */
public class CollectionTest extends PersonalTestBase {
    @Test
    public void followedMerchantIsListedAndOpens() throws Exception {
        backend.collections.put("U1001", new ArrayList<>(Arrays.asList("M2002")));
        CollectionActivity collections = tapAndOpen(home, R.id.menu_collection_ll);
        assertTrue(shows(collections, "星光咖啡"));

        tap(collections, "星光咖啡");
        Intent detail = shadowOf(collections).getNextStartedActivity();

        assertEquals("M2002", detail.getStringExtra("merchantno"));
    }

    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        CollectionActivity collections = tapAndOpen(home, R.id.menu_collection_ll);
        PtrFrameLayout pull = (PtrFrameLayout) collections.findViewById(R.id.ptr);
        ServerConfig.apiBaseUrl = server.baseUrl() + "missing/";
        pull.setDurationToCloseHeader(0); // no header animation: Robolectric's clock stands while it runs
        pull.autoRefresh();
        assertTrue(pull.isRefreshing());

        waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void noneFollowedSaysSo() throws Exception {
        CollectionActivity collections = tapAndOpen(home, R.id.menu_collection_ll);

        assertEquals("还没有收藏的店哦~", text(collections, R.id.tv_empty_text));
    }
}
