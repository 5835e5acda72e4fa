/*
 * Binds UpdateDialog's two buttons, content text and title row from the inflated view and clears
 * them on unbind.
 */
package com.norsarel.fanbeiapp.module.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view id is missing or the view is of another type,
        // so layout mismatches fail during binding.
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'confirmButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'cancelButton'", Button.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        // Unbinding twice throws. Clearing target first makes any later call hit this check, and
        // nulling the fields drops the dialog's view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmButton = null;
        target.cancelButton = null;
        target.contentView = null;
        target.llTitle = null;
    }
}
