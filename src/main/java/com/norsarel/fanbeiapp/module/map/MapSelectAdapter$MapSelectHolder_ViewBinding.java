/*
 * Binds and releases the single button of a MapSelectAdapter row. The constructor finds it by id
 * in source and stores it on the holder. unbind clears it once and throws if called again.
 */
package com.norsarel.fanbeiapp.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MapSelectAdapter$MapSelectHolder_ViewBinding implements Unbinder {
  private MapSelectAdapter.MapSelectHolder target;

  @UiThread
  public MapSelectAdapter$MapSelectHolder_ViewBinding(MapSelectAdapter.MapSelectHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks this id or the view there is not a Button.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSelectAdapter.MapSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
