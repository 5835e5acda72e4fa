/*
 * Holds one external map app offered for navigation, pairing the app's display name with the
 * destination's name, address and coordinates. The no-argument constructor leaves all four fields
 * null.
 */
package com.norsarel.fanbeiapp.module.map;

import com.amap.api.maps2d.model.LatLng;

public class MapAppInfo {
  private String destName;
  private String destAddress;
  private LatLng latLng;
  private String appName;

  public String getDestName() {
    return destName;
  }

  public String getDestAddress() {
    return destAddress;
  }

  public LatLng getLatLng() {
    return latLng;
  }

  public String getAppName() {
    return appName;
  }

  public MapAppInfo() {
  }

  public MapAppInfo(String appName, String destName, String destAddress, LatLng latLng) {
    this.appName = appName;
    this.destName = destName;
    this.destAddress = destAddress;
    this.latLng = latLng;
  }
}
