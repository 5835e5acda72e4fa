package com.norsarel.fanbeiapp.module.home;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;


/** M4: the home tab lists the open city's merchants from the server. */
public class HomeMerchantsTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private List<String> listedMerchants() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.home_merchant_rv);
        waitFor(() -> !((BaseLoadMoreAdapter<Object>) list.getAdapter()).getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (Object m : ((BaseLoadMoreAdapter<Object>) list.getAdapter()).getData()) {
            names.add(((MerchantInfoEntiy) m).getMerchantname());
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
