/*
 * Connects the six views of the comment submit screen to EvaluateSubmitActivity fields and clears
 * them again. The constructor looks up each id in the source view, and unbind nulls the same
 * fields so the activity stops holding those views.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class EvaluateSubmitActivity_ViewBinding implements Unbinder {
  private EvaluateSubmitActivity target;

  @UiThread
  public EvaluateSubmitActivity_ViewBinding(EvaluateSubmitActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if an id is missing from the layout or has a
    // different view type, so every layout used here must contain all six ids.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.satisRagp = Utils.findRequiredViewAsType(source, R.id.satis_ragp, "field 'satisRagp'", RadioGroup.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.commentGridview = Utils.findRequiredViewAsType(source, R.id.comment_gridview, "field 'commentGridview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    EvaluateSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.satisRagp = null;
    target.commentContent = null;
    target.commentGridview = null;
  }
}
