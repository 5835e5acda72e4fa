package com.norsarel.fanbeiapp.module.maphome.cluster;

import com.amap.api.maps.model.CameraPosition;

/**
 * Told when the map has stopped moving.
 */
public interface OnCameraChangeListener {
    void onCameraChangeFinish(CameraPosition cameraPosition);
}
