/*
 * Attaches the name and address text views of a RouteSearchAdapter row to its holder and detaches
 * them on unbind. A second unbind throws IllegalStateException.
 */
package com.norsarel.fanbeiapp.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class RouteSearchAdapter$RouteHolder_ViewBinding implements Unbinder {
  private RouteSearchAdapter.RouteHolder target;

  @UiThread
  public RouteSearchAdapter$RouteHolder_ViewBinding(RouteSearchAdapter.RouteHolder target,
      View source) {
    this.target = target;

    // Both views are required TextViews, so a changed row layout fails here when the holder is
    // built.
    target.poiName = Utils.findRequiredViewAsType(source, R.id.poiName, "field 'poiName'", TextView.class);
    target.poiAddress = Utils.findRequiredViewAsType(source, R.id.poiAddress, "field 'poiAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchAdapter.RouteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiName = null;
    target.poiAddress = null;
  }
}
