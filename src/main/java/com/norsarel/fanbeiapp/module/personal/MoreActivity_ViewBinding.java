/*
 * Connects MoreActivity to its views through ButterKnife. The constructor looks up the two text
 * views and the back button in the given root view, failing if one is missing or has the wrong
 * type. It sends back-button clicks to onViewClicked through a debouncing listener. unbind
 * reverses this once; a second call throws because target is already null.
 */
package com.norsarel.fanbeiapp.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View backView;

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    {
      View view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTvVersionName = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
