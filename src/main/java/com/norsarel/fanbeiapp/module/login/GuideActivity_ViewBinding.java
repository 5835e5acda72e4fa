/*
 * Butter Knife binding that fills GuideActivity's pager, dot row and highlight-dot fields from the
 * inflated layout, and clears them again in unbind. The constructor must run before initView reads
 * those fields.
 */
package com.norsarel.fanbeiapp.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.norsarel.fanbeiapp.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or has
    // another type.
    target.vpPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.llAllDots = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_all_dots, "field 'llAllDots'", LinearLayout.class);
    target.ivLightDots = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_light_dots, "field 'ivLightDots'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds the target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.llAllDots = null;
    target.ivLightDots = null;
  }
}
