/*
 * Lists the user's repayment records with pull-to-refresh and an empty-state panel. The same
 * request, status SUCC with the other three fields empty, is sent once in onCreate and again on
 * each pull. The presenter answers through updateUI, jumpToNoData or stopRefresh, and each of
 * these ends the refresh indicator. Pressing Back opens the home screen instead of running the
 * default back behaviour.
 */
package com.rentato.shiningwhitelibrary.views.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.adapter.RepayRecordAdapter;
import com.rentato.shiningwhitelibrary.model.bean.request.ReqPaymentList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.presenters.mine.IRepayRecordPresenter;
import com.rentato.shiningwhitelibrary.presenters.mine.impl.RepayRecordPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.mine.IRepayRecordView;
import com.rentato.shiningwhitelibrary.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能点：
 * 1、显示还款记录，如果没有，显示空
 */
public class RepayRecordActivity extends BaseActivity implements IRepayRecordView, XRecyclerView.LoadingListener{
    private IRepayRecordPresenter iRepayRecordPresenter;
    private RelativeLayout ll_nodata;
    private XRecyclerView xrecyclerView;
    /**
     * Created at field initialisation and handed to the adapter; updateUI refills it in place
     * rather than replacing it.
     */
    private List<RepaymentHistoryQuery> repayRecordList = new ArrayList<>();
    private RepayRecordAdapter repayRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_repayrecord);
        iRepayRecordPresenter = new RepayRecordPresenterImpl(this);
        initActionBar();
        initView();
        iRepayRecordPresenter.requestData(new ReqPaymentList("SUCC","","",""));
    }

    private void initView() {
        ll_nodata = (RelativeLayout) findViewById(R.id.ll_nodata);
        xrecyclerView = (XRecyclerView) findViewById(R.id.xrecyclerView);
        xrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With load-more switched off, the whole list comes from a single request, and onLoadMore
        // has no body.
        xrecyclerView.setLoadingMoreEnabled(false);
        xrecyclerView.setLoadingListener(this);
        repayRecordAdapter = new RepayRecordAdapter(this,repayRecordList);
        xrecyclerView.setAdapter(repayRecordAdapter);
    }

    @Override
    public void updateUI(List<RepaymentHistoryQuery> repaymentHistoryQueries) {
        // Hides the empty panel and shows the list, undoing an earlier jumpToNoData; clearing
        // before addAll keeps a refresh from duplicating rows.
        ll_nodata.setVisibility(View.GONE);
        xrecyclerView.setVisibility(View.VISIBLE);
        xrecyclerView.refreshComplete();
        repayRecordList.clear();
        repayRecordList.addAll(repaymentHistoryQueries);
        repayRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void jumpToNoData() {
        xrecyclerView.refreshComplete();
        // Swaps the list for the empty panel; the old rows stay in repayRecordList until the next
        // updateUI replaces them.
        ll_nodata.setVisibility(View.VISIBLE);
        xrecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void stopRefresh() {
        xrecyclerView.refreshComplete();
    }

    private void initActionBar() {
        actionBar().setTitle("还款记录");
        actionBar().setSimpleBack();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not run the default behaviour; it opens HomeActivity
        // with slide-in-from-left and slide-out-to-right animations.
        ActivityJumpUtil.next(this, HomeActivity.class, R.anim.bhh_in_from_left, R.anim.bhh_out_to_right);
    }

    @Override
    public void onRefresh() {
        iRepayRecordPresenter.requestData(new ReqPaymentList("SUCC","","",""));
    }

    @Override
    public void onLoadMore() {

    }
}
