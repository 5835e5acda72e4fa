// Robolectric shadow for AMap's geocoder (com.amap.api.services.geocoder.GeocodeSearch): AMap's servers can't be reached here, so every search answers AMap's "no network" code.
package com.norsarel.fanbeiapp.device;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {
    /** AMap's code for a search that could not reach its server. */
    static final int NO_NETWORK = 1804;
    private GeocodeSearch.OnGeocodeSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void getFromLocationAsyn(RegeocodeQuery query) {
        StandInMap.post(() -> listener.onRegeocodeSearched(null, NO_NETWORK));
    }
}
