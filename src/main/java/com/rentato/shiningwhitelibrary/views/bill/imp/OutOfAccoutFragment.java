/*
 * Shows the current billed statement: a list of bill detail rows, plus buttons that lead to full
 * repayment or to installments. On view creation it reads the cached account info from
 * UserManager, finds and wires the widgets, then either shows the empty state or asks the
 * presenter for the previous cycle's details. The presenter answers through the IMineBillView
 * callbacks. successHistoryBillDetails refills the list the adapter shares and sets button
 * visibility from preBillStatus, noDate shows the empty view, and updateUI swaps in fresh account
 * info after a refresh and repeats the cycle query. initInfo must run before any callback, since
 * every callback uses the widgets it looks up.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.adapter.OutOfAccountAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.presenters.bill.IMineBillPresenter;
import com.rentato.shiningwhitelibrary.presenters.bill.MineBillPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseFragment;
import com.rentato.shiningwhitelibrary.views.amortize.activity.AmortizeOptActivity;
import com.rentato.shiningwhitelibrary.views.bill.IMineBillView;
import com.rentato.shiningwhitelibrary.widget.refresh.XRecyclerView;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class OutOfAccoutFragment extends BaseFragment implements View.OnClickListener, IMineBillView, XRecyclerView.LoadingListener {

    //账单view
    private View view;
    //出账试图
    private XRecyclerView billAccoutRecyclerView;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<DetailQuery> mDatas;
    private OutOfAccountAdapter mAdapter;
    // 总的数据
    private RespAccountInfo respQueryBaseInfo;
    private Button mineBillAccoutButton;
    private TextView tv_time, tv_no_data;
    private RelativeLayout noDateView;

    /**
     * Built with this fragment as its view, so its results come back through the callback methods
     * below.
     */
    private IMineBillPresenter iMineBillPresenter;

    private ImageView iv_recommend;

    private Button btn_amortize;
    private Button btn_repayment;

    private FrameLayout fl_amortize;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shining_white_mine_bill_accout, null);
        iMineBillPresenter = new MineBillPresenterImpl(this);
        // Can be null, in which case no detail query is started and the list stays empty.
        respQueryBaseInfo = UserManager.getUser().getUserBaseInfo();


        initInfo();

        if (respQueryBaseInfo != null) {
            // A current cycle number of "1" is treated as having no earlier bill, so the empty
            // view is shown instead of querying.
            if (respQueryBaseInfo.currCycleNo.equals("1")) {
                //显示无账单数据
                iMineBillPresenter.noDate();
            } else {
                // Otherwise the previous cycle is queried, e.g. currCycleNo "3" gives cycle 2,
                // sent as the string "2". currCycleNo must be an integer string or parseInt
                // throws. The last argument is true here and false in updateUI.
                billAccoutRecyclerView.setVisibility(View.VISIBLE);
                noDateView.setVisibility(View.GONE);
                // 获取出账周期
                int Cycl = Integer.parseInt(respQueryBaseInfo.currCycleNo) - 1;
                // 获取账单明细
                iMineBillPresenter.queryTradeDetail("", "", "", Cycl + "", true);

            }
        }

        return view;
    }

    /**
     * 界面初始化
     */
    private void initInfo() {
        //出账试图
        billAccoutRecyclerView = (XRecyclerView) view.findViewById(R.id.bill_accout_recyclerView);
        mineBillAccoutButton = (Button) view.findViewById(R.id.mine_bill_accout_button);
        mineBillAccoutButton.setOnClickListener(this);
        //全部无账单数据
        noDateView = (RelativeLayout) view.findViewById(R.id.no_date_view);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);

        //查询分期进度
        btn_amortize = (Button) view.findViewById(R.id.mine_amortize);
        //全额还款
        btn_repayment = (Button) view.findViewById(R.id.mine_repayment);
        btn_amortize.setOnClickListener(this);
        btn_repayment.setOnClickListener(this);
        //小恩推荐
        iv_recommend = (ImageView) view.findViewById(R.id.iv_recommend);


        fl_amortize = (FrameLayout) view.findViewById(R.id.fl_amortize);


        //账单条目数据
        billAccoutRecyclerView.setVisibility(View.VISIBLE);
        noDateView.setVisibility(View.GONE);
        // Load-more is switched off and only pull-to-refresh is used, which is why onLoadMore is
        // empty.
        billAccoutRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        billAccoutRecyclerView.setLoadingMoreEnabled(false);  //不显示上拉加载更多
        billAccoutRecyclerView.setLoadingListener(this);
        mDatas = new ArrayList<>();
        // The adapter receives the account info at construction; updateUI later passes
        // replacements through setDatas.
        mAdapter = new OutOfAccountAdapter(getActivity(), mDatas, respQueryBaseInfo);
        billAccoutRecyclerView.setAdapter(mAdapter);
        if (billAccoutRecyclerView.getVisibility() != View.VISIBLE) {
            billAccoutRecyclerView.setVisibility(View.VISIBLE);
        }
        //停止刷新
        billAccoutRecyclerView.refreshComplete();

    }


    /**
     * Both repayment buttons build the same bundle with type 0 and open RepaymentActivity for a
     * result under HomeActivity.REQUEST_CODE. The installment button opens AmortizeOptActivity
     * with no extras.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        //预出账全部金额还款
        if (id == R.id.mine_bill_accout_button) {
            if (respQueryBaseInfo != null) {
                Bundle bundle = new Bundle();
                // Balances arrive as strings and are parsed here, e.g. "1200.50" becomes 1200.5. A
                // null or non-numeric value makes parseDouble throw.
                bundle.putDouble("openBalance", Double.parseDouble(respQueryBaseInfo.openBalance));
                bundle.putDouble("totalCreditAmt", Double.parseDouble(respQueryBaseInfo.totalCreditAmt));
                bundle.putInt("type", 0);
                ActivityJumpUtil.next(getActivity(), RepaymentActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
            }

        //全部还款
        } else if (id == R.id.mine_repayment) {
            if (respQueryBaseInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putDouble("openBalance", Double.parseDouble(respQueryBaseInfo.openBalance));
                bundle.putDouble("totalCreditAmt", Double.parseDouble(respQueryBaseInfo.totalCreditAmt));
                bundle.putInt("type", 0);
                ActivityJumpUtil.next(getActivity(), RepaymentActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
            }

        //分期
        } else if (id == R.id.mine_amortize) {
            ActivityJumpUtil.next(getActivity(), AmortizeOptActivity.class);
        }
    }

    /**
     * This only reloads the user data. The list is reloaded in updateUI once it receives new
     * account info.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        iMineBillPresenter.requestUserData(false);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Called with the detail rows of the queried cycle; it stops any running refresh before
     * replacing the rows.
     */
    @Override
    public void successHistoryBillDetails(List<DetailQuery> userAccountBeans) {
        if (billAccoutRecyclerView.getVisibility() != View.VISIBLE) {
            billAccoutRecyclerView.setVisibility(View.VISIBLE);
        }
        //停止刷新
        billAccoutRecyclerView.refreshComplete();
        // Clearing and adding into the shared list, instead of assigning a new one, keeps the
        // adapter pointing at the current rows.
        mDatas.clear();
        mDatas.addAll(userAccountBeans);
        mAdapter.notifyDataSetChanged();

        // Only "1" to "5" change the bill button. Any other status leaves it as it was. The
        // installment and repayment views are hidden here and shown again only for status "4".
        btn_amortize.setVisibility(View.GONE);
        btn_repayment.setVisibility(View.GONE);
        iv_recommend.setVisibility(View.GONE);
        fl_amortize.setVisibility(View.GONE);
        // For example, status "3" leaves only the bill button visible, while "4" hides it and
        // shows the installment, repayment, recommendation and fl_amortize views.
        if (respQueryBaseInfo.preBillStatus.equals("1")) {
            //隐藏“本期预出账未还款按钮”
            mineBillAccoutButton.setVisibility(View.GONE);
        } else if (respQueryBaseInfo.preBillStatus.equals("2")) {
            //隐藏“本期预出账未还款按钮”
            mineBillAccoutButton.setVisibility(View.GONE);
        } else if (respQueryBaseInfo.preBillStatus.equals("3")) {
            //显示“本期预出账未还款按钮”
            mineBillAccoutButton.setVisibility(View.VISIBLE);
        } else if (respQueryBaseInfo.preBillStatus.equals("4")) {
            //显示分期和全部还款按钮
            mineBillAccoutButton.setVisibility(View.GONE);
            btn_amortize.setVisibility(View.VISIBLE);
            btn_repayment.setVisibility(View.VISIBLE);
            iv_recommend.setVisibility(View.VISIBLE);
            fl_amortize.setVisibility(View.VISIBLE);
        } else if (respQueryBaseInfo.preBillStatus.equals("5")) {
            //显示“本期预出账未还款按钮”
            mineBillAccoutButton.setVisibility(View.VISIBLE);
        }
    }

    //系统无账单数据
    @Override
    public void noDate() {
        //隐藏“本期预出账未还款按钮”
        mineBillAccoutButton.setVisibility(View.GONE);
        // The empty view replaces the list, and refreshComplete ends any pull-to-refresh still
        // showing.
        billAccoutRecyclerView.setVisibility(View.GONE);
        noDateView.setVisibility(View.VISIBLE);
        billAccoutRecyclerView.refreshComplete();
        // The same empty-state view is used for every no-data case, so its text is set here each
        // time.
        tv_no_data.setText("暂无账单");
    }

    //停止刷新
    @Override
    public void stopRefresh() {
        // Lets the presenter end the refresh animation without changing the list contents.
        billAccoutRecyclerView.refreshComplete();
    }

    //下拉刷新后的数据
    @Override
    public void updateUI(RespAccountInfo eventBusBeantwo) {

        // The new account info replaces the one used by the click handlers and status checks, and
        // the adapter is given the same object.
        respQueryBaseInfo = eventBusBeantwo;
        mAdapter.setDatas(respQueryBaseInfo);

        if (respQueryBaseInfo != null) {
            if (respQueryBaseInfo.currCycleNo.equals("1")) {
                //显示无账单数据
                iMineBillPresenter.noDate();
            } else {
                // Same cycle logic as in onCreateView, so a cycle change after refresh picks the
                // new previous cycle.
                billAccoutRecyclerView.setVisibility(View.VISIBLE);
                noDateView.setVisibility(View.GONE);
                // 获取出账周期
                int Cycl = Integer.parseInt(respQueryBaseInfo.currCycleNo) - 1;
                // 获取账单明细
                iMineBillPresenter.queryTradeDetail("", "", "", Cycl + "", false);

            }
        } else {
            // With no account info, only the refresh indicator stops, and the rows already shown
            // are kept.
            billAccoutRecyclerView.refreshComplete();
        }
    }


    @Override
    public void successPayment() {
        // After a payment, the user data is reloaded through the same presenter call that
        // pull-to-refresh uses, so balances and bill status can update.
        iMineBillPresenter.requestUserData(false);
    }

}
