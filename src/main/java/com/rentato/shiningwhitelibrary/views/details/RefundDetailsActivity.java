/*
 * Refund detail screen. It shows the amount, merchant, formatted subtitle and order number of the
 * DetailQuery passed as the "data" intent extra.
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
 * 退款详情页
 */

public class RefundDetailsActivity extends BaseActivity {
    private DetailQuery data;
    private TextView tv_money;
    private TextView tv_merchant;
    private TextView tv_data;
    private TextView tv_order_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_refund_details);
        // Null when no "data" extra was supplied, which makes the first field access in initView
        // throw NullPointerException.
        data = (DetailQuery) this.getIntent().getSerializableExtra("data");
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
        // txnAmount is parsed with Double.parseDouble and then formatted in yuan; a value that
        // does not parse aborts the screen.
        tv_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(data.txnAmount)));
        tv_merchant.setText(data.merchantName);
        // The subtitle is shown only after DateUtil.getDataHHSS reformats it.
        tv_data.setText(DateUtil.getDataHHSS(data.subtitle));
        tv_order_no.setText(data.orderNo);
    }
}
