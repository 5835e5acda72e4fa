/*
 * Shows a repayment form in one of two modes chosen by the "type" intent extra: in-account
 * repayment of the current bill (0), with an option to pay only the minimum amount, or
 * out-of-account repayment (1), which may be combined with an unpaid previous balance. onCreate
 * reads the balances from the intent and binds the views, then initInfo shows the matching panel,
 * pre-fills the amount and attaches text watchers that check each edit against a cap and switch
 * the pay button on or off. A button tap sends the chosen amount to RepaymentPresenterImpl. Its
 * successRepayment callback passes the returned id and token to QBPaySDK, and the payment result
 * opens RepaymentStateActivity.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.PayResultCallBack;
import com.rentato.mobilecashier.QBPaySDK;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.RespRepaymentFormInputs;
import com.rentato.shiningwhitelibrary.presenters.bill.RepaymentPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.BillAmortizeListActivity;
import com.rentato.shiningwhitelibrary.views.bill.IRepaymentView;
import com.rentato.shiningwhitelibrary.views.setting.HelperCenterActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

/**
 * Description: 还款界面
 */

public class TestLayoutActivity extends BaseActivity implements View.OnClickListener, IRepaymentView {
    public static final String TAG = "RepaymentActivity";
    /**
     * Built with this activity as its IRepaymentView, so its results come back through
     * successRepayment, failRepayment and payOff below; onClick is the only caller of its
     * repayment method here.
     */
    private RepaymentPresenterImpl repaymentPresenter;
    private RelativeLayout rl_repayment;
    private TextView tv_repayment_icon;
    private EditText repayment_edit;
    private TextView tv_amend_money;
    private ImageView delete_money;
    private TextView tv_repayment_money;
    private RelativeLayout rl_lowest;
    private TextView tv_lowest_icon;
    private TextView lowest_money;
    private TextView tv_lowest_money;
    private RelativeLayout rl_no_account_repayment_view;
    private TextView tv_no_account_repayment_icon;
    private EditText no_account_repayment_edit;
    private TextView tv_no_account_repayment_amend_money;
    private TextView tv_no_account_repayment_money;
    private ImageView delete_money2;
    private Button repayment_button;

    /**
     * True while the minimum-payment option is selected in in-account mode; onClick then submits
     * the text of lowest_money instead of the edited amount. Only the tv_lowest_icon click sets it
     * to true, and the custom-amount controls reset it to false.
     */
    private boolean is_last_repayment = false;

    /**
     * tradeAmount first holds the raw text of the chosen field and is then overwritten with the
     * StringUtil.changeY2F result, which is what the presenter receives. tradeNo is filled from
     * the presenter response in successRepayment.
     */
    private String tradeNo, tradeAmount;//交易号  交易金额

