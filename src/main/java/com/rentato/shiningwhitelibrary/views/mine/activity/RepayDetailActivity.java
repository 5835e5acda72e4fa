/*
 * Shows the details of one repayment record passed in by the caller. The record arrives as a
 * Serializable intent extra under HISTORY_BILL_DETAIL_BEAN. initView then copies its payment
 * method, request time, description, order number, status and amount into text views. The amount
 * is the only field that is parsed before display.
 */
package com.rentato.shiningwhitelibrary.views.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.presenters.mine.IRepayDetailPresenter;
import com.rentato.shiningwhitelibrary.presenters.mine.impl.RepayDetailPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.mine.IRepayDetailView;

/**
 * 我的界面上的还款详情界面
 */
public class RepayDetailActivity extends BaseActivity implements IRepayDetailView{
    public static final String LOG_TAG = RepayDetailActivity.class.getSimpleName();
    /**
     * Extra key built from the class name, giving RepayDetailActivityHistoryBillDetailBean; a
     * caller must put the RepaymentHistoryQuery under exactly this key.
     */
    public static final String HISTORY_BILL_DETAIL_BEAN = LOG_TAG+"HistoryBillDetailBean";
    private IRepayDetailPresenter iRepayDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_repay_detail);
        iRepayDetailPresenter = new RepayDetailPresenterImpl(this);
        initActionBar();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        RepaymentHistoryQuery bean = (RepaymentHistoryQuery) intent.getSerializableExtra(HISTORY_BILL_DETAIL_BEAN);
        TextView tv_paydetail_number = (TextView) findViewById(R.id.tv_paydetail_number);
        TextView tv_paydetail_instruct = (TextView) findViewById(R.id.tv_paydetail_instruct);
        TextView tv_paydetail_type = (TextView) findViewById(R.id.tv_paydetail_type);
        TextView tv_paydetail_time = (TextView) findViewById(R.id.tv_paydetail_time);
        TextView tv_repay_detail_status = (TextView) findViewById(R.id.tv_repay_detail_status);
        TextView tv_repay_detail_money = (TextView) findViewById(R.id.tv_repay_detail_money);
        tv_paydetail_type.setText(bean.paymentMethod);
        // The request date and request time strings are shown joined by a single space.
        tv_paydetail_time.setText((bean.requestDate)+" "+(bean.requestTime));
        tv_paydetail_instruct.setText(bean.paymentDesc);
        tv_paydetail_number.setText(bean.paymentOrderNo);
        tv_repay_detail_status.setText(bean.statusMessage);
        // The amount string is parsed to a double and formatted with a ¥ prefix. If parsing
        // throws, the exception is only logged and the amount view keeps its layout text; the
        // other fields have already been set by then.
        try {
            tv_repay_detail_money.setText(String.format("¥%s", StringUtil.formatMoneyByYuan(Double.parseDouble(bean.paymentAmt))));
        } catch (Exception e) {
            LogUtil.d(LOG_TAG, e.getMessage());
        }
    }

    private void initActionBar() {
        actionBar().setTitle("还款记录");
        actionBar().setSimpleBack();
    }
}
