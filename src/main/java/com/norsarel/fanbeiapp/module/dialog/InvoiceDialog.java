/*
 * Shows an invoice status dialog built from dialog_invoice, with a top image, a status title, a
 * status message and an action button, that cannot be cancelled by the user. Once the activity is
 * created, the dialog window is made transparent, padding-free and full width. Callers then fill
 * the views through the setters, which need the views to be bound first.
 */
package com.norsarel.fanbeiapp.module.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseDialogFragment;
import com.norsarel.fanbeiapp.R;
import com.zallavex.lesscode.core.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class InvoiceDialog extends BaseDialogFragment {
    @BindView(R.id.iv_top)
    RoundedImageView iv_top;
    @BindView(R.id.invoice_make_statue_text)
    TextView invoice_make_statue_text;
    @BindView(R.id.invoice_make_statue_message)
    TextView invoice_make_statue_message;
    /**
     * Public, so code outside the class can reach the button directly, for example to attach a
     * click listener.
     */
    @BindView(R.id.invoice_make_btn)
    public TextView invoice_make_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invoice;
    }

    @Override
    protected void initView() {
        // Turns off dismissal by the back key and by touching outside, so the dialog closes only
        // from code.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the window background and the decor view are cleared, so only what the layout
        // itself draws is visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        /*
        设置间距为0
         */
        getDialog().getWindow().getDecorView().setPadding(DisplayUtil.dp2px(0f), DisplayUtil.dp2px(0f), DisplayUtil.dp2px(0f), DisplayUtil.dp2px(0f));
        // MATCH_PARENT width stretches the dialog across the screen, while the height follows the
        // content.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);

        // The inherited show listener is attached here, once the dialog exists; a null listener is
        // skipped.
        if (onShowListener != null) {
            getDialog().setOnShowListener(onShowListener);
        }
    }

    public static InvoiceDialog newInstance() {
        InvoiceDialog instance = new InvoiceDialog();
        Bundle args = new Bundle();
        args.putString("param", "param");
        instance.setArguments(args);
        return instance;
    }

    /**
     * setTopImage, setStatusText and setStatusMessage use their views without a check, so they
     * throw NullPointerException if called before binding; only setMakeButtonVisibility checks for
     * null.
     */
    public void setTopImage(@DrawableRes int resourceId){
        iv_top.setImageResource(resourceId);
    }

    public void setStatusText(String statusText){
        invoice_make_statue_text.setText(statusText);
    }

    public void setStatusMessage(String message){
        invoice_make_statue_message.setText(message);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; before binding, the call does nothing.
     */
    public void setMakeButtonVisibility(int visibility){
        if(invoice_make_btn!=null)
        invoice_make_btn.setVisibility(visibility);
    }
}
