/*
 * Fills the five view fields of MapMerchantWindowView from the children of a given root view, and
 * clears them again in unbind. Every lookup is required, so the root must contain all five ids
 * with the expected widget types.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.BlurringView;
import com.telterel.widget.loopgallery.BaseLoopGallery;
import com.norsarel.fanbeiapp.R;

@SuppressWarnings("unchecked")
public class MapMerchantWindowView_ViewBinding implements Unbinder {
    private MapMerchantWindowView target;

    @UiThread
    public MapMerchantWindowView_ViewBinding(MapMerchantWindowView target, View view) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // wrong layout fails here instead of leaving a null field.
        target.merchantLy = Utils.findRequiredViewAsType(view, R.id.merchant_ly, "field 'merchantLy'", FrameLayout.class);

        target.blurringView = Utils.findRequiredViewAsType(view, R.id.blurring_view, "field 'blurringView'", BlurringView.class);

        target.maphomeIconLeft = Utils.findRequiredViewAsType(view, R.id.maphome_icon_left, "field 'maphomeIconLeft'", ImageView.class);

        target.mapHomeLoopBlg = Utils.findRequiredViewAsType(view, R.id.map_home_loop_blg, "field 'mapHomeLoopBlg'", BaseLoopGallery.class);

        target.maphomeIconRight = Utils.findRequiredViewAsType(view, R.id.maphome_icon_right, "field 'maphomeIconRight'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        MapMerchantWindowView target = this.target;
        // The first unbind sets target to null, so any second call throws here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.merchantLy = null;

        target.blurringView = null;

        target.maphomeIconLeft = null;

        target.mapHomeLoopBlg = null;

        target.maphomeIconRight = null;
    }
}
