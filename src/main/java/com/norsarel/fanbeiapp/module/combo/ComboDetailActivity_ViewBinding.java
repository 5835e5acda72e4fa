/*
 * Binds ComboDetailActivity's annotated view fields to views found under a source view, and routes
 * taps on combo_next, toolbar_back and close_tips to its click method. The constructor does every
 * lookup at once. unbind undoes it by nulling the fields and detaching the three click listeners,
 * and it may run only once.
 */
package com.norsarel.fanbeiapp.module.combo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telterel.widget.customtext.richtext.RichTextView;
import com.norsarel.fanbeiapp.R;

public class ComboDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as already released.
   */
  private ComboDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View comboNextView;

  private View toolbarBackView;

  private View closeTipsView;

  @UiThread
  public ComboDetailActivity_ViewBinding(final ComboDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException when the id is missing from source, and
    // the quoted description names the field in that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.combo_next, "field 'combo_next' and method 'click'");
    // castView checks that the view found is the declared type before assigning it.
    target.combo_next = Utils.castView(view, R.id.combo_next, "field 'combo_next'", TextView.class);
    comboNextView = view;
    // DebouncingOnClickListener ignores further clicks until a posted message re-enables it, so a
    // quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.combo_name = Utils.findRequiredViewAsType(source, R.id.combo_name, "field 'combo_name'", TextView.class);
    target.combo_time = Utils.findRequiredViewAsType(source, R.id.combo_time, "field 'combo_time'", RichTextView.class);
    target.combo_user = Utils.findRequiredViewAsType(source, R.id.combo_user, "field 'combo_user'", RichTextView.class);
    target.combo_rule_content = Utils.findRequiredViewAsType(source, R.id.combo_rule_content, "field 'combo_rule_content'", TextView.class);
    target.combo_price = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'combo_price'", TextView.class);
    target.combo_price_yuan = Utils.findRequiredViewAsType(source, R.id.combo_price_yuan, "field 'combo_price_yuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'click'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.root_ly = Utils.findRequiredViewAsType(source, R.id.root_ly, "field 'root_ly'", LinearLayout.class);
    target.combo_cannot_use_ly = Utils.findRequiredViewAsType(source, R.id.combo_cannot_use_ly, "field 'combo_cannot_use_ly'", LinearLayout.class);
    target.packagemessage = Utils.findRequiredViewAsType(source, R.id.packagemessage, "field 'packagemessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_tips, "field 'close_tips' and method 'click'");
    target.close_tips = Utils.castView(view, R.id.close_tips, "field 'close_tips'", ImageView.class);
    closeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw, instead of touching the
    // activity again.
    ComboDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;
    target.combo_next = null;
    target.webview = null;
    target.combo_name = null;
    target.combo_time = null;
    target.combo_user = null;
    target.combo_rule_content = null;
    target.combo_price = null;
    target.combo_price_yuan = null;
    target.toolbar_back = null;
    target.root_ly = null;
    target.combo_cannot_use_ly = null;
    target.packagemessage = null;
    target.close_tips = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds the activity
    // as target.
    comboNextView.setOnClickListener(null);
    comboNextView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    closeTipsView.setOnClickListener(null);
    closeTipsView = null;
  }
}
