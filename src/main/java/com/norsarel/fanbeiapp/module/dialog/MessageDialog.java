package com.norsarel.fanbeiapp.module.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.telterel.base.BaseDialogFragment;

/**
 * A message with a confirm and a cancel button. The texts and listeners are set once the views
 * exist, i.e. from the listener given to setOnShowListener.
 */
public class MessageDialog extends BaseDialogFragment {
    TextView titleView;
    Button confirmButton;
    Button cancelButton;
    TextView contentView;
    EditText editTextView;
    View buttonDividerView;
    LinearLayout textContainer;
    LinearLayout listContainer;
    LinearLayout editContainer;
    LinearLayout customContainer;

    public static MessageDialog newInstance() {
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    protected void initView() {
        // both buttons close the dialog until a caller sets its own listeners
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmButton.setOnClickListener(dismiss);
        cancelButton.setOnClickListener(dismiss);
    }

    /**
     * Shows only the message and both buttons, without the title.
     */
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        buttonDividerView.setVisibility(View.VISIBLE);
    }

    public void showSingleButton() {
        cancelButton.setVisibility(View.GONE);
        buttonDividerView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        contentView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
