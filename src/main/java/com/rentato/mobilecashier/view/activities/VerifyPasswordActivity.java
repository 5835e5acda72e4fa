/*
 * The user has already typed a password on an earlier screen, and this activity asks for it again
 * on a six-digit secure keypad. Only when the two entries match is the password sent to the
 * server. Either static launcher packs its arguments into intent extras, and onCreate reads them
 * back before building the views. A matching entry goes to submitAddCard when type is "bank" and
 * to submitPasswordSet otherwise. Both call CashierApi.setPassword, and on a success status they
 * finish activities held in the shared CashierSession list, which initViews adds this activity to.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.utils.ToastUtils2;
import com.rentato.mobilecashier.view.dialog.ConfirmDialog2;
import com.rentato.mobilecashier.view.widgets.keyview.SecureNumberPad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证支付密码页面
 */
public class VerifyPasswordActivity extends BaseActivity {

    /**
     * Does two jobs: it is sent as the action value by submitPasswordSet, where "forget" has its
     * own success path, and initViews uses it to pick the title, where "create" selects the
     * input-password title.
     */
    private String passwordType;
    /**
     * The value "bank" routes a confirmed entry to submitAddCard; any other value routes it to
     * submitPasswordSet.
     */
    private String type;
    private String idNo;
    private String verifyCode;
    /**
     * Value from the launching screen that the keypad entry must equal exactly.
     */
    private String password;
    private TitleBar titleBar;
    private CashierSession appManager;
    private ImageView eyeToggle;
    /**
     * This and the other card fields below are filled only by startCardVerify; after
     * startForPasswordVerify they read back as null.
     */
    private String cardType;
    private String bankCode;
    private String bankName;
    private String cardNo;
    private String cardExp;
    private String holderMobile;
    private String holderName;
    private String userId;
    private String userToken;
    private TextView confirmText;
    SecureNumberPad keyboard;

    /**
     * Launches the screen for setting or resetting a password and leaves the card extras unset.
     * Does nothing when context is null. The extra keys must match those read in readIntentExtras.
     */
    public static void startForPasswordVerify(Context context, String passwordType, String idNo, String verifyCode, String password, String type) {
        if (context != null) {
            Intent intent = new Intent(context, VerifyPasswordActivity.class);
            intent.putExtra("passwordType", passwordType);
            intent.putExtra("idNo", idNo);
            intent.putExtra("verifyCode", verifyCode);
            intent.putExtra("type", type);
            intent.putExtra("password", password);
            context.startActivity(intent);

        }
    }

