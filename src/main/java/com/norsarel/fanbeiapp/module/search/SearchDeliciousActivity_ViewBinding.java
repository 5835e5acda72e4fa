/*
 * Binds rl_fragment_id for SearchDeliciousActivity through ButterKnife and throws if that id is
 * missing or is not a RelativeLayout; unbind() clears the field and throws IllegalStateException
 * on a second call.
 */
package com.norsarel.fanbeiapp.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.norsarel.fanbeiapp.R;

public class SearchDeliciousActivity_ViewBinding implements Unbinder {
  private SearchDeliciousActivity target;

  @UiThread
  public SearchDeliciousActivity_ViewBinding(SearchDeliciousActivity target, View source) {
    this.target = target;

    target.rl_fragment_id = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_fragment_id, "field 'rl_fragment_id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeliciousActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what marks this binding as cleared.
    this.target = null;

    target.rl_fragment_id = null;
  }
}
