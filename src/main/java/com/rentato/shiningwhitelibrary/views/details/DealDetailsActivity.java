/*
 * Shows the amount, merchant name, formatted subtitle and order number of one DetailQuery record.
 * The record is passed under the "data" intent extra.
 */
package com.rentato.shiningwhitelibrary.views.details;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

/**
 * 交易详情
 */

public class DealDetailsActivity extends BaseActivity {
    private DetailQuery data;
    private TextView tv_money;
    private TextView tv_merchant;
    private TextView tv_data;
    private TextView tv_order_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_deal_details);
        data = (DetailQuery) this.getIntent().getSerializableExtra("data");
        // Calls toString on the extra, so a missing "data" extra fails here with
        // NullPointerException before any view is built.
        Log.e("data", data.toString());
        initActionBar();
        initView();
    }

    private void initActionBar() {
        actionBar().setTitle("交易详情");
        actionBar().setSimpleBack();
    }

    private void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_merchant = (TextView) findViewById(R.id.tv_merchant);
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        // Parses txnAmount as a double before formatting it in yuan; a non-numeric string throws
        // NumberFormatException.
        tv_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(data.txnAmount)));
        tv_merchant.setText(data.merchantName);
        // The subtitle field is passed through DateUtil.getDataHHSS, and that result is shown here
        // instead of the raw string.
        tv_data.setText(DateUtil.getDataHHSS(data.subtitle));
        tv_order_no.setText(data.orderNo);
    }
}
