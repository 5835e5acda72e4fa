/*
 * Connects PersonalMenuView's @BindView fields to the views of an inflated layout and releases
 * them again. The constructor looks up each id under the source view and assigns the view straight
 * into the target's field, and unbind nulls the same fields. Both lists must match the @BindView
 * fields one for one. Adding, renaming or retyping a bound view means changing the constructor and
 * unbind together.
 */
package com.norsarel.fanbeiapp.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telterel.widget.menu.view.QianBaoContentLayout;
import com.telterel.widget.menu.view.QianBaoMenuLayout;
import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalMenuView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private PersonalMenuView target;

  @UiThread
  public PersonalMenuView_ViewBinding(PersonalMenuView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.qianbaoMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.qianbao_menu, "field 'qianbaoMenu'", QianBaoMenuLayout.class);
    target.menuContentFl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_content_fl, "field 'menuContentFl'", FrameLayout.class);
    target.menuContentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_content_layout, "field 'menuContentLayout'", QianBaoContentLayout.class);
    target.menuBalanceLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_balance_ll, "field 'menuBalanceLl'", LinearLayout.class);
    target.menuBhhLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_bhh_ll, "field 'menuBhhLl'", RelativeLayout.class);
    target.menuCouponLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_coupon_ll, "field 'menuCouponLl'", LinearLayout.class);
    target.menuRecordLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_record_ll, "field 'menuRecordLl'", LinearLayout.class);
    target.menuCollectionLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_collection_ll, "field 'menuCollectionLl'", LinearLayout.class);
    target.menuFeedbackLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_feedback_ll, "field 'menuFeedbackLl'", LinearLayout.class);
    target.menuMoreLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_more_ll, "field 'menuMoreLl'", LinearLayout.class);
    target.balanceContentTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.balance_content_tv, "field 'balanceContentTv'", TextView.class);
    target.bhhContentTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bhh_content_tv, "field 'bhhContentTv'", TextView.class);
    target.couponContentTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.coupon_content_tv, "field 'couponContentTv'", TextView.class);
    target.closeMenuIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_menu_iv, "field 'closeMenuIv'", ImageView.class);
    target.menuMessageIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_message_rl, "field 'menuMessageIv'", LinearLayout.class);
    target.menuUserPersonalLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_user_personal_ll, "field 'menuUserPersonalLl'", LinearLayout.class);
    target.menuHeadUserIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_head_user_iv, "field 'menuHeadUserIv'", RoundedImageView.class);
    target.menuLoginTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_login_tv, "field 'menuLoginTv'", TextView.class);
    target.menuNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_name_tv, "field 'menuNameTv'", TextView.class);
    target.menuTelTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_tel_tv, "field 'menuTelTv'", TextView.class);
    target.menuCustomerServiceIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_customer_service_iv, "field 'menuCustomerServiceIv'", ImageView.class);
    target.menuMessageIconIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_message_icon_iv, "field 'menuMessageIconIv'", ImageView.class);
    // invoice_ll is a plain View field, so findRequiredView is enough and no type is checked.
    target.invoice_ll = butterknife.internal.Utils.findRequiredView(source, R.id.invoice_ll, "field 'invoice_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMenuView target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the target reachable while its fields are nulled below.
    this.target = null;

    // From here on, the target holds no view references, and any later use of these fields in
    // PersonalMenuView would meet null.
    target.qianbaoMenu = null;
    target.menuContentFl = null;
    target.menuContentLayout = null;
    target.menuBalanceLl = null;
    target.menuBhhLl = null;
    target.menuCouponLl = null;
    target.menuRecordLl = null;
    target.menuCollectionLl = null;
    target.menuFeedbackLl = null;
    target.menuMoreLl = null;
    target.balanceContentTv = null;
    target.bhhContentTv = null;
    target.couponContentTv = null;
    target.closeMenuIv = null;
    target.menuMessageIv = null;
    target.menuUserPersonalLl = null;
    target.menuHeadUserIv = null;
    target.menuLoginTv = null;
    target.menuNameTv = null;
    target.menuTelTv = null;
    target.menuCustomerServiceIv = null;
    target.menuMessageIconIv = null;
    target.invoice_ll = null;
  }
}
