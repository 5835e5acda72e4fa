/*
 * Connects CoorNestedScrollActivity's view fields to the views in an inflated layout, and later
 * clears them. The constructor looks up each id in the source view and stores the result in the
 * matching field of the target, failing at once if a view is missing or has the wrong type. unbind
 * drops the target and nulls every field, and it may be called only once. It writes the fields
 * directly, which works because they are package-private or protected and this class is in the
 * same package.
 */
package com.norsarel.fanbeiapp.module.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telterel.widget.customscrollview.CustomScrollView;
import com.telterel.widget.customtext.richtext.RichTextView;
import com.norsarel.fanbeiapp.R;

public class CoorNestedScrollActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private CoorNestedScrollActivity target;

  @UiThread
  public CoorNestedScrollActivity_ViewBinding(CoorNestedScrollActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.customScrollview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.custom_scrollview, "field 'customScrollview'", CustomScrollView.class);
    target.mytoorbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mytoorbar, "field 'mytoorbar'", RelativeLayout.class);
    target.customIconNavigation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_navigation, "field 'customIconNavigation'", ImageView.class);
    target.rlNavigation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_navigation, "field 'rlNavigation'", RelativeLayout.class);
    target.tittleLinearlayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tittle_linearlayout, "field 'tittleLinearlayout'", RelativeLayout.class);
    target.customTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'customTitle'", TextView.class);
    target.rightRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_rl, "field 'rightRl'", RelativeLayout.class);
    target.rightIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightMoreRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_more_rl, "field 'rightMoreRl'", RelativeLayout.class);
    target.rightMoreIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_more_icon, "field 'rightMoreIcon'", ImageView.class);
    target.rlCbFocus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_cb_focus, "field 'rlCbFocus'", RelativeLayout.class);
    target.cbFocus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_focus, "field 'cbFocus'", CheckBox.class);
    target.gotoBuy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.goto_buy, "field 'gotoBuy'", RichTextView.class);
    // lineTitle is a plain View, so it uses findRequiredView with no type check.
    target.lineTitle = butterknife.internal.Utils.findRequiredView(source, R.id.line_title, "field 'lineTitle'");
    target.rootRelat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_relat, "field 'rootRelat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoorNestedScrollActivity target = this.target;
    // A second unbind reaches this line and throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any repeat call.
    this.target = null;

    // Drops each of the activity's references to its views.
    target.customScrollview = null;
    target.mytoorbar = null;
    target.customIconNavigation = null;
    target.rlNavigation = null;
    target.tittleLinearlayout = null;
    target.customTitle = null;
    target.rightRl = null;
    target.rightIcon = null;
    target.rightMoreRl = null;
    target.rightMoreIcon = null;
    target.rlCbFocus = null;
    target.cbFocus = null;
    target.gotoBuy = null;
    target.lineTitle = null;
    target.rootRelat = null;
  }
}
