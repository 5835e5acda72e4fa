/*
 * Binds a HomeNearbyHolder to its row view. The constructor looks up the three filter checkboxes,
 * the location row, text and refresh icon, and the label container and flow layout by id, then
 * stores them in the holder's fields. Each lookup throws, naming the field in the message, if the
 * id is absent or the view is of another type. unbind clears the fields again and may be called
 * only once per binding.
 */
package com.norsarel.fanbeiapp.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.RouteeFlowLayout;
import com.norsarel.fanbeiapp.R;

public class HomeRefreshAdapter$HomeNearbyHolder_ViewBinding implements Unbinder {
  private HomeRefreshAdapter.HomeNearbyHolder target;

  @UiThread
  public HomeRefreshAdapter$HomeNearbyHolder_ViewBinding(HomeRefreshAdapter.HomeNearbyHolder target,
      View source) {
    this.target = target;

    target.cbCatagoryId = Utils.findRequiredViewAsType(source, R.id.cb_catagory_id, "field 'cbCatagoryId'", CheckBox.class);
    target.cbScopeId = Utils.findRequiredViewAsType(source, R.id.cb_scope_id, "field 'cbScopeId'", CheckBox.class);
    target.cbSortwaysId = Utils.findRequiredViewAsType(source, R.id.cb_sortways_id, "field 'cbSortwaysId'", CheckBox.class);
    target.homeLocationRl = Utils.findRequiredViewAsType(source, R.id.home_location_rl, "field 'homeLocationRl'", RelativeLayout.class);
    target.homeLocationTv = Utils.findRequiredViewAsType(source, R.id.home_location_tv, "field 'homeLocationTv'", TextView.class);
    target.homeRefreshIv = Utils.findRequiredViewAsType(source, R.id.home_refresh_iv, "field 'homeRefreshIv'", ImageView.class);
    target.homeLabelLl = Utils.findRequiredViewAsType(source, R.id.home_label_ll, "field 'homeLabelLl'", LinearLayout.class);
    target.homeLabelRfl = Utils.findRequiredViewAsType(source, R.id.home_label_rfl, "field 'homeLabelRfl'", RouteeFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRefreshAdapter.HomeNearbyHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this binding holds no reference to the holder
    // after the call.
    this.target = null;

    target.cbCatagoryId = null;
    target.cbScopeId = null;
    target.cbSortwaysId = null;
    target.homeLocationRl = null;
    target.homeLocationTv = null;
    target.homeRefreshIv = null;
    target.homeLabelLl = null;
    target.homeLabelRfl = null;
  }
}
