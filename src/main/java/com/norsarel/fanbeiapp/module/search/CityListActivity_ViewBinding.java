/*
 * Binds the city list activity's view fields by looking up each ID in the given root view, and
 * clears them again on unbind. Each lookup is required, so a missing ID or a view of the wrong
 * type fails while the binding is being constructed.
 */
package com.norsarel.fanbeiapp.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.search.view.ZsideBar;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    // toolbarBack is a plain View field, so it is only checked for presence and not cast to a
    // specific type.
    target.toolbarBack = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.iconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'iconSearch'", ImageView.class);
    target.citySearchtv = Utils.findRequiredViewAsType(source, R.id.city_searchtv, "field 'citySearchtv'", EditTextWithDelNormal.class);
    target.citySearchlay = Utils.findRequiredViewAsType(source, R.id.city_searchlay, "field 'citySearchlay'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.city_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.zsideBar = Utils.findRequiredViewAsType(source, R.id.zsidebar, "field 'zsideBar'", ZsideBar.class);
    target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.city_seartch_recyclerview, "field 'searchRecyclerview'", RecyclerView.class);
    target.activityCityList = Utils.findRequiredViewAsType(source, R.id.activity_city_list, "field 'activityCityList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // unbind works once only: target is set to null just after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once the binding
    // is cleared.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.iconSearch = null;
    target.citySearchtv = null;
    target.citySearchlay = null;
    target.recyclerView = null;
    target.zsideBar = null;
    target.searchRecyclerview = null;
    target.activityCityList = null;
  }
}
