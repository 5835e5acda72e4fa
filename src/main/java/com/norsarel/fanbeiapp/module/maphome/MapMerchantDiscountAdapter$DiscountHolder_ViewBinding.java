/*
 * Binds the five views of a discount row holder by resource id and clears them again on unbind.
 * The constructor fills the holder's fields from the source view; a missing view or one of the
 * wrong type makes the lookup fail there. unbind nulls every field and may run only once per
 * binding.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MapMerchantDiscountAdapter$DiscountHolder_ViewBinding implements Unbinder {
  private MapMerchantDiscountAdapter.DiscountHolder target;

  /**
   * Must be called on the UI thread with the row's root view as source.
   */
  @UiThread
  public MapMerchantDiscountAdapter$DiscountHolder_ViewBinding(MapMerchantDiscountAdapter.DiscountHolder target,
      View source) {
    this.target = target;

    target.iv_discount_icon = Utils.findRequiredViewAsType(source, R.id.iv_discount_icon, "field 'iv_discount_icon'", ImageView.class);
    target.tv_new_user_lable = Utils.findRequiredViewAsType(source, R.id.tv_new_user_lable, "field 'tv_new_user_lable'", TextView.class);
    target.tv_discount_type = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'tv_discount_type'", TextView.class);
    target.tv_discount_time = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'tv_discount_time'", TextView.class);
    target.view_discount = Utils.findRequiredView(source, R.id.view_discount, "field 'view_discount'");
  }

  /**
   * Subclasses overriding this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapMerchantDiscountAdapter.DiscountHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_discount_icon = null;
    target.tv_new_user_lable = null;
    target.tv_discount_type = null;
    target.tv_discount_time = null;
    target.view_discount = null;
  }
}
