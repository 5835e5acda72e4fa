/*
 * Repayment detail screen for the DetailQuery passed as the "data" intent extra. It shows the
 * amount, payment method, formatted subtitle and order number. A fixed label shows whether the
 * repayment was automatic or manual.
 */
package com.rentato.shiningwhitelibrary.views.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

/**
 * 还款详情页
 */
public class RepaymentDetailsActivity extends BaseActivity {
    private DetailQuery data;
    private TextView tv_money;
    private TextView tv_bank;
    private TextView tv_data;
    private TextView tv_repayment_state;
    private TextView tv_order_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_repayment_deatils);
        data = (DetailQuery) this.getIntent().getSerializableExtra("data");
        // Logs the whole record; a missing extra throws NullPointerException here.
        Log.e("data", data.toString());
        initActionBar();
        initView();
    }

    private void initActionBar() {
        actionBar().setTitle("还款详情");
        actionBar().setSimpleBack();
    }

    private void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_repayment_state = (TextView) findViewById(R.id.tv_repayment_state);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        // A txnAmount that is not numeric throws NumberFormatException while the screen is being
        // built.
        tv_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(data.txnAmount)));
        // TextUtils.isEmpty treats null and "" alike, so in either case tv_bank keeps the text
        // defined in its layout.
        if (!TextUtils.isEmpty(data.paymentMethod)) {
            tv_bank.setText(data.paymentMethod);
        }
        tv_data.setText(DateUtil.getDataHHSS(data.subtitle));
        // The boolean flag alone picks the label: true gives the automatic-repayment text and
        // false the manual one, and no other state is possible.
        if (data.autoPaymentFlag) {
            tv_repayment_state.setText("自动还款－白花花");
        } else {
            tv_repayment_state.setText("主动还款－白花花");
        }
        tv_order_no.setText(data.orderNo);
    }
}
