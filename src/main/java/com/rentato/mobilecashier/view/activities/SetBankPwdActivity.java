/*
 * Collects a six-cell bank-card payment PIN on a custom number pad and either forwards it for
 * confirmation or submits it as a card payment, depending on the passwordType extra. launch packs
 * the card and holder details into the intent, and onCreate reads them back before initViews binds
 * the pad and shapes the screen for "create" mode or any other mode. When the pad reports a
 * complete entry through onComplete, "create" mode validates it and opens VerifyPasswordActivity,
 * while other modes call submitCardPassword. Tracked activities in CashierSession's shared list
 * are finished together when the user confirms cancellation or the payment returns status
 * 00000000.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.IdCardUtils;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtils2;
import com.rentato.mobilecashier.view.dialog.ConfirmDialog2;
import com.rentato.mobilecashier.view.widgets.keyview.SecureNumberPad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：创建或者验证银行卡密码字符
 */
public class SetBankPwdActivity extends BaseActivity implements DialogInterface.OnCancelListener, SecureNumberPad.KeyPadCallback<String> {


    ProgressDialog progressDialog2;
    SecureNumberPad keyboard;
    Handler handler;
    //显示密码框
    private ImageView eyeToggle;
    private TextView forgetPwdView;
    private String userId;
    private String userToken;
    private String passwordType;
    private CashierSession app;
    private String cardType;
    private String bankCode;
    private String bankName;
    private String cardNo;
    private String cardExp;
    private String holderMobile;
    private String holderName;
    private String idNo;
    /**
     * Starts true and is set false in initViews for any passwordType other than "create"; it is
     * passed to SecureNumberPad, so it must hold its final value before the pad is constructed.
     */
    private boolean isCreating = true;
    private TextView confirmView;
    /**
     * Forwarded unchanged into both the payment request and the create-mode verify screen.
     */
    private String verifyCode;


