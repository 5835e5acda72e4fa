/*
 * Binds the help row holder's title and content text views, and their enclosing layouts, from one
 * inflated row by id. unbind nulls them and throws on a second call.
 */
package com.norsarel.fanbeiapp.module.personal.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class HelpRvAdapter$VH_ViewBinding implements Unbinder {
  private HelpRvAdapter.VH target;

  @UiThread
  public HelpRvAdapter$VH_ViewBinding(HelpRvAdapter.VH target, View source) {
    this.target = target;

    // Every row holds both halves, and HelpRvAdapter shows one and hides the other. All four ids
    // must therefore exist in the row layout, or binding fails.
    target.mTvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'mTvHelpTitle'", TextView.class);
    target.mLlHelpTitle = Utils.findRequiredViewAsType(source, R.id.ll_help_title, "field 'mLlHelpTitle'", LinearLayout.class);
    target.mTvHelpContent = Utils.findRequiredViewAsType(source, R.id.tv_help_content, "field 'mTvHelpContent'", TextView.class);
    target.mLlHelpContent = Utils.findRequiredViewAsType(source, R.id.ll_help_content, "field 'mLlHelpContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpRvAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a repeat unbind is detected by the check above.
    this.target = null;

    target.mTvHelpTitle = null;
    target.mLlHelpTitle = null;
    target.mTvHelpContent = null;
    target.mLlHelpContent = null;
  }
}
