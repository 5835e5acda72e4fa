/*
 * Binds the twelve views of DiscountExplainActivity from its inflated layout and releases them
 * again. The constructor assigns each field from source by id; the fields are package-private, so
 * this class in the same package can write them. unbind nulls the target before clearing the
 * fields, so only the first call succeeds and later calls throw IllegalStateException.
 */
package com.norsarel.fanbeiapp.module.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class DiscountExplainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private DiscountExplainActivity target;

    /**
     * Marked for the main thread, where views are looked up and touched.
     */
    @UiThread
    public DiscountExplainActivity_ViewBinding(DiscountExplainActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view is
        // not of the given class, so a layout change that drops or retypes one of these views
        // fails here, at bind time.
        target.toolbarBack = Utils.findRequiredViewAsType(
                source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(
                source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.discountNoEnjoyTv = Utils.findRequiredViewAsType(
                source, R.id.discount_no_enjoy_tv, "field 'discountNoEnjoyTv'", TextView.class);
        target.discountIconIv = Utils.findRequiredViewAsType(
                source, R.id.discount_icon_iv, "field 'discountIconIv'", ImageView.class);
        target.discountEnjoyIv = Utils.findRequiredViewAsType(
                source, R.id.discount_enjoy_iv, "field 'discountEnjoyIv'", ImageView.class);
        target.discountNumberTv = Utils.findRequiredViewAsType(
                source, R.id.discount_number_tv, "field 'discountNumberTv'", TextView.class);
        target.discountAmountMoneyTv = Utils.findRequiredViewAsType(
                source, R.id.discount_amount_money_tv, "field 'discountAmountMoneyTv'", TextView.class);
        target.discountAllUserTv = Utils.findRequiredViewAsType(
                source, R.id.discount_all_user_tv, "field 'discountAllUserTv'", TextView.class);
        target.discountUseTimeTv = Utils.findRequiredViewAsType(
                source, R.id.discount_use_time_tv, "field 'discountUseTimeTv'", TextView.class);
        target.discountAvailableDateTv = Utils.findRequiredViewAsType(
                source, R.id.discount_available_date_tv, "field 'discountAvailableDateTv'", TextView.class);
        target.discountUseRulesTv = Utils.findRequiredViewAsType(
                source, R.id.discount_use_rules_tv, "field 'discountUseRulesTv'", TextView.class);
        target.discountActivityTimeTv = Utils.findRequiredViewAsType(
                source, R.id.discount_activity_time_tv, "field 'discountActivityTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountExplainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views; the activity's view
        // methods must not run after this, or they hit null fields.
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.discountNoEnjoyTv = null;
        target.discountIconIv = null;
        target.discountEnjoyIv = null;
        target.discountNumberTv = null;
        target.discountAmountMoneyTv = null;
        target.discountAllUserTv = null;
        target.discountUseTimeTv = null;
        target.discountAvailableDateTv = null;
        target.discountUseRulesTv = null;
        target.discountActivityTimeTv = null;
    }
}
