/*
 * Shows a bottom sheet of map apps and, when one is picked, starts that app's navigation to the
 * destination through a URI intent. showMapSelectDialog builds the list with a MapSelectAdapter,
 * sets this object as its select listener and adds a cancel footer whose click also comes here.
 * The dialog field is only set there, so onMapSelected and onClick rely on showMapSelectDialog
 * having run first. The host given to the constructor must be a GaodeMapActivity, or the cast
 * throws ClassCastException.
 */
package com.norsarel.fanbeiapp.module.map;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps2d.model.LatLng;
import com.telterel.config.AppPrefs;
import com.norsarel.fanbeiapp.R;

import java.net.URISyntaxException;
import java.util.List;

public class MapNavigationDialog implements View.OnClickListener, MapSelectAdapter.MapSelectListener {

    /**
     * Replaced on each showMapSelectDialog call; both callbacks dismiss whichever dialog was built
     * last.
     */
    private BottomSheetDialog dialog;
    private final GaodeMapActivity activity;


    MapNavigationDialog(RouteResultHolder.MapHost host) {
        activity = (GaodeMapActivity) host;
    }

    public void showMapSelectDialog(List<MapAppInfo> data) {
        RecyclerView rv_items = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.item_mapselectwindows, null);
        rv_items.setItemAnimator(new DefaultItemAnimator());
        rv_items.setLayoutManager(new LinearLayoutManager(activity));
        MapSelectAdapter mapSelectAdapter = new MapSelectAdapter(activity);
        rv_items.setAdapter(mapSelectAdapter);
        mapSelectAdapter.replaceItems(data);
        mapSelectAdapter.setListener(this);

        // The footer reuses the row layout; its button is relabelled as cancel and sent to
        // onClick, which only dismisses.
        View header = LayoutInflater.from(activity).inflate(R.layout.adapter_mapselect, null);
        Button tv_title = (Button) header.findViewById(R.id.tv_1);
        tv_title.setText("取消");
        tv_title.setOnClickListener(this);
        mapSelectAdapter.addFooterView(header);

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(rv_items);
        dialog.show();
    }

    @Override
    public void onMapSelected(LatLng end, String selectedMapName, String endpoint, String content) {
        // Only the two names matched below launch anything; any other name just dismisses the
        // dialog, and a null name makes the String switch throw NullPointerException.
        switch (selectedMapName) {
            case "百度地图":
                try {
                    // Intent.getIntent parses an intent: URI; the marker sits at end's
                    // latitude,longitude, and title and content are URL-encoded so spaces and
                    // symbols survive the query string.
                    Intent baiduUriIntent = Intent.getIntent("intent://map/marker?" +
                            "location=" + end.latitude + "," + end.longitude + "" +
                            "&title=" + Uri.encode(endpoint) + "" +
                            "&content=" + Uri.encode(content) + "&src=DemoApp#" +
                            "Intent;" +
                            "scheme=bdapp;" +
                            "package=com.baidu.BaiduMap;" +
                            "end");
                    activity.startActivity(baiduUriIntent);
                } catch (URISyntaxException e) {
                    // A malformed URI is only logged; the dialog is still dismissed below.
                    Log.e("", e.toString());
                }
                break;
            case "高德地图":
                try {
                    // The start point and its name come from the saved location in AppPrefs, the
                    // destination from end and endpoint.
                    Intent gaodeUriIntent = Intent.getIntent("androidamap://route?sourceApplication=softname" +
                            "&slat=" + AppPrefs.getLocation().latitude + "&slon=" + AppPrefs.getLocation().longitude + "&sname=" + Uri.encode(AppPrefs.getLocation().address) +
                            "&dlat=" + end.latitude + "&dlon=" + end.longitude + "&dname=" + Uri.encode(endpoint) +
                            "&dev=1&m=2&t=0");
                    // setPackage limits the intent to that one app package.
                    gaodeUriIntent.setPackage("com.autonavi.minimap");
                    activity.startActivity(gaodeUriIntent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }

        // Runs after either branch, including when URI parsing failed.
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
