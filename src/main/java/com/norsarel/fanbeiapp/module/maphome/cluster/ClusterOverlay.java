package com.norsarel.fanbeiapp.module.maphome.cluster;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.maphome.MaphomePresenter;
import com.norsarel.fanbeiapp.module.maphome.model.MarkerSource;
import com.norsarel.fanbeiapp.module.maphome.model.marker.MarkerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the merchants on the map: items closer on screen than clusterSize pixels share one marker
 * that shows their count; a lone item gets a marker with its name in its category's colours.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {
    public List<MarkerSource> items = new ArrayList<>();
    public List<Marker> markers = new ArrayList<>();
    private final List<List<MarkerSource>> clusters = new ArrayList<>();
    private final AMap aMap;
    private final int clusterSize;
    private final Context context;
    private OnMarkerClickListener markerClickListener;
    private ClusterListener clusterListener;
    private OnCameraChangeListener cameraChangeListener;

    public ClusterOverlay(AMap aMap, int clusterSize, Context context) {
        this.aMap = aMap;
        this.clusterSize = clusterSize;
        this.context = context;
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setClusterListener(ClusterListener listener) {
        this.clusterListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void addItems(List<? extends MarkerSource> newItems) {
        items.addAll(newItems);
    }

    /** Removes the markers and the items. */
    public void clearItems() {
        removeMarkers();
        items.clear();
        clusters.clear();
    }

    /** Groups the items by their distance on screen and draws one marker per group. */
    public void assignClusters() {
        clusters.clear();
        List<Point> centres = new ArrayList<>();
        for (MarkerSource item : items) {
            Point p = aMap.getProjection().toScreenLocation(item.getPosition());
            int found = -1;
            for (int i = 0; i < centres.size() && found < 0; i++) {
                Point c = centres.get(i);
                if (Math.hypot(c.x - p.x, c.y - p.y) < clusterSize) {
                    found = i;
                }
            }
            if (found < 0) {
                centres.add(p);
                clusters.add(new ArrayList<MarkerSource>());
                found = clusters.size() - 1;
            }
            clusters.get(found).add(item);
        }
        redraw();
        if (clusterListener != null) {
            clusterListener.onClustersAssigned();
        }
    }

    /** Draws the markers of the current groups again. */
    public void redraw() {
        removeMarkers();
        for (List<MarkerSource> cluster : clusters) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(cluster.get(0).getPosition())
                    .icon(BitmapDescriptorFactory.fromView(markerView(cluster))));
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    private TextView markerView(List<MarkerSource> cluster) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        if (cluster.size() > 1) {
            view.setBackgroundResource(R.drawable.icon_map_mark);
            view.setText(String.valueOf(cluster.size()));
        } else {
            MarkerInfo info = cluster.get(0).getInfo();
            int type = info.type;
            view.setBackgroundResource(MaphomePresenter.leftBgDrawableIds[type]);
            view.setCompoundDrawablesWithIntrinsicBounds(MaphomePresenter.leftDrawableIds[type], 0, 0, 0);
            view.setTextColor(ContextCompat.getColor(context, MaphomePresenter.textColorIds[type]));
            view.setText(info.content);
        }
        return view;
    }

    private void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        if (markerClickListener != null && marker.getObject() instanceof List) {
            markerClickListener.onClick(marker, (List<MarkerSource>) marker.getObject());
        }
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }
}
