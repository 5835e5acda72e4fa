/*
 * Assigns CouponFragemnt's RecyclerView and pull-to-refresh layout from the view ids rv and ptr,
 * and nulls them in unbind. Each lookup throws when the id is absent or the view has another type.
 * unbind clears target first, so a second call throws.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponFragemnt_ViewBinding implements Unbinder {
    private CouponFragemnt target;

    @UiThread
    public CouponFragemnt_ViewBinding(CouponFragemnt target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        CouponFragemnt t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mRv = null;
        t.mPtr = null;
    }
}
