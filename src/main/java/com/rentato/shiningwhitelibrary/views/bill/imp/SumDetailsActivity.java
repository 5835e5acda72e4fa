/*
 * Turns one record, passed as a serializable DetailQuery under the "data" extra, into a list of
 * key/value rows shown in a RecyclerView through SumDetailsAdapter. The record's detailType picks
 * the title and the rows: "1" builds four repayment rows, "2" five transaction rows, "3" four
 * refund rows. Any other type leaves the title unset and the list empty. initActionBar must run
 * before initView, because it fills mDatas and initView hands that list to the adapter.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.adapter.SumDetailsAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailBean;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.presenters.bill.ISumDetailsPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.bill.ISumDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面
 */


public class SumDetailsActivity extends BaseActivity implements ISumDetailsView {

    /**
     * Taken from the intent in onCreate and read by initActionBar; it must not be null, since its
     * detailType is read at once.
     */
    private DetailQuery data;
    private RecyclerView rc_sum;
    /**
     * Filled in initActionBar and given to the adapter in initView, so every row must be added
     * before initView runs.
     */
    private List<DetailBean> mDatas;
    private SumDetailsAdapter mAdapter;
    private ISumDetailsPresenterImpl iSumDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_sumdetails);
        iSumDetailsPresenter = new ISumDetailsPresenterImpl(this);
        // The cast requires the "data" extra to have been stored as a DetailQuery.
        data = (DetailQuery) getIntent().getSerializableExtra("data");

        // This order matters: initActionBar builds the rows that initView binds.
        initActionBar();
        initView();
    }

    //初始化actionbar
    private void initActionBar() {
        // A new list is made on each call, so rows never build up across calls.
        mDatas = new ArrayList<>();
        // detailType must be non-null, because a switch on a String dereferences it and throws
        // NullPointerException on null.
        switch (data.detailType) {
            case "1": {
                actionBar().setTitle("还款详情");
                DetailBean detailBean7 = new DetailBean();
                detailBean7.txnDesc="白花花";
                // The first row carries the absolute amount as text, e.g. "-50" is parsed to
                // -50.0, abs gives 50.0, and concatenation yields "50.0".
                detailBean7.totalDebitAmt=Math.abs(Double.parseDouble(data.txnAmount))+"";
                detailBean7.type=data.detailType;
                detailBean7.value=data.subtitle;
                detailBean7.key="创建时间";
                // In the repayment case every row has isDescribe false, unlike the other two
                // cases, where only the first row is true.
                detailBean7.isDescribe=false;
                detailBean7.des=data.merchantName;
                mDatas.add(detailBean7);
                DetailBean detailBean8 = new DetailBean();
                detailBean7.txnDesc="白花花";
                // Rows after the first keep the raw, possibly signed, txnAmount string.
                detailBean8.totalDebitAmt=data.txnAmount;
                detailBean8.type=data.detailType;
                detailBean8.value=data.paymentMethod;
                detailBean8.key="还款方式";
                detailBean8.isDescribe=false;
                detailBean8.des=data.merchantName;
                mDatas.add(detailBean8);
                DetailBean detailBean9 = new DetailBean();
                detailBean7.txnDesc="白花花";
                detailBean9.totalDebitAmt=data.txnAmount;
                detailBean9.type=data.detailType;
                // autoPaymentFlag chooses between the automatic and the manual repayment label for
                // the explanation row.
                if(data.autoPaymentFlag){
                    detailBean9.value="自动还款－白花花";
                }else{
                    detailBean9.value="主动还款－白花花";
                }
                detailBean9.key="还款说明";
                detailBean9.isDescribe=false;
                detailBean9.des=data.merchantName;
                mDatas.add(detailBean9);
                DetailBean detailBean10 = new DetailBean();
                detailBean7.txnDesc="白花花";
                detailBean10.totalDebitAmt=data.txnAmount;
                detailBean10.type=data.detailType;
                detailBean10.value=data.orderNo;
                detailBean10.key="还款订单号";
                detailBean10.isDescribe=false;
                detailBean10.des=data.merchantName;
                mDatas.add(detailBean10);

                break;
            }
            case "2": {
                actionBar().setTitle("交易详情");
                DetailBean detailBean3 = new DetailBean();
                detailBean3.txnDesc=data.merchantName;
                detailBean3.totalDebitAmt=Math.abs(Double.parseDouble(data.txnAmount))+"";
                detailBean3.type=data.detailType;
                // The value is a yuan sign plus the formatted signed amount, so a negative
                // txnAmount stays negative here, while totalDebitAmt above holds its absolute
                // value.
                detailBean3.value="¥"+StringUtil.formatMoneyByYuan(Double.parseDouble(data.txnAmount));
                detailBean3.key="商品信息";
                // Only this first transaction row is flagged isDescribe.
                detailBean3.isDescribe=true;
                detailBean3.des=data.merchantName;
                mDatas.add(detailBean3);
                DetailBean detailBean4 = new DetailBean();
                detailBean3.txnDesc=data.merchantName;
                detailBean4.totalDebitAmt=data.txnAmount;
                detailBean4.type=data.detailType;
                detailBean4.value="白花花";
                detailBean4.key="付款信息";
                detailBean4.isDescribe=false;
                detailBean4.des=data.merchantName;
                mDatas.add(detailBean4);
                DetailBean detailBean5 = new DetailBean();
                detailBean3.txnDesc=data.merchantName;
                detailBean5.totalDebitAmt=data.txnAmount;
                detailBean5.type=data.detailType;
                detailBean5.value=data.subtitle;
                detailBean5.key="创建时间";
                detailBean5.isDescribe=false;
                detailBean5.des=data.merchantName;
                mDatas.add(detailBean5);
                DetailBean detailBean7 = new DetailBean();
                detailBean3.txnDesc=data.merchantName;
                detailBean7.totalDebitAmt=data.txnAmount;
                detailBean7.type=data.detailType;
                detailBean7.value=data.orderNo;
                detailBean7.key="交易订单号";
                detailBean7.isDescribe=false;
                detailBean7.des=data.merchantName;
                mDatas.add(detailBean7);
                DetailBean detailBean6 = new DetailBean();
                detailBean3.txnDesc=data.merchantName;
                detailBean6.totalDebitAmt=data.txnAmount;
                detailBean6.type=data.detailType;
                // The transaction case adds a fifth row that shows iouId.
                detailBean6.value=data.iouId;
                detailBean6.key="白花花订单号";
                detailBean6.isDescribe=false;
                detailBean6.des=data.merchantName;
                mDatas.add(detailBean6);

                break;
            }
            case "3": {
                actionBar().setTitle("退款详情");
                DetailBean detailBean = new DetailBean();
                detailBean.txnDesc=data.txnDesc;
                // As in the other cases, only the first row's totalDebitAmt is made absolute.
                detailBean.totalDebitAmt=Math.abs(Double.parseDouble(data.txnAmount))+"";
                detailBean.type=data.detailType;
                // subtitle fills the creation-time row in both the repayment and refund cases.
                detailBean.value=data.subtitle;
                detailBean.key="创建时间";
                // In the refund case the first row, the creation-time row, is the one flagged
                // isDescribe.
                detailBean.isDescribe=true;
                detailBean.des=data.merchantName;
                mDatas.add(detailBean);
                DetailBean detailBean2 = new DetailBean();
                detailBean2.txnDesc=data.txnDesc;
                detailBean2.totalDebitAmt=data.txnAmount;
                detailBean2.type=data.detailType;
                detailBean2.value="白花花信用额度";
                detailBean2.key="付款方式";
                detailBean2.isDescribe=false;
                detailBean2.des=data.merchantName;
                mDatas.add(detailBean2);
                DetailBean detailBean1 = new DetailBean();
                detailBean1.txnDesc=data.txnDesc;
                detailBean1.totalDebitAmt=data.txnAmount;
                detailBean1.type=data.detailType;
                detailBean1.value="退款－白花花";
                detailBean1.key="退款说明";
                detailBean1.isDescribe=false;
                detailBean1.des=data.merchantName;
                mDatas.add(detailBean1);
                DetailBean detailBean3 = new DetailBean();
                detailBean3.txnDesc=data.txnDesc;
                detailBean3.totalDebitAmt=data.txnAmount;
                detailBean3.type=data.detailType;
                detailBean3.value=data.orderNo;
                detailBean3.key="退款订单号";
                detailBean3.isDescribe=false;
                detailBean3.des=data.merchantName;
                mDatas.add(detailBean3);

                break;
            }
        }
        // Runs after the switch, so the back action is set even when no case matched, here with no
        // result code.
        actionBar().setSimpleBack();
    }

    private void initView() {
        rc_sum = (RecyclerView) findViewById(R.id.sum_detail_recyclerview);
        // A vertical LinearLayoutManager lists the rows top to bottom in the order they were
        // added.
        rc_sum.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance, already filled by initActionBar.
        mAdapter = new SumDetailsAdapter(mDatas);
        rc_sum.setAdapter(mAdapter);
    }

    /**
     * The presenter's success callback has an empty body here.
     */
    @Override
    public void success() {
    }
}
