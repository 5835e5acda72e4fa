/*
 * Presents a non-cancelable confirmation of an installment plan. The constructor captures the
 * amount and a TrialCalcDetail, and onCreate fills the layout with the amount, term count,
 * per-bill amount and fee, plus an optional discount row. Pressing OK hands the same amount and
 * detail to the owning AmortizeOptActivity's presenter through submitAmortize, while cancel just
 * dismisses.
 */
package com.rentato.shiningwhitelibrary.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.TrialCalcDetail;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.amortize.activity.AmortizeOptActivity;

public class StagesConfirmDialog extends Dialog {
    private TextView moneyTex;
    private TextView  termTex;
    private TextView monthlyMoneyTex;
    private TextView costTex;
    private RelativeLayout discountLyt;
    private TextView discountTex;
    private TextView cancelTex;
    private TextView okTex;
    private long money;
    private TrialCalcDetail trialCalcDetail;
    private AmortizeOptActivity amortizeOptActivity;
    private View  discountSplitView;
    /**
     * Takes AmortizeOptActivity rather than a plain Context because the OK handler calls into that
     * activity's amortizeOptPresenter field; the activity also serves as the dialog's Context.
     */
    public StagesConfirmDialog(@NonNull AmortizeOptActivity amortizeOptActivity,long money,TrialCalcDetail trialCalcDetail) {
        super(amortizeOptActivity, R.style.refund_dialog);
        this.amortizeOptActivity = amortizeOptActivity;
        this.money = money;
        this.trialCalcDetail = trialCalcDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_dialog_stages_confirm);
        moneyTex = findViewById(R.id.moneyTex);
        termTex = findViewById(R.id.termTex);
        monthlyMoneyTex = findViewById(R.id.monthlyMoneyTex);
        costTex = findViewById(R.id.costTex);
        discountLyt = findViewById(R.id.discountLyt);
        discountTex = findViewById(R.id.discountTex);
        discountSplitView = findViewById(R.id.discountSplitView);
        cancelTex = findViewById(R.id.cancelTex);
        okTex = findViewById(R.id.okTex);

        // Every displayed amount, including the long money, goes through
        // StringUtil.formatMoneyByYuan as a Double, so the shown format and unit are decided
        // there.
        moneyTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(money)));
        termTex.setText(trialCalcDetail.terms+"期");
        monthlyMoneyTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(trialCalcDetail.eachBillAmt)));
        costTex.setText("(含每期手续费"+StringUtil.formatMoneyByYuan(Double.valueOf(trialCalcDetail.minFeeAmt))+")");
        // The discount layout and its divider become visible only when waivedTxnFee yields true;
        // otherwise they keep whatever visibility the layout file gives them.
        if(Boolean.valueOf( trialCalcDetail.waivedTxnFee)){
            discountLyt.setVisibility(View.VISIBLE);
            discountTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(trialCalcDetail.discountFeeAmt)));
            discountSplitView.setVisibility(View.VISIBLE);
        }

        cancelTex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okTex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it stays on screen after submission unless
                // the presenter or activity closes it.
                amortizeOptActivity.amortizeOptPresenter.submitAmortize(money,trialCalcDetail);
            }
        });
    }
}
