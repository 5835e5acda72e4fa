/*
 * Pays off the current balance in one step. The balance comes in through the Intent, is shown
 * formatted in yuan, and the bar's right action sends it to IOneKeySettlePresenterImpl after
 * converting it with changeY2F. When successRepayment returns form inputs with both an id and a
 * token, the QBPaySDK cashier is opened. Its result is handled by RepaymentActivity's
 * payStateCallBack. The SDK is initialized in onCreate and told of each onResume.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.mobilecashier.QBPaySDK;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.RespRepaymentFormInputs;
import com.rentato.shiningwhitelibrary.presenters.bill.IOneKeySettlePresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.bill.IOneKeySettleView;

public class OneKeySettleActivity extends BaseActivity implements IOneKeySettleView {
    private LinearLayout ll_data;
    private ImageView no_data;
    private ImageView no_network;
    private TextView tv_money;
    /**
     * Amount passed in as "currentBalance"; it is 0.00 when the extra is missing.
     */
    private double currentBalance;
    private IOneKeySettlePresenterImpl settlePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_one_key_settle);
        settlePresenter = new IOneKeySettlePresenterImpl(this);
        currentBalance = getIntent().getDoubleExtra("currentBalance", 0.00);
        // The SDK is initialized here, before the pay button can be pressed, because pay calls
        // into the same instance.
        QBPaySDK.getInstance().initSDK(this);
        initActionBar();
        initInfo();
    }

    private void initActionBar() {
        actionBar().setTitle("一键还清");
        actionBar().setRightOpt("还清", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The amount is read back from the formatted text and converted by changeY2F.
                    // An exception from the conversion or the request is printed and shown to the user.
                    settlePresenter.repayment(StringUtil.changeY2F(tv_money.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(OneKeySettleActivity.this, "还清失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        actionBar().setSimpleBack();
    }

    private void initInfo() {
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        tv_money = (TextView) findViewById(R.id.history_bill_detail_sum);
        no_data = (ImageView) findViewById(R.id.iv_no_data);
        no_network = (ImageView) findViewById(R.id.iv_no_network);
        // The displayed text is also the source of the amount sent, since the click handler reads
        // it back.
        tv_money.setText(StringUtil.formatMoneyByYuan(currentBalance));
    }

    @Override
    public void successRepayment(RespRepayment repayment) {
        RespRepaymentFormInputs formInputs = repayment.httpForm.formInputs;
        // Without an id or token the method returns silently: no cashier opens and no message is
        // shown.
        if (TextUtils.isEmpty(formInputs.id) || TextUtils.isEmpty(formInputs.token)) {
            return;
        }
        LogUtil.d("id", formInputs.id);
        LogUtil.d("cashierEnv", formInputs.cashierEnv);
        pay(formInputs.id, formInputs.token, formInputs.cashierEnv, repayment.tradeAmount);
    }

    @Override
    public void noData() {

    }

    @Override
    public void nonNtwork() {

    }

    private void pay(String id, String token, String cashierEnv, String tradeAmount) {
        // The callback is built with the trade amount returned by the server, not the amount shown
        // on screen, and with null as its third argument.
        QBPaySDK.getInstance().callPaySDK(id, token, cashierEnv, RepaymentActivity.payStateCallBack(this, tradeAmount, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The state screen's 1393 is handed on, so the repay screen closes too.
        if (resultCode == RepaymentActivity.RESULT_CODE) {
            ActivityJumpUtil.goBackWithResult(this, RepaymentActivity.RESULT_CODE, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume event to the SDK on every resume, including the return from the
        // cashier.
        QBPaySDK.getInstance().onResume();
    }
}