    private int payStateType;//返回结果状态
    private int type;   // 0 账内还款    1 账外还款
    private Double openBalance;//期初余额或开卡金额
    private Double totalCreditAmt;//信用额度
    private Double currentBalance;//本期可用额度
    private Double outAccount;//账外未还金额
    private Double prepayAmount;//账外已还金额
    private Double preBillBalance;//上期未还清金额
    /**
     * These two fields and rl_current_no_meet belong to the out-of-account panel and are used only
     * when a previous balance is still due (preBillBalance above zero).
     */
    private TextView no_account_money;
    private TextView out_of_account_money;
    private RelativeLayout rl_current_no_meet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_test_layout);
        actionBar().setTitle("还款");
        actionBar().setSimpleBack();
        repaymentPresenter = new RepaymentPresenterImpl(this);
        // The SDK is initialised here, before any call to pay, because pay goes through the same
        // QBPaySDK singleton.
        QBPaySDK.getInstance().initSDK(this);//初始化SDK

        Intent intent = getIntent();
        // Each missing extra reads as 0 and is then boxed into a Double, so later arithmetic on
        // these fields never meets null.
        openBalance = intent.getDoubleExtra("openBalance", 0);
        totalCreditAmt = intent.getDoubleExtra("totalCreditAmt", 0);
        currentBalance = intent.getDoubleExtra("currentBalance", 0);
        outAccount = intent.getDoubleExtra("outAccount", 0);
        prepayAmount = intent.getDoubleExtra("prepayAmount", 0);
        preBillBalance = intent.getDoubleExtra("preBillBalance", 0);
        // A missing "type" means in-account mode. A value other than 0 or 1 makes initInfo leave
        // both panels in their layout state and attach no watchers.
        type = intent.getIntExtra("type", 0);

        // Order matters: initView must bind every view before initInfo sets text, visibility and
        // listeners on them, or those calls would hit null fields.
        initActionBar();
        initView();
        initInfo();
    }

    private void initActionBar() {
        actionBar().setTitle("还款");
        // The right-hand action icon opens the help centre; it does not change any state on this
        // screen.
        actionBar().setRightOpt(R.mipmap.v2_ask, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpUtil.next(TestLayoutActivity.this, HelperCenterActivity.class);
            }
        });
        // This back handler passes BillAmortizeList_RESULT_CODE. It is set after the plain
        // setSimpleBack in onCreate.
        actionBar().setSimpleBack(BillAmortizeListActivity.BillAmortizeList_RESULT_CODE);
    }

    /**
     * Binds the views of both panels whatever the mode is, so initInfo can refer to any of them.
     * It also gives both amount fields a 24sp hint and makes the activity the click handler of the
     * pay button.
     */
    private void initView() {
        rl_repayment = (RelativeLayout) findViewById(R.id.rl_repayment);
        tv_repayment_icon = (TextView) findViewById(R.id.tv_repayment_icon);
        repayment_edit = (EditText) findViewById(R.id.repayment_edit);
        tv_amend_money = (TextView) findViewById(R.id.tv_amend_money);
        delete_money = (ImageView) findViewById(R.id.delete_money);
        tv_repayment_money = (TextView) findViewById(R.id.tv_repayment_money);
        SpannableString ss = new SpannableString("请输入还款金额");//定义hint的值
        // The span covers the whole hint string, from 0 to its length, so only the hint is
        // enlarged and typed text keeps the field's own size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(24, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        repayment_edit.setHint(new SpannedString(ss));

        rl_lowest = (RelativeLayout) findViewById(R.id.rl_lowest);
        tv_lowest_icon = (TextView) findViewById(R.id.tv_lowest_icon);
        lowest_money = (TextView) findViewById(R.id.lowest_money);
        tv_lowest_money = (TextView) findViewById(R.id.tv_lowest_money);

        rl_current_no_meet = (RelativeLayout) findViewById(R.id.rl_current_no_meet);
        out_of_account_money = (TextView) findViewById(R.id.out_of_account_money);
        no_account_money = (TextView) findViewById(R.id.no_account_money);

        rl_no_account_repayment_view = (RelativeLayout) findViewById(R.id.rl_no_account_repayment_view);
        tv_no_account_repayment_icon = (TextView) findViewById(R.id.tv_no_account_repayment_icon);
        no_account_repayment_edit = (EditText) findViewById(R.id.no_account_repayment_edit);
        tv_no_account_repayment_amend_money = (TextView) findViewById(R.id.tv_no_account_repayment_amend_money);
        delete_money2 = (ImageView) findViewById(R.id.delete_money2);
        tv_no_account_repayment_money = (TextView) findViewById(R.id.tv_no_account_repayment_money);
        SpannableString ss2 = new SpannableString("请输入还款金额");//定义hint的值
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(24, true);//设置字体大小 true表示单位是sp
        ss2.setSpan(ass2, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        no_account_repayment_edit.setHint(new SpannedString(ss2));

        repayment_button = (Button) findViewById(R.id.repayment_button);
        repayment_button.setOnClickListener(this);
    }

    /**
     * Sets up the panel chosen by type. Each branch fills the amount field, attaches a TextWatcher
     * that recomputes the hint line, the colour and the button state on every edit, and attaches a
     * focus listener for the clear icon. In each branch the watcher is attached after the first
     * setText, so that prefill does not run validation.
     */
    private void initInfo() {
        if (type == 0) {/*账内还款*/
            rl_repayment.setVisibility(View.VISIBLE);
            rl_lowest.setVisibility(View.VISIBLE);
            repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
            repayment_button.setEnabled(true);
            // This prefill runs before the watcher below exists, so the hint text set on the next
            // lines stays in place.
            repayment_edit.setText(StringUtil.formatMoneyByYuan(preBillBalance));
            // The keyboard accepts digits and a decimal point. The filter from
            // setEditTextInhibitInputSpace limits input to two decimals and 20 characters.
            repayment_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            setEditTextInhibitInputSpace(repayment_edit);
            // minPaymentAmt must be a numeric string: Double.parseDouble is outside any try block,
            // and a null or non-numeric value would end onCreate with an exception.
            tv_repayment_money.setText("本月账单共" + StringUtil.formatMoneyByYuan(preBillBalance) + "，可最低还款" + StringUtil.formatMoneyByYuan(Double.parseDouble(UserManager.getUser().getUserBaseInfo().minPaymentAmt)));
            lowest_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(UserManager.getUser().getUserBaseInfo().minPaymentAmt)));
            // The string from DateUtil.getData is split on "-", and parts 1 and 2 are shown as
            // month and day. It must yield at least three parts or indexing throws
            // ArrayIndexOutOfBoundsException.
            String data = DateUtil.getData(UserManager.getUser().getUserBaseInfo().currDueDate);
            String[] dataArr = data.split("-");
            // The amount deferred to next month is the bill balance minus the minimum payment. For
            // example, a balance of 500 with a minimum of 50 shows 450 as the remainder.
            tv_lowest_money.setText("剩余" + StringUtil.formatMoneyByYuan(preBillBalance - Double.parseDouble(UserManager.getUser().getUserBaseInfo().minPaymentAmt)) + "下月还，" + dataArr[1] + "月" + dataArr[2] + "日将按照日利率0.05%计息，可以提前还款");
            tv_amend_money.setOnClickListener(this);
            delete_money.setOnClickListener(this);
            tv_repayment_icon.setOnClickListener(this);
            tv_lowest_icon.setOnClickListener(this);
            // The cap is the formatted bill balance parsed back, so formatMoneyByYuan must return
            // a plain number that Double.valueOf accepts. With a balance of 500 the cap is 500.0,
            // and "还款金额最高为500.0元" is shown when it is exceeded.
            final double sumMoney = Double.valueOf(StringUtil.formatMoneyByYuan(preBillBalance));
            repayment_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that is not empty is parsed and classified. Empty text always disables
                    // the button and restores the neutral hint.
                    if (s.length() > 0) {
                        try {
                            // Input such as "." or "1." followed by other symbols throws
                            // NumberFormatException. It is caught below, and the button, hint and
                            // clear icon keep whatever state the last valid input gave them.
                            double inputMoney = Double.valueOf(s.toString());
                            // Checks run in order: above the cap, then (0, 2], then exactly 0,
                            // then everything else. With a cap of 500: "600" disables the button
                            // with a red cap message, "1.5" enables it with a red small-amount
                            // warning, "0" disables it, and "100" enables it with the grey default
                            // hint.
                            if (inputMoney > sumMoney) {
                                tv_repayment_money.setText("还款金额最高为" + String.valueOf(sumMoney) + "元");
                                repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                                repayment_button.setEnabled(false);
                                tv_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                            } else if (inputMoney > 0 && inputMoney <= 2) {
                                tv_repayment_money.setText("还款金额最低为0.01元，如您的还款金额较低(<2元)，可能会因个别银行限额导致还款失败，推荐您更换银行卡，或使用其他支付方式还款。");
                                repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                                repayment_button.setEnabled(true);
                                tv_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                            } else if (inputMoney == 0) {
                                repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                                repayment_button.setEnabled(false);
                                tv_repayment_money.setText("还款金额最低为0.01元");
                                tv_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                            } else {
                                repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                                repayment_button.setEnabled(true);
                                if (TextUtils.equals(UserManager.getUser().getUserBaseInfo().preBillStatus, "3")) {
                                    tv_repayment_money.setText("您已逾期，逾期金额将按日计息，请尽快还清欠款。");
                                } else if (TextUtils.equals(UserManager.getUser().getUserBaseInfo().minRepayFlag, "true")) {
                                    tv_repayment_money.setText("已还清最低还款额，剩余" + StringUtil.formatMoneyByYuan(preBillBalance) + "元可下月还");
                                } else {
                                    tv_repayment_money.setText("本月账单共" + StringUtil.formatMoneyByYuan(preBillBalance) + "，可最低还款" + StringUtil.formatMoneyByYuan(Double.parseDouble(UserManager.getUser().getUserBaseInfo().minPaymentAmt)));
                                }
                                tv_repayment_money.setTextColor(getResources().getColor(R.color.shining_white_999999));
                            }
                            // After any value that parsed, including the over-cap and zero cases,
                            // the clear icon is shown and the digits turn bold.
                            delete_money.setVisibility(View.VISIBLE);
                            repayment_edit.setTypeface(Typeface.DEFAULT_BOLD);
                        } catch (NumberFormatException e) {
                            LogUtil.d(TAG, e.getMessage());
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        delete_money.setVisibility(View.INVISIBLE);
                        repayment_button.setEnabled(false);
                        repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                        tv_repayment_money.setTextColor(getResources().getColor(R.color.shining_white_999999));
                        if (TextUtils.equals(UserManager.getUser().getUserBaseInfo().preBillStatus, "3")) {
                            tv_repayment_money.setText("您已逾期，逾期金额将按日计息，请尽快还清欠款。");
                        } else if (TextUtils.equals(UserManager.getUser().getUserBaseInfo().minRepayFlag, "true")) {
                            tv_repayment_money.setText("已还清最低还款额，剩余" + StringUtil.formatMoneyByYuan(preBillBalance) + "元可下月还");
                        } else {
                            tv_repayment_money.setText("本月账单共" + StringUtil.formatMoneyByYuan(preBillBalance) + "，可最低还款" + StringUtil.formatMoneyByYuan(Double.parseDouble(UserManager.getUser().getUserBaseInfo().minPaymentAmt)));
                        }
                        repayment_edit.setTypeface(Typeface.DEFAULT);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The clear icon shows only while the field has focus and holds text, and it hides on
            // focus loss. An empty focused field keeps whatever visibility it had.
            repayment_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (repayment_edit.getText().toString().length() > 0) {
                            delete_money.setVisibility(View.VISIBLE);
                        }
                    } else {
                        delete_money.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Overdue (preBillStatus "3") and minimum-already-paid states hide the minimum-payment
            // row. The setText after each runs the watcher, which now exists, so the hint line
            // ends up matching the prefilled amount.
            if (TextUtils.equals(UserManager.getUser().getUserBaseInfo().preBillStatus, "3")) {
                tv_repayment_money.setText("您已逾期，逾期金额将按日计息，请尽快还清欠款。");
                rl_lowest.setVisibility(View.GONE);
                repayment_edit.setText(StringUtil.formatMoneyByYuan(preBillBalance));
            } else if (TextUtils.equals(UserManager.getUser().getUserBaseInfo().minRepayFlag, "true")) {
                rl_lowest.setVisibility(View.GONE);
                repayment_edit.setText(StringUtil.formatMoneyByYuan(preBillBalance));
                tv_repayment_money.setText("已还清最低还款额，剩余" + StringUtil.formatMoneyByYuan(preBillBalance) + "元可下月还");
            }
            // The watcher fired by the setText calls above makes the clear icon visible. This
            // hides it again until the user focuses or edits the field.
            delete_money.setVisibility(View.GONE);
        } else if (type == 1) {/*账外还款*/
            tv_no_account_repayment_amend_money.setOnClickListener(this);
            delete_money2.setOnClickListener(this);
            // A previous balance of zero or less means only the out-of-account debt is shown and
            // prefilled.
            if (preBillBalance <= 0) {
                rl_no_account_repayment_view.setVisibility(View.VISIBLE);
                no_account_repayment_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setEditTextInhibitInputSpace(no_account_repayment_edit);
                repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                repayment_button.setEnabled(true);
                // Prefilled before the watcher is attached, so the "当前剩余应还" hint set next is not
                // overwritten on setup.
                no_account_repayment_edit.setText(StringUtil.formatMoneyByYuan(outAccount));
                tv_no_account_repayment_money.setText("当前剩余应还" + StringUtil.formatMoneyByYuan(outAccount));
                // The cap adds preBillBalance, which is zero or negative here. For example,
                // preBillBalance -20 with outAccount 300 gives a cap of 280.0, so a prefilled 300
                // becomes over the cap only after the user's first edit.
                final double sumMoney = Double.valueOf(StringUtil.formatMoneyByYuan(preBillBalance + outAccount));
                no_account_repayment_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // This watcher uses the same order of checks as the in-account one. It
                        // differs only in the neutral text, which restates the remaining
                        // out-of-account amount.
                        if (s.length() > 0) {
                            try {
                                double inputMoney = Double.valueOf(s.toString());
                                if (inputMoney > sumMoney) {
                                    tv_no_account_repayment_money.setText("还款金额最高为" + sumMoney + "元");
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                                    repayment_button.setEnabled(false);
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                                } else if (inputMoney > 0 && inputMoney <= 2) {
                                    tv_no_account_repayment_money.setText("还款金额最低为0.01元，如您的还款金额较低(<2元)，可能会因个别银行限额导致还款失败，推荐您更换银行卡，或使用其他支付方式还款。");
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                                    repayment_button.setEnabled(true);
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                                } else if (inputMoney == 0) {
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                                    repayment_button.setEnabled(false);
                                    tv_no_account_repayment_money.setText("还款金额最低为0.01元");
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                                } else {
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                                    repayment_button.setEnabled(true);
                                    tv_no_account_repayment_money.setText("当前剩余应还" + StringUtil.formatMoneyByYuan(outAccount));
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.shining_white_999999));
                                }
                                // As in the in-account watcher, every parsed value shows the clear
                                // icon and makes the text bold, whichever branch ran.
                                delete_money2.setVisibility(View.VISIBLE);
                                no_account_repayment_edit.setTypeface(Typeface.DEFAULT_BOLD);
                            } catch (NumberFormatException e) {
                                LogUtil.d(TAG, e.getMessage());
                            } catch (Resources.NotFoundException e) {
                                LogUtil.d(TAG, e.getMessage());
                            }
                        } else {
                            delete_money2.setVisibility(View.INVISIBLE);
                            repayment_button.setEnabled(false);
                            repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                            tv_no_account_repayment_money.setText("当前剩余应还" + StringUtil.formatMoneyByYuan(outAccount));
                            tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.shining_white_999999));
                            no_account_repayment_edit.setTypeface(Typeface.DEFAULT);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                no_account_repayment_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            if (no_account_repayment_edit.getText().toString().length() > 0) {
                                delete_money2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            delete_money2.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // The clear icon starts hidden. The watcher was not fired during setup because the
                // prefill came before it was attached.
                delete_money2.setVisibility(View.GONE);
            } else {
                tv_no_account_repayment_amend_money.setOnClickListener(this);
                rl_current_no_meet.setVisibility(View.VISIBLE);
                rl_no_account_repayment_view.setVisibility(View.VISIBLE);
                no_account_repayment_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setEditTextInhibitInputSpace(no_account_repayment_edit);
                repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                repayment_button.setEnabled(true);
                double initLastSum = preBillBalance;
                // With preBillBalance 120 and outAccount 300, the field starts at the formatted
                // 420 and the two rows show 120 and 300.
                no_account_repayment_edit.setText(StringUtil.formatMoneyByYuan(initLastSum + outAccount));
                out_of_account_money.setText(StringUtil.formatMoneyByYuan(preBillBalance));
                no_account_money.setText(StringUtil.formatMoneyByYuan(outAccount));
                // The cap is the same sum as the prefill, so the untouched prefilled amount is
                // always within the cap.
                final double sumMoney = Double.valueOf(StringUtil.formatMoneyByYuan(initLastSum + outAccount));
                no_account_repayment_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            try {
                                double inputMoney = Double.valueOf(s.toString());
                                if (inputMoney > sumMoney) {
                                    tv_no_account_repayment_money.setText("还款金额最高为" + sumMoney + "元");
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                                    repayment_button.setEnabled(false);
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                                } else if (inputMoney > 0 && inputMoney <= 2) {
                                    tv_no_account_repayment_money.setText("还款金额最低为0.01元，如您的还款金额较低(<2元)，可能会因个别银行限额导致还款失败，推荐您更换银行卡，或使用其他支付方式还款。");
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                                    repayment_button.setEnabled(true);
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                                } else if (inputMoney == 0) {
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                                    repayment_button.setEnabled(false);
                                    tv_no_account_repayment_money.setText("还款金额最低为0.01元");
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.FFFF6363));
                                } else {
                                    repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                                    repayment_button.setEnabled(true);
                                    // In this sub-mode the neutral hint explains that a payment
                                    // goes to this month's bill first and then to the next month's
                                    // amount.
                                    tv_no_account_repayment_money.setText("还款时，优先偿还本月账单金额，再还下月应还");
                                    tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.shining_white_999999));
                                }
                                delete_money2.setVisibility(View.VISIBLE);
                                no_account_repayment_edit.setTypeface(Typeface.DEFAULT_BOLD);
                            } catch (NumberFormatException e) {
                                LogUtil.d(TAG, e.getMessage());
                            } catch (Resources.NotFoundException e) {
                                LogUtil.d(TAG, e.getMessage());
                            }
                        } else {
                            delete_money2.setVisibility(View.INVISIBLE);
                            repayment_button.setEnabled(false);
                            repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                            tv_no_account_repayment_money.setText("还款时，优先偿还本月账单金额，再还下月应还");
                            tv_no_account_repayment_money.setTextColor(getResources().getColor(R.color.shining_white_999999));
                            no_account_repayment_edit.setTypeface(Typeface.DEFAULT);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                no_account_repayment_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            if (no_account_repayment_edit.getText().toString().length() > 0) {
                                delete_money2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            delete_money2.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Hidden at start, for the same reason as in the other out-of-account branch.
                delete_money2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every click first passes UiUtils.isFastDoubleClick; a click it rejects is dropped. One
     * handler serves the pay button, the edit and clear controls and both radio icons.
     */
    @Override
    public void onClick(View view) {
        if (!UiUtils.isFastDoubleClick()) {
            int viewId = view.getId();
            if (viewId == R.id.repayment_button) {
                try {
                    if (type == 0) {
                        // In in-account mode the amount comes from the edit field, or from the
                        // minimum-payment label when the minimum option is chosen. Out-of-account
                        // mode always reads its own field.
                        if (!is_last_repayment) {
                            tradeAmount = repayment_edit.getText().toString();
                        } else {
                            tradeAmount = lowest_money.getText().toString();
                        }
                    } else if (type == 1) {
                        tradeAmount = no_account_repayment_edit.getText().toString();
                    }
                    // The entered text is converted by StringUtil.changeY2F, and that converted
                    // value is what the zero check and the presenter see.
                    tradeAmount = StringUtil.changeY2F(tradeAmount);
                    try {
                        // A converted amount of 0 or less shows a toast and stops here without
                        // contacting the presenter. A value that does not parse is only printed
                        // here and does not return.
                        if (Double.parseDouble(tradeAmount) <= 0) {
                            showToast("最少还款金额0.01元");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The presenter's answer arrives later through successRepayment or
                    // failRepayment; this method does not wait for it.
                    repaymentPresenter.repayment(tradeAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewId == R.id.tv_amend_money) {
                repayment_edit.setFocusableInTouchMode(true);
                repayment_edit.requestFocus();
                repayment_edit.findFocus();
                if (!TextUtils.isEmpty(repayment_edit.getText().toString())) {
                    repayment_edit.setSelection(repayment_edit.getText().toString().length());
                }
                InputMethodManager imm = (InputMethodManager) repayment_edit.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(repayment_edit, 0);

                is_last_repayment = false;
                repayment_edit.setFocusableInTouchMode(true);
                Drawable drawableActive = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_checked);
                // Compound drawables fetched this way need bounds before setCompoundDrawables, or
                // they are not drawn. Their own minimum size is used here.
                drawableActive.setBounds(0, 0, drawableActive.getMinimumWidth(), drawableActive.getMinimumHeight());
                tv_repayment_icon.setCompoundDrawables(drawableActive, null, null, null);
                Drawable drawableNormal = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_unchecked);
                drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
                tv_lowest_icon.setCompoundDrawables(drawableNormal, null, null, null);

                // The button state follows the field text: enabled if it holds anything, disabled
                // when empty. The watcher refines this on the next edit.
                if (!TextUtils.isEmpty(repayment_edit.getText().toString())) {
                    repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                    repayment_button.setEnabled(true);
                } else {
                    repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                    repayment_button.setEnabled(false);
                }
            } else if (viewId == R.id.tv_no_account_repayment_amend_money) {
                no_account_repayment_edit.setFocusableInTouchMode(true);
                no_account_repayment_edit.requestFocus();
                no_account_repayment_edit.findFocus();
                if (!TextUtils.isEmpty(no_account_repayment_edit.getText().toString())) {
                    no_account_repayment_edit.setSelection(no_account_repayment_edit.getText().toString().length());
                }
                InputMethodManager imm2 = (InputMethodManager) no_account_repayment_edit.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(no_account_repayment_edit, 0);
            } else if (viewId == R.id.delete_money) {
                // Clearing the text fires the watcher's empty branch, which disables the button.
                // The radio reset below then picks the custom-amount option, and the check further
                // down finds the field empty.
                repayment_edit.setText(null);
                is_last_repayment = false;
                repayment_edit.setFocusableInTouchMode(true);
                Drawable drawableActive2 = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_checked);
                drawableActive2.setBounds(0, 0, drawableActive2.getMinimumWidth(), drawableActive2.getMinimumHeight());
                tv_repayment_icon.setCompoundDrawables(drawableActive2, null, null, null);
                Drawable drawableNormal2 = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_unchecked);
                drawableNormal2.setBounds(0, 0, drawableNormal2.getMinimumWidth(), drawableNormal2.getMinimumHeight());
                tv_lowest_icon.setCompoundDrawables(drawableNormal2, null, null, null);

                if (!TextUtils.isEmpty(repayment_edit.getText().toString())) {
                    repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                    repayment_button.setEnabled(true);
                } else {
                    repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                    repayment_button.setEnabled(false);
                }
            } else if (viewId == R.id.delete_money2) {
                // Clearing fires the out-of-account watcher, which disables the button and resets
                // the hint.
                no_account_repayment_edit.setText(null);
            } else if (viewId == R.id.tv_repayment_icon) {
                is_last_repayment = false;
                repayment_edit.setFocusableInTouchMode(true);
                Drawable drawableActive3 = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_checked);
                drawableActive3.setBounds(0, 0, drawableActive3.getMinimumWidth(), drawableActive3.getMinimumHeight());
                tv_repayment_icon.setCompoundDrawables(drawableActive3, null, null, null);
                Drawable drawableNormal3 = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_unchecked);
                drawableNormal3.setBounds(0, 0, drawableNormal3.getMinimumWidth(), drawableNormal3.getMinimumHeight());
                tv_lowest_icon.setCompoundDrawables(drawableNormal3, null, null, null);

                if (!TextUtils.isEmpty(repayment_edit.getText().toString())) {
                    repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                    repayment_button.setEnabled(true);
                } else {
                    repayment_button.setBackgroundResource(R.mipmap.v3_button_disable);
                    repayment_button.setEnabled(false);
                }
            } else if (viewId == R.id.tv_lowest_icon) {
                is_last_repayment = true;
                repayment_edit.setFocusableInTouchMode(false);
                Drawable drawableLowest = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_checked);
                drawableLowest.setBounds(0, 0, drawableLowest.getMinimumWidth(), drawableLowest.getMinimumHeight());
                tv_lowest_icon.setCompoundDrawables(drawableLowest, null, null, null);
                Drawable drawableNormalReplace = ContextCompat.getDrawable(TestLayoutActivity.this, R.mipmap.v3_icon_radio_button_unchecked);
                drawableNormalReplace.setBounds(0, 0, drawableNormalReplace.getMinimumWidth(), drawableNormalReplace.getMinimumHeight());
                tv_repayment_icon.setCompoundDrawables(drawableNormalReplace, null, null, null);
                repayment_button.setBackgroundResource(R.mipmap.v3_button_normal);
                repayment_button.setEnabled(true);
            }
        }
    }

    /**
     * 调用QBPaySDK支付，支付结果通过异步回调返回
     *
     * @param id          支付单号
     * @param token       支付令牌
     * @param cashierEnv  收银台环境
     * @param tradeAmount 交易金额
     */
    private void pay(String id, String token,String cashierEnv, String tradeAmount) {
        // One PayResultCallBack handles the SDK result. Success, pending and failure each open the
        // same status screen; cancel just makes the button clickable again.
        QBPaySDK.getInstance().callPaySDK(id, token,cashierEnv, new PayResultCallBack() {
            @Override
            public void success(String txData, String txCode) {
                LogUtil.d(TAG, "支付结果：成功=================================");
                // payStateType is 0 for success, 1 for pending and 2 for failure, and is passed to
                // RepaymentStateActivity as "payStateType" together with the amount as "payVal".
                payStateType = 0;
                Bundle b = new Bundle();
                b.putString("payVal", tradeAmount);
                b.putInt("payStateType", payStateType);
                // Opened with request code 1393; the result code it returns is checked in
                // onActivityResult.
                ActivityJumpUtil.next(TestLayoutActivity.this, RepaymentStateActivity.class, b, 1393, false);
            }

            @Override
            public void paying(String txData, String txCode) {
                Log.i(TAG, "支付结果：支付中=================================");
                payStateType = 1;
                Bundle b = new Bundle();
                b.putString("payVal", tradeAmount);
                b.putInt("payStateType", payStateType);
                ActivityJumpUtil.next(TestLayoutActivity.this, RepaymentStateActivity.class, b, 1393, false);
            }

            @Override
            public void failed(String txData, String txCode) {
                Log.i(TAG, "支付结果：失败=================================" + txData);
                payStateType = 2;
                Bundle b = new Bundle();
                b.putString("payVal", tradeAmount);
                b.putInt("payStateType", payStateType);
                ActivityJumpUtil.next(TestLayoutActivity.this, RepaymentStateActivity.class, b, 1393, false);
            }

            @Override
            public void cancel(String txCode) {
                // successRepayment made the button unclickable before paying; cancelling the SDK
                // flow is the only path here that makes it clickable again.
                repayment_button.setClickable(true);
            }
        });
    }
    @Override
    public void successRepayment(RespRepayment respRepayment) {
        // Clickable is turned off before paying, which blocks a second tap while the SDK runs.
        // This is separate from setEnabled, which the watchers control.
        repayment_button.setClickable(false);
        tradeNo = respRepayment.tradeNo;
        // The response must carry httpForm and formInputs, because they are dereferenced without a
        // null check.
        RespRepaymentFormInputs formInputs = respRepayment.httpForm.formInputs;
        // The SDK runs only when both id and token are present; otherwise nothing is paid and the
        // button stays unclickable.
        if (!TextUtils.isEmpty(formInputs.id) && !TextUtils.isEmpty(formInputs.token)) {
            LogUtil.d("id", formInputs.id);
            LogUtil.d("cashierEnv", formInputs.cashierEnv);

            // The amount passed on comes from the response, not from the edit field, so the status
            // screen shows the amount the server returned.
            pay(formInputs.id, formInputs.token, formInputs.cashierEnv, respRepayment.tradeAmount);
        }
    }

    @Override
    public void failRepayment() {

    }

    @Override
    public void payOff(RespInstallmentSettlement repayment) {

    }

    /**
     * Installs the same two filters on whichever field it gets; initInfo applies it to both amount
     * fields. Setting filters replaces any the field already had.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        //小数点后已有两位时不再接受输入，总长度不超过20
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter looks only at the current text, not at the cursor. Once the part from
                // the first dot onward has length 3 (a dot and two digits), any insertion returns
                // "" and is dropped: "12.34" rejects all typing, while "12.3" still accepts input.
                if (dest.toString().contains(".")) {
                    int dotPos = dest.toString().indexOf(".");
                    String dotEnd = dest.toString().substring(dotPos);
                    if (dotEnd.length() == 3) {
                        return "";
                    }
                }
                // Returning null keeps the inserted text unchanged, which is the InputFilter rule
                // for accepting input as it is.
                return null;
            }
        }, new InputFilter.LengthFilter(20)});
    }

    /**
     * Any child that finishes with RepaymentActivity.RESULT_CODE makes this screen close and pass
     * HomeActivity.RESULT_CODE back to its own caller. The request code, such as the 1393 used in
     * pay, is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RepaymentActivity.RESULT_CODE) {
            ActivityJumpUtil.goBackWithResult(this, HomeActivity.RESULT_CODE, null);
        }
    }

}
