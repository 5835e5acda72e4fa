/*
 * Connects EvaluateListActivity's four annotated view fields to the views of its layout by id, and
 * later disconnects them. The constructor looks up each id under source and casts it to the
 * field's type; unbind nulls the fields and may be called only once.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EvaluateListActivity_ViewBinding implements Unbinder{

    private EvaluateListActivity target;

    @UiThread
    public EvaluateListActivity_ViewBinding(EvaluateListActivity target,View source){

        // Kept so that unbind can reach the same activity. findRequiredViewAsType throws if an id
        // is missing or its view has a different type.
        this.target = target;

        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ptrLy = Utils.findRequiredViewAsType(source, R.id.ptr_ly, "field 'ptrLy'", PtrClassicFrameLayout.class);
        target.mrcv = Utils.findRequiredViewAsType(source, R.id.mrcv, "field 'mrcv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        EvaluateListActivity target = this.target;

        // A second unbind finds target null and throws. target is cleared before the fields, so
        // the binding keeps no reference to the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.ptrLy = null;
        target.mrcv = null;
    }
}
