/*
 * Connects PaySuccessActivity's fields to the views in its layout: the close icon, mask, comment
 * sheet with rating buttons and text box, order and discount rows, scroll containers and toolbar.
 * Each lookup uses Butter Knife's required-view helpers, which throw with the quoted field name if
 * an id is missing or has a different type. No click listeners are attached, so unbind only clears
 * target and the 27 fields the constructor assigns.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.customscrollview.QBScrollview;
import com.norsarel.fanbeiapp.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * This is the only state; it becomes null once unbind has run.
     */
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;
        target.icon_close_btn = Utils.findRequiredViewAsType(source, R.id.icon_close_btn, "field 'icon_close_btn'", ImageView.class);
        // findRequiredView with no type returns a plain View, which is why paysuccess_mask and
        // toolbar need no cast.
        target.paysuccess_mask = Utils.findRequiredView(source, R.id.paysuccess_mask, "field 'paysuccess_mask'");
        // The layout must declare this id as a QBScrollview or a subclass, or the typed lookup
        // throws.
        target.edit_scroll = Utils.findRequiredViewAsType(source, R.id.edit_scroll, "field 'edit_scroll'", QBScrollview.class);
        target.evaluate_ok = Utils.findRequiredViewAsType(source, R.id.evaluate_ok, "field 'evaluate_ok'", TextView.class);
        target.satisfied_btn = Utils.findRequiredViewAsType(source, R.id.satisfied_btn, "field 'satisfied_btn'", Button.class);
        target.commonly_btn = Utils.findRequiredViewAsType(source, R.id.commonly_btn, "field 'commonly_btn'", Button.class);
        target.dissatisfied_btn = Utils.findRequiredViewAsType(source, R.id.dissatisfied_btn, "field 'dissatisfied_btn'", Button.class);
        target.comment_sheet = Utils.findRequiredViewAsType(source, R.id.comment_sheet, "field 'comment_sheet'", LinearLayout.class);
        target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
        // The field name differs from the view id here (tvTitle for toolbar_title, and
        // mOrderMoney, mPayWay and mTotalMoney below), and the error description uses the field
        // name.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mOrderMoney'", TextView.class);
        target.mPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mPayWay'", TextView.class);
        target.rl_discout_detail = Utils.findRequiredViewAsType(source, R.id.rl_discout_detail, "field 'rl_discout_detail'", RelativeLayout.class);
        target.ll_total_mpney = Utils.findRequiredViewAsType(source, R.id.ll_total_mpney, "field 'll_total_mpney'", LinearLayout.class);
        target.tv_merchant_discount_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_discount_name, "field 'tv_merchant_discount_name'", TextView.class);
        target.ll_merchat_discount = Utils.findRequiredViewAsType(source, R.id.ll_merchat_discount, "field 'll_merchat_discount'", LinearLayout.class);
        target.tv_merchat_discount = Utils.findRequiredViewAsType(source, R.id.tv_merchat_discount, "field 'tv_merchat_discount'", TextView.class);
        target.ll_life_layout = Utils.findRequiredViewAsType(source, R.id.ll_life_layout, "field 'll_life_layout'", LinearLayout.class);
        target.ll_life_coupon = Utils.findRequiredViewAsType(source, R.id.ll_life_coupon, "field 'll_life_coupon'", LinearLayout.class);
        target.tv_life_coupon = Utils.findRequiredViewAsType(source, R.id.tv_life_coupon, "field 'tv_life_coupon'", TextView.class);
        // The discount list is bound as a RecyclerView; no adapter or layout manager is set here.
        target.discount_rv = Utils.findRequiredViewAsType(source, R.id.discount_rv, "field 'discount_rv'", RecyclerView.class);
        target.pay_succ_sv = Utils.findRequiredViewAsType(source, R.id.pay_succ_sv, "field 'pay_succ_sv'", ScrollView.class);
        target.content_fl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'content_fl'", FrameLayout.class);
        target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
        target.commment_edit = Utils.findRequiredViewAsType(source, R.id.commment_edit, "field 'commment_edit'", EditText.class);
        target.goto_invoice = Utils.findRequiredViewAsType(source, R.id.goto_invoice, "field 'goto_invoice'", LinearLayout.class);
        // The toolbar is bound without a type, like the mask.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        PaySuccessActivity target = this.target;
        // A second unbind call finds target null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The fields are cleared in the same order the constructor set them, one for each of
            // the 27 assignments.
            target.icon_close_btn = null;
            target.paysuccess_mask = null;
            target.edit_scroll = null;
            target.evaluate_ok = null;
            target.satisfied_btn = null;
            target.commonly_btn = null;
            target.dissatisfied_btn = null;
            target.comment_sheet = null;
            target.toolbar_back = null;
            target.tvTitle = null;
            target.mOrderMoney = null;
            target.mPayWay = null;
            target.rl_discout_detail = null;
            target.ll_total_mpney = null;
            target.tv_merchant_discount_name = null;
            target.ll_merchat_discount = null;
            target.tv_merchat_discount = null;
            target.ll_life_layout = null;
            target.ll_life_coupon = null;
            target.tv_life_coupon = null;
            target.discount_rv = null;
            target.pay_succ_sv = null;
            target.content_fl = null;
            target.mTotalMoney = null;
            target.commment_edit = null;
            target.goto_invoice = null;
            target.toolbar = null;
        }
    }
}
