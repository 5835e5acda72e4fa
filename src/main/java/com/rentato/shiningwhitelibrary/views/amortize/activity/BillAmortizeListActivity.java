/*
 * Shows the user's bill instalments in a pull-to-refresh list that the presenter fills. The list
 * is loaded in initView, again on each pull-down, and again when a started screen returns
 * BillAmortizeList_RESULT_CODE. The callbacks success, noDate and onError switch between the list
 * and a shared empty-state layout. noDate and onError set that layout's text, and onError also
 * sets its icon. Opening the screen records an analytics event with Countly.
 */
package com.rentato.shiningwhitelibrary.views.amortize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.adapter.BillAmortizeListAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.StatementInstallmentDTO;
import com.rentato.shiningwhitelibrary.presenters.amortize.IAmortizeListPresenterImpl;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.amortize.IBillAmortizeListView;
import com.rentato.shiningwhitelibrary.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;

public class BillAmortizeListActivity extends BaseActivity implements IBillAmortizeListView,
        XRecyclerView.LoadingListener {

    private XRecyclerView bill_amortize_recyclerView;
    private BillAmortizeListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so success refills it in place instead of
     * replacing it.
     */
    private List<StatementInstallmentDTO> mDatas;

    private IAmortizeListPresenterImpl iAmortizeListPresenter;

    private RelativeLayout noDateView;//没有数据进入的界面
    private TextView no_data_tips;
    private ImageView no_data_icon;



    /**
     * Only BillAmortizeList_RESULT_CODE is checked in onActivityResult; the request code is not
     * compared there.
     */
    public static int BillAmortizeList_REQUEST_CODE = 1001;
    public static int BillAmortizeList_RESULT_CODE = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_billamortizelist);
        iAmortizeListPresenter = new IAmortizeListPresenterImpl(this);
        initActionBar();
        initView();
    }

    private void initActionBar() {
        actionBar().setTitle("全部分期");
        actionBar().setSimpleBack();
    }

    private void initView() {

        bill_amortize_recyclerView = (XRecyclerView) findViewById(R.id.bill_amortize_recyclerView);
        bill_amortize_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-down refresh is enabled, so onLoadMore is left empty.
        bill_amortize_recyclerView.setLoadingMoreEnabled(false);
        bill_amortize_recyclerView.setPullRefreshEnabled(true);
        noDateView = (RelativeLayout) findViewById(R.id.rl_margin_layout);
        noDateView.setVisibility(View.GONE);
        no_data_tips = (TextView) findViewById(R.id.tips);
        no_data_icon = (ImageView) findViewById(R.id.no_data_icon);
        bill_amortize_recyclerView.setLoadingListener(this);

        mDatas = new ArrayList<>();

        mAdapter = new BillAmortizeListAdapter(this, mDatas);

        bill_amortize_recyclerView.setAdapter(mAdapter);

        // The first load happens only after the adapter is attached, so success has a list to
        // refill.
        iAmortizeListPresenter.getAmortizeList();

    }

    @Override
    public void noDate() {
        bill_amortize_recyclerView.setVisibility(View.GONE);
        no_data_tips.setText("买单享优惠，还能分期还");
        noDateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        bill_amortize_recyclerView.setVisibility(View.GONE);
        noDateView.setVisibility(View.VISIBLE);
        no_data_icon.setBackgroundResource(R.mipmap.v3_no_network);
        no_data_tips.setText("哎呀！这个页面出错了");
    }


    @Override
    public void success(RespBillStagingInquiry respBillStagingInquiry) {
        // The list is made visible again because noDate or onError may have hidden it on an
        // earlier load.
        if (bill_amortize_recyclerView.getVisibility() == View.GONE) {
            bill_amortize_recyclerView.setVisibility(View.VISIBLE);
        }
        noDateView.setVisibility(View.GONE);

        // Stops the pull-down refresh indicator before the data is replaced.
        bill_amortize_recyclerView.refreshComplete();
        // Clearing first means the response replaces the rows rather than adding to them; the list
        // must not be null.
        mDatas.clear();
        mDatas.addAll(respBillStagingInquiry.statementInstallmentList);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {//下拉刷新请求数据
        iAmortizeListPresenter.getAmortizeList();

    }

    @Override
    public void onLoadMore() {//上拉加载请求数据
    }


    /**
     * 更新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request code was, whenever the result code is 1111.
        if (resultCode == BillAmortizeList_RESULT_CODE) {
            iAmortizeListPresenter.getAmortizeList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every onStart, so the event is recorded each time the screen returns to view.
        Countly.sharedInstance().recordEvent("00900000");
    }
}
