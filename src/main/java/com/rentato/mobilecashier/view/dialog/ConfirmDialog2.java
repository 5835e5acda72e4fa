/*
 * Static factories for a centred confirm dialog built from dialog_layout_qb: one with the layout's
 * default buttons, one with a custom OK label, and one with the cancel button hidden. Each factory
 * builds, shows and returns the dialog. If the activity is null or finishing, it returns null
 * without showing anything. The back key cannot cancel the dialog. Each button runs its optional
 * listener first and then dismisses, so a listener may start another screen while the dialog is
 * still up.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

public class ConfirmDialog2 {
    /**
     * @param activity       活动activity
     * @param msg            提示消息
     * @param cancelListener 取消监听器
     * @param okListener     确认监听器
     */
    public static Dialog showConfirm(final Activity activity, final String msg, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // Guards against building a dialog on an activity that is gone or closing; the method
        // falls through to return null in that case.
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = null;
            dialog = new Dialog(activity, R.style.FullScreenDialog);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View viewContent = inflater.inflate(R.layout.dialog_layout_qb, null);
            final Dialog confirmDialog = dialog;
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The width is four fifths of the display width, for example 1080 px gives 864 px; the
            // height param stays MATCH_PARENT.
            params.width = display.getWidth() * 4 / 5;
            confirmDialog.setCancelable(false);
            // The view is added to the dialog, and the message and buttons are then looked up
            // through the dialog itself.
            confirmDialog.addContentView(viewContent, params);
            TextView tv_msg = (TextView) confirmDialog.findViewById(R.id.tv_msg);
            Button cancelBtn = (Button) confirmDialog.findViewById(R.id.btn_cancel);
            Button okBtn = (Button) confirmDialog.findViewById(R.id.btn_ok);
            tv_msg.setText(msg);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either listener may be null, in which case the button only dismisses the
                    // dialog.
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    confirmDialog.dismiss();
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                    confirmDialog.dismiss();
                }
            });
            if (confirmDialog.getContext() != null && activity != null) {
                confirmDialog.show();
            }
            // The same dialog object that was shown is returned, so the caller can dismiss it
            // later.
            return dialog;
        }

        return null;
    }

    /**
     * @param activity       活动activity
     * @param msg            提示消息
     * @param okLabel        确认按钮文字
     * @param cancelListener 取消监听器
     * @param okListener     确认监听器
     */
    public static Dialog showConfirmWithLabel(final Activity activity, final String msg, final String okLabel,final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // Built the same way as showConfirm; only the OK button text differs, taken from okLabel.
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = null;
            dialog = new Dialog(activity, R.style.FullScreenDialog);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View viewContent = inflater.inflate(R.layout.dialog_layout_qb, null);
            final Dialog confirmDialog = dialog;
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = display.getWidth() * 4 / 5;
            confirmDialog.setCancelable(false);
            confirmDialog.addContentView(viewContent, params);
            TextView tv_msg = (TextView) confirmDialog.findViewById(R.id.tv_msg);
            Button cancelBtn = (Button) confirmDialog.findViewById(R.id.btn_cancel);
            Button okBtn = (Button) confirmDialog.findViewById(R.id.btn_ok);
            // Replaces the layout's default OK text, so a button such as "reset password" can name
            // its action.
            okBtn.setText(okLabel);
            tv_msg.setText(msg);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    confirmDialog.dismiss();
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                    confirmDialog.dismiss();
                }
            });
            if (confirmDialog.getContext() != null && activity != null) {
                confirmDialog.show();
            }
            return dialog;
        }

        return null;
    }


    /**
     * @param activity       活动activity
     * @param msg            提示消息
     * @param cancelListener 取消监听器
     * @param okListener     确认监听器
     */
    public static Dialog showSingleButton(final Activity activity, final String msg, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // Built the same way as showConfirm but presents a single OK button.
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = null;
            dialog = new Dialog(activity, R.style.FullScreenDialog);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View viewContent = inflater.inflate(R.layout.dialog_layout_qb, null);
            final Dialog confirmDialog = dialog;
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = display.getWidth() * 4 / 5;
            confirmDialog.setCancelable(false);
            confirmDialog.addContentView(viewContent, params);
            TextView tv_msg = (TextView) confirmDialog.findViewById(R.id.tv_msg);
            Button cancelBtn = (Button) confirmDialog.findViewById(R.id.btn_cancel);
            Button okBtn = (Button) confirmDialog.findViewById(R.id.btn_ok);
            tv_msg.setText(msg);
            // With the cancel button GONE, OK is the only button the user can press.
            cancelBtn.setVisibility(View.GONE);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    confirmDialog.dismiss();
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                    confirmDialog.dismiss();
                }
            });

            if (confirmDialog.getContext() != null && activity != null) {
                confirmDialog.show();
            }
            return dialog;
        }

        return null;
    }
}
