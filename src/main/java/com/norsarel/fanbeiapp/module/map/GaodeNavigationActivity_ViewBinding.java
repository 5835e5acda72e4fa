/*
 * Connects GaodeNavigationActivity's four @BindView fields to views in the inflated layout, and
 * clears them again. Each lookup is required, so a missing id or a wrong view type throws while
 * binding. unbind nulls its target first, so calling it twice throws IllegalStateException.
 */
package com.norsarel.fanbeiapp.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norsarel.fanbeiapp.R;

public class GaodeNavigationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private GaodeNavigationActivity target;

  @UiThread
  public GaodeNavigationActivity_ViewBinding(GaodeNavigationActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.expandableListView1 = Utils.findRequiredViewAsType(source, R.id.expandableListView1, "field 'expandableListView1'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GaodeNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.mapView = null;
    target.expandableListView1 = null;
  }
}
