/*
 * Finds each view the home fragment needs in the inflated layout and stores it, cast to its
 * expected type, in the fragment field of the same name. unbind later nulls those same fields. The
 * constructor must run on the UI thread once the layout exists. The binding keeps the fragment
 * only until the first unbind, so a second unbind fails instead of passing quietly.
 */
package com.norsarel.fanbeiapp.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name appears only in that error message. A layout change that drops or
    // retypes one of these views therefore fails here when the fragment binds, not later when the
    // field is used.
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", TextView.class);
    target.homeScanTv = Utils.findRequiredViewAsType(source, R.id.home_scan_tv, "field 'homeScanTv'", TextView.class);
    target.homePayRecordTv = Utils.findRequiredViewAsType(source, R.id.home_pay_record_tv, "field 'homePayRecordTv'", TextView.class);
    target.listIdRcv = Utils.findRequiredViewAsType(source, R.id.rcv_list_id, "field 'listIdRcv'", RecyclerView.class);
    target.freshIdPtr = Utils.findRequiredViewAsType(source, R.id.ptr_fresh_id, "field 'freshIdPtr'", PtrClassicFrameLayout.class);
    target.testFram = Utils.findRequiredViewAsType(source, R.id.test_fram, "field 'testFram'", FrameLayout.class);
    target.homeAppbar = Utils.findRequiredViewAsType(source, R.id.home_appbar, "field 'homeAppbar'", AppBarLayout.class);
    target.homeCollLayout = Utils.findRequiredViewAsType(source, R.id.home_coll_layout, "field 'homeCollLayout'", CollapsingToolbarLayout.class);
    target.titleOpenRl = Utils.findRequiredViewAsType(source, R.id.rl_title_open, "field 'titleOpenRl'", RelativeLayout.class);
    target.titleCloseRl = Utils.findRequiredViewAsType(source, R.id.rl_title_close, "field 'titleCloseRl'", RelativeLayout.class);
    target.homeScanRl = Utils.findRequiredViewAsType(source, R.id.home_scan_rl, "field 'homeScanRl'", RelativeLayout.class);
    target.homePayRecordRl = Utils.findRequiredViewAsType(source, R.id.home_pay_record_rl, "field 'homePayRecordRl'", RelativeLayout.class);
    target.homeSearchRl = Utils.findRequiredViewAsType(source, R.id.home_search_rl, "field 'homeSearchRl'", RelativeLayout.class);
    target.nearbySelectLl = Utils.findRequiredViewAsType(source, R.id.ll_nearby_select, "field 'nearbySelectLl'", LinearLayout.class);
    target.cbCatagoryId = Utils.findRequiredViewAsType(source, R.id.cb_catagory_id, "field 'cbCatagoryId'", CheckBox.class);
    target.cbScopeId = Utils.findRequiredViewAsType(source, R.id.cb_scope_id, "field 'cbScopeId'", CheckBox.class);
    target.saoyisao = Utils.findRequiredViewAsType(source, R.id.saoyisao, "field 'saoyisao'", ImageView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.maidan = Utils.findRequiredViewAsType(source, R.id.maidan, "field 'maidan'", ImageView.class);
    target.cbSortwaysId = Utils.findRequiredViewAsType(source, R.id.cb_sortways_id, "field 'cbSortwaysId'", CheckBox.class);
    target.iconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'iconSearch'", ImageView.class);
    target.homeMapRl = Utils.findRequiredViewAsType(source, R.id.home_map_rl, "field 'homeMapRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call sees null and
    // throws at the check above.
    this.target = null;

    // After this point every view field of the fragment is null, so fragment code that runs after
    // unbind must not touch them. Clearing them lets the views be released while the fragment
    // object itself stays alive.
    target.searchRl = null;
    target.btLeft = null;
    target.homeScanTv = null;
    target.homePayRecordTv = null;
    target.listIdRcv = null;
    target.freshIdPtr = null;
    target.testFram = null;
    target.homeAppbar = null;
    target.homeCollLayout = null;
    target.titleOpenRl = null;
    target.titleCloseRl = null;
    target.homeScanRl = null;
    target.homePayRecordRl = null;
    target.homeSearchRl = null;
    target.nearbySelectLl = null;
    target.cbCatagoryId = null;
    target.cbScopeId = null;
    target.saoyisao = null;
    target.titleLy = null;
    target.maidan = null;
    target.cbSortwaysId = null;
    target.iconSearch = null;
    target.homeMapRl = null;
  }
}
