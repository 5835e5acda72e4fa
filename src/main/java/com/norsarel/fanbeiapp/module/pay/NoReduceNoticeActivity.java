/*
 * An activity showing the explanation page for the amount that takes no part in the discount,
 * titled in initView, with a back button that closes it.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.StatusBarUtils;
import com.norsarel.fanbeiapp.R;

public class NoReduceNoticeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    protected TextView toolbar_title;

    @BindView(R.id.toolbar_back)
    protected RelativeLayout toolbar_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noreducenotice;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        toolbar_title.setText("不参与优惠金额说明");

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that CommonUtils reports as a fast double click are ignored, so a quick
                // second tap does not call finish again.
                if (!CommonUtils.isFastDoubleClick()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
