/*
 * Shows the bill details of the current cycle inside a fragment. It starts from the account cached
 * in UserManager and, if one exists, queries that cycle's details right away. Pull-to-refresh asks
 * the presenter for fresh user data. updateUI then stores the account, hands it to the adapter and
 * queries the details again. successHistoryBillDetails fills the list and sets the repay button
 * from consumeFlag, while noDate shows the empty view. The repay button opens RepaymentActivity
 * with amounts parsed from the cached account.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.adapter.NoAccountAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.presenters.bill.IMineBillPresenter;
import com.rentato.shiningwhitelibrary.presenters.bill.MineBillPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseFragment;
import com.rentato.shiningwhitelibrary.views.bill.IMineBillView;
import com.rentato.shiningwhitelibrary.widget.refresh.XRecyclerView;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */

public class NoAccountFragment extends BaseFragment implements View.OnClickListener, IMineBillView, XRecyclerView.LoadingListener {
    /**
     * Account the fragment works from. It starts as the UserManager copy and updateUI replaces it;
     * it may be null.
     */
    private RespAccountInfo respQueryBaseInfo;
    private XRecyclerView billAccoutRecyclerView;
    private Button mineBillAccoutButton;
    private NoAccountAdapter mAdapter;
    private RelativeLayout noDateView;
    private List<DetailQuery> mDatas;
    private TextView tv_time;
    private TextView tv_no_data;
    private IMineBillPresenter iMineBillPresenter;


    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so container layout params are not applied to
        // the root.
        view = inflater.inflate(R.layout.shining_white_mine_bill_accout, null);
        iMineBillPresenter = new MineBillPresenterImpl(this);
        respQueryBaseInfo = UserManager.getUser().getUserBaseInfo();
        // Views are bound before the query, because its callbacks write to them.
        initInfo();
        // With no cached account, no query is sent and the list stays visible but empty until a
        // refresh.
        if (respQueryBaseInfo != null) {
            iMineBillPresenter.queryTradeDetail("", "", "", respQueryBaseInfo.currCycleNo, false);
        }
        return view;
    }

    private void initInfo() {
        billAccoutRecyclerView = (XRecyclerView) view.findViewById(R.id.bill_accout_recyclerView);
        mineBillAccoutButton = (Button) view.findViewById(R.id.mine_bill_accout_button);
        mineBillAccoutButton.setOnClickListener(this);
        noDateView = (RelativeLayout) view.findViewById(R.id.no_date_view);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);

        billAccoutRecyclerView.setVisibility(View.VISIBLE);
        noDateView.setVisibility(View.GONE);
        billAccoutRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Paging is off, so onLoadMore stays empty and only pull-to-refresh loads data.
        billAccoutRecyclerView.setLoadingMoreEnabled(false);
        billAccoutRecyclerView.setLoadingListener(this);
        mDatas = new ArrayList<>();
        mAdapter = new NoAccountAdapter(getActivity(), mDatas, respQueryBaseInfo);
        billAccoutRecyclerView.setAdapter(mAdapter);
        if (billAccoutRecyclerView.getVisibility() != View.VISIBLE) {
            billAccoutRecyclerView.setVisibility(View.VISIBLE);
        }
        billAccoutRecyclerView.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_bill_accout_button) {
            // With no account the tap does nothing. Otherwise the amounts are parsed from strings,
            // and a non-numeric value throws NumberFormatException.
            if (respQueryBaseInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putDouble("openBalance", Double.parseDouble(respQueryBaseInfo.openBalance));
                bundle.putDouble("totalCreditAmt", Double.parseDouble(respQueryBaseInfo.totalCreditAmt));
                bundle.putDouble("currentBalance", Double.parseDouble(respQueryBaseInfo.currentBalance));
                bundle.putDouble("outAccount", Double.parseDouble(respQueryBaseInfo.outAmount));
                bundle.putInt("type", 1);
                ActivityJumpUtil.next(getActivity(), RepaymentActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
            }
        }
    }

    @Override
    public void onRefresh() {
        iMineBillPresenter.requestUserData(false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void successHistoryBillDetails(List<DetailQuery> datas) {
        if (billAccoutRecyclerView.getVisibility() != View.VISIBLE) {
            billAccoutRecyclerView.setVisibility(View.VISIBLE);
        }
        noDateView.setVisibility(View.GONE);
        billAccoutRecyclerView.refreshComplete();
        mDatas.clear();
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();

        // consumeFlag "1" or "2" hides the repay button, and any other value shows it.
        if (respQueryBaseInfo.consumeFlag.equals("1")) {
            mineBillAccoutButton.setVisibility(View.GONE);
        } else if (respQueryBaseInfo.consumeFlag.equals("2")) {
            mineBillAccoutButton.setVisibility(View.GONE);
        } else {
            mineBillAccoutButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDate() {
        mineBillAccoutButton.setVisibility(View.GONE);
        // Ends the refresh spinner as well, so a pull that returns no bills does not stay loading.
        billAccoutRecyclerView.setVisibility(View.GONE);
        billAccoutRecyclerView.refreshComplete();
        noDateView.setVisibility(View.VISIBLE);
        tv_no_data.setText("\u6682\u65e0\u8d26\u5355");
    }

    @Override
    public void stopRefresh() {
        billAccoutRecyclerView.refreshComplete();
    }

    @Override
    public void updateUI(RespAccountInfo respQueryBaseInfo) {
        // Replaces the cached account and passes it to the adapter, even when it is null.
        this.respQueryBaseInfo = respQueryBaseInfo;
        mAdapter.setDatas(this.respQueryBaseInfo);
        // A null account ends the refresh here, because no detail query will run to end it.
        if (this.respQueryBaseInfo != null) {
            iMineBillPresenter.queryTradeDetail("", "", "", respQueryBaseInfo.currCycleNo, false);
        } else {
            billAccoutRecyclerView.refreshComplete();
        }
    }

    @Override
    public void successPayment() {
        // After a payment, user data is reloaded; this leads through updateUI to a fresh detail
        // query.
        iMineBillPresenter.requestUserData(false);
    }

}
