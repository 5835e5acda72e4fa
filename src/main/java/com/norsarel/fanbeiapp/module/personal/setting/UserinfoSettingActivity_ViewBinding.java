/*
 * Butter Knife binding for the profile screen: it assigns the title, avatar view and nickname
 * label, and sends clicks on back, the avatar row and the nickname row to onViewClicked. The three
 * clickable views are kept only so unbind can remove their listeners; unbind may run once.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserinfoSettingActivity_ViewBinding implements Unbinder {

  private UserinfoSettingActivity target;

  private View toolbarBackView;

  private View headView;

  private View nicknameView;

  @UiThread
  public UserinfoSettingActivity_ViewBinding(final UserinfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the layout lacks the id or the view has another
    // type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRivHeadUserinfo = Utils.findRequiredViewAsType(source, R.id.riv_head_userinfo, "field 'mRivHeadUserinfo'", RoundedImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    // The clickable rows are bound only as methods, so the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // Debouncing ignores a burst of rapid taps, so a quick double tap does not open the picker or
    // the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserinfoSettingActivity target = this.target;
    // Throws if called again, since the target is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRivHeadUserinfo = null;
    target.mTvNickname = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    headView.setOnClickListener(null);
    headView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
