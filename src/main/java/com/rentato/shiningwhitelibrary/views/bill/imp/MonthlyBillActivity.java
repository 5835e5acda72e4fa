/*
 * Shows one month's bill. The screen reads a title, cycle number, type, month text, optional tip
 * and a BillList from its Intent, then asks MonthlyBillPresenterImpl for account data. When
 * updateUI receives that account, it stores it in UserManager and then queries the details for the
 * cycle number; successHistoryBillDetails draws a result list, and noDate shows the empty view.
 * The type value picks which bill status field drives the buttons, which Countly event is logged
 * and which result code is returned to the caller. Scrolling the list fades in the action bar
 * background and swaps the bar's icons once a set opacity is crossed.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.adapter.MonthlyBillAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.presenters.bill.MonthlyBillPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.AmortizeOptActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.BillAmortizeListActivity;
import com.rentato.shiningwhitelibrary.views.bill.IMonthlyBiewView;
import com.rentato.shiningwhitelibrary.views.setting.HelperCenterActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;

/**
 * 月账单界面
 */

public class MonthlyBillActivity extends BaseActivity implements View.OnClickListener, IMonthlyBiewView {
    private LinearLayout ll_no_data;
    private TextView tv_head_month;
    private TextView monthly_state;
    private Button monthly_repayment_button;
    private Button monthly_aging_button;
    private View monthly_line;
    private RecyclerView monthly_bill_recyclerview;
    private MonthlyBillAdapter mAdapter;
    private List<DetailQuery> mDatas;
    private MonthlyBillPresenterImpl monthlyBillPresenter;
    private String data;
    private String title;
    private String tips;
    /**
     * Cycle number from the Intent; updateUI passes it to the detail query.
     */
    private String CycleNo;
    private BillList billList;
    /**
     * Comes from the "type" extra, or 2 when that extra is missing. A value of 1 reads
     * preBillStatus and 2 reads currBillStatus; 3 only affects the Countly event.
     */
    private int type = 0;
    private RelativeLayout rl_monthly;
    private View abBGLyt;
    /**
     * Running sum of every vertical scroll delta since the view was built; it drives the action
     * bar background alpha.
     */
    int mDistance = 0;
    /**
     * Divisor that turns the scaled scroll distance into an alpha value.
     */
    int maxDistance = 255;
    /**
     * Records whether the bar currently shows the dark style, so icons and listeners are swapped
     * only when the threshold is crossed, not on every scroll event.
     */
    private boolean isBlack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_monthly_bill);
        // The presenter must exist before initView, because initView starts the first request
        // through it.
        monthlyBillPresenter = new MonthlyBillPresenterImpl(this);
        title = getIntent().getStringExtra("title");
        CycleNo = getIntent().getStringExtra("CycleNo");
        type = getIntent().getIntExtra("type", 2);
        data = getIntent().getStringExtra("data");
        tips = getIntent().getStringExtra("tips");
        billList = (BillList) getIntent().getSerializableExtra("BillList");
        initActionBar();
        initView();
    }

    private void initActionBar() {
        actionBar().getCenterTex().setText(title);


        // Uses the same result-code choice as onKeyDown, so the toolbar back arrow and the
        // hardware back key report alike.
        if (type == 2) {
            actionBar().setSimpleBack(BillAmortizeListActivity.BillAmortizeList_RESULT_CODE);
        } else {
            actionBar().setSimpleBack(HomeActivity.RESULT_CODE);
        }
        actionBar().getCenterTex().setTextColor(getResources().getColor(R.color.v2_actionbar_bg));
        // The bar starts fully transparent with white icons over the header; the scroll listener
        // below darkens it later.
        actionBar().getRootLyt().setBackgroundColor(Color.TRANSPARENT);
        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
        actionBar().getSeparateView().setVisibility(View.GONE);
        actionBar().setRightOpt(R.mipmap.v3_help_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpUtil.next(MonthlyBillActivity.this, HelperCenterActivity.class);
            }
        });
    }

    private void initView() {
        if (!TextUtils.isEmpty(tips)) {
            Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
        }

        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        tv_head_month = (TextView) findViewById(R.id.tv_head_month);
        monthly_state = (TextView) findViewById(R.id.monthly_state);
        rl_monthly = (RelativeLayout) findViewById(R.id.rl_monthly);
        rl_monthly.setOnClickListener(this);
        monthly_repayment_button = (Button) findViewById(R.id.monthly_repayment_button);
        monthly_aging_button = (Button) findViewById(R.id.monthly_aging_button);
        monthly_bill_recyclerview = (RecyclerView) findViewById(R.id.monthly_bill_recyclerview);
        // The adapter starts with an empty list; successHistoryBillDetails fills it once details
        // arrive.
        monthly_bill_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        mAdapter = new MonthlyBillAdapter(this, mDatas, type, data, billList);
        monthly_bill_recyclerview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        monthly_repayment_button.setOnClickListener(this);
        monthly_aging_button.setOnClickListener(this);
        monthly_line = findViewById(R.id.monthly_line);
        // Starts the load chain: user data first, then the cycle detail query from updateUI.
        monthlyBillPresenter.requestUserData(false);

        abBGLyt = findViewById(R.id.abBGLyt);

        monthly_bill_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance += dy;

                // Alpha grows 1.5 times faster than the scroll distance. For example, 100 px gives
                // 150/255, about 0.59, and 170 px gives 255/255, which is 1.0.
                float factor = mDistance * 1.5F;
                float alpha = factor / maxDistance;
                abBGLyt.setAlpha(alpha);

                // At 130 px (195/255, about 0.76) the bar keeps or returns to the white style. At
                // 140 px (210/255, about 0.82) it switches to the dark style.
                if (abBGLyt.getAlpha() <= 0.8) {
                    // Restores the white icons, the hidden separator and the white help icon only
                    // when leaving the dark style.
                    if (isBlack) {
                        isBlack = !isBlack;
                        actionBar().getCenterTex().setTextColor(Color.WHITE);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
                        actionBar().getSeparateView().setVisibility(View.INVISIBLE);
                        actionBar().setRightOpt(R.mipmap.v3_help_white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityJumpUtil.next(MonthlyBillActivity.this, HelperCenterActivity.class);
                            }
                        });
                    }
                } else {
                    // Switches to black text, the dark back icon, a visible separator and a
                    // different help icon once, on the first event past the threshold.
                    if (!isBlack) {
                        isBlack = !isBlack;
                        actionBar().getCenterTex().setTextColor(Color.BLACK);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back);
                        actionBar().getSeparateView().setVisibility(View.VISIBLE);
                        actionBar().setRightOpt(R.mipmap.v2_ask, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityJumpUtil.next(MonthlyBillActivity.this, HelperCenterActivity.class);
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void successHistoryBillDetails(List<DetailQuery> datas) {
        // Brings the list back if an earlier noDate call hid it.
        if (monthly_bill_recyclerview.getVisibility() == View.GONE) {
            monthly_bill_recyclerview.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
        mDatas.clear();
        mDatas.addAll(datas);
        // A new adapter is built over the same mDatas list, with the unchanged type, data and
        // billList.
        mAdapter = new MonthlyBillAdapter(this, mDatas, type, data, billList);
        monthly_bill_recyclerview.setAdapter(mAdapter);
        if (type == 1) {
            // Reads the user stored by updateUI, so this callback relies on updateUI having run
            // first. Statuses "1" and "2" hide the repay button and "3" and "5" show it. "4" also
            // shows the divider, the aging button and a dark button label. Any other value leaves
            // visibility as it was.
            if (UserManager.getUser().getUserBaseInfo().preBillStatus.equals("1")) {
                monthly_repayment_button.setVisibility(View.GONE);
            } else if (UserManager.getUser().getUserBaseInfo().preBillStatus.equals("2")) {
                monthly_repayment_button.setVisibility(View.GONE);
            } else if (UserManager.getUser().getUserBaseInfo().preBillStatus.equals("3")) {
                monthly_repayment_button.setVisibility(View.VISIBLE);
            } else if (UserManager.getUser().getUserBaseInfo().preBillStatus.equals("4")) {
                monthly_repayment_button.setVisibility(View.VISIBLE);
                monthly_line.setVisibility(View.VISIBLE);
                monthly_repayment_button.setTextColor(Color.parseColor("#333333"));
                monthly_aging_button.setVisibility(View.VISIBLE);
            } else if (UserManager.getUser().getUserBaseInfo().preBillStatus.equals("5")) {
                monthly_repayment_button.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            // Statuses "1" and "2" hide the repay button. Every other value shows it and replaces
            // its label.
            if (UserManager.getUser().getUserBaseInfo().currBillStatus.equals("1")) {
                monthly_repayment_button.setVisibility(View.GONE);
            } else if (UserManager.getUser().getUserBaseInfo().currBillStatus.equals("2")) {
                monthly_repayment_button.setVisibility(View.GONE);
            } else {
                monthly_repayment_button.setVisibility(View.VISIBLE);
                monthly_repayment_button.setText("\u63d0\u524d\u8fd8\u6b3e");
            }
        }
    }

    @Override
    public void noDate() {
        monthly_bill_recyclerview.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        // The month text from the Intent is still shown in the empty state. The message below
        // depends on whether type is 1.
        tv_head_month.setText(data);
        if (type == 1) {
            monthly_state.setText("\u672c\u6708\u65e0\u8d26\u5355");
        } else {
            monthly_state.setText("\u6682\u65e0\u6d88\u8d39");
        }
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void updateUI(RespAccountInfo respQueryBaseInfo) {
        // Stores the account in UserManager before the detail query, because
        // successHistoryBillDetails and onClick read it from there.
        UserManager.setUser(new UserManager.User(respQueryBaseInfo));
        // Concatenating with "" passes the text "null" when the Intent carried no CycleNo extra.
        monthlyBillPresenter.queryTradeDetail("", "", "", "" + CycleNo, true);
    }

    @Override
    public void successPayment() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.monthly_repayment_button) {
            if (type == 1) {
                Bundle bundle = new Bundle();
                // The amounts are held as strings and parsed here; a non-numeric value makes
                // parseDouble throw NumberFormatException. For type 1 the target screen receives
                // type 0 and the previous bill balance.
                bundle.putDouble("openBalance", Double.parseDouble(UserManager.getUser().getUserBaseInfo().openBalance));
                bundle.putDouble("totalCreditAmt", Double.parseDouble(UserManager.getUser().getUserBaseInfo().totalCreditAmt));
                bundle.putDouble("preBillBalance", Double.parseDouble(UserManager.getUser().getUserBaseInfo().preBillBalance));
                bundle.putInt("type", 0);
                ActivityJumpUtil.next(this, TestLayoutActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
            } else if (type == 2) {
                // For type 2 it also receives the current balance and the out amount (sent under
                // the key "outAccount"), and type 1.
                Bundle bundle = new Bundle();
                bundle.putDouble("openBalance", Double.parseDouble(UserManager.getUser().getUserBaseInfo().openBalance));
                bundle.putDouble("totalCreditAmt", Double.parseDouble(UserManager.getUser().getUserBaseInfo().totalCreditAmt));
                bundle.putDouble("currentBalance", Double.parseDouble(UserManager.getUser().getUserBaseInfo().currentBalance));
                bundle.putDouble("outAccount", Double.parseDouble(UserManager.getUser().getUserBaseInfo().outAmount));
                bundle.putDouble("preBillBalance", Double.parseDouble(UserManager.getUser().getUserBaseInfo().preBillBalance));
                bundle.putInt("type", 1);
                ActivityJumpUtil.next(this, TestLayoutActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
            }
        } else if (id == R.id.monthly_aging_button) {
            ActivityJumpUtil.next(this, AmortizeOptActivity.class);
        } else if (id == R.id.rl_monthly) {
            // The header opens the history list only for types 1 and 2.
            if (type == 1 || type == 2) {
                ActivityJumpUtil.next(this, HistoryBillActivity.class);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each of types 1, 2 and 3 logs its own Countly event on every start, so returning from
        // another screen logs it again.
        if (type != 0) {
            if (type == 1) {
                Countly.sharedInstance().recordEvent("00400000");
            } else if (type == 2) {
                Countly.sharedInstance().recordEvent("00500000");
            } else if (type == 3) {
                Countly.sharedInstance().recordEvent("00700000");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return carrying HomeActivity.RESULT_CODE reruns the whole load chain, so the statuses
        // and details on screen are refreshed.
        if (resultCode == HomeActivity.RESULT_CODE) {
            monthlyBillPresenter.requestUserData(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors initActionBar: type 2 returns the amortize-list code, and every other type
            // returns the home code.
            if (type == 2) {
                ActivityJumpUtil.goBackWithResult(this, BillAmortizeListActivity.BillAmortizeList_RESULT_CODE, null);
            } else {
                ActivityJumpUtil.goBackWithResult(this, HomeActivity.RESULT_CODE, null);
            }
            // The back key is consumed here after goBackWithResult, and the default back handling
            // is not run.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
