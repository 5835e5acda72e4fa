/*
 * Builds a loading dialog with a white-tinted spinner and a message that the user cannot cancel.
 * It returns the dialog without showing it, so the caller must call show and later dismiss.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 *加载中dialog
 */

public class ProgressDialog {
    /**
     * 获取加载对话框
     * @param context 上下文
     * @param message 提示信息
     * @return 对话框
     */
    public static Dialog showProgress(Context context, final String message) {
        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.dialog_progress, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tv_msg);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress);
        // SRC_IN keeps the spinner drawable's shape and replaces its colour with white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        tipTextView.setText(message);
        Dialog loadingDialog = new Dialog(context, R.style.progress);
        // Neither the back key nor a touch outside closes it; only a dismiss call does.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The inner dialog_loading_view layout, not the inflated root, becomes the content.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the screen width, is as tall as its content and sits centred.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        return loadingDialog;
    }
}
