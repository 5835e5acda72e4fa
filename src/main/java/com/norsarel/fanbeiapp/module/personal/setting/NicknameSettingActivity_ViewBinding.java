/*
 * Butter Knife binding that looks up the back button and nickname field by id, stores them in the
 * activity, and routes clicks on back and save to onViewClicked. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class NicknameSettingActivity_ViewBinding implements Unbinder {

  private NicknameSettingActivity target;

  private View toolbarBackView;

  private View saveView;

  @UiThread
  public NicknameSettingActivity_ViewBinding(final NicknameSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores a burst of rapid clicks, which adds to the submitting
    // guard against double saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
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
    NicknameSettingActivity target = this.target;
    // A second unbind call throws rather than failing silently on the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mEtNickname = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
