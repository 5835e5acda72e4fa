/*
 * Connects the six annotated view fields of one EvaluateHolder to the views inside its item
 * layout, and disconnects them again. The constructor runs from ButterKnife.bind in the holder's
 * constructor. Every lookup searches source, the item's root view, and casts the view to the
 * field's type. unbind nulls the fields and may be called only once.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telterel.widget.customimageview.CircleImageViewWithStroke;
import com.norsarel.fanbeiapp.R;

public class EvaluateListAdapter$EvaluateHolder_ViewBinding implements Unbinder{

    private EvaluateListAdapter.EvaluateHolder target;

    @UiThread
    public EvaluateListAdapter$EvaluateHolder_ViewBinding(EvaluateListAdapter.EvaluateHolder target, View source){

        this.target = target;

        // These assignments finish before EvaluateHolder configures evaluateGridview, so that
        // field is already set when the holder uses it. A missing id or a view of the wrong type
        // makes the lookup throw.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageViewWithStroke.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
        target.evaluateTime = Utils.findRequiredViewAsType(source, R.id.evaluate_time, "field 'evaluateTime'", TextView.class);
        target.evaluateSatisfied = Utils.findRequiredViewAsType(source, R.id.evaluate_satisfied, "field 'evaluateSatisfied'", ImageView.class);
        target.evaluateGridview = Utils.findRequiredViewAsType(source, R.id.evaluate_gridview, "field 'evaluateGridview'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        EvaluateListAdapter.EvaluateHolder target = this.target;

        // A repeated unbind throws here. target is cleared before the fields are nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.userIcon = null;
        target.userName = null;
        target.evaluateContent = null;
        target.evaluateTime = null;
        target.evaluateSatisfied = null;
        target.evaluateGridview = null;
    }
}
