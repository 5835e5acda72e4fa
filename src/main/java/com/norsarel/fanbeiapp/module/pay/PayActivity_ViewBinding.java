/*
 * Assigns twenty-four views of a PayActivity from the source view to its fields, and releases them
 * in unbind. The constructor runs on the UI thread and stops with an exception at the first view
 * whose id is missing or whose class differs from the one requested. unbind clears every field set
 * in the constructor and may succeed only once.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.keyview.InputNumberKeyBoard;
import com.norsarel.fanbeiapp.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. unbind sets it to null, so any later call throws.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids: ordersumEt reads et_ordersum, noreducesumEt reads
    // et_noreducesum, and discountMinimumTv reads discount_minimum_payment_tv. Renaming either
    // side requires updating the other.
    target.ordersumEt = Utils.findRequiredViewAsType(source, R.id.et_ordersum, "field 'ordersumEt'", EditText.class);
    target.noreducesumEt = Utils.findRequiredViewAsType(source, R.id.et_noreducesum, "field 'noreducesumEt'", EditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", InputNumberKeyBoard.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.rl_discount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    target.discountMinimumTv = Utils.findRequiredViewAsType(source, R.id.discount_minimum_payment_tv, "field 'discountMinimumTv'", TextView.class);
    target.discountPaymentMoneyTv = Utils.findRequiredViewAsType(source, R.id.discount_payment_money_tv, "field 'discountPaymentMoneyTv'", TextView.class);
    target.pay_first_loaction = Utils.findRequiredViewAsType(source, R.id.pay_first_loaction, "field 'pay_first_loaction'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // backLl is found under the id iv_back but must be a LinearLayout, so that layout element has
    // to stay a LinearLayout despite its id.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backLl'", LinearLayout.class);
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explainTv'", TextView.class);
    target.ll_refundnote = Utils.findRequiredViewAsType(source, R.id.ll_refundnote, "field 'll_refundnote'", LinearLayout.class);
    target.tv_refundnote = Utils.findRequiredViewAsType(source, R.id.tv_refundnote, "field 'tv_refundnote'", TextView.class);
    target.tv_refundnote_more = Utils.findRequiredViewAsType(source, R.id.tv_refundnote_more, "field 'tv_refundnote_more'", TextView.class);
    target.iv_refundnote = Utils.findRequiredViewAsType(source, R.id.iv_refundnote, "field 'iv_refundnote'", ImageView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", TextView.class);
    target.payConfirmCheckTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_check_tv, "field 'payConfirmCheckTv'", TextView.class);
    target.payHintContentTv = Utils.findRequiredViewAsType(source, R.id.pay_hint_content_tv, "field 'payHintContentTv'", TextView.class);
    target.payCheckRl = Utils.findRequiredViewAsType(source, R.id.pay_check_rl, "field 'payCheckRl'", RelativeLayout.class);
    // PaySv is requested as a LinearLayout, while pay_sl below is the ScrollView. Changing either
    // view's class in the layout makes its lookup throw.
    target.PaySv = Utils.findRequiredViewAsType(source, R.id.pay_sv, "field 'PaySv'", LinearLayout.class);
    // pay_view2 and pay_view3 are taken as plain Views, so any view class works for these ids.
    target.pay_view2 = Utils.findRequiredView(source, R.id.pay_view2, "field 'pay_view2'");
    target.pay_view3 = Utils.findRequiredView(source, R.id.pay_view3, "field 'pay_view3'");
    target.payActivityRv = Utils.findRequiredViewAsType(source, R.id.pay_activity_rv, "field 'payActivityRv'", RecyclerView.class);
    target.pay_sl = Utils.findRequiredViewAsType(source, R.id.pay_sl, "field 'pay_sl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call hits the check above and throws
    // instead of clearing again.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there must be added here
    // too, or its view stays referenced after unbind.
    target.ordersumEt = null;
    target.noreducesumEt = null;
    target.keyboard = null;
    target.discountTv = null;
    target.rl_discount = null;
    target.discountMinimumTv = null;
    target.discountPaymentMoneyTv = null;
    target.pay_first_loaction = null;
    target.tv_title = null;
    target.backLl = null;
    target.explainTv = null;
    target.ll_refundnote = null;
    target.tv_refundnote = null;
    target.tv_refundnote_more = null;
    target.iv_refundnote = null;
    target.btNext = null;
    target.payConfirmCheckTv = null;
    target.payHintContentTv = null;
    target.payCheckRl = null;
    target.PaySv = null;
    target.pay_view2 = null;
    target.pay_view3 = null;
    target.payActivityRv = null;
    target.pay_sl = null;
  }
}
