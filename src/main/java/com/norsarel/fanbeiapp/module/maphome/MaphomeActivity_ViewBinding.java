/*
 * Fills MaphomeActivity's bound view fields from the source view and attaches four click
 * listeners, all of which call target.onclick. Each clickable view is also kept in a field here so
 * unbind can detach its listener. merchant_ly gets a listener but has no field on the activity.
 * unbind clears the fields and listeners, and may run only once.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norsarel.fanbeiapp.R;

@SuppressWarnings("unchecked")
public class MaphomeActivity_ViewBinding implements Unbinder {
  private MaphomeActivity target;

  private View viewMapDingwei;

  private View viewIvMapBack;

  private View viewTvMapSearch;

  private View viewMerchantLy;

  @UiThread
  public MaphomeActivity_ViewBinding(final MaphomeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the activity layout lacks an id or gives it the wrong
    // type.
    target.home_map = Utils.findRequiredViewAsType(source, R.id.home_map, "field 'home_map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.map_dingwei, "field 'map_dingwei' and method 'onclick'");
    target.map_dingwei = Utils.castView(view, R.id.map_dingwei, "field 'map_dingwei'", ImageView.class);
    viewMapDingwei = view;
    // ButterKnife's debouncing listener drops clicks that arrive too close together. This is
    // separate from the isFastDoubleClick check inside onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.map_icon_noopen = Utils.findRequiredViewAsType(source, R.id.map_icon_noopen, "field 'map_icon_noopen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_back, "field 'iv_map_back' and method 'onclick'");
    target.iv_map_back = Utils.castView(view, R.id.iv_map_back, "field 'iv_map_back'", ImageView.class);
    viewIvMapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_search, "field 'tv_map_search' and method 'onclick'");
    target.tv_map_search = Utils.castView(view, R.id.tv_map_search, "field 'tv_map_search'", TextView.class);
    viewTvMapSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Only a listener is attached to merchant_ly; the reference is kept solely so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.merchant_ly, "method 'onclick'");
    viewMerchantLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaphomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_map = null;
    target.map_dingwei = null;
    target.map_icon_noopen = null;
    target.iv_map_back = null;
    target.tv_map_search = null;

    // Detaching the listeners stops the views from keeping anonymous listeners that still
    // reference the activity.
    viewMapDingwei.setOnClickListener(null);
    viewMapDingwei = null;
    viewIvMapBack.setOnClickListener(null);
    viewIvMapBack = null;
    viewTvMapSearch.setOnClickListener(null);
    viewTvMapSearch = null;
    viewMerchantLy.setOnClickListener(null);
    viewMerchantLy = null;
  }
}
