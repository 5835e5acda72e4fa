/*
 * Butter Knife binding for LoginActivity. The constructor looks up each of the ten bound fields in
 * the layout root, and unbind nulls those fields and its own target reference. Every lookup is
 * required, so each id must exist in the layout with the declared type, or binding fails. initView
 * and the click handlers rely on these fields being set before they run, and on nothing using them
 * after unbind.
 */
package com.norsarel.fanbeiapp.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norsarel.fanbeiapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.toolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Uses the untyped lookup because toolbarBack is declared as a plain View, so any view type at
    // that id is accepted.
    target.toolbarBack = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.etPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    target.btAuthCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bt_auth_code, "field 'btAuthCode'", TextView.class);
    target.btLoginNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bt_login_num, "field 'btLoginNum'", TextView.class);
    target.ivEditCancelPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_edit_cancel_phone, "field 'ivEditCancelPhone'", ImageView.class);
    target.ivEditCancelCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_edit_cancel_code, "field 'ivEditCancelCode'", ImageView.class);
    // The agreement control must be a CheckBox, since LoginActivity reads isChecked and sets a
    // checked-change listener on it.
    target.tvCut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tvCut'", CheckBox.class);
    target.tvCut1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_cut1, "field 'tvCut1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to its views through these
    // fields.
    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.btAuthCode = null;
    target.btLoginNum = null;
    target.ivEditCancelPhone = null;
    target.ivEditCancelCode = null;
    target.tvCut = null;
    target.tvCut1 = null;
  }
}
