/*
 * Connects MerchantViewHolder fields to the views of a merchant row and later releases them.
 * ButterKnife.bind in the holder's constructor creates this object, and its constructor looks up
 * each field's view by id inside the row. unbind sets the same fields back to null. A layout that
 * lacks any of these ids, or holds a view of another type under one of them, makes binding throw.
 */
package com.norsarel.fanbeiapp.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.RouteeFlowLayout;
import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MerchantListAdapterView$MerchantViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that was already released.
   */
  private MerchantListAdapterView.MerchantViewHolder target;

  @UiThread
  public MerchantListAdapterView$MerchantViewHolder_ViewBinding(MerchantListAdapterView.MerchantViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and uses the description string
    // to name the field in the message.
    target.viewSeparator = Utils.findRequiredView(source, R.id.view_separator, "field 'viewSeparator'");
    // The AsType variant also casts the found view to the given class and fails if the view has a
    // different type.
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", RoundedImageView.class);
    target.tvDiscountType = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'tvDiscountType'", TextView.class);
    target.merchantPicturesRl = Utils.findRequiredViewAsType(source, R.id.merchant_pictures_rl, "field 'merchantPicturesRl'", RelativeLayout.class);
    target.tvMerchantname = Utils.findRequiredViewAsType(source, R.id.tv_merchantname, "field 'tvMerchantname'", TextView.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvShangquan = Utils.findRequiredViewAsType(source, R.id.tv_shangquan, "field 'tvShangquan'", TextView.class);
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
    target.tvPreferentialYellow = Utils.findRequiredViewAsType(source, R.id.tv_preferential_yellow, "field 'tvPreferentialYellow'", TextView.class);
    target.homeDiscountRv = Utils.findRequiredViewAsType(source, R.id.home_discount_rv, "field 'homeDiscountRv'", RecyclerView.class);
    target.homePackageRfl = Utils.findRequiredViewAsType(source, R.id.home_package_rfl, "field 'homePackageRfl'", RouteeFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListAdapterView.MerchantViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.viewSeparator = null;
    target.imageview1 = null;
    target.tvDiscountType = null;
    target.merchantPicturesRl = null;
    target.tvMerchantname = null;
    target.tvFenlei = null;
    target.tvAverage = null;
    target.tvShangquan = null;
    target.tvFan = null;
    target.tvPreferentialYellow = null;
    target.homeDiscountRv = null;
    target.homePackageRfl = null;
  }
}
