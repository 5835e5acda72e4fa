/*
 * A dialog with a content message and confirm and cancel buttons, built on BaseDialogFragment.
 * initView looks the views up by id and makes cancel dismiss the dialog. Callers then set the text
 * and listeners, or switch to a single confirm button with applyConfirmOnlyStyle.
 */
package com.norsarel.fanbeiapp.module.popup;

import com.telterel.base.BaseDialogFragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;

public class UpdateDialog extends BaseDialogFragment {

    protected LinearLayout confirmButton;

    protected LinearLayout cancelButton;

    protected TextView contentText;

    protected View buttonDivider;

    protected ImageView confirmBg;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_update;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        View root = getView();
        confirmButton = root.findViewById(R.id.confirm);
        cancelButton = root.findViewById(R.id.cancel);
        contentText = root.findViewById(R.id.content);
        buttonDivider = root.findViewById(R.id.button_divider);
        confirmBg = root.findViewById(R.id.iv_confirm_bg);
        // This dismissing listener stays in place unless setCancelListener replaces it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * contentText exists only after initView, so this needs the dialog's view to have been
     * created.
     */
    public void setContent(String content) {
        contentText.setText(content);
    }

    /**
     * A null listener is ignored, and so is a call made before initView has found the button, in
     * which case the earlier listener stays.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        if (confirmButton != null && confirmListener != null) {
            confirmButton.setOnClickListener(confirmListener);
        }
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        if (cancelButton != null && cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
    }

    /**
     * Needs initView to have run; hides cancel and its divider and swaps both backgrounds to the
     * single-button drawables.
     */
    public void applyConfirmOnlyStyle() {
        cancelButton.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        confirmBg.setBackgroundResource(R.drawable.update_confirm_big_bg);
        confirmButton.setBackgroundResource(R.drawable.view_dialog_bottom);
    }
}
