package com.android.photocameralib.media.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogHelper {

    /**
     * A confirm dialog with two buttons; empty button texts fall back to 确定 and 取消.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String positiveText,
                                                       String negativeText, boolean cancelable,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, positiveListener)
                .setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, negativeListener);
    }
}
