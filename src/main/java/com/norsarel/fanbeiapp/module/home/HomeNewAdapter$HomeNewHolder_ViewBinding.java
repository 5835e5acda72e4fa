/*
 * Finds the ten views of one merchant list row in the row's root view and writes each into the
 * matching holder field, and clears them again in unbind. One binding exists per holder, so each
 * row keeps its own view references.
 */
package com.norsarel.fanbeiapp.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.RouteeFlowLayout;
import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeNewAdapter$HomeNewHolder_ViewBinding implements Unbinder {
  private HomeNewAdapter.HomeNewHolder target;

  @UiThread
  public HomeNewAdapter$HomeNewHolder_ViewBinding(HomeNewAdapter.HomeNewHolder target,
      View source) {
    // Kept so unbind knows which holder to clear; null afterwards.
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another class. For
    // example, item_package_rfl must be a RouteeFlowLayout, and item_merchant_image_iv a
    // RoundedImageView.
    target.itemMerchantRl = Utils.findRequiredViewAsType(source, R.id.item_merchant_rl, "field 'itemMerchantRl'", RelativeLayout.class);
    target.itemMerchantImageIv = Utils.findRequiredViewAsType(source, R.id.item_merchant_image_iv, "field 'itemMerchantImageIv'", RoundedImageView.class);
    target.itemMerchantNameTv = Utils.findRequiredViewAsType(source, R.id.item_merchant_name_tv, "field 'itemMerchantNameTv'", TextView.class);
    target.itemDiscountTv = Utils.findRequiredViewAsType(source, R.id.item_discount_tv, "field 'itemDiscountTv'", TextView.class);
    target.itemPackageRfl = Utils.findRequiredViewAsType(source, R.id.item_package_rfl, "field 'itemPackageRfl'", RouteeFlowLayout.class);
    target.itemGoPayTv = Utils.findRequiredViewAsType(source, R.id.item_go_pay_tv, "field 'itemGoPayTv'", TextView.class);
    target.itemDisountRl = Utils.findRequiredViewAsType(source, R.id.item_disount_rl, "field 'itemDisountRl'", RelativeLayout.class);
    target.itemFenleiLl = Utils.findRequiredViewAsType(source, R.id.item_fenlei_ll, "field 'itemFenleiLl'", LinearLayout.class);
    target.itemFenleiTv = Utils.findRequiredViewAsType(source, R.id.item_fenlei_tv, "field 'itemFenleiTv'", TextView.class);
    target.itemShangquanTv = Utils.findRequiredViewAsType(source, R.id.item_shangquan_tv, "field 'itemShangquanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a repeated unbind throws
    // instead of nulling the fields twice.
    HomeNewAdapter.HomeNewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMerchantRl = null;
    target.itemMerchantImageIv = null;
    target.itemMerchantNameTv = null;
    target.itemDiscountTv = null;
    target.itemPackageRfl = null;
    target.itemGoPayTv = null;
    target.itemDisountRl = null;
    target.itemFenleiLl = null;
    target.itemFenleiTv = null;
    target.itemShangquanTv = null;
  }
}
