/*
 * Shows the terms of one discount activity for a merchant. start passes the merchant and activity
 * numbers as extras. initView sets up the toolbar and creates the presenter, and initData reads
 * the extras back and asks the presenter to load the details. The details come back through
 * showActivity or showError, and activityAuth.activityStatus decides whether the discount is shown
 * as available.
 */
package com.norsarel.fanbeiapp.module.discount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.telterel.utils.SpanUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.ActivityDetailBean;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

public class DiscountExplainActivity extends BaseActivity implements View.OnClickListener, DiscountContract.View2 {
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.discount_no_enjoy_tv)
    TextView discountNoEnjoyTv;
    @BindView(R.id.discount_icon_iv)
    ImageView discountIconIv;
    @BindView(R.id.discount_enjoy_iv)
    ImageView discountEnjoyIv;
    @BindView(R.id.discount_number_tv)
    TextView discountNumberTv;
    @BindView(R.id.discount_amount_money_tv)
    TextView discountAmountMoneyTv;
    @BindView(R.id.discount_all_user_tv)
    TextView discountAllUserTv;
    @BindView(R.id.discount_use_time_tv)
    TextView discountUseTimeTv;
    @BindView(R.id.discount_available_date_tv)
    TextView discountAvailableDateTv;
    @BindView(R.id.discount_use_rules_tv)
    TextView discountUseRulesTv;
    @BindView(R.id.discount_activity_time_tv)
    TextView discountActivityTimeTv;

    /**
     * Created in initView and used in initData, so it must exist before initData runs.
     */
    private DiscountExplainPresenter presenter;

    /**
     * The extra keys written here, "merchantno" and "activityno", must match the ones read in
     * initData.
     */
    public static void start(Activity context, String merchantNo, String activityNo) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantno", merchantNo);
        bundle.putString("activityno", activityNo);
        ActivityJumpUtil.next(context, DiscountExplainActivity.class, bundle, 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_explain;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);

        toolbarBack.setOnClickListener(this);
        toolbarTitle.setText("优惠说明");

        // The not-available hint gets background color c_F62241, the same color used for the
        // discount title in showActivity.
        discountNoEnjoyTv.setBackgroundColor(getResources().getColor(R.color.c_F62241));

        presenter=new DiscountExplainPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String merchantno = intent.getStringExtra("merchantno");
        String activityno = intent.getStringExtra("activityno");
        // A missing extra arrives here as null and goes into the request map as it is.
        presenter.loadDiscountDetail(merchantno,activityno);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showActivity(ActivityDetailBean.ActivityBean activity, ActivityDetailBean.ActivityAuthBean activityAuth) {
        // With no activity, no auth or an empty status, the method returns early and every view
        // keeps its layout defaults.
        if (activity == null || activityAuth == null||TextUtils.isEmpty(activityAuth.activityStatus)){
            return;
        }
        // "00000000": the discount can be used, so the "not available" hint is hidden
        if (activityAuth.activityStatus.equals("00000000")){
            discountNoEnjoyTv.setVisibility(View.GONE);
            discountIconIv.setVisibility(View.VISIBLE);
            discountEnjoyIv.setVisibility(View.VISIBLE);
        }else {
            discountNoEnjoyTv.setVisibility(View.VISIBLE);
            discountNoEnjoyTv.setText(activityAuth.activityMessage);
            discountIconIv.setVisibility(View.GONE);
            discountEnjoyIv.setVisibility(View.INVISIBLE);
        }
        // Builds one span of the discount title plus two spaces in c_F62241, followed by
        // topAmountTitle in c_3c3c3c; a title "A" and amount "B" give "A  B" with "A  " colored.
        discountNumberTv.setText(SpanUtils.create(activity.discountTitle+"  ").setForegroundColor(getResources().getColor(R.color.c_F62241)).append(activity.topAmountTitle).setForegroundColor(getResources().getColor(R.color.c_3c3c3c)).build());
        discountAmountMoneyTv.setText(activity.topAmountTitle);
        discountAllUserTv.setText(activity.userTypeName);
        discountUseTimeTv.setText(activity.useTime);
        discountAvailableDateTv.setText(activity.notUseName);
        discountUseRulesTv.setText(activity.discountContent);
        discountActivityTimeTv.setText(activity.activityTime);

    }

    /**
     * Left empty, so a failed load changes nothing on screen.
     */
    @Override
    public void showError() {

    }
}
