/*
 * Connects a fragment's view fields to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each view by resource id under the given root, casts it to the
 * declared widget type and stores it in the matching field of the target. unbind then drops the
 * target and sets those same fields to null. The constructor must run before the fragment uses any
 * bound field, and unbind may be called only once.
 */
package com.norsarel.fanbeiapp.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Handed back as an Unbinder so the caller can release the view references when the fragment's
 * view goes away.
 */
public class FindStoreFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private FindStoreFragment target;

    @UiThread
    public FindStoreFragment_ViewBinding(FindStoreFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not the requested
        // class; the quoted text names the field in that error.
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
        target.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", TextView.class);
        target.listIdRcv = Utils.findRequiredViewAsType(source, R.id.rcv_list_id, "field 'listIdRcv'", RecyclerView.class);
        target.freshIdPtr = Utils.findRequiredViewAsType(source, R.id.ptr_fresh_id, "field 'freshIdPtr'", PtrClassicFrameLayout.class);
        target.testFram = Utils.findRequiredViewAsType(source, R.id.test_fram, "field 'testFram'", FrameLayout.class);
        target.homeAppbar = Utils.findRequiredViewAsType(source, R.id.home_appbar, "field 'homeAppbar'", AppBarLayout.class);
        target.homeCollLayout = Utils.findRequiredViewAsType(source, R.id.home_coll_layout, "field 'homeCollLayout'", CollapsingToolbarLayout.class);
        target.titleCloseRl = Utils.findRequiredViewAsType(source, R.id.rl_title_close, "field 'titleCloseRl'", RelativeLayout.class);
        target.homeScanRl = Utils.findRequiredViewAsType(source, R.id.home_scan_rl, "field 'homeScanRl'", RelativeLayout.class);
        target.homeSearchRl = Utils.findRequiredViewAsType(source, R.id.home_search_rl, "field 'homeSearchRl'", RelativeLayout.class);
        target.nearbySelectLl = Utils.findRequiredViewAsType(source, R.id.ll_nearby_select, "field 'nearbySelectLl'", LinearLayout.class);
        target.cbCatagoryId = Utils.findRequiredViewAsType(source, R.id.cb_catagory_id, "field 'cbCatagoryId'", CheckBox.class);
        target.cbScopeId = Utils.findRequiredViewAsType(source, R.id.cb_scope_id, "field 'cbScopeId'", CheckBox.class);
        target.saoyisao = Utils.findRequiredViewAsType(source, R.id.saoyisao, "field 'saoyisao'", ImageView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.homeMapRl = Utils.findRequiredViewAsType(source, R.id.home_map_rl, "field 'homeMapRl'", RelativeLayout.class);
        target.cbSortwaysId = Utils.findRequiredViewAsType(source, R.id.cb_sortways_id, "field 'cbSortwaysId'", CheckBox.class);
        target.iconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'iconSearch'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must still call this version so these fields are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        FindStoreFragment target = this.target;
        // A second call finds the target already null and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the fragment.
        this.target = null;

        // Nulling every field lets the views be collected even if the fragment outlives them; any
        // later use of these fields fails with a NullPointerException.
        target.searchRl = null;
        target.btLeft = null;
        target.listIdRcv = null;
        target.freshIdPtr = null;
        target.testFram = null;
        target.homeAppbar = null;
        target.homeCollLayout = null;
        target.titleCloseRl = null;
        target.homeScanRl = null;
        target.homeSearchRl = null;
        target.nearbySelectLl = null;
        target.cbCatagoryId = null;
        target.cbScopeId = null;
        target.saoyisao = null;
        target.titleLy = null;
        target.homeMapRl = null;
        target.cbSortwaysId = null;
        target.iconSearch = null;
    }
}
