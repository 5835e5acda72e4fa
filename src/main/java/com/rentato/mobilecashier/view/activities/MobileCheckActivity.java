/*
 * Verifies the reserved mobile number of a bank card with an SMS code and then submits the card
 * for quick payment. start packs the card, holder and bank details into extras. initViews reads
 * them back, shows the masked phone number and starts the 60-second resend countdown. The send
 * button calls sendSmsCode and restarts the countdown. Next checks the code with
 * PhoneUtils.isValidSmsCode and calls submitBankCard, whose status code opens SetBankPwdActivity,
 * shows an SMS-error dialog that finishes every registered activity, or shows the server message.
 * onCreate sets appContext before initViews because the countdown helper is built with it.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CountdownTimerHelper;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.PhoneUtils;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.utils.ToastUtils2;
import com.rentato.mobilecashier.view.dialog.ConfirmDialog2;
import com.rentato.mobilecashier.view.widgets.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 手机验证 通知短信
 */
public class MobileCheckActivity extends BaseActivity {
    /**
     * The send button and the countdown label are both handed to CountdownTimerHelper, which
     * drives them during the resend wait.
     */
    private TextView sendCodeButton;
    private TextView countdownText;
    private Button nextButton;
    private TextView mobileText;
    private ClearEditText codeInput;
    private String mobileNo ;
    private String cardNo;
    private String cardType;
    /**
     * The empty defaults are overwritten in initViews with the extras, which are null if the
     * caller omitted them.
     */
    private String cardExpiry = "";
    private String cvv = "";
    private String holderName;
    private String holderIdNo;
    private CountdownTimerHelper countDownTimer;
    private Context appContext;
    private String bankCode;
    private String bankName;



    /**
     * The mobile number is the third parameter but is stored under "mobileNo"; the holder name and
     * ID go under "name" and "certNo". initViews reads each key back under the same name.
     */
    public static void start(Activity context, String cardNo, String cardType, String cardMobile, String cardExp, String cvv, String name, String certNo, String bankCode, String bankName) {

        Intent intent = new Intent(context, MobileCheckActivity.class);
        intent.putExtra("mobileNo", cardMobile);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("cardType", cardType);
        intent.putExtra("cardExp", cardExp);
        intent.putExtra("cvv", cvv);
        intent.putExtra("name", name);
        intent.putExtra("certNo", certNo);
        intent.putExtra("bankCode", bankCode);
        intent.putExtra("bankName", bankName);

        context.startActivity(intent);
    }

