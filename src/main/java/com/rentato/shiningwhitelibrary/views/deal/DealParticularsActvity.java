/*
 * Shows a list of transaction records supplied by the deal-particulars presenter. onCreate builds
 * the presenter around this activity, sets up the action bar, then the list and its empty backing
 * list, and finally asks the presenter for trade details with four empty strings, a true flag and
 * a comma-separated code list. The presenter answers through one of the three view callbacks. A
 * success refills the shared list and refreshes the adapter. An empty result or a failure hides
 * the list and shows the placeholder layout instead.
 */
package com.rentato.shiningwhitelibrary.views.deal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.adapter.DealParticularAcapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.presenters.deal.DealParticularsPresenterlmpl;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;

/**
 * 交易明细页
 */
public class DealParticularsActvity extends BaseActivity implements IDealParticularsView, XRecyclerView.LoadingListener {
    private XRecyclerView deal_particulars_recyclerview;
    /**
     * Backing list handed to the adapter in initView; successHistoryBillDetails refills this same
     * instance in place and then notifies that adapter, so it is never reassigned.
     */
    private List<DetailQuery> mDatas;
    private DealParticularAcapter dealParticularAcapter;
    private DealParticularsPresenterlmpl dealParticularsPresenterlmpl;
    private TextView no_data_tips;
    private ImageView no_data_icon;
    private RelativeLayout no_data_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_deal_particular);
        dealParticularsPresenterlmpl = new DealParticularsPresenterlmpl(DealParticularsActvity.this);
        initActionBar();
        initView();
        // Runs after initView because every callback touches the list view, mDatas or the
        // placeholder views, which are only assigned there.
        dealParticularsPresenterlmpl.queryTradeDetail("", "", "", "", true, "R020,R010,R011,P010");
    }

    private void initActionBar() {
        actionBar().setTitle("交易明细");
        actionBar().setSimpleBack();
    }

    /**
     * 初始化
     */
    private void initView() {
        no_data_view = (RelativeLayout) findViewById(R.id.rl_margin_layout);
        no_data_tips = (TextView) findViewById(R.id.tips);
        no_data_icon = (ImageView) findViewById(R.id.no_data_icon);
        deal_particulars_recyclerview = (XRecyclerView) findViewById(R.id.deal_particulars_recyclerview);
        deal_particulars_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Paging and pull-to-refresh are switched off, so the whole list comes from the single
        // query made in onCreate.
        deal_particulars_recyclerview.setLoadingMoreEnabled(false);
        deal_particulars_recyclerview.setRefreshing(false);
        deal_particulars_recyclerview.setPullRefreshEnabled(false);

        mDatas = new ArrayList<>();
        dealParticularAcapter = new DealParticularAcapter(this, mDatas);
        deal_particulars_recyclerview.setAdapter(dealParticularAcapter);
    }

    @Override
    public void successHistoryBillDetails(List<DetailQuery> data) {
        // The list may have been hidden by an earlier noDate or onError call, so it is made
        // visible again before new rows arrive.
        if (deal_particulars_recyclerview.getVisibility() == View.GONE) {
            deal_particulars_recyclerview.setVisibility(View.VISIBLE);
        }
        // Clearing first makes each success replace the rows rather than append to them; data must
        // be non-null for addAll.
        mDatas.clear();
        mDatas.addAll(data);
        Log.e("mDatas", mDatas.size() + "");
        dealParticularAcapter.notifyDataSetChanged();
    }

    @Override
    public void noDate() {
        deal_particulars_recyclerview.setVisibility(View.GONE);
        no_data_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        deal_particulars_recyclerview.setVisibility(View.GONE);
        no_data_view.setVisibility(View.VISIBLE);
        // Only the error path swaps in the no-network icon and its tip text; noDate keeps whatever
        // the layout defines.
        no_data_icon.setBackgroundResource(R.mipmap.v3_no_network);
        no_data_tips.setText("哎呀！这个页面出错了");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records an analytics event through Countly each time the screen becomes visible,
        // including on return from another screen.
        Countly.sharedInstance().recordEvent("00800000");
    }
}
