/*
 * Binds a PaylistViewHolder's fifteen view fields to views inside one item layout and later
 * releases them. The constructor looks up each view by resource id and checks its type.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has another type, and the
 * message names the field. unbind may run only once: it drops the holder reference first, so a
 * second call throws, and then it nulls every bound field.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PaylistRvAdapter$PaylistViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PaylistRvAdapter.PaylistViewHolder target;

  @UiThread
  public PaylistRvAdapter$PaylistViewHolder_ViewBinding(PaylistRvAdapter.PaylistViewHolder target, View source) {
    this.target = target;

    target.mTvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'mTvPayDate'", TextView.class);
    // Field names and ids do not always match: mIvHead takes combo_info_icon and mTvMoney takes
    // combo_info_name, so a layout change must keep these ids.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.combo_info_icon, "field 'mIvHead'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.combo_info_name, "field 'mTvMoney'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.tv_disount_name = Utils.findRequiredViewAsType(source, R.id.tv_disount_name, "field 'tv_disount_name'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'mTvStatue'", TextView.class);
    target.mTvPayAgain = Utils.findRequiredViewAsType(source, R.id.tv_pay_again, "field 'mTvPayAgain'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.combo_info_price = Utils.findRequiredViewAsType(source, R.id.combo_info_price, "field 'combo_info_price'", TextView.class);
    target.combo_info_price_yuan = Utils.findRequiredViewAsType(source, R.id.combo_info_price_yuan, "field 'combo_info_price_yuan'", TextView.class);
    target.tv_write_invoice = Utils.findRequiredViewAsType(source, R.id.tv_write_invoice, "field 'tv_write_invoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaylistRvAdapter.PaylistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the holder no longer references the item layout.
    // Any field added to the constructor needs a matching line here.
    target.mTvPayDate = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvChannel = null;
    target.mTvMoney = null;
    target.mTvDiscount = null;
    target.tv_disount_name = null;
    target.mTvPay = null;
    target.mTvStatue = null;
    target.mTvPayAgain = null;
    target.mTvComment = null;
    target.mTvFeedback = null;
    target.combo_info_price = null;
    target.combo_info_price_yuan = null;
    target.tv_write_invoice = null;
  }
}