    private void initViews() {

        TitleBar titleBar = createTitleBar(getString(R.string.code_identity));

        titleBar.setBackIcon().setBackClickListener((View.OnClickListener) null);

        // The SMS-error dialog in submitBankCard finishes every activity in this list, including
        // this one.
        CashierSession.getInstance().getActivities().add(MobileCheckActivity.this);

        sendCodeButton = (TextView) findViewById(R.id.btn_code);
        countdownText = (TextView) findViewById(R.id.btn_time);
        nextButton = (Button) findViewById(R.id.btn_next);
        mobileText = (TextView) findViewById(R.id.tv_mobile_no);
        codeInput = (ClearEditText) findViewById(R.id.edit_code);

        sendCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        codeInput.addTextChangedListener(codeWatcher);

        mobileNo = getIntent().getStringExtra("mobileNo");

        cardExpiry = getIntent().getStringExtra("cardExp");
        cvv = getIntent().getStringExtra("cvv");
        holderName = getIntent().getStringExtra("name");
        holderIdNo = getIntent().getStringExtra("certNo");
        cardNo = getIntent().getStringExtra("cardNo");
        cardType = getIntent().getStringExtra("cardType");
        bankCode = getIntent().getStringExtra("bankCode");
        bankName= getIntent().getStringExtra("bankName");

        // Keeps the first three and last four characters, so "12345678901" shows as "123****8901".
        // mobileNo must be non-null and at least 4 characters long, or substring throws.
        mobileText.setText(mobileNo.substring(0,3) + "****" + mobileNo.substring(mobileNo.length() - 4, mobileNo.length()));

        // 60000 ms in 1000 ms steps, giving a 60-tick countdown that starts as soon as the screen
        // opens.
        countDownTimer = new CountdownTimerHelper(appContext, countdownText, sendCodeButton, 60000, 1000);
        countDownTimer.start();
        //定时输入，弹出键盘
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        Timer timer = new Timer();
        // Focus is requested first; the soft keyboard is then asked for 500 ms later on the
        // Timer's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        codeInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(codeInput, 0);
            }
        }, 500);

    }

    /**
     * 发送短信
     */

    private void sendSmsCode() {

        if (!NetworkUtils.isNetworkAvailable(MobileCheckActivity.this)) {
            ToastUtils2.showToast(MobileCheckActivity.this, "请检查网络连接");
            return;
        }
        String cardNumber = cardNo;
        String cardMobile = mobileNo;
        String certNo = holderIdNo;
        String realName = holderName;
        //特殊处理 *****？
        if (certNo.contains("*")) {
            // A value containing "*" is treated as masked and replaced with the holder ID from the
            // session's auth model. The same rule is applied to the name below. Both fields must
            // be non-null for contains to work.
            certNo = CashierSession.getInstance().getAuthModel().getHolderIdNo();
        }

        if (realName.contains("*")) {
            realName = CashierSession.getInstance().getAuthModel().getHolderName();
        }
        String cardType = this.cardType;

        String cvv2 = cvv;
        String validityDate = cardExpiry;
        // The ID type is fixed to "IDCARD"; certHolderName and certId are sent empty.
        String cardOwnerIdType ="IDCARD";
        String cardOwnerIdCode = certNo;
        String cardOwnerName = realName;
        String certHolderName = "";
        String certId = "";

        // The arguments are positional, so their order must match getSendmeg's parameter list.
        JSONObject sendmeg = RequestModel.getInstance().getSendmeg(CashierSession.getInstance().getBhhId(), CashierSession.getInstance().getBhhAccessToken(), cardMobile, cardType, cvv2, cardNumber, validityDate, cardOwnerIdType, cardOwnerIdCode, certId, cardOwnerName, certHolderName, "", bankCode);


        CashierApi.getInstance().sendMerchantMsg(sendmeg, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel result) {


                // A success status is silent; only a non-success status shows the server message.
                if (!"00000000".equals(result.getStatus())) {


                    ToastUtils2.showToast(MobileCheckActivity.this, result.getMessage());


                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtils2.showToast(MobileCheckActivity.this, error);
            }
        });
    }
    //提交银行卡信息
    private void submitBankCard() {

        if (!NetworkUtils.isNetworkAvailable(MobileCheckActivity.this)) {
            ToastUtils2.showToast(this, "请检查网络连接");
            return;
        }

        // Shown only after the network check passes, and dismissed in both callbacks.
        showLoading();

        String envoirment = "";
        // payType is fixed to "QUICK"; the environment and province are sent empty.
        String payType = "QUICK";
        String cardOwnerType = cardType;
        String bankType = bankCode;
        String bankTypeName = bankName;
        String cardProvince = "";
        String cardOwnerCode = cardNo;
        String cardValidDate = cardExpiry;
        String cardOwnerIdType ="IDCARD";
        // Unlike sendSmsCode, the holder ID and name are sent exactly as received, with no
        // substitution of masked values.
        String cardOwnerIdCode = holderIdNo;
        String cardMobile = mobileNo;
        String cardOwnerName = holderName;
        String smsCode = codeInput.getText().toString();

        JSONObject RealNameAuthenticationJson = RequestModel.getInstance().getAddCardPay(CashierSession.getInstance().getBhhId(), CashierSession.getInstance().getBhhAccessToken(), envoirment, payType, cardOwnerType, bankType, bankTypeName, cardProvince, cardOwnerCode, cardValidDate, cardOwnerIdType, cardOwnerIdCode, cardMobile, cardOwnerName, smsCode);


        CashierApi.getInstance().submitPasswordPay(RealNameAuthenticationJson, new CashierApi.Callback<ResutlModel>() {

            @Override
            public void onSuccess(ResutlModel result) {
                dismissLoading();

                if (!"00000000".equals(result.getStatus())) { //交易失败

                    // Status "010260043" opens SetBankPwdActivity with type "create", and
                    // "010260046" opens it with an empty type. Both pass the typed SMS code and
                    // the card details. A "00000000" status only dismisses the loading indicator.
                    if ("010260043".equals(result.getStatus())) {

                        SetBankPwdActivity.launch(MobileCheckActivity.this, "create", holderIdNo, codeInput.getText().toString(), cardType, bankCode, bankName, cardNo, cardExpiry, mobileNo, holderName);

                    } else if ("010260046".equals(result.getStatus())) {

                        SetBankPwdActivity.launch(MobileCheckActivity.this, "", holderIdNo, codeInput.getText().toString(), cardType, bankCode, bankName, cardNo, cardExpiry, mobileNo, holderName);
                    } else if ("06016021".equals(result.getStatus()) || "06016019".equals(result.getStatus())) {
                        // 验证码错误

                        ConfirmDialog2.showSingleButton(MobileCheckActivity.this, getString(R.string.sms_code_error), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finishes every registered activity that is non-null and not
                                // already finishing, then records dialog state 3 in the session.
                                for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                                    if (CashierSession.getInstance().getActivities().get(i) != null) {
                                        if (!CashierSession.getInstance().getActivities().get(i).isFinishing()) {
                                            CashierSession.getInstance().getActivities().get(i).finish();
                                        }
                                    }
                                }
                                CashierSession.getInstance().setDialogState(3);
                            }
                        });
                    } else {
                        ToastUtils2.showToast(MobileCheckActivity.this, result.getMessage());

                    }
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils2.showToast(MobileCheckActivity.this, error);
            }
        });

    }
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String smsCode = codeInput.getText().toString();

            // Any non-empty code enables Next; the format check happens later in clickListener
            // through isValidSmsCode.
            if (smsCode.length() > 0) {
                nextButton.setEnabled(true);//激活下一步
            } else {
                nextButton.setEnabled(false);
            }

        }
    };


    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The countdown restarts only when the network is available for sending.
            if (v.getId() == R.id.btn_code) {
                if (!NetworkUtils.isNetworkAvailable(MobileCheckActivity.this)) {
                    ToastUtils2.showToast(MobileCheckActivity.this, "请检查网络连接");
                    return;
                }
                sendSmsCode();

                if (countDownTimer == null) {

                    countDownTimer = new CountdownTimerHelper(appContext, countdownText, sendCodeButton, 60000, 1000);
                }

                countDownTimer.start();

            } else if (v.getId() == R.id.btn_next) {
                // A code that fails isValidSmsCode shows a toast and sends nothing.
                if (PhoneUtils.isValidSmsCode(codeInput.getText().toString())) {
                    submitBankCard();
                } else {
                    ToastUtils2.showToast(MobileCheckActivity.this, "请输入正确的验证码");
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);

        // Must be set before initViews, which passes it to CountdownTimerHelper.
        appContext = getApplicationContext();

        initViews();
    }
}
