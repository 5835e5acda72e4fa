/*
 * Wires the six views of an EvaluateHolder comment row (avatar, name, content, time, rating image
 * and image grid) to the holder's fields, and clears them again. The constructor looks each view
 * up by id and type inside source. unbind() nulls every field and the stored target, and it can
 * succeed only once.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.customimageview.CircleImageViewWithStroke;
import com.norsarel.fanbeiapp.R;

public class MerchantDetailAdapter$EvaluateHolder_ViewBinding implements Unbinder {
  private MerchantDetailAdapter.EvaluateHolder target;

  @UiThread
  public MerchantDetailAdapter$EvaluateHolder_ViewBinding(
      MerchantDetailAdapter.EvaluateHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has a different type; the avatar must be a CircleImageViewWithStroke and the grid a
    // RecyclerView.
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", CircleImageViewWithStroke.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.evaluate_content = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluate_content'", TextView.class);
    target.evaluate_time = Utils.findRequiredViewAsType(source, R.id.evaluate_time, "field 'evaluate_time'", TextView.class);
    target.evaluate_satisfied = Utils.findRequiredViewAsType(source, R.id.evaluate_satisfied, "field 'evaluate_satisfied'", ImageView.class);
    target.evaluate_gridview = Utils.findRequiredViewAsType(source, R.id.evaluate_gridview, "field 'evaluate_gridview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailAdapter.EvaluateHolder target = this.target;
    // A second unbind() sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_icon = null;
    target.user_name = null;
    target.evaluate_content = null;
    target.evaluate_time = null;
    target.evaluate_satisfied = null;
    target.evaluate_gridview = null;
  }
}
