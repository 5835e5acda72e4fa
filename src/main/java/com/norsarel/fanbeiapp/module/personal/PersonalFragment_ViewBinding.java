/*
 * Connects PersonalFragment's view fields to the views in a root layout. The constructor looks up
 * each id with ButterKnife's Utils helpers and assigns the result to the matching field, and
 * unbind later clears the same fields. Unlike the MoreActivity binding, it attaches no click
 * listeners; PersonalFragment sets those itself in initView.
 */
package com.norsarel.fanbeiapp.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
    // the quoted field text names the field in that error.
    target.menuHeadUserIv = Utils.findRequiredViewAsType(source, R.id.menu_head_user_iv, "field 'menuHeadUserIv'", RoundedImageView.class);
    target.menuNameTv = Utils.findRequiredViewAsType(source, R.id.menu_name_tv, "field 'menuNameTv'", TextView.class);
    target.menuLoginTv = Utils.findRequiredViewAsType(source, R.id.menu_login_tv, "field 'menuLoginTv'", TextView.class);
    target.menuTelTv = Utils.findRequiredViewAsType(source, R.id.menu_tel_tv, "field 'menuTelTv'", TextView.class);
    target.menuUserPersonalLl = Utils.findRequiredViewAsType(source, R.id.menu_user_personal_ll, "field 'menuUserPersonalLl'", LinearLayout.class);
    // The message row is looked up as a LinearLayout, so the layout must declare menu_message_rl
    // on a LinearLayout or a subclass of it.
    target.menuMessageIv = Utils.findRequiredViewAsType(source, R.id.menu_message_rl, "field 'menuMessageIv'", LinearLayout.class);
    target.balanceContentTv = Utils.findRequiredViewAsType(source, R.id.balance_content_tv, "field 'balanceContentTv'", TextView.class);
    target.menuBalanceLl = Utils.findRequiredViewAsType(source, R.id.menu_balance_ll, "field 'menuBalanceLl'", RelativeLayout.class);
    target.menuBhhLl = Utils.findRequiredViewAsType(source, R.id.menu_bhh_ll, "field 'menuBhhLl'", RelativeLayout.class);
    target.couponContentTv = Utils.findRequiredViewAsType(source, R.id.coupon_content_tv, "field 'couponContentTv'", TextView.class);
    target.menuCouponLl = Utils.findRequiredViewAsType(source, R.id.menu_coupon_ll, "field 'menuCouponLl'", RelativeLayout.class);
    target.menuRecordLl = Utils.findRequiredViewAsType(source, R.id.menu_record_ll, "field 'menuRecordLl'", RelativeLayout.class);
    target.menuCollectionLl = Utils.findRequiredViewAsType(source, R.id.menu_collection_ll, "field 'menuCollectionLl'", RelativeLayout.class);
    target.menuMessageIconIv = Utils.findRequiredViewAsType(source, R.id.menu_message_icon_iv, "field 'menuMessageIconIv'", ImageView.class);
    target.invoice_ll = Utils.findRequiredViewAsType(source, R.id.invoice_ll, "field 'invoice_ll'", RelativeLayout.class);
    // Uses findRequiredView without a type check because the field is a plain View.
    target.viewLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'viewLineTwo'");
    target.menuSettingRl = Utils.findRequiredViewAsType(source, R.id.menu_setting_rl, "field 'menuSettingRl'", LinearLayout.class);
    target.bhhYueHintTv = Utils.findRequiredViewAsType(source, R.id.bhh_yue_hint_tv, "field 'bhhYueHintTv'", TextView.class);
    target.bhhYueTv = Utils.findRequiredViewAsType(source, R.id.bhh_yue_tv, "field 'bhhYueTv'", TextView.class);
    target.bhhContentLl = Utils.findRequiredViewAsType(source, R.id.bhh_content_ll, "field 'bhhContentLl'", LinearLayout.class);
    target.bhhContentTv = Utils.findRequiredViewAsType(source, R.id.bhh_content_tv, "field 'bhhContentTv'", TextView.class);
    target.bhhHintCopyTv1 = Utils.findRequiredViewAsType(source, R.id.bhh_hint_copy_tv1, "field 'bhhHintCopyTv1'", TextView.class);
    target.bhhHintCopyTv = Utils.findRequiredViewAsType(source, R.id.bhh_hint_copy_tv, "field 'bhhHintCopyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so no code may touch them until they are
    // bound again.
    target.menuHeadUserIv = null;
    target.menuNameTv = null;
    target.menuLoginTv = null;
    target.menuTelTv = null;
    target.menuUserPersonalLl = null;
    target.menuMessageIv = null;
    target.balanceContentTv = null;
    target.menuBalanceLl = null;
    target.menuBhhLl = null;
    target.couponContentTv = null;
    target.menuCouponLl = null;
    target.menuRecordLl = null;
    target.menuCollectionLl = null;
    target.menuMessageIconIv = null;
    target.invoice_ll = null;
    target.viewLineTwo = null;
    target.menuSettingRl = null;
    target.bhhYueHintTv = null;
    target.bhhYueTv = null;
    target.bhhContentLl = null;
    target.bhhContentTv = null;
    target.bhhHintCopyTv1 = null;
    target.bhhHintCopyTv = null;
  }
}
