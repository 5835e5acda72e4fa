/*
 * Shows every bill of the signed-in user in a pull-to-refresh list. Loading runs as a chain:
 * requestUserData asks for account info, and updateUI receives it. updateUI stores the info in
 * UserManager, hands it to the adapter and calls queryHistoryBill, whose result arrives in
 * successAllBills or noDate. A pull-to-refresh, or a return from another screen with
 * HomeActivity.RESULT_CODE, restarts the same chain. The list view and every adapter built here
 * share the one mData list, so each result rewrites it in place.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.adapter.AllBillAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.presenters.bill.AllBillPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.bill.IAllBillView;
import com.rentato.shiningwhitelibrary.views.setting.HelperCenterActivity;
import com.rentato.shiningwhitelibrary.widget.refresh.XRecyclerView;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;

public class AllBillActivity extends BaseActivity implements IAllBillView, XRecyclerView.LoadingListener {

    private AllBillPresenterImpl allBillPresenter;
    private XRecyclerView allBillRecyclerView;
    private RelativeLayout noDateView;
    private AllBillAdapter allBillAdapter;
    List<BillList> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_allbill);
        // The presenter must exist before initView, because initView calls requestUserData on it.
        allBillPresenter = new AllBillPresenterImpl(this);
        initActionBar();
        initView();
    }

    private void initActionBar() {
        actionBar().setTitle("全部账单");
        actionBar().setSimpleBack();
        actionBar().setRightOpt(R.mipmap.v2_ask, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumpUtil.next(AllBillActivity.this, HelperCenterActivity.class);
            }
        });
    }

    private void initView() {
        noDateView = (RelativeLayout) findViewById(R.id.no_date_view);
        allBillRecyclerView = (XRecyclerView) findViewById(R.id.all_bill_recyclerview);
        allBillRecyclerView.setVisibility(View.VISIBLE);
        noDateView.setVisibility(View.GONE);
        // updateUI and noDate use allBillAdapter and mData, which are only assigned below, so the
        // reply must arrive after initView returns.
        allBillPresenter.requestUserData(false);
        mData = new ArrayList<>();
        allBillAdapter = new AllBillAdapter(this, mData, UserManager.getUser().getUserBaseInfo());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        allBillRecyclerView.setLayoutManager(layoutManager);
        //设置刷新样式
        allBillRecyclerView.setLoadingMoreEnabled(false);
        // Shows the refresh indicator at once. refreshComplete clears it in successAllBills, in
        // noDate, or in updateUI when the account is null.
        allBillRecyclerView.setRefreshing(true);
        allBillRecyclerView.setLoadingListener(this);
        allBillRecyclerView.setAdapter(allBillAdapter);
    }

    @Override
    public void successAllBills(List<BillList> mData) {
        allBillRecyclerView.refreshComplete();
        this.mData.clear();
        this.mData.addAll(mData);
        // A fresh adapter over the same list picks up the user info now held in UserManager, which
        // updateUI has just replaced.
        allBillAdapter = new AllBillAdapter(this, this.mData, UserManager.getUser().getUserBaseInfo());
        allBillRecyclerView.setAdapter(allBillAdapter);
    }

    @Override
    public void noDate() {
        allBillRecyclerView.refreshComplete();
        mData.clear();
        // An empty result becomes a single placeholder row with its noData field set. noDateView
        // stays hidden.
        BillList noData = new BillList();
        noData.noData = "无数据";
        mData.add(noData);
        allBillAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty; the other callbacks call refreshComplete directly.
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void updateUI(RespAccountInfo accountInfo) {
        // The user is replaced before the null check, so a null reply still stores a User built
        // from null.
        UserManager.setUser(new UserManager.User(accountInfo));
        if (accountInfo != null) {
            allBillAdapter.setDatas(accountInfo);
            allBillPresenter.queryHistoryBill();
        } else {
            // Without account info the bill query is skipped, so the indicator has to be stopped
            // here.
            allBillRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        allBillPresenter.requestUserData(false);
    }

    /**
     * Loading more is disabled in initView, so this has nothing to do.
     */
    @Override
    public void onLoadMore() {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Records a Countly analytics event each time the screen starts.
        Countly.sharedInstance().recordEvent("00300000");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only HomeActivity.RESULT_CODE triggers a reload; requestCode is not checked.
        if (resultCode==HomeActivity.RESULT_CODE) {
            allBillPresenter.requestUserData(false);
        }
    }

}
