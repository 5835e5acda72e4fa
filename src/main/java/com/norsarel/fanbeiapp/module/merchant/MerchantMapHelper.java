/*
 * Places one merchant marker on an AMap view, drawn from an inflated layout that shows the
 * merchant name, and moves the camera near it.
 */
package com.norsarel.fanbeiapp.module.merchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.norsarel.fanbeiapp.R;

/*
 * map辅助类
 * */
class MerchantMapHelper {

    private Context con;

    MerchantMapHelper(Context con) {
        this.con = con;
    }

    /**
     * Zoom controls are turned off even when no coordinates are given. With an empty lat or lng
     * nothing else happens, and non-numeric text makes parseDouble throw.
     */
    public void showMarker(MapView mapView, String lat, String lng, String merchantname) {
        AMap aMap;
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            // The camera centre is 0.002 degrees of latitude north of the marker, at zoom 15. For
            // example, a lat of "31.2" centres the view at 31.202, so the marker sits below the
            // middle of the map.
            LatLng ll = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            aMap.addMarker(new MarkerOptions().title(merchantname).position(ll).icon(BitmapDescriptorFactory.fromView(createMarkerView(merchantname))));
            b.include(ll);
            //切换地图位置的时候加上0.002
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat) + 0.002, Double.parseDouble(lng)), 15));
        }
    }

    /**
     * The merchant name appears both as the marker title and as the text of mark_title in this
     * view.
     */
    public View createMarkerView(String merchantname) {
        View mark = LayoutInflater.from(con).inflate(R.layout.map_infowindow, null);
        TextView markContent = (TextView) mark.findViewById(R.id.mark_title);
        markContent.setText(merchantname);
        return mark;
    }
}
