package com.norsarel.fanbeiapp.module.popup;

import com.telterel.base.BaseDialogFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.zallavex.lesscode.core.DisplayUtil;

public class ProgressDialog2 extends BaseDialogFragment {

    LinearLayout progressLayout;
    FrameLayout progressBarFrame;
    TextView progressNumber;
    ImageView progressMark;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built. 0 keeps the normal dialog
        // frame.
        setStyle(0, R.style.customDialogTheme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.updataprogresslayout;
    }

    @Override
    protected void initView() {
        View root = getView();
        progressLayout = root.findViewById(R.id.ll_progress_id);
        progressBarFrame = root.findViewById(R.id.fl_progress_id);
        progressNumber = root.findViewById(R.id.tv_progress_number);
        progressMark = root.findViewById(R.id.iv_progress_mark);

        // Neither the back key nor a touch outside closes the dialog while progress runs.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * currentProgress is a percentage. Multiplying before dividing keeps small values: width 600
     * at 50 gives 300, and at 1 gives 6, which is then raised to the DisplayUtil.dp2px(24.0F) floor.
     */
    public void setProgress(int currentProgress) {
        ViewGroup.LayoutParams params = progressBarFrame.getLayoutParams();
        int maxVisibleWidth = progressLayout.getWidth();
        params.width = maxVisibleWidth * currentProgress / 100;
        if (params.width < DisplayUtil.dp2px(24.0F)) {
            params.width = DisplayUtil.dp2px(24.0F);
        } else {
            // Once the bar would reach the mark plus a DisplayUtil.dp2px(8.0F) gap, the mark is hidden and
            // nothing here shows it again.
            if (progressMark.getVisibility() == View.VISIBLE) {
                if (params.width > (progressLayout.getWidth() - progressMark
                        .getWidth() - DisplayUtil.dp2px(8.0F))) {
                    progressMark.setVisibility(View.GONE);
                }
            }
        }
        progressNumber.setText(currentProgress + "%");
        progressBarFrame.requestLayout();
    }
}
