/*
 * Connects InvoiceHeadSelectActivity's title, back button and list fields to the layout and routes
 * back-button clicks to its onClick, and unbind undoes all of it. Each lookup throws if its id is
 * missing or the view has another type, and toolbar_back must be a RelativeLayout. unbind may run
 * once; the back view is kept separately so its listener can be removed after the activity's
 * fields are cleared.
 */
package com.norsarel.fanbeiapp.module.invoice.headselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class InvoiceHeadSelectActivity_ViewBinding implements Unbinder {
  private InvoiceHeadSelectActivity target;

  private View viewToolbarBack;

  @UiThread
  public InvoiceHeadSelectActivity_ViewBinding(final InvoiceHeadSelectActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    viewToolbarBack = view;
    // Debounced here and guarded again by isFastDoubleClick in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mrv = Utils.findRequiredViewAsType(source, R.id.mrv, "field 'mrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHeadSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.mrv = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
