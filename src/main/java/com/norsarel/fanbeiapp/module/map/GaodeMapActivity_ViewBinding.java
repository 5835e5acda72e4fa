/*
 * Connects GaodeMapActivity's @BindView fields to views in the inflated layout, and clears them
 * again on unbind. The constructor looks up each id under source with ButterKnife's required
 * lookup, which throws if a view is missing or has another type, so the layout must contain all
 * seven ids. unbind drops its target reference first, so it can run only once; a second call
 * throws IllegalStateException.
 */
package com.norsarel.fanbeiapp.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norsarel.fanbeiapp.R;

public class GaodeMapActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private GaodeMapActivity target;

  @UiThread
  public GaodeMapActivity_ViewBinding(GaodeMapActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.gaodeBmapView = Utils.findRequiredViewAsType(source, R.id.gaode_bmapView, "field 'gaodeBmapView'", MapView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GaodeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.gaodeBmapView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.button1 = null;
    target.button2 = null;
  }
}
