/*
 * Shows a non-cancelable confirmation dialog for settling installments. onCreate inflates the
 * layout, finds the three value TextViews and wires the cancel and confirm buttons. After that,
 * the public setters push caller-supplied strings into those views, and a confirm tap is reported
 * through the single registered OnConfirmClickLinstener.
 */
package com.rentato.shiningwhitelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;

public class SettleDialog extends Dialog {
    private String money="";
    private String num="";
    private String commission="";
    private TextView tv_money;
    private TextView tv_num;
    private TextView tv_commission;
    private TextView tv_tips;
    private OnConfirmClickLinstener linstener;
    public SettleDialog(final Context context) {
        super(context, R.style.refund_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Back presses and outside touches are both disabled, so the dialog closes only through
        // the two buttons wired below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settle_dialog);

        tv_money = findViewById(R.id.tv_money);
        tv_num = findViewById(R.id.tv_num);
        tv_commission = findViewById(R.id.tv_commission);

        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener a confirm tap does nothing, not even dismiss; with
                // one, the dialog is dismissed first and the callback runs afterwards.
                if(linstener != null){
                    dismiss();
                    linstener.onClick();
                }
            }
        });

        tv_tips = findViewById(R.id.tv_tips);
        // Html.fromHtml turns the font tag into a colored span, so that part of the tip stands out
        // from the surrounding text.
        tv_tips.setText(Html.fromHtml("您点击\"确定\"后，<font color='#FF0000'>结束的分期期次将入账到下月账单中，</font>您可以在账单页面查看、操作提前还款。"));
    }

    /**
     * These setters need onCreate to have run, for example after show(), because the TextViews are
     * looked up there and are still null before it.
     */
    public void setMoney(String money){
        this.money = money;
        tv_money.setText(money);
    }

    public void setNum(String num){
        this.num = num;
        tv_num.setText(num);
    }

    public void setCommission(String commission){
        this.commission = commission;
        tv_commission.setText(commission);
    }

    public void setOnConfirmClickLinstener(OnConfirmClickLinstener linstener){
        this.linstener = linstener;
    }

    public interface OnConfirmClickLinstener{
        void onClick();
    }
}