    /**
     * Does nothing on a null context. Each argument becomes a string extra under its own parameter
     * name, and readIntentExtras reads the same ten keys, so a renamed key must change in both
     * places.
     */
    public static void launch(Context mContext, String passwordType, String idNo, String verifyCode, String cardType, String bankCode, String bankName, String cardNo, String cardExp,
                              String holderMobile, String holderName) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SetBankPwdActivity.class);
            intent.putExtra("passwordType", passwordType);
            intent.putExtra("idNo", idNo);
            intent.putExtra("verifyCode", verifyCode);
            intent.putExtra("cardType", cardType);
            intent.putExtra("bankCode", bankCode);
            intent.putExtra("bankName", bankName);
            intent.putExtra("cardNo", cardNo);
            intent.putExtra("cardExp", cardExp);
            intent.putExtra("holderMobile", holderMobile);
            intent.putExtra("holderName", holderName);
            mContext.startActivity(intent);

        }
    }

    /**
     * 提交密码支付
     */

    private void submitCardPassword(final String password) {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils2.showToast(this, "请检查网络连接");
            return;
        }
        showLoading();
        JSONObject params = RequestModel.getInstance().getAddCardPay(userId, userToken, password, "QUICK", cardType, bankCode, bankName, passwordType, cardNo, cardExp, "IDCARD", idNo, holderMobile,
                holderName, verifyCode);
        CashierApi.getInstance().submitPasswordPay(params, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel t) {
                dismissLoading();
                // For status 00000000 every tracked activity that is still live is finished, this
                // one included since initViews registered it, and the session dialog state is
                // reset to 0; the pad is not cleared on this path.
                if ("00000000".equals(t.getStatus())) {
                    // The list size is re-read on each pass, and null entries and activities
                    // already finishing are skipped.
                    for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                        if (CashierSession.getInstance().getActivities().get(i) != null && !CashierSession.getInstance().getActivities().get(i).isFinishing()) {

                            CashierSession.getInstance().getActivities().get(i).finish();
                        }
                    }
                    CashierSession.getInstance().setDialogState(0);
                } else if ("010260045".equals(t.getStatus())) {
                    // The result string is parsed as JSON, and if it holds leftNum, that value
                    // fills the reset_password_num message. A parse failure is only logged, and
                    // the pad is still reset below.
                    try {
                        JSONObject json = new JSONObject(t.getResult());
                        if (json.has("leftNum")) {
                            ToastUtils2.showToast(SetBankPwdActivity.this, getString(R.string.reset_password_num, json.optString("leftNum")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Disabling confirm and clearing the pad forces a fresh entry before anything
                    // can be submitted again.
                    confirmView.setEnabled(false);
                    keyboard.clearAll();
                } else if ("010260038".equals(t.getStatus())) {
                    confirmView.setEnabled(false);
                    keyboard.clearAll();
                    // The pad is already cleared when this dialog appears; its confirm action
                    // opens identity verification with "modify".
                    ConfirmDialog2.showConfirmWithLabel(SetBankPwdActivity.this, getString(R.string.to_reset_password), "重置密码", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IdentityAuthenticationIdCodeActivity.start(SetBankPwdActivity.this, "modify");
                        }
                    });
                } else {
                    // Any other status shows the server's message and resets the pad the same way.
                    confirmView.setEnabled(false);
                    ToastUtils2.showToast(SetBankPwdActivity.this, t.getMessage());
                    keyboard.clearAll();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                confirmView.setEnabled(false);
                keyboard.clearAll();
                ToastUtils2.showToast(SetBankPwdActivity.this, errorMsg);
            }
        });


    }


    /**
     * A missing extra becomes null; a null passwordType falls into the non-create branch of
     * initViews and onComplete, since both compare with "create".equals.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        passwordType = intent.getStringExtra("passwordType");
        idNo = intent.getStringExtra("idNo");
        verifyCode = intent.getStringExtra("verifyCode");
        cardType = intent.getStringExtra("cardType");
        bankCode = intent.getStringExtra("bankCode");
        bankName = intent.getStringExtra("bankName");
        cardNo = intent.getStringExtra("cardNo");
        cardExp = intent.getStringExtra("cardExp");
        holderMobile = intent.getStringExtra("holderMobile");
        holderName = intent.getStringExtra("holderName");
    }

    private void initViews() {
        // Registers this activity in the shared list so the cancel dialogs and a finishing payment
        // result can close it with the rest of the flow; app must already be set by onCreate for
        // the next two lines.
        CashierSession.getInstance().getActivities().add(this);
        userId = app.getBhhId();
        userToken = app.getBhhAccessToken();
        eyeToggle = (ImageView) findViewById(R.id.open_close_eyes);
        forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
        ViewGroup mKeyboard = (ViewGroup) findViewById(R.id.view_Group);
        //bind number keys
        TextView[] numViews = new TextView[10];
        ViewGroup numPad = (ViewGroup) mKeyboard.findViewById(R.id.num_pad);
        // Rows 0-2 fill slots i*3+j+1, so row 1 column 2 gives index 6, leaving index 0 for the
        // fourth row.
        for (int i = 0; i < 3; i++) {
            ViewGroup vg = (ViewGroup) numPad.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                numViews[i * 3 + j + 1] = (TextView) vg.getChildAt(j);
            }
        }
        // The fourth row's middle child is stored at index 0 and its third child becomes delete
        // below; its first child is not bound.
        ViewGroup vg = (ViewGroup) numPad.getChildAt(3);
        numViews[0] = (TextView) vg.getChildAt(1);

        //bind bottom buttons
        confirmView = (TextView) mKeyboard.findViewById(R.id.password_confirm);
        View delete = vg.getChildAt(2);

        //pin views
        TextView[] pinViews = new TextView[6];
        ViewGroup pinLayer = (ViewGroup) mKeyboard.findViewById(R.id.password_input_viewgroup);
        for (int i = 0; i < 6; i++) {
            // Only even-indexed children of the input row are pin cells, so the six cells are
            // children 0, 2, 4, 6, 8 and 10.
            pinViews[i] = (TextView) pinLayer.getChildAt(i * 2);
        }
        // Create mode hides the eye toggle and the forgot link and keeps isCreating true; every
        // other mode shows the confirm button and the forgot link, hides the extra guidance, and
        // sets isCreating false before the pad is built.
        if ("create".equals(passwordType)) {
            eyeToggle.setVisibility(View.GONE);
            forgetPwdView.setVisibility(View.GONE);
            TextView tv_introduce = (TextView) findViewById(R.id.tv_introduce);
            tv_introduce.setText(getResources().getString(R.string.input_password));
            // The close icon does not leave at once: it asks for confirmation, and only the
            // confirm action finishes every tracked activity.
            createTitleBar(getString(R.string.input_password)).setCompoundIcon(R.drawable.close, 0).setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog2.showConfirm(SetBankPwdActivity.this, "是否取消支付？", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                                if (CashierSession.getInstance().getActivities().get(i) != null && !CashierSession.getInstance().getActivities().get(i).isFinishing()) {
                                    CashierSession.getInstance().getActivities().get(i).finish();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            isCreating = false;
            confirmView.setVisibility(View.VISIBLE);
            eyeToggle.setVisibility(View.GONE);
            forgetPwdView.setVisibility(View.VISIBLE);
            createTitleBar(getString(R.string.input_payment_password)).setCompoundIcon(R.drawable.close, 0).setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ConfirmDialog2.showConfirm(SetBankPwdActivity.this, "是否取消支付？", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                                if (CashierSession.getInstance().getActivities().get(i) != null && !CashierSession.getInstance().getActivities().get(i).isFinishing()) {
                                    CashierSession.getInstance().getActivities().get(i).finish();
                                }
                            }
                        }
                    });
                }
            });
            TextView tv_set_careful = (TextView) findViewById(R.id.tv_set_careful);
            tv_set_careful.setVisibility(View.GONE);
            TextView content = (TextView) findViewById(R.id.content_textview);
            content.setText(getResources().getString(R.string.please_input_qbpay_pwd));
            LinearLayout ly_introduce = (LinearLayout) findViewById(R.id.ly_introduce);
            ly_introduce.setVisibility(View.GONE);
        }
        // Built after the mode branch so it receives the final isCreating value and the confirm
        // view whose visibility was just set; clearAll right after setup starts from an empty
        // entry.
        keyboard = new SecureNumberPad<>(numViews, eyeToggle, confirmView, delete, pinViews, this, isCreating);
        keyboard.setup();
        keyboard.clearAll();
        // The forgot link opens identity verification with "forget"; it is hidden in create mode
        // but still wired.
        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentityAuthenticationIdCodeActivity.start(SetBankPwdActivity.this, "forget");
            }
        });
    }


    /**
     * Calls the superclass back handling directly, because this class's onBackPressed routes to
     * the keypad instead of closing.
     */
    private void exitActivity() {
        super.onBackPressed();
    }


    @Override
    public void onComplete(String pwd) {
        if ("create".equals(passwordType)) {
            boolean b = IdCardUtils.validatePassword(this, pwd);
            if (b) {
                VerifyPasswordActivity.startCardVerify(this, passwordType, idNo,verifyCode, cardType, bankCode, bankName, cardNo, cardExp, holderMobile, holderName, pwd, "bank");
            }
            keyboard.clearAll();
        } else {
            submitCardPassword(pwd);
        }

    }

    @Override
    public boolean canClear() {
        ConfirmDialog2.showConfirm(this, "是否取消支付？", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                    if (CashierSession.getInstance().getActivities().get(i) != null && !CashierSession.getInstance().getActivities().get(i).isFinishing()) {
                        CashierSession.getInstance().getActivities().get(i).finish();
                    }
                }
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        keyboard.handleBack();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        exitActivity();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before initViews branches on passwordType, and app is set before
        // initViews reads the user id and token from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank_pwd);
        readIntentExtras();
        app = CashierSession.getInstance();
        handler = new Handler();
        this.initViews();
    }


    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog if it is still showing so it does not outlive the window.
        super.onDestroy();
        if (progressDialog2 != null) {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
        }
    }


}
