/*
 * Wires the views of one message row into the fields of MessageRvAdapter.VH, and clears them again
 * on unbind. The constructor looks up each view by id in the row and assigns it to the matching
 * field. The lookup fails if a view is missing or has another type. unbind nulls those same fields
 * and can succeed only once per binding.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MessageRvAdapter$VH_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private MessageRvAdapter.VH target;

  @UiThread
  public MessageRvAdapter$VH_ViewBinding(MessageRvAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id isn't found in source or the view isn't of the
    // given class. The quoted field name goes into its error message.
    target.mCbMessageSelect = Utils.findRequiredViewAsType(source, R.id.cb_message_select, "field 'mCbMessageSelect'", CheckBox.class);
    target.mRlMessageSelect = Utils.findRequiredViewAsType(source, R.id.rl_message_select, "field 'mRlMessageSelect'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvNotifyPoint = Utils.findRequiredViewAsType(source, R.id.iv_notify_point, "field 'mIvNotifyPoint'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRvAdapter.VH target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbMessageSelect = null;
    target.mRlMessageSelect = null;
    target.mTvTitle = null;
    target.mIvNotifyPoint = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mRlItem = null;
  }
}
