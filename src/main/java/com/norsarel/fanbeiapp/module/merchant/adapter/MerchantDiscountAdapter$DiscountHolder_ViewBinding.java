/*
 * Looks up the seven views of one discount row in the given source view, stores them on a
 * DiscountHolder, and clears them again in unbind. The constructor runs on the UI thread. unbind
 * may succeed only once: a second call finds the target already null and throws.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MerchantDiscountAdapter$DiscountHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a repeated call can be detected.
   */
  private MerchantDiscountAdapter.DiscountHolder target;

  @UiThread
  public MerchantDiscountAdapter$DiscountHolder_ViewBinding(MerchantDiscountAdapter.DiscountHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and quotes
    // the field name in the message. view_discount accepts any View.
    target.discountRl = Utils.findRequiredViewAsType(source, R.id.discount_rl, "field 'discountRl'", RelativeLayout.class);
    target.iv_discount_icon = Utils.findRequiredViewAsType(source, R.id.iv_discount_icon, "field 'iv_discount_icon'", ImageView.class);
    target.tv_new_user_lable = Utils.findRequiredViewAsType(source, R.id.tv_new_user_lable, "field 'tv_new_user_lable'", TextView.class);
    target.tv_discount_type = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'tv_discount_type'", TextView.class);
    target.tv_discount_time = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'tv_discount_time'", TextView.class);
    target.view_discount = Utils.findRequiredView(source, R.id.view_discount, "field 'view_discount'");
    target.tv_discount_explain = Utils.findRequiredViewAsType(source, R.id.tv_discount_explain, "field 'tv_discount_explain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDiscountAdapter.DiscountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountRl = null;
    target.iv_discount_icon = null;
    target.tv_new_user_lable = null;
    target.tv_discount_type = null;
    target.tv_discount_time = null;
    target.view_discount = null;
    target.tv_discount_explain = null;
  }
}
