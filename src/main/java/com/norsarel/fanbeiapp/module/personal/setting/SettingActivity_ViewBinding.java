/*
 * Butter Knife binding that finds each settings row, the toolbar title, the logout button and the
 * cache label by id and assigns them to SettingActivity's fields. It attaches no listeners,
 * because SettingActivity sets itself as click listener in initView; unbind only clears the fields
 * and can run once.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class SettingActivity_ViewBinding implements Unbinder {

  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // without any of these ten views fails at bind time.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.settingHelpRl = Utils.findRequiredViewAsType(source, R.id.setting_help_rl, "field 'settingHelpRl'", RelativeLayout.class);
    target.settingFeedbackLl = Utils.findRequiredViewAsType(source, R.id.setting_feedback_ll, "field 'settingFeedbackLl'", RelativeLayout.class);
    target.settingGuanyuRl = Utils.findRequiredViewAsType(source, R.id.setting_guanyu_rl, "field 'settingGuanyuRl'", RelativeLayout.class);
    target.settingCacheRl = Utils.findRequiredViewAsType(source, R.id.setting_cache_rl, "field 'settingCacheRl'", RelativeLayout.class);
    target.settingTelephoneRl = Utils.findRequiredViewAsType(source, R.id.setting_qianbao_telephone_rl, "field 'settingTelephoneRl'", RelativeLayout.class);
    target.settingBhhRl = Utils.findRequiredViewAsType(source, R.id.setting_qianbao_bhh_rl, "field 'settingBhhRl'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.toolbarBack = null;
    target.mToolbarTitle = null;
    target.settingHelpRl = null;
    target.settingFeedbackLl = null;
    target.settingGuanyuRl = null;
    target.settingCacheRl = null;
    target.settingTelephoneRl = null;
    target.settingBhhRl = null;
    target.tvLogout = null;
    target.mTvCache = null;
  }
}
