/*
 * Shows the transactions of one past bill. The launching Intent passes the bill's start date, end
 * date, cycle number and total debit amount as string extras. The dates and the total go to the
 * adapter. Only the cycle number goes into the detail query, and the other three query arguments
 * are empty strings. Results fill mDatas in place, or noDate swaps the list for noDateView.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.adapter.HistoryBillDetailAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.presenters.bill.HistoryBillDetailsPresenterImpl;
import com.rentato.shiningwhitelibrary.presenters.bill.IHistoryBillDetailsPresenter;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.bill.IHistoryBillDetailsView;

import java.util.ArrayList;
import java.util.List;

public class HistoryBillDetailsActivity extends BaseActivity implements IHistoryBillDetailsView {

    private RecyclerView historyDetailRecyclerView;
    private IHistoryBillDetailsPresenter historyBillDetailsPresenter;
    private List<DetailQuery> mDatas;
    private HistoryBillDetailAdapter mAdapter;
    private RelativeLayout noDateView;
    private String startDate;
    private String endDate;
    private String cycleNo;
    private String totalDebitAmt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_history_detail);
        historyBillDetailsPresenter = new HistoryBillDetailsPresenterImpl(this);
        // The extras are read before initInfo because the adapter is built with them; a missing
        // extra yields null.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        cycleNo = getIntent().getStringExtra("cycleNo");
        totalDebitAmt = getIntent().getStringExtra("totalDebitAmt");
        initActionBar();
        initInfo();
        // Sent after initInfo so the callbacks find the list and the adapter ready.
        historyBillDetailsPresenter.queryTradeDetail("", "", "",cycleNo);
    }
    private void initInfo() {
        noDateView = (RelativeLayout) findViewById(R.id.no_date_view);
        historyDetailRecyclerView = (RecyclerView) findViewById(R.id.history_detail_recyclerview);
        historyDetailRecyclerView.setVisibility(View.VISIBLE);
        noDateView.setVisibility(View.GONE);
        historyDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        mAdapter = new HistoryBillDetailAdapter(this, mDatas,startDate,endDate,totalDebitAmt);
        historyDetailRecyclerView.setAdapter(mAdapter);
    }

    private void initActionBar() {
        actionBar().setTitle("账单详情");
        actionBar().setSimpleBack();
    }


    @Override
    public void successHistoryBillDetails(List<DetailQuery> mData) {
        // Re-shows the list in case an earlier noDate hid it.
        if (historyDetailRecyclerView.getVisibility() != View.VISIBLE) {
            historyDetailRecyclerView.setVisibility(View.VISIBLE);
        }
        mDatas.clear();
        // Refilling the same list object lets the adapter see new rows after notifyDataSetChanged.
        mDatas.addAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noDate() {
        historyDetailRecyclerView.setVisibility(View.GONE);
        noDateView.setVisibility(View.VISIBLE);
    }
}
