/*
 * Shows the details of one instalment plan, loads the plan through IInstalmentDetalisPresenterImpl
 * and lets the user end the instalment early. The presenter is built in onCreate before initView,
 * because initView fires the first getData; the presenter then answers through success or payOff.
 * success keeps the first statement in respBillStagingInquiry for the settle dialog and the whole
 * list in over for the settle request, so the button has nothing to act on until a load has
 * finished. A scroll listener fades in the title-bar background and switches the bar between white
 * and dark icons, with isBlack recording the current style.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.adapter.InstalmentDeatilsAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InstallmentPlanDTO;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.StatementInstallmentDTO;
import com.rentato.shiningwhitelibrary.presenters.bill.IInstalmentDetalisPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.BillAmortizeListActivity;
import com.rentato.shiningwhitelibrary.views.bill.IInstalmentDetalisView;
import com.rentato.shiningwhitelibrary.views.setting.HelperCenterActivity;
import com.rentato.shiningwhitelibrary.widget.SettleDialog;
import com.rentato.shiningwhitelibrary.widget.refresh.XRecyclerView;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称: 分期详情
 */
public class InstalmentDeatilsActivity extends BaseActivity implements View.OnClickListener, IInstalmentDetalisView, XRecyclerView.LoadingListener {
    private XRecyclerView rc_iInstalment;
    private InstalmentDeatilsAdapter mAdapter;
    private List<InstallmentPlanDTO> mDatas;
    private Button btn_over;
    private LinearLayout ll_content;
    private View abBGLyt;
    private StatementInstallmentDTO respBillStagingInquiry;
    private IInstalmentDetalisPresenterImpl iInstalmentDetalisPresenter;
    private String iouId;
    private boolean installmentOrderNos;
    private List<StatementInstallmentDTO> over = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_instalment_details);
        iInstalmentDetalisPresenter = new IInstalmentDetalisPresenterImpl(this);
        // The IOU id and the boolean flag are kept in fields so every later reload (refresh,
        // returning results) sends the same request.
        iouId = getIntent().getStringExtra("iouId");
        installmentOrderNos = getIntent().getBooleanExtra("installmentOrderNo", false);
        initActionBar();
        initView();
    }

    /**
     * The bar starts transparent with white text and icons because abBGLyt is at alpha 0 over the
     * content, and the scroll listener below takes over from here.
     */
    private void initActionBar() {
        actionBar().getCenterTex().setText("分期详情");
        actionBar().setSimpleBack(BillAmortizeListActivity.BillAmortizeList_RESULT_CODE);
        actionBar().getCenterTex().setTextColor(getResources().getColor(R.color.v2_actionbar_bg));
        actionBar().getRootLyt().setBackgroundColor(Color.TRANSPARENT);
        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
        actionBar().getSeparateView().setVisibility(View.GONE);
        actionBar().setRightOpt(R.mipmap.v3_help_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumpUtil.next(InstalmentDeatilsActivity.this, HelperCenterActivity.class);

            }
        });
    }

    /**
     * The scroll offset is accumulated from dy deltas rather than read from the list, so it only
     * stays correct while every scroll passes through onScrolled.
     */
    int mDistance = 0;// 滑动距离
    int maxDistance = 255;// 最大滑动距离


    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        abBGLyt = findViewById(R.id.abBGLyt);
        abBGLyt.setAlpha(0);
        rc_iInstalment = (XRecyclerView) findViewById(R.id.installment_detail_recyclerview);
        btn_over = (Button) findViewById(R.id.btn_over);
        btn_over.setOnClickListener(this);
        rc_iInstalment.setLayoutManager(new LinearLayoutManager(this));
        // Load-more and pull-to-refresh are both disabled, so onRefresh runs only if the view
        // calls the listener for other reasons.
        rc_iInstalment.setLoadingMoreEnabled(false);
        rc_iInstalment.setLoadingListener(this);
        rc_iInstalment.setPullRefreshEnabled(false);
        mDatas = new ArrayList<>();
        iInstalmentDetalisPresenter.getData(iouId, installmentOrderNos);
        rc_iInstalment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 标题栏背景随滑动渐显，超过阈值后切换为深色图标
                mDistance += dy;
                // Alpha rises 1.5 times faster than the distance over 255. For example, 100 px
                // gives 150/255 ≈ 0.59, while 136 px gives 0.8, which is the point where the dark
                // style takes over.
                Float percent = mDistance * 1.5f / maxDistance;
                abBGLyt.setAlpha(percent);
                if (abBGLyt.getAlpha() <= 0.8) {
                    // isBlack makes the restyling run once per crossing of the 0.8 threshold, not
                    // on every scroll event.
                    if (isBlack) {
                        isBlack = false;
                        actionBar().getCenterTex().setTextColor(Color.WHITE);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
                        actionBar().getSeparateView().setVisibility(View.INVISIBLE);
                        actionBar().setRightOpt(R.mipmap.v3_help_white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityJumpUtil.next(InstalmentDeatilsActivity.this, HelperCenterActivity.class);
                            }
                        });
                    }
                } else {
                    if (!isBlack) {
                        isBlack = true;
                        actionBar().getCenterTex().setTextColor(Color.BLACK);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back);
                        actionBar().getSeparateView().setVisibility(View.VISIBLE);
                        actionBar().setRightOpt(R.mipmap.v2_ask, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityJumpUtil.next(InstalmentDeatilsActivity.this, HelperCenterActivity.class);
                            }
                        });
                    }
                }


            }
        });
    }


    @Override
    public void noDate() {

    }

    /**
     * False matches the white style set in initActionBar, so the first switch happens when alpha
     * passes 0.8.
     */
    private boolean isBlack = false;

    @Override
    public void success(RespBillStagingInquiry respBillStagingInquiry) {
        // Only the first statement of the response is shown and kept for the settle dialog.
        this.respBillStagingInquiry = respBillStagingInquiry.statementInstallmentList.get(0);
        rc_iInstalment.refreshComplete();
        // The button is hidden before the data is rebuilt, so a reload that leaves the plan fully
        // settled does not leave it showing.
        btn_over.setVisibility(View.GONE);
        mDatas.clear();
        mDatas.addAll(respBillStagingInquiry.statementInstallmentList.get(0).installmentPlanList);
        over.clear();
        // over keeps the whole statement list, and the settle request reads its first entry's id
        // and outstanding amount.
        over.addAll(respBillStagingInquiry.statementInstallmentList);
        mAdapter = new InstalmentDeatilsAdapter(respBillStagingInquiry.statementInstallmentList.get(0).installmentPlanList,
                respBillStagingInquiry.statementInstallmentList.get(0).installmentTerms, respBillStagingInquiry.statementInstallmentList.get(0).shouldRepayFeeAmount,
                respBillStagingInquiry.statementInstallmentList.get(0).shouldRepayAmount, respBillStagingInquiry.statementInstallmentList.get(0).statementStartDate,
                respBillStagingInquiry.statementInstallmentList.get(0).statementEndDate,
                respBillStagingInquiry.statementInstallmentList.get(0).billingAmount, respBillStagingInquiry.statementInstallmentList.get(0).installmentAmount);
        rc_iInstalment.setAdapter(mAdapter);

        // The comparison is a string equality, so the button appears whenever the two texts
        // differ, for example "100" against "100.00". It stays hidden only when the billed and
        // instalment amounts read exactly alike.
        if (TextUtils.equals(respBillStagingInquiry.statementInstallmentList.get(0).billingAmount
                ,
                respBillStagingInquiry.statementInstallmentList.get(0).installmentAmount)) {
            btn_over.setVisibility(View.GONE);
        } else {
            btn_over.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void payOff(RespInstallmentSettlement respInstallmentSettlement) {
        btn_over.setVisibility(View.GONE);
        // Each date string is split on "-", and index 1 and index 2 are used as month and day, so
        // the formatted value must have at least three parts.
        String[] startDate = DateUtil.getData(UserManager.getUser().getUserBaseInfo().cycleStartDate).split("-");
        String[] endDate = DateUtil.getData(UserManager.getUser().getUserBaseInfo().cycleEndDate).split("-");
        Bundle bundle = new Bundle();
        bundle.putString("title", "下月应还");
        bundle.putString("CycleNo", UserManager.getUser().getUserBaseInfo().currCycleNo);
        bundle.putInt("type", 2);
        bundle.putString("data", "下月账单(" + startDate[1] + "月" + startDate[2] + "日－" + endDate[1] + "月" + endDate[2] + "日)");
        bundle.putString("tips", "结束分期成功！\n您可在交易列表内查看");
        // After settling, the next month's bill is opened with type 2 and request code 100, and
        // the success tip is passed in the bundle.
        ActivityJumpUtil.next(InstalmentDeatilsActivity.this, MonthlyBillActivity.class, bundle, 100, false);
    }

    @Override
    public void onRefresh() {
        // Reloads with the same iouId and flag that onCreate read from the intent.
        iInstalmentDetalisPresenter.getData(iouId, installmentOrderNos);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_over) {
            // Nothing happens until success has stored a statement.
            if (respBillStagingInquiry != null) {
                SettleDialog dialog = new SettleDialog(this);
                dialog.show();
                // The commission is feeAmount minus billingFeeAmount. For example, fees 60 and
                // billed fees 20 give 40. Every amount is a numeric string parsed with
                // Double.parseDouble.
                dialog.setCommission(StringUtil.formatMoneyByYuan(Double.parseDouble(respBillStagingInquiry.feeAmount) - Double.parseDouble(respBillStagingInquiry.billingFeeAmount)));
                dialog.setNum(respBillStagingInquiry.outstandingTerms + "期");
                // The total is the outstanding principal plus that commission: 1000 + 60 − 20 =
                // 1040 in the example above.
                dialog.setMoney(StringUtil.formatMoneyByYuan(Double.parseDouble(respBillStagingInquiry.outstandingAmount) + Double.parseDouble(respBillStagingInquiry.feeAmount) - Double.parseDouble(respBillStagingInquiry.billingFeeAmount)));
                dialog.setOnConfirmClickLinstener(new SettleDialog.OnConfirmClickLinstener() {
                    @Override
                    public void onClick() {
                        // The request sends the statement type "STMT", the first statement's id,
                        // "CNY" and only its outstanding amount, not the total shown in the
                        // dialog.
                        iInstalmentDetalisPresenter.payOff("STMT", over.get(0).statementId, "CNY", over.get(0).outstandingAmount);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes lead to the same reload. Any other result leaves the shown plan
        // unchanged.
        if (resultCode == HomeActivity.RESULT_CODE) {
            iInstalmentDetalisPresenter.getData(iouId, installmentOrderNos);
        } else if (resultCode == BillAmortizeListActivity.BillAmortizeList_RESULT_CODE) {
            iInstalmentDetalisPresenter.getData(iouId, installmentOrderNos);
        }
    }
}
