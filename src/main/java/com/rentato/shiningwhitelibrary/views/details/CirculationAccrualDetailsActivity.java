/*
 * Shows one transaction's amount and a final repayment date. The record arrives as a DetailQuery
 * under the "data" intent extra, and the date as a string under "last_data".
 */
package com.rentato.shiningwhitelibrary.views.details;

import android.os.Bundle;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

/**
 * 交易详情页，显示金额和最后还款日。
 */
public class CirculationAccrualDetailsActivity extends BaseActivity {
    private DetailQuery data;
    private TextView tv_money;
    private TextView tv_last_repayment;
    private String last_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_circulation_accrual_details);
        data = (DetailQuery) this.getIntent().getSerializableExtra("data");
        // Raw date string, reformatted by DateUtil.getData in initView; a missing extra yields
        // null here.
        last_data = this.getIntent().getStringExtra("last_data");
        initActionBar();
        initView();
    }

    private void initActionBar() {
        actionBar().setTitle("交易详情");
        actionBar().setSimpleBack();
    }

    private void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_last_repayment = (TextView) findViewById(R.id.tv_last_repayment);
        // txnAmount must be a numeric string: a non-numeric value throws NumberFormatException,
        // and null throws NullPointerException.
        tv_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(data.txnAmount)));
        // Expects DateUtil.getData to return year-month-day joined by dashes; fewer than three
        // parts would throw ArrayIndexOutOfBoundsException below.
        String[] str = DateUtil.getData(last_data).split("-");
        tv_last_repayment.setText("最后还款日 " + str[0] + "年" + str[1] + "月" + str[2] + "日");
    }

}
