/*
 * Shows a blocking wait dialog from waitdialoglayout in the LoadingDialog style that neither the
 * back key nor an outside touch can dismiss.
 */
package com.norsarel.fanbeiapp.module.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telterel.base.BaseDialogFragment;
import com.norsarel.fanbeiapp.R;

public class WaitDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.waitdialoglayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.LoadingDialog);
    }

    @Override
    protected void initView() {
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
