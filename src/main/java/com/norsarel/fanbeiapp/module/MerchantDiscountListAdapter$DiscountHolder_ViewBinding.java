/*
 * Stores the discount holder's icon, text and divider views in its fields on construction and
 * clears them on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.norsarel.fanbeiapp.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MerchantDiscountListAdapter$DiscountHolder_ViewBinding implements Unbinder {
  private MerchantDiscountListAdapter.DiscountHolder target;

  @UiThread
  public MerchantDiscountListAdapter$DiscountHolder_ViewBinding(
      MerchantDiscountListAdapter.DiscountHolder target, View source) {
    this.target = target;

    // newUserDiscountIv is typed as TextView even though its name ends in Iv. The lookup fails if
    // the view with id tv_new_user_discount is not a TextView.
    target.newUserIconIv = Utils.findRequiredViewAsType(source, R.id.new_user_icon_iv, "field 'newUserIconIv'", ImageView.class);
    target.newUserDiscountIv = Utils.findRequiredViewAsType(source, R.id.tv_new_user_discount, "field 'newUserDiscountIv'", TextView.class);
    // findRequiredView returns a plain View with no type check, which matches the View field.
    target.newView = Utils.findRequiredView(source, R.id.new_view, "field 'newView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDiscountListAdapter.DiscountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind call hit the guard above.
    this.target = null;

    target.newUserIconIv = null;
    target.newUserDiscountIv = null;
    target.newView = null;
  }
}
