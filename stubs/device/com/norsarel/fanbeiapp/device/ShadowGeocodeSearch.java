// Robolectric shadow for AMap's geocoder (com.amap.api.services.geocoder.GeocodeSearch): AMap's servers can't be reached here, so a reverse search answers the city and district of the nearest place it knows: the device's fix (the names the fix gives) or a district of the seed (app-seed.json, each with its centre).
package com.norsarel.fanbeiapp.device;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.AppBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {
    /** AMap's success code. */
    static final int OK = 1000;
    private GeocodeSearch.OnGeocodeSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void getFromLocationAsyn(RegeocodeQuery query) throws IOException {
        LatLonPoint point = query.getPoint();
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : places()) { // city, district, adcode, longitude, latitude
            double d = Math.hypot(Double.parseDouble(place[3]) - point.getLongitude(), Double.parseDouble(place[4]) - point.getLatitude());
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince(nearest[0]);
        address.setCity(nearest[0]);
        address.setDistrict(nearest[1]);
        address.setAdCode(nearest[2]);
        address.setFormatAddress(nearest[0] + nearest[1]);
        address.setRoads(new ArrayList<>());
        final RegeocodeResult result = new RegeocodeResult(query, address);
        StandInMap.post(() -> listener.onRegeocodeSearched(result, OK));
    }

    /** The fix, if any, then the seed's districts. */
    private static List<String[]> places() throws IOException {
        List<String[]> places = new ArrayList<>();
        if (ShadowAMapLocationClient.fix != null) {
            String[] f = ShadowAMapLocationClient.fix.split(",");
            places.add(new String[]{f[2], f[3], f[4], f[0], f[1]});
        }
        for (Map<String, Object> d : AppBackend.seed().get("districts")) {
            places.add(new String[]{(String) d.get("cityName"), (String) d.get("name"), (String) d.get("code"), (String) d.get("longitude"), (String) d.get("latitude")});
        }
        return places;
    }
}
