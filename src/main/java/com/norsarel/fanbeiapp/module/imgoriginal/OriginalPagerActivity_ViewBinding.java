/*
 * Binds the image viewer's four view fields to the views with their ids, and clears them on
 * unbind.
 */
package com.norsarel.fanbeiapp.module.imgoriginal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.photocameralib.media.widget.PreviewerViewPager;
import com.norsarel.fanbeiapp.R;

public class OriginalPagerActivity_ViewBinding implements Unbinder {
    private OriginalPagerActivity target;

    @UiThread
    public OriginalPagerActivity_ViewBinding(OriginalPagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and names the quoted field in the message.
        target.pagerBackRl = Utils.findRequiredViewAsType(source, R.id.pager_back_rl, "field 'pagerBackRl'", RelativeLayout.class);
        target.pagerDeleteRl = Utils.findRequiredViewAsType(source, R.id.pager_delete_rl, "field 'pagerDeleteRl'", RelativeLayout.class);
        target.originalPagerView = Utils.findRequiredViewAsType(source, R.id.original_pager_pv, "field 'originalPagerView'", PreviewerViewPager.class);
        target.originalIndexTv = Utils.findRequiredViewAsType(source, R.id.original_index_tv, "field 'originalIndexTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalPagerActivity target = this.target;
        // A second unbind throws. target is cleared before the fields, so later calls cannot reach
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.pagerBackRl = null;
        target.pagerDeleteRl = null;
        target.originalPagerView = null;
        target.originalIndexTv = null;
    }
}
