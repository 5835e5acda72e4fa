/*
 * Shows an update prompt whose text and version thresholds come from fragment arguments, and
 * reports the user's choice through Callback. initView reads the installed version name, fills the
 * text, and uses isForceUpdate to decide whether a cancel button appears. Every button or back
 * press reports that forced flag and then dismisses. onActivityCreated separately makes the window
 * transparent and sized to its content.
 */
package com.norsarel.fanbeiapp.module.start;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseDialogFragment;
import com.telterel.utils.ImageUtils;
import com.telterel.utils.VersionUtils;
import com.norsarel.fanbeiapp.R;
import com.zallavex.lesscode.core.DisplayUtil;

public class UpdateDialog extends BaseDialogFragment {
    @BindView(R.id.bt_ok)
    protected Button confirmButton;
    @BindView(R.id.bt_cancel)
    protected Button cancelButton;
    @BindView(R.id.tv_content)
    protected TextView contentView;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Optional; when null, the buttons and back key still dismiss the dialog.
     */
    protected UpdateDialog.Callback listener;

    /**
     * All null when arguments are missing or the package lookup fails; isForceUpdate reads them on
     * every call.
     */
    private String currentVersion, latestVersion, forceVersion;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // Wrap-content sizing lets the layout decide the dialog's size instead of the window
        // default.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);

        if (onShowListener != null) {
            getDialog().setOnShowListener(onShowListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initView() {
        // Adds 25 dp horizontal margins to the title row.
        ImageUtils.setMargins(llTitle, DisplayUtil.dp2px(25.0F), 0, DisplayUtil.dp2px(25.0F), 0);
        Bundle bundle = getArguments();
        try {
            currentVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersion = null;
        }

        if (bundle != null) {
            String versionDesc = bundle.getString("versionDesc");
            latestVersion = bundle.getString("latestVersion");
            forceVersion = bundle.getString("forceVersion");
            // Each '#' in the description becomes a line break, so "Fixes#Speed" shows on two
            // lines.
            contentView.setText(versionDesc.replace("#", "\n"));
        } else {
            contentView.setText("");
        }
        confirmButton.setText("立即更新");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(isForceUpdate());
                }
                dismiss();
            }
        });
        // A forced update hides cancel and resizes confirm to 120 by 40 dp, leaving confirm or
        // back as the user's exits.
        if (isForceUpdate()) {
            cancelButton.setVisibility(View.GONE);
            setButtonSize(confirmButton);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(isForceUpdate());
                    }
                    dismiss();
                }
            });
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first down event of a back press is handled, so a held key or the
                // matching up event cannot fire onKeyBack twice. The key is consumed and the
                // dialog dismissed even for a forced update, leaving the caller to react through
                // forceUpdate.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    if (listener != null) {
                        listener.onKeyBack(keyCode, event, isForceUpdate());
                    }
                    dismiss();
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        // Outside taps and the dialog's own cancel handling are disabled, so user dismissal goes
        // through the buttons and the key listener above, which notify the callback.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    private void setButtonSize(Button confirmButton) {
        // The cast requires the confirm button's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
        params.height = DisplayUtil.dp2px(40.0F);
        params.width = DisplayUtil.dp2px(120.0F);
        confirmButton.setLayoutParams(params);
    }

    private boolean isForceUpdate() {
        // Forced only when both checks say an update is needed. For example, shouldUpdate true
        // with forceUpdate false gives false, and both true gives true; shouldUpdate false gives
        // false whatever forceUpdate is.
        boolean shouldUpdate = VersionUtils.needsUpdate(currentVersion, latestVersion, false);
        boolean forceUpdate = VersionUtils.needsUpdate(currentVersion, forceVersion, true);
        if (shouldUpdate && !forceUpdate) {
            return false;
        } else if (shouldUpdate && forceUpdate) {
            return true;
        }
        return false;
    }

    public interface Callback {
        void onConfirm(boolean forceUpdate);

        void onKeyBack(int keyCode, KeyEvent event, boolean forceUpdate);

        void onCancel(boolean forceUpdate);
    }

}