    /**
     * Same as startForPasswordVerify but also carries the card details that submitAddCard sends;
     * pass type "bank" so the confirmed entry is sent there.
     */
    public static void startCardVerify(Context context, String passwordType, String idNo, String verifyCode,
                                       String cardType, String bankCode, String bankName, String cardNo, String cardExp,
                                       String holderMobile, String holderName, String password, String type) {
        if (context != null) {
            Intent intent = new Intent(context, VerifyPasswordActivity.class);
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
            intent.putExtra("password", password);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * Sends the new password with the session's user id, token and order number plus the identity
     * number and verification code, using action as the request's action value.
     */
    private void submitPasswordSet(final String action, final String newPassword) {
        JSONObject data = RequestModel.getInstance().getPasswrodSet(userId,
                userToken, newPassword, action, idNo, verifyCode, CashierSession.getInstance().getOrderNo());
        showLoading();
        CashierApi.getInstance().setPassword(data, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel response) {
                dismissLoading();
                // 00000000 is the only status treated as success; every other status clears the
                // keypad and shows the server message.
                if (response.getStatus().equals("00000000")) {
                    // The "forget" action finishes only the identity, code, password-setting and
                    // verify screens still live in the session list; any other tracked screen
                    // stays open.
                    if (action.equals("forget")) {//忘记密码
                        for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                            if (CashierSession.getInstance().getActivities().get(i) != null && !CashierSession.getInstance().getActivities().get(i).isFinishing()) {
                                Activity activity = CashierSession.getInstance().getActivities().get(i);
                                if (activity instanceof IdentifyAuthenticationAuthCodeActivity || activity instanceof IdentityAuthenticationIdCodeActivity
                                        || activity instanceof SetOrChangePassWordActivity || activity instanceof VerifyPasswordActivity) {
                                    CashierSession.getInstance().getActivities().get(i).finish();
                                }
                            }
                        }
                    } else {//设置密码
                        // Any other action finishes every tracked activity that is not already
                        // finishing, then resets the session's dialog state to 0.
                        for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                            if (CashierSession.getInstance().getActivities().get(i) != null && !CashierSession.getInstance().getActivities().get(i).isFinishing()) {
                                CashierSession.getInstance().getActivities().get(i).finish();
                            }
                        }
                        CashierSession.getInstance().setDialogState(0);
                    }
                } else if (response.getStatus().equals("010260035") && response.getStatus().equals("010260036")) {
                    keyboard.clearAll();
                    Toast.makeText(VerifyPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    keyboard.clearAll();
                    Toast.makeText(VerifyPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Logged for every response, whether it succeeded or not.
                Logger.e("VerifyPasswordActivity", response.getStatus() + response.getResult());
            }

            @Override
            public void onFailure(String code) {
                // A transport failure only hides loading and logs the code; the keypad keeps its
                // digits and no message is shown.
                dismissLoading();
                Logger.e("VerifyPasswordActivity", "onError" + code);
            }
        });

    }

    /**
     * Adds a card and sets its payment password in one request, sending the card payload built
     * from the intent extras through CashierApi.setPassword.
     */
    private void submitAddCard(String psd) {
        // Without a network only a toast is shown; no request is made and the keypad keeps its
        // digits.
        if (!NetworkUtils.isNetworkAvailable(this)) {// 网络不好提示
            ToastUtils2.showToast(this, getString(R.string.netwrok_error));
        } else {
            showLoading();
            // 卡信息
            JSONObject dataInfo = RequestModel.getInstance().getAddCardPay(userId, userToken, psd, "QUICK", cardType, bankCode,
                    bankName, passwordType, cardNo, cardExp, "IDCARD", idNo, holderMobile, holderName, verifyCode);
            CashierApi.getInstance().setPassword(dataInfo, new CashierApi.Callback<ResutlModel>() {
                @Override
                public void onSuccess(ResutlModel model) {
                    dismissLoading();
                    if ("00000000".equals(model.getStatus())) {
                        // Success finishes every tracked activity, this one included, and resets
                        // the session's dialog state to 0.
                        for (int i = 0; i < CashierSession.getInstance().getActivities().size(); i++) {
                            if (CashierSession.getInstance().getActivities().get(i) != null && !CashierSession.getInstance().getActivities().get(i).isFinishing()) {
                                CashierSession.getInstance().getActivities().get(i).finish();
                            }
                        }
                        CashierSession.getInstance().setDialogState(0);
                    } else {
                        //密码错误
                        if ("010260045".equals(model.getStatus())) {
                            try {
                                JSONObject object = new JSONObject(model.getResult());
                                if (object.has("leftNum")) {
                                    ToastUtils2.showToast(VerifyPasswordActivity.this, getString(R.string.reset_password_num, object.optString("leftNum")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            keyboard.clearAll();
                        }//密码已被锁定
                        else if ("010260038".equals(model.getStatus())) {
                            keyboard.clearAll();
                            ConfirmDialog2.showConfirmWithLabel(VerifyPasswordActivity.this, getString(R.string.to_reset_password), getString(R.string.reset_password), null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IdentityAuthenticationIdCodeActivity.start(VerifyPasswordActivity.this, "modify");
                                }
                            });
                        }//其他报错
                        else {
                            ToastUtils2.showToast(VerifyPasswordActivity.this, model.getMessage());
                            keyboard.clearAll();
                        }
                    }
                }

                @Override
                public void onFailure(String code) {
                    // A transport failure clears the keypad and shows the failure code itself as
                    // the toast text.
                    dismissLoading();
                    keyboard.clearAll();// 清空已输入密码
                    ToastUtils2.showToast(VerifyPasswordActivity.this, code);
                }
            });
        }
    }

    /**
     * Picks the title from passwordType, wires the back arrow to finish, reads the user id and
     * token from appManager, and builds the keypad from the fixed child layout of view_Group.
     */
    private void initViews() {
        TextView tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        if ("create".equals(passwordType)) {
            titleBar = createTitleBar(getResources().getString(R.string.input_password));
            tv_introduce.setText(getResources().getString(R.string.input_password));
        } else {
            titleBar = createTitleBar(getResources().getString(R.string.reset_payment_password));
            tv_introduce.setText(getResources().getString(R.string.reset_payment_password));
        }
        titleBar.setCompoundIcon(R.drawable.ic_title_back, 0).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers this screen in the shared list so the success branches of both submit methods
        // can finish it.
        CashierSession.getInstance().getActivities().add(this);
        userId = appManager.getBhhId();
        userToken = appManager.getBhhAccessToken();
        eyeToggle = (ImageView) findViewById(R.id.open_close_eyes);
        // The eye toggle is hidden but is still handed to the keypad.
        eyeToggle.setVisibility(View.GONE);

        ViewGroup pwdKeys = (ViewGroup) findViewById(R.id.view_Group);
        TextView[] numberKeys = new TextView[10];
        ViewGroup keysView = (ViewGroup) pwdKeys.findViewById(R.id.num_pad);
        // Rows 0 to 2 of num_pad hold digits 1 to 9 left to right, so row a, column b maps to
        // digit a*3+b+1; for example row 2, column 0 is digit 7.
        for (int a = 0; a < 3; ++a) {
            ViewGroup lineView = (ViewGroup) keysView.getChildAt(a);
            for (int b = 0; b < 3; ++b) {
                numberKeys[a * 3 + b + 1] = (TextView) lineView.getChildAt(b);
            }
        }
        // In row 3 the middle child is digit 0 and the third child is the erase key.
        ViewGroup lineView = (ViewGroup) keysView.getChildAt(3);
        numberKeys[0] = (TextView) lineView.getChildAt(1);
        confirmText = (TextView) pwdKeys.findViewById(R.id.password_confirm);
        View eraseView = lineView.getChildAt(2);

        TextView[] editViews = new TextView[6];
        ViewGroup editGroup = (ViewGroup) pwdKeys.findViewById(R.id.password_input_viewgroup);
        // The digit boxes sit at even child positions 0, 2, ..., 10 of the input group; the odd
        // children are skipped.
        for (int a = 0; a < 6; ++a) {
            editViews[a] = (TextView) editGroup.getChildAt(a * 2);
        }

        // 初始化键盘类
        keyboard = new SecureNumberPad(numberKeys, eyeToggle, confirmText, eraseView, editViews, new SecureNumberPad.KeyPadCallback() {
            @Override
            public void onComplete(String mPassword) {
                // The entry must match the launching screen's password exactly; a mismatch shows
                // the verify error and clears the keypad for another try.
                if (mPassword.equals(password)) {
                    if (type.equals("bank")) { //添加银行卡
                        submitAddCard(mPassword);
                    } else { //设置或忘记密码
                        submitPasswordSet(passwordType, mPassword);
                    }
                } else {
                    ToastUtils2.showToast(VerifyPasswordActivity.this, getString(R.string.verify_error));
                    keyboard.clearAll();// 清空已输入密码
                }
            }

            @Override
            public boolean canClear() {
                return false;
            }
        }, true);
        keyboard.setup();
        keyboard.clearAll();
    }

    /**
     * Reads every extra named by either launcher; extras the launcher did not set come back null.
     */
    private void readIntentExtras() {
        final Intent mIntent = getIntent();
        type = mIntent.getStringExtra("type");
        passwordType = mIntent.getStringExtra("passwordType");
        idNo = mIntent.getStringExtra("idNo");
        verifyCode = mIntent.getStringExtra("verifyCode");
        cardType = mIntent.getStringExtra("cardType");
        bankCode = mIntent.getStringExtra("bankCode");
        bankName = mIntent.getStringExtra("bankName");
        cardNo = mIntent.getStringExtra("cardNo");
        cardExp = mIntent.getStringExtra("cardExp");
        holderMobile = mIntent.getStringExtra("holderMobile");
        holderName = mIntent.getStringExtra("holderName");
        password = mIntent.getStringExtra("password");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_password);
        // Extras are read before initViews, which uses passwordType for the title and type in the
        // keypad callback.
        readIntentExtras();
        // Set before initViews, which reads the user id and token from it.
        appManager = CashierSession.getInstance();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing so it does not outlive the activity window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
