/*
 * Binds the eight views of a coupon row to the fields of CouponRvAdapter.Hold and clears them
 * again in unbind. ButterKnife.bind in Hold's constructor finds this class by the holder's binary
 * name CouponRvAdapter$Hold followed by _ViewBinding. The class name must therefore stay in step
 * with the holder class. Each lookup throws when its id is absent from the row or the view has
 * another type.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class CouponRvAdapter$Hold_ViewBinding implements Unbinder {
  private CouponRvAdapter.Hold target;

  @UiThread
  public CouponRvAdapter$Hold_ViewBinding(CouponRvAdapter.Hold target, View source) {
    this.target = target;

    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'mTvSubName'", TextView.class);
    target.mTvVld = Utils.findRequiredViewAsType(source, R.id.tv_vld, "field 'mTvVld'", TextView.class);
    target.mIvCouponTag = Utils.findRequiredViewAsType(source, R.id.iv_coupon_tag, "field 'mIvCouponTag'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRvAdapter.Hold t = this.target;
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call throws instead of running
    // twice.
    this.target = null;

    t.mTvRmb = null;
    t.mTvMoney = null;
    t.mTvCondition = null;
    t.mTvName = null;
    t.mTvSubName = null;
    t.mTvVld = null;
    t.mIvCouponTag = null;
    t.mLlContent = null;
  }
}
