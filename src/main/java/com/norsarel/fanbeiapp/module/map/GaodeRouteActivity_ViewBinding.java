/*
 * Wires the route screen's views into a GaodeRouteActivity instance and later releases them. The
 * constructor looks up each of the thirteen views by resource id inside source, checks its type
 * and stores it in the matching field of target. unbind clears the same fields. It may run once,
 * after which the binding holds no target.
 */
package com.norsarel.fanbeiapp.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class GaodeRouteActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as spent.
   */
  private GaodeRouteActivity target;

  @UiThread
  public GaodeRouteActivity_ViewBinding(GaodeRouteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field in the quoted description if
    // source lacks the id or the view there is not of the given class. A layout change therefore
    // surfaces at bind time rather than later as a null field.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.startTextView = Utils.findRequiredViewAsType(source, R.id.startTextView, "field 'startTextView'", EditText.class);
    target.endTextView = Utils.findRequiredViewAsType(source, R.id.endTextView, "field 'endTextView'", EditText.class);
    target.llImgChange = Utils.findRequiredViewAsType(source, R.id.ll_img_change, "field 'llImgChange'", LinearLayout.class);
    target.rgFangshi = Utils.findRequiredViewAsType(source, R.id.rg_fangshi, "field 'rgFangshi'", RadioGroup.class);
    target.busButton = Utils.findRequiredViewAsType(source, R.id.busButton, "field 'busButton'", RadioButton.class);
    target.drivingButton = Utils.findRequiredViewAsType(source, R.id.drivingButton, "field 'drivingButton'", RadioButton.class);
    target.walkButton = Utils.findRequiredViewAsType(source, R.id.walkButton, "field 'walkButton'", RadioButton.class);
    target.lvRoute = Utils.findRequiredViewAsType(source, R.id.lv_route, "field 'lvRoute'", RecyclerView.class);
    target.rlNoBus = Utils.findRequiredViewAsType(source, R.id.rl_no_bus, "field 'rlNoBus'", RelativeLayout.class);
    target.tvNoBus1 = Utils.findRequiredViewAsType(source, R.id.tv_no_bus1, "field 'tvNoBus1'", TextView.class);
    target.tvNoBus2 = Utils.findRequiredViewAsType(source, R.id.tv_no_bus2, "field 'tvNoBus2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call hit the check and
    // throw, instead of clearing again.
    GaodeRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object
    // outlives its layout.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.startTextView = null;
    target.endTextView = null;
    target.llImgChange = null;
    target.rgFangshi = null;
    target.busButton = null;
    target.drivingButton = null;
    target.walkButton = null;
    target.lvRoute = null;
    target.rlNoBus = null;
    target.tvNoBus1 = null;
    target.tvNoBus2 = null;
  }
}
