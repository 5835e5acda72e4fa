/*
 * Binds the four views of a feedback row to SuggestHolder's fields by id and clears them in
 * unbind, which throws if it is called a second time.
 */
package com.norsarel.fanbeiapp.module.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class SuggestAdapter$SuggestHolder_ViewBinding implements Unbinder {
  private SuggestAdapter.SuggestHolder target;

  @UiThread
  public SuggestAdapter$SuggestHolder_ViewBinding(SuggestAdapter.SuggestHolder target,
      View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // The image grid field ll_imgs is looked up under the evaluate_gridview id.
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.evaluate_gridview, "field 'll_imgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestAdapter.SuggestHolder target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_reply = null;
    target.tv_info = null;
    target.ll_imgs = null;
  }
}
