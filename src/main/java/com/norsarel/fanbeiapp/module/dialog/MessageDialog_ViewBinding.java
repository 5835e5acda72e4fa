/*
 * Binds ten views of a MessageDialog from an inflated layout and clears them on unbind. The
 * constructor writes straight into the dialog's fields, so those fields must not be private. Each
 * id must be present in source with the stated type, otherwise the lookup throws
 * IllegalStateException. unbind nulls the target first, so it runs once and a second call throws.
 */
package com.norsarel.fanbeiapp.module.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MessageDialog_ViewBinding implements Unbinder {
    private MessageDialog target;

    @UiThread
    public MessageDialog_ViewBinding(MessageDialog target, View source) {
        this.target = target;

        // The quoted text names the field in the exception message when the view cannot be found.
        target.titleView = Utils.findRequiredViewAsType(
                source, R.id.title, "field 'titleView'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(
                source, R.id.confirm, "field 'confirmButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(
                source, R.id.cancel, "field 'cancelButton'", Button.class);
        target.contentView = Utils.findRequiredViewAsType(
                source, R.id.content, "field 'contentView'", TextView.class);
        target.editTextView = Utils.findRequiredViewAsType(
                source, R.id.edit, "field 'editTextView'", EditText.class);
        // The divider is looked up with findRequiredView, so any View type is accepted and no type
        // check is made.
        target.buttonDividerView = Utils.findRequiredView(source, R.id.button_divider, "field 'buttonDividerView'");
        // Four containers are bound as LinearLayout, one each for the text, list, edit and custom
        // areas named by their ids.
        target.textContainer = Utils.findRequiredViewAsType(
                source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
        target.listContainer = Utils.findRequiredViewAsType(
                source, R.id.list_container, "field 'listContainer'", LinearLayout.class);
        target.editContainer = Utils.findRequiredViewAsType(
                source, R.id.edit_container, "field 'editContainer'", LinearLayout.class);
        target.customContainer = Utils.findRequiredViewAsType(
                source, R.id.custom_container, "field 'customContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the dialog keeps no view
        // references after unbind.
        target.titleView = null;
        target.confirmButton = null;
        target.cancelButton = null;
        target.contentView = null;
        target.editTextView = null;
        target.buttonDividerView = null;
        target.textContainer = null;
        target.listContainer = null;
        target.editContainer = null;
        target.customContainer = null;
    }
}
