/*
 * Connects SuggestActivity's layout views to its fields and routes clicks on the back and submit
 * views to onViewClick through debouncing listeners. The constructor looks up each required view
 * by id and casts it to the field's type, and fails with the quoted field name when one is
 * missing. unbind undoes this by nulling the fields and listeners, and it can run only once: a
 * second call finds target cleared and throws.
 */
package com.norsarel.fanbeiapp.module.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View backSuggestView;

  private View submitView;

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_suggest, "field 'iv_back_suggest' and method 'onViewClick'");
    target.iv_back_suggest = Utils.castView(view, R.id.iv_back_suggest, "field 'iv_back_suggest'", ImageView.class);
    backSuggestView = view;
    // Both click targets share onViewClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onViewClick'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining four views have no click handling and are only looked up and cast.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.gv_getphoto = Utils.findRequiredViewAsType(source, R.id.gv_getphoto, "field 'gv_getphoto'", RecyclerView.class);
    target.suggestlist = Utils.findRequiredViewAsType(source, R.id.suggestlist, "field 'suggestlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back_suggest = null;
    target.bt_submit = null;
    target.et_comment = null;
    target.tv_count = null;
    target.gv_getphoto = null;
    target.suggestlist = null;

    backSuggestView.setOnClickListener(null);
    backSuggestView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
