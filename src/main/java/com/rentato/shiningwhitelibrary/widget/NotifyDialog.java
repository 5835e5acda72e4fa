package com.rentato.shiningwhitelibrary.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The hall's pop-up notice: the title and content the account info carries, and a close button.
 */
public class NotifyDialog {

    private final AlertDialog dialog;

    public NotifyDialog(Context context) {
        dialog = new AlertDialog.Builder(context).setPositiveButton("知道了", null).create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setContent(String content) {
        dialog.setMessage(content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
