/*
 * Connects the activity to its layout. The constructor finds the five views in source, assigns
 * them to the activity's fields, and routes clicks on toolbar_back and right_text through
 * debouncing listeners to onclick. unbind reverses this: it nulls the fields, removes both
 * listeners, and allows only one call per binding.
 */
package com.norsarel.fanbeiapp.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;
import com.tencent.smtt.sdk.WebView;

public class WebviewTbsActivity_ViewBinding implements Unbinder {
  private WebviewTbsActivity target;

  private View toolbarBackView;

  private View rightTextView;

  @UiThread
  public WebviewTbsActivity_ViewBinding(final WebviewTbsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when source has no view with
    // that id or the view is the wrong type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onclick'");
    target.toolbar_back = view;
    toolbarBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not reload or go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewTbsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject a second call. Nulling webview lets
    // evaluateJs's null checks skip scripts after unbinding.
    this.target = null;

    target.webview = null;
    target.toolbar_title = null;
    target.progress = null;
    target.toolbar_back = null;
    target.right_text = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
