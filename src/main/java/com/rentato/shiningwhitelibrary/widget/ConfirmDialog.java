package com.rentato.shiningwhitelibrary.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A notice with a title, a message and one button that closes it.
 */
public class ConfirmDialog {

    private final AlertDialog dialog;

    public ConfirmDialog(Context context, String title, String content, String buttonText) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(buttonText, null).create();
    }

    public void show() {
        dialog.show();
    }
}
