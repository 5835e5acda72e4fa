/*
 * Binds the home screen's views to the fragment's fields: the constructor looks up each required
 * id in source and assigns it, checking its type. unbind nulls every field and clears the target,
 * so it can run only once per binding. Both methods are marked UI-thread, and unbind is marked to
 * be called by any override.
 */
package com.norsarel.fanbeiapp.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.CustomBanner;
import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterward marks the bindings as cleared.
   */
  private HomeNewFragment target;

  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field description when
    // the id is missing or the view has another type.
    target.homeRl = Utils.findRequiredViewAsType(source, R.id.home_rl, "field 'homeRl'", RelativeLayout.class);
    target.homeBannerId = Utils.findRequiredViewAsType(source, R.id.home_banner_id, "field 'homeBannerId'", CustomBanner.class);
    target.homeSaomaRl = Utils.findRequiredViewAsType(source, R.id.home_saoma_rl, "field 'homeSaomaRl'", RelativeLayout.class);
    target.homeBhhRl = Utils.findRequiredViewAsType(source, R.id.home_bhh_rl, "field 'homeBhhRl'", RelativeLayout.class);
    target.homeLocationRl = Utils.findRequiredViewAsType(source, R.id.home_location_rl, "field 'homeLocationRl'", RelativeLayout.class);
    target.homeLocationTv = Utils.findRequiredViewAsType(source, R.id.home_location_tv, "field 'homeLocationTv'", TextView.class);
    target.homeRefreshIv = Utils.findRequiredViewAsType(source, R.id.home_refresh_iv, "field 'homeRefreshIv'", ImageView.class);
    target.homeMerchantRv = Utils.findRequiredViewAsType(source, R.id.home_merchant_rv, "field 'homeMerchantRv'", RecyclerView.class);
    target.homeLookupTv = Utils.findRequiredViewAsType(source, R.id.home_lookup_tv, "field 'homeLookupTv'", TextView.class);
    target.homePtrflFresh = Utils.findRequiredViewAsType(source, R.id.home_ptrfl_fresh, "field 'homePtrflFresh'", PtrClassicFrameLayout.class);
    target.homeBannerRiv = Utils.findRequiredViewAsType(source, R.id.home_banner_riv, "field 'homeBannerRiv'", ImageView.class);
    target.home_lll = Utils.findRequiredViewAsType(source, R.id.home_lll, "field 'home_lll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the old view hierarchy, and
    // HomeNewFragment's delayed runnable checks for these nulls.
    target.homeRl = null;
    target.homeBannerId = null;
    target.homeSaomaRl = null;
    target.homeBhhRl = null;
    target.homeLocationRl = null;
    target.homeLocationTv = null;
    target.homeRefreshIv = null;
    target.homeMerchantRv = null;
    target.homeLookupTv = null;
    target.homePtrflFresh = null;
    target.homeBannerRiv = null;
    target.home_lll = null;
  }
}
