/*
 * Shows the result of a completed installment request. The RespBillTransferStages passed as the
 * "resultInfo" intent extra supplies the total amount and one inflated row per installment plan.
 * The action bar starts transparent with white text and icons. Scrolling fades in its background,
 * and once alpha passes 0.4 the title, back icon and separator switch to the dark style. Both the
 * back arrow and the finish button go back through ActivityJumpUtil.
 */
package com.rentato.shiningwhitelibrary.views.amortize.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillTransferStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InstallmentPlanDTO;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.widget.ObservableScrollView;

/**
 * 分期结果页面
 */
public class AmortizeCompleteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the current action bar style so that colors and icons change only when alpha crosses
     * the threshold, not on every scroll event.
     */
    private boolean isBlack = false; //是否是黑色
    private View abBGLyt; //导航栏背景
    private ObservableScrollView sv; //滑动view
    private View minLyt; //显示范围

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_amortize_complete);
        // The bar starts without its own background; abBGLyt supplies the background that fades
        // in.
        actionBar().getRootLyt().setBackgroundDrawable(null);
        actionBar().getCenterTex().setText("分期结果");
        actionBar().getCenterTex().setTextColor(Color.WHITE);
        actionBar().getSeparateView().setVisibility(View.INVISIBLE);
        actionBar().setLeftOpt(R.mipmap.v2_back_white, this);

        TextView totalMoneyTex = (TextView) findViewById(R.id.totalMoneyTex);
        LinearLayout detailsLyt = (LinearLayout) findViewById(R.id.detailsLyt);
        sv = (ObservableScrollView) findViewById(R.id.sv);
        minLyt = findViewById(R.id.minLyt);
        abBGLyt = findViewById(R.id.abBGLyt);
        // Starts fully transparent until the user scrolls.
        abBGLyt.setAlpha(0);
        findViewById(R.id.finishBtn).setOnClickListener(this);

        sv.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int scrollY) {
                // How far the content can scroll: content height minus viewport height.
                int heightDistance = minLyt.getHeight() - sv.getHeight();
                // No scroll range keeps the background transparent and avoids dividing by zero.
                if (heightDistance <= 0) {
                    abBGLyt.setAlpha(0);
                } else {
                    // Alpha grows three times faster than the distance ratio. Example: distance
                    // 900 and scrollY 150 give 0.5, and alpha reaches 1 at scrollY 300.
                    abBGLyt.setAlpha(scrollY / (heightDistance * 1.0f) * 3);
                }

                // With a distance of 900, alpha passes 0.4 just after scrollY 120 (120 / 900 * 3 =
                // 0.4).
                if (abBGLyt.getAlpha() > 0.4) {
                    if (!isBlack) {
                        isBlack = true;
                        actionBar().getCenterTex().setTextColor(Color.BLACK);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back);
                        actionBar().getSeparateView().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isBlack) {
                        isBlack = false;
                        actionBar().getCenterTex().setTextColor(Color.WHITE);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
                        actionBar().getSeparateView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The extra must be present under "resultInfo"; its amounts are converted with
        // Double.valueOf before formatting.
        RespBillTransferStages resultInfo = (RespBillTransferStages) getIntent().getSerializableExtra("resultInfo");
        totalMoneyTex.setText("分期总金额(元)" + StringUtil.formatMoneyByYuan(Double.valueOf(resultInfo.installmentAmount)));
        if (resultInfo.installmentPlans != null) {
            // The total term count, shown in each row as "termNo/total期".
            int maxIndex = resultInfo.installmentPlans.size();
            for (InstallmentPlanDTO one : resultInfo.installmentPlans) {
                View view = LayoutInflater.from(this).inflate(R.layout.v3_item_amortize_complete_details, null);
                TextView indexTex = (TextView) view.findViewById(R.id.indexTex);
                TextView dateTex = (TextView) view.findViewById(R.id.dateTex);
                TextView moneyTex = (TextView) view.findViewById(R.id.moneyTex);
                TextView rateTex = (TextView) view.findViewById(R.id.rateTex);
                indexTex.setText(one.termNo + "/" + maxIndex + "期");
                dateTex.setText("还款日期" + DateUtil.getData(one.dueDate));
                // The row amount is termAmount plus feeAmount. For example, 100 and 5 show 105,
                // and the fee row shows 5.
                moneyTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(one.termAmount) + Double.valueOf(one.feeAmount)));
                rateTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(one.feeAmount)));
                detailsLyt.addView(view);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Registered on both the finish button and the action bar's left button, so any click here
        // goes back.
        ActivityJumpUtil.goBack(this);
    }
}
