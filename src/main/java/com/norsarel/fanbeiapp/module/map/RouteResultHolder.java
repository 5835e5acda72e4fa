/*
 * Keeps one route search result in a static field visible process-wide, and declares an empty host
 * marker interface.
 */
package com.norsarel.fanbeiapp.module.map;

import com.amap.api.services.route.RouteResult;

public class RouteResultHolder {
  public static RouteResult routeResult;

  interface MapHost {
  }
}
