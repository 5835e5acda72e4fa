/*
 * Binds the five text views of a MyRoutePlanAdapter route row onto its holder and releases them.
 * The constructor looks up each view by id in source and checks that it is a TextView. unbind
 * nulls all five fields and may run only once; a second call throws IllegalStateException.
 */
package com.norsarel.fanbeiapp.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MyRoutePlanAdapter$RouteHolder_ViewBinding implements Unbinder {
  private MyRoutePlanAdapter.RouteHolder target;

  @UiThread
  public MyRoutePlanAdapter$RouteHolder_ViewBinding(MyRoutePlanAdapter.RouteHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row layout missing any of these ids fails as soon as the
    // holder is created.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDur = Utils.findRequiredViewAsType(source, R.id.tv_dur, "field 'tvDur'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvWalkdis = Utils.findRequiredViewAsType(source, R.id.tv_walkdis, "field 'tvWalkdis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoutePlanAdapter.RouteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvName = null;
    target.tvDur = null;
    target.tvDis = null;
    target.tvWalkdis = null;
  }
}
