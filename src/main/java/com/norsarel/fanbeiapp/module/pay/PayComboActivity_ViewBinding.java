/*
 * Connects PayComboActivity's fields to the views in its layout. Taps on the buy button, the
 * coupon row and the back button are routed to onclick. Each lookup uses Butter Knife's
 * required-view helpers, which throw if an id is missing or has the wrong type, and quote the
 * field in the message. The three clickable views are kept in fields so unbind can detach their
 * listeners after nulling every bound field.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telterel.widget.customtext.richtext.RichTextView;
import com.norsarel.fanbeiapp.R;

public class PayComboActivity_ViewBinding implements Unbinder {
    private PayComboActivity target;
    /**
     * These references exist only so unbind can remove the click listeners.
     */
    private View gotoBuyView;
    private View toolbarBackView;
    private View comboCouponView;

    @UiThread
    public PayComboActivity_ViewBinding(final PayComboActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.goto_buy, "field 'goto_buy' and method 'onclick'");
        target.goto_buy = Utils.castView(view, R.id.goto_buy, "field 'goto_buy'", TextView.class);
        this.gotoBuyView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been reset. A double tap therefore reaches onclick once, and the same holds
        // across the three buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // The local variable is reused for each clickable view after its reference has been
        // stored.
        view = Utils.findRequiredView(source, R.id.combo_coupon, "field 'combo_coupon' and method 'onclick'");
        target.combo_coupon = Utils.castView(view, R.id.combo_coupon, "field 'combo_coupon'", TextView.class);
        this.comboCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onclick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
        this.toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.merchant_location = Utils.findRequiredViewAsType(source, R.id.merchant_location, "field 'merchant_location'", TextView.class);
        target.combo_total = Utils.findRequiredViewAsType(source, R.id.combo_total, "field 'combo_total'", RichTextView.class);
        target.combo_title = Utils.findRequiredViewAsType(source, R.id.combo_title, "field 'combo_title'", TextView.class);
        target.combo_amount = Utils.findRequiredViewAsType(source, R.id.combo_amount, "field 'combo_amount'", TextView.class);
        target.payComboHintTv = Utils.findRequiredViewAsType(source, R.id.pay_combo_hint_tv, "field 'payComboHintTv'", TextView.class);
    }

    /**
     * Clears every field that the constructor set and detaches the three listeners, so the views
     * are no longer held. A second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayComboActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so any later unbind call reaches the
            // IllegalStateException branch.
            this.target = null;
            target.goto_buy = null;
            target.toolbar_title = null;
            target.combo_coupon = null;
            target.toolbar_back = null;
            target.merchant_location = null;
            target.combo_total = null;
            target.combo_title = null;
            target.combo_amount = null;
            target.payComboHintTv = null;
            this.gotoBuyView.setOnClickListener(null);
            this.gotoBuyView = null;
            this.comboCouponView.setOnClickListener(null);
            this.comboCouponView = null;
            this.toolbarBackView.setOnClickListener(null);
            this.toolbarBackView = null;
        }
    }
}
