/*
 * Connects the pager, footer group and three footer buttons to HomeActivity fields, and clears
 * them again on unbind.
 */
package com.norsarel.fanbeiapp.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A missing id or a different view type makes Butter Knife throw here, so activity_main must
    // contain all five views.
    target.viewpagerId = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpagerId'", ViewPager.class);
    target.rgBottomId = Utils.findRequiredViewAsType(source, R.id.rg_bottom_id, "field 'rgBottomId'", RadioGroup.class);
    target.rbFooter1 = Utils.findRequiredViewAsType(source, R.id.rb_footer1, "field 'rbFooter1'", RadioButton.class);
    target.rbFooter2 = Utils.findRequiredViewAsType(source, R.id.rb_footer2, "field 'rbFooter2'", RadioButton.class);
    target.rbFooter3 = Utils.findRequiredViewAsType(source, R.id.rb_footer3, "field 'rbFooter3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so calling unbind a second time throws IllegalStateException.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerId = null;
    target.rgBottomId = null;
    target.rbFooter1 = null;
    target.rbFooter2 = null;
    target.rbFooter3 = null;
  }
}
