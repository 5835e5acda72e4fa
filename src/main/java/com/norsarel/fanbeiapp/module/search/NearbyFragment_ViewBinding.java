/*
 * Binds the NearbyFragment's views for ButterKnife. The constructor looks up each view by resource
 * id in the given root view and assigns it to the matching fragment field, and unbind() drops
 * those references again. The constructor must run on the UI thread after the layout is inflated.
 * findRequiredView and findRequiredViewAsType throw if an id is absent or the view has another
 * type, and the error message names the field. A binding can be cleared once: a second unbind()
 * finds target already null and throws IllegalStateException.
 */
package com.norsarel.fanbeiapp.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  @UiThread
  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    // mStatuHeight is fetched as a plain View with no type check, unlike every other field here.
    target.mStatuHeight = butterknife.internal.Utils.findRequiredView(source, R.id.statu_height, "field 'mStatuHeight'");
    target.llSeachResultId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_seach_result_id, "field 'llSeachResultId'", RelativeLayout.class);
    target.cbCatagoryId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_catagory_id, "field 'cbCatagoryId'", CheckBox.class);
    target.cbScopeId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_scope_id, "field 'cbScopeId'", CheckBox.class);
    target.cbSortwaysId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_sortways_id, "field 'cbSortwaysId'", CheckBox.class);
    target.rcvListId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_list_id, "field 'rcvListId'", RecyclerView.class);
    target.ptrFreshId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ptr_fresh_id, "field 'ptrFreshId'", PtrClassicFrameLayout.class);
    target.searchEtwd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_etwd, "field 'searchEtwd'", EditTextWithDelNormal.class);
    // rightBackRl is looked up under the right_back_tv id, and the view there must be a
    // RelativeLayout or the type check throws.
    target.rightBackRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_back_tv, "field 'rightBackRl'", RelativeLayout.class);
    target.llSearchHistoryId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_search_history_id, "field 'llSearchHistoryId'", LinearLayout.class);
    target.searchLv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'searchLv'", ListView.class);
    target.notSearchRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.not_search_rl, "field 'notSearchRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes any later unbind() fail fast instead of
    // clearing the fields again.
    this.target = null;

    target.mStatuHeight = null;
    target.llSeachResultId = null;
    target.cbCatagoryId = null;
    target.cbScopeId = null;
    target.cbSortwaysId = null;
    target.rcvListId = null;
    target.ptrFreshId = null;
    target.searchEtwd = null;
    target.rightBackRl = null;
    target.llSearchHistoryId = null;
    target.searchLv = null;
    target.notSearchRl = null;
  }
}
