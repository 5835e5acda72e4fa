/*
 * Runs the repayment screen of a credit bill: it reads the amounts and a type code from the
 * launching intent, then fills one of two entry sections. It caps the editable amount at the value
 * it prefilled and submits it through the presenter. When the presenter returns cashier data, the
 * pay SDK is launched, and every pay outcome except cancel opens RepaymentStateActivity under
 * REQUEST_CODE. Settle links either request a payoff first or go straight to OneKeySettleActivity.
 * Replies to those screens come back through onActivityResult, which closes this screen.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.PayResultCallBack;
import com.rentato.mobilecashier.QBPaySDK;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.RespRepaymentFormInputs;
import com.rentato.shiningwhitelibrary.presenters.bill.IRepaymentPresenter;
import com.rentato.shiningwhitelibrary.presenters.bill.RepaymentPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.BillAmortizeListActivity;
import com.rentato.shiningwhitelibrary.views.bill.IRepaymentView;
import com.rentato.shiningwhitelibrary.views.webview.WebViewActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

public class RepaymentActivity extends BaseActivity implements
        View.OnClickListener, IRepaymentView {

    public static final String TAG = "RepaymentActivity";
    private Button outOfAccountRepaymentButton;
    /**
     * repaymentEdit is the single amount field used for types 0 and 2 and for type 1 when the
     * billed remainder is not positive; repaymentEdit2 is used only for type 1 when that remainder
     * is positive.
     */
    private EditText repaymentEdit,repaymentEdit2;
    private TextView nextMoney,noAccountMoney,outOfAccountMoney,tv_settle,tv_out_settle,tixingTv;
    private ImageView deleteMoney,deleteMoney2;
    private IRepaymentPresenter repaymentPresenter;
    /**
     * Amounts come from intent extras and default to 0 when absent. openBalance minus
     * totalCreditAmt is the billed remainder used by types 0 and 1. outAccount is the next-period
     * amount, prepayAmount the installment payoff for type 2, and currentBalance is only forwarded
     * to OneKeySettleActivity.
     */
    private Double openBalance,totalCreditAmt,currentBalance,outAccount,prepayAmount;//出账单剩余待还款金额
    private LinearLayout outOfAccountRepaymentView,noAccountRepaymentView;
    private String tradeAmount, tradeNo;
    /**
     * type selects the layout in initInfo and the field that onClick reads; only 0, 1 and 2 are
     * handled, and any other value leaves both sections as the layout declares them.
     */
    private int payStateType,type;
    /**
     * OneKeySettleActivity is started with this request code, so its reply is handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 1392;
    /**
     * A reply with RESULT_CODE to REQUEST_CODE makes onActivityResult close this screen with
     * HomeActivity.RESULT_CODE; NO_CODE closes it under any request code.
     */
    public static final int RESULT_CODE = 1393;
    public static final int NO_CODE = 1394;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shining_white_repayment);

        // The presenter must exist before any click, and the SDK is initialised here so that
        // onResume can forward to it.
        repaymentPresenter = new RepaymentPresenterImpl(this);
        QBPaySDK.getInstance().initSDK(this);
        openBalance = getIntent().getDoubleExtra("openBalance", 0D);//出账单剩余待还款金额
        totalCreditAmt = getIntent().getDoubleExtra("totalCreditAmt", 0D);//未出账单
        currentBalance = getIntent().getDoubleExtra("currentBalance", 0D);//用额度
        outAccount = getIntent().getDoubleExtra("outAccount", 0D);//下期应还金额
        prepayAmount = getIntent().getDoubleExtra("prepayAmount",0D);//长分期结清金额
        // type has to be read before initInfo, which branches on it.
        type = getIntent().getIntExtra("type",0);
        initActionBar();
        initInfo();
    }

    // 限制最多两位小数，长度不超过20
    public static void setEditTextInhibitInputSpace(EditText editText) {

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects any insertion once the current text already has a dot followed by two
                // characters. For example, "12.34" gives the tail ".34" of length 3, so the next
                // keystroke is dropped by returning the empty string; with "12.3" the tail is
                // ".3", so null keeps the typed text.
                if (dest.toString().contains(".")) {
                    int start2 = dest.toString().indexOf(".");
                    String e = dest.toString().substring(start2);
                    if (e.length() == 3) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces whatever filters the field had, so the 20-character cap has to be
        // added alongside the decimal filter.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the state or settle screen started with REQUEST_CODE can trigger the hand-on of
        // HomeActivity.RESULT_CODE; NO_CODE from any child just closes this screen.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            ActivityJumpUtil.goBackWithResult(this,HomeActivity.RESULT_CODE,null);
        }else  if (resultCode == NO_CODE){
            ActivityJumpUtil.goBack(this);
        }
    }

    private void pay(String cashierId, String token, String cashierEnv,
                     String tradeAmt) {
        // tradeAmt is the amount returned by the server, which is what the state screen shows, and
        // the button is passed so that a cancel can make it clickable again after successRepayment
        // blocked it.
        QBPaySDK.getInstance().callPaySDK(cashierId, token, cashierEnv, payStateCallBack(this, tradeAmt, outOfAccountRepaymentButton));
    }

    /**
     * As on the repay-now screen: each outcome opens the state screen (0 success, 1 pending, 2
     * failed) under REQUEST_CODE; its 1393 on closing closes this screen with 1391 (the settle
     * screen hands it on). Cancel makes the button, if any, clickable again.
     */
    static PayResultCallBack payStateCallBack(final Activity activity, final String tradeAmt, final View button) {
        return new PayResultCallBack() {
            @Override
            public void success(String txData, String txCode) {
                showPayState(activity, 0, tradeAmt);
            }

            @Override
            public void paying(String txData, String txCode) {
                showPayState(activity, 1, tradeAmt);
            }

            @Override
            public void failed(String txData, String txCode) {
                showPayState(activity, 2, tradeAmt);
            }

            @Override
            public void cancel(String txCode) {
                if (button != null) button.setClickable(true);
            }
        };
    }

    /**
     * Being static, this starts the state screen from whichever activity the callback was built
     * with, so that activity's own onActivityResult receives the REQUEST_CODE reply.
     */
    private static void showPayState(Activity activity, int payStateType, String tradeAmt) {
        Bundle b = new Bundle();
        b.putString("payVal", tradeAmt);
        b.putInt("payStateType", payStateType);
        ActivityJumpUtil.next(activity, RepaymentStateActivity.class, b, REQUEST_CODE, false);
    }

    //出账单还款
    private void initInfo(){
        outOfAccountRepaymentView = findViewById(R.id.out_of_account_repayment_view);
        noAccountRepaymentView = findViewById(R.id.no_account_repayment_view);
        outOfAccountRepaymentButton = findViewById(R.id.out_of_account_repayment_button);
        outOfAccountRepaymentButton.setOnClickListener(this);
        repaymentEdit = findViewById(R.id.repayment_edit);
        nextMoney =  findViewById(R.id.next_money);
        deleteMoney = findViewById(R.id.delete_money);
        deleteMoney.setOnClickListener(this);
        tv_settle = findViewById(R.id.tv_settle);tv_settle.setOnClickListener(this);
        noAccountMoney = findViewById(R.id.no_account_money);
        outOfAccountMoney = findViewById(R.id.out_of_account_money);
        repaymentEdit2 = findViewById(R.id.repayment_edit2);
        deleteMoney2 = findViewById(R.id.delete_money2);
        tixingTv = findViewById(R.id.tixing_tv);
        deleteMoney2.setOnClickListener(this);
        tv_out_settle = findViewById(R.id.tv_out_settle);tv_out_settle.setOnClickListener(this);

        repaymentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置为只能输入小数
        repaymentEdit2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置为只能输入小数
        setEditTextInhibitInputSpace(repaymentEdit);
        setEditTextInhibitInputSpace(repaymentEdit2);
        if (type == 0){//出账单才散客还款
            outOfAccountRepaymentView.setVisibility(View.VISIBLE);
            noAccountRepaymentView.setVisibility(View.GONE);
            // Prefills the billed remainder. For example, openBalance 500 and totalCreditAmt 120
            // give 380, formatted by StringUtil.formatMoneyByYuan.
            repaymentEdit.setText(StringUtil.formatMoneyByYuan((openBalance - totalCreditAmt)));//出账单剩余应还金额
            String payMoneyText = "已出账单剩余应还金额" + "<font color='#6FA3FF'>" + StringUtil.formatMoneyByYuan((openBalance - totalCreditAmt)) + "元</font>";
            nextMoney.setText(Html.fromHtml(payMoneyText));
            // The cap is parsed back from the formatted text, so the comparison uses the same
            // rounding as the prefilled value. The text is set before the watcher is attached, so
            // the prefill does not run the watcher.
            final Double outOfAccountRepaymentMoney =  Double.valueOf(StringUtil.formatMoneyByYuan(openBalance - totalCreditAmt));
            repaymentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (sequence.length()>0){
                        try {
                            double Outstage,outAccountAmt;
                            Outstage = Double.valueOf(sequence.toString());
                            outAccountAmt = outOfAccountRepaymentMoney;
                            // With a cap of 380, typing 380.01 disables the button and 380 or less
                            // enables it. Zero is still enabled here and is turned away in
                            // onClick. Text that does not parse, such as a lone ".", throws
                            // NumberFormatException, which leaves the button as it was.
                            if (Outstage - outAccountAmt > 0){
                                outOfAccountRepaymentButton.setEnabled(false);
                            }else {
                                outOfAccountRepaymentButton.setEnabled(true);
                            }
                            deleteMoney.setVisibility(View.VISIBLE);
                        } catch (NumberFormatException e) {
                            LogUtil.d(TAG, e.getMessage());
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }

                    }else {
                        // Empty text hides the clear icon and disables submitting.
                        deleteMoney.setVisibility(View.INVISIBLE);
                        outOfAccountRepaymentButton.setEnabled(false);
                    }

                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            repaymentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The clear icon shows only while the field has focus and holds text; losing
                    // focus always hides it.
                    if (hasFocus) {
                        String inputText = repaymentEdit.getText().toString();
                        if (inputText.length() > 0) {
                            deleteMoney.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        deleteMoney.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }else if (type == 1){//非散客还款
            // When nothing billed is left to pay, a single field offers the next-period amount and
            // the settle link is shown.
            if (openBalance - totalCreditAmt <=0){//出账单剩余应还金额不大于0
                tv_settle.setVisibility(View.VISIBLE);

                outOfAccountRepaymentView.setVisibility(View.VISIBLE);
                noAccountRepaymentView.setVisibility(View.GONE);
                // Example: with outAccount 200 and a remainder of 0 or less, the field starts at
                // 200, and values above 200 disable the button.
                repaymentEdit.setText(StringUtil.formatMoneyByYuan((outAccount)));//下期应还
                String payMoneyText = "下期应还" + "<font color='#6FA3FF'>" + StringUtil.formatMoneyByYuan(outAccount) + "元</font>";
                nextMoney.setText(Html.fromHtml(payMoneyText));
                final Double outOfAccountRepaymentMoney =  Double.valueOf(StringUtil.formatMoneyByYuan(outAccount));
                repaymentEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        if (sequence.length()>0){
                            try {
                                double Outstage,outAccountAmt;
                                Outstage = Double.valueOf(sequence.toString());
                                outAccountAmt = outOfAccountRepaymentMoney;
                                if (Outstage - outAccountAmt > 0){
                                    outOfAccountRepaymentButton.setEnabled(false);
                                }else {
                                    outOfAccountRepaymentButton.setEnabled(true);
                                }
                                deleteMoney.setVisibility(View.VISIBLE);
                            } catch (NumberFormatException e) {
                                LogUtil.d(TAG, e.getMessage());
                            } catch (Resources.NotFoundException e) {
                                LogUtil.d(TAG, e.getMessage());
                            }

                        }else {
                            deleteMoney.setVisibility(View.INVISIBLE);
                            outOfAccountRepaymentButton.setEnabled(false);
                        }

                    }
                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                repaymentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            String inputText = repaymentEdit.getText().toString();
                            if (inputText.length() > 0) {
                                deleteMoney.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            deleteMoney.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }else {
                // With a positive billed remainder, the second section shows the remainder and the
                // next-period amount separately, and the field starts at their sum.
                outOfAccountRepaymentView.setVisibility(View.GONE);
                noAccountRepaymentView.setVisibility(View.VISIBLE);
                tixingTv.setVisibility(View.VISIBLE);
                tv_out_settle.setVisibility(View.VISIBLE);
                outOfAccountMoney.setText(StringUtil.formatMoneyByYuan((openBalance - totalCreditAmt)));//出账单剩余应还
                noAccountMoney.setText(StringUtil.formatMoneyByYuan(outAccount));//待出账单
                double sumMoneyB = openBalance - totalCreditAmt;
                // Example: openBalance 500, totalCreditAmt 120 and outAccount 200 show 380 and
                // 200, and prefill 580, which is also the cap.
                repaymentEdit2.setText(StringUtil.formatMoneyByYuan(sumMoneyB + outAccount));
                final double sumMoney = Double.valueOf(StringUtil.formatMoneyByYuan(sumMoneyB + outAccount));


                repaymentEdit2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        if (sequence.length()>0){
                            try {
                                double Outstage,outOfAmt;
                                Outstage = Double.valueOf(sequence.toString());
                                outOfAmt = sumMoney;
                                if (Outstage - outOfAmt > 0){
                                    // The reminder text is made visible in every branch of this
                                    // watcher; only the button state depends on the cap.
                                    tixingTv.setVisibility(View.VISIBLE);
                                    outOfAccountRepaymentButton.setEnabled(false);
                                }else {
                                    tixingTv.setVisibility(View.VISIBLE);
                                    outOfAccountRepaymentButton.setEnabled(true);
                                }
                                deleteMoney2.setVisibility(View.VISIBLE);
                            } catch (NumberFormatException e) {
                                LogUtil.d(TAG, e.getMessage());
                            } catch (Resources.NotFoundException e) {
                                LogUtil.d(TAG, e.getMessage());
                            }

                        }else {
                            // Clearing the field disables submitting, as in the single-field
                            // sections.
                            deleteMoney2.setVisibility(View.INVISIBLE);
                            outOfAccountRepaymentButton.setEnabled(false);
                            tixingTv.setVisibility(View.VISIBLE);
                        }

                    }
                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                repaymentEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            String inputText = repaymentEdit2.getText().toString();
                            if (inputText.length() > 0) {
                                deleteMoney2.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            deleteMoney2.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }else if (type == 2){//长分期
            // Installment payoff: the field starts at prepayAmount and that value is the cap.
            outOfAccountRepaymentView.setVisibility(View.VISIBLE);
            noAccountRepaymentView.setVisibility(View.GONE);
            repaymentEdit.setText(StringUtil.formatMoneyByYuan(prepayAmount));
            String installmentText = "账单分期提前结清金额" + "<font color='#6FA3FF'>" + StringUtil.formatMoneyByYuan(prepayAmount) + "元</font>";
            nextMoney.setText(Html.fromHtml(installmentText));

            final Double intsallIntEndPayment =  Double.valueOf(StringUtil.formatMoneyByYuan(prepayAmount));
            repaymentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (sequence.length()>0){
                        try {
                            double Outstage,outAccountAmt;
                            Outstage = Double.valueOf(sequence.toString());
                            outAccountAmt = intsallIntEndPayment;
                            // Same rule as the other single-field sections, with prepayAmount as
                            // the limit; for example, a cap of 1200.50 rejects 1200.51.
                            if (Outstage - outAccountAmt > 0){
                                outOfAccountRepaymentButton.setEnabled(false);

                            }else {
                                outOfAccountRepaymentButton.setEnabled(true);
                            }
                            deleteMoney.setVisibility(View.VISIBLE);
                        } catch (NumberFormatException e) {
                            LogUtil.d(TAG, e.getMessage());
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }

                    }else {
                        deleteMoney.setVisibility(View.INVISIBLE);
                        outOfAccountRepaymentButton.setEnabled(false);
                    }

                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            repaymentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String inputText = repaymentEdit.getText().toString();
                        if (inputText.length() > 0) {
                            deleteMoney.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        deleteMoney.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }


    }
    private void initActionBar() {
        // Both action-bar actions are set here; the help page opens in WebViewActivity under
        // HomeActivity.REQUEST_CODE.
        actionBar().setTitle("还款");
        actionBar().setRightOpt(R.mipmap.v2_ask, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("WebViewActivityurl", "http://help.example/trade/index.html#/help");
                bundle.putString("WebViewActivitytitle", "帮助中心");
                ActivityJumpUtil.next(RepaymentActivity.this, WebViewActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
            }
        });

        // Back returns through setSimpleBack with the amortize list's result code instead of one
        // of this class's codes.
        actionBar().setSimpleBack(BillAmortizeListActivity.BillAmortizeList_RESULT_CODE);

    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any id is checked.
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.out_of_account_repayment_button) {
            try {
                // Uses the same conditions as initInfo to choose the field; only type 1 with a
                // positive billed remainder reads repaymentEdit2.
                if (type == 0){
                    tradeAmount = repaymentEdit.getText().toString();
                }else if (type == 1 && openBalance - totalCreditAmt <=0){//出账单剩余应还金额不大于0
                    tradeAmount = repaymentEdit.getText().toString();
                }else if (type ==2){
                    tradeAmount = repaymentEdit.getText().toString();
                }else {
                    tradeAmount = repaymentEdit2.getText().toString();
                }

                // The entered amount is converted by StringUtil.changeY2F before the check and the
                // request, so the presenter receives the converted string.
                tradeAmount = StringUtil.changeY2F(tradeAmount);
                try {
                    //解析它们字符串
                    if (Double.parseDouble(tradeAmount)<=0) {//提交还款需要大于0.01
                        showToast("最少还款金额0.01元");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The outcome comes back through successRepayment or failRepayment below; the
                // broad catch around this block swallows any other exception, so nothing is sent.
                repaymentPresenter.repayment(tradeAmount);
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if (id == R.id.delete_money) {
            // Setting null empties the field, which runs the watcher's empty branch: the icon is
            // hidden and the button disabled.
            repaymentEdit.setText(null);
        } else if (id == R.id.delete_money2) {
            repaymentEdit2.setText(null);
        } else if (id == R.id.tv_settle) {
            try {
                // outstandingAmount must parse as an int. If it is positive, a payoff request goes
                // out first and its answer, payOff, opens the settle screen. Otherwise the settle
                // screen opens directly. A parse failure is caught and nothing happens.
                String outstandingAmountStatus = UserManager.getUser().getUserBaseInfo().outstandingAmount;
                int payRepayment= Integer.parseInt(outstandingAmountStatus);
                if (payRepayment>0) {
                    repaymentPresenter.payOff("ALL","","CNY","0");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("currentBalance", currentBalance);
                    // A RESULT_CODE reply closes this screen too.
                    ActivityJumpUtil.next(this, OneKeySettleActivity.class, bundle, REQUEST_CODE, false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (id == R.id.tv_out_settle) {
            try {
                // Same flow as tv_settle, for the link shown in the two-amount section.
                String outstandingAmountStatus = UserManager.getUser().getUserBaseInfo().outstandingAmount;
                int payRepayment= Integer.parseInt(outstandingAmountStatus);
                if (payRepayment>0) {
                    repaymentPresenter.payOff("ALL","","CNY","0");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("currentBalance", currentBalance);
                    // A RESULT_CODE reply closes this screen too, the same as for tv_settle.
                    ActivityJumpUtil.next(this, OneKeySettleActivity.class, bundle, REQUEST_CODE, false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void successRepayment(RespRepayment result) {
        // Blocks a second submit while the cashier is open. Only cancel in the pay callback or
        // failRepayment makes the button clickable again.
        outOfAccountRepaymentButton.setClickable(false);
        // tradeNo is recorded from the response even when the cashier is not launched.
        tradeNo = result.tradeNo;
        RespRepaymentFormInputs respRepaymentFormInputs = result.httpForm.formInputs;
        // The SDK is launched only when both id and token are non-empty; otherwise the button
        // stays unclickable.
        if (!TextUtils.isEmpty(respRepaymentFormInputs.id) && !TextUtils.isEmpty(respRepaymentFormInputs.token)) {
            LogUtil.d("id", respRepaymentFormInputs.id);
            LogUtil.d("cashierEnv", respRepaymentFormInputs.cashierEnv);
            pay(respRepaymentFormInputs.id, respRepaymentFormInputs.token, respRepaymentFormInputs.cashierEnv, result.tradeAmount);
        }
    }

    @Override
    public void failRepayment() {
        // Re-enables submitting after a failed request so that the user can retry.
        outOfAccountRepaymentButton.setClickable(true);
    }

    @Override
    public void payOff(RespInstallmentSettlement resp) {
        LogUtil.e(this, resp.toString());
        Bundle bundle = new Bundle();
        bundle.putDouble("currentBalance", currentBalance);
        // Opens the same settle screen as the direct path in onClick, under REQUEST_CODE, so a
        // RESULT_CODE reply closes this screen.
        ActivityJumpUtil.next(this, OneKeySettleActivity.class, bundle, REQUEST_CODE, false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the pay SDK initialised in onCreate.
        QBPaySDK.getInstance().onResume();
    }
}
