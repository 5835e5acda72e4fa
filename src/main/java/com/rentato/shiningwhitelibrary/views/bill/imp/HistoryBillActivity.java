/*
 * Lists the user's past bills, querying the presenter once in onCreate after the views exist.
 * Results arrive through getHistoryBill, which rewrites the shared mDatas list in place and
 * notifies the adapter. noDate and onError hide the list and show the margin layout, and onError
 * also swaps in a network icon and an error text. The list and the adapter share mDatas for the
 * whole life of the activity.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.adapter.HistoryBillAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.presenters.bill.HistoryBillPresenterImpl;
import com.rentato.shiningwhitelibrary.presenters.bill.IHistoryBillPresenter;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.bill.IHistoryBillView;

import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;

public class HistoryBillActivity extends BaseActivity implements IHistoryBillView {

    private RecyclerView historyBillRecyclerView;
    private IHistoryBillPresenter historyBillPresenter;
    private List<BillList> mDatas;
    private HistoryBillAdapter mAdapter;
    private RelativeLayout no_data_view;
    private ImageView no_data_icon;
    private TextView no_data_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_history_bill);
        historyBillPresenter = new HistoryBillPresenterImpl(this);
        initActionBar();
        initView();
        // Sent after initView because every callback touches the recycler view or the adapter.
        historyBillPresenter.queryHistoryBill();
    }

    private void initView() {
        no_data_view = (RelativeLayout) findViewById(R.id.rl_margin_layout);
        no_data_tips = (TextView) findViewById(R.id.tips);
        no_data_icon = (ImageView) findViewById(R.id.no_data_icon);
        historyBillRecyclerView = (RecyclerView) findViewById(R.id.history_bill_recyclerview);
        historyBillRecyclerView.setVisibility(View.VISIBLE);
        historyBillRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        mAdapter = new HistoryBillAdapter(HistoryBillActivity.this, mDatas);
        historyBillRecyclerView.setAdapter(mAdapter);
    }

    private void initActionBar() {
        actionBar().setTitle("历史账单");
        actionBar().setSimpleBack();

    }

    @Override
    public void getHistoryBill(List<BillList> mData) {
        // Re-shows the list in case an earlier noDate or onError hid it.
        if (historyBillRecyclerView.getVisibility() != View.VISIBLE) {
            historyBillRecyclerView.setVisibility(View.VISIBLE);
        }
        // Clearing and refilling keeps the adapter's list the same object, so notifyDataSetChanged
        // is enough.
        mDatas.clear();
        mDatas.addAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noDate() {
        historyBillRecyclerView.setVisibility(View.GONE);
        // Shows the empty view with the icon and tips the layout defines, unless onError has
        // already replaced them.
        no_data_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        historyBillRecyclerView.setVisibility(View.GONE);
        no_data_view.setVisibility(View.VISIBLE);
        // The icon and text set here stay in place for any later noDate call.
        no_data_icon.setBackgroundResource(R.mipmap.v3_no_network);
        no_data_tips.setText("哎呀！这个页面出错了");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a Countly analytics event each time the screen starts.
        Countly.sharedInstance().recordEvent("00600000");
    }
}
