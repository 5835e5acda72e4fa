/*
 * Collects a new payment PIN on the same custom number pad, titling the screen for setting a
 * password when passwordType is "create" and for resetting it otherwise. launch passes
 * passwordType, idNo and verifyCode, which onCreate reads before initViews builds the pad. Each
 * complete entry is checked by IdCardUtils.validatePassword, and a passing value is forwarded with
 * those extras and "bhh" to VerifyPasswordActivity. The activity joins CashierSession's shared
 * list, so confirming cancellation finishes it along with the other tracked screens.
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
import android.widget.TextView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.utils.IdCardUtils;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.dialog.ConfirmDialog2;
import com.rentato.mobilecashier.view.widgets.keyview.SecureNumberPad;

/**
 * 说明：  设置或者忘记密码
 */
public class SetOrChangePassWordActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        SecureNumberPad.KeyPadCallback<String> {

    ProgressDialog progressDialog3;
    SecureNumberPad keyboard;
    Handler handler;
    //显示密码框
    private ImageView eyeToggle;
    private String userId;
    private String userToken;
    private String passwordType;
    private CashierSession app;
    private String idNo;
    private String verifyCode;

    private TextView confirmView;

    /**
     * Kept so the close icon and back listener can be set once after either title branch.
     */
    private TitleBar titleBar;


    /**
     * Does nothing on a null context; the three extra keys must match readIntentExtras.
     */
    public static void launch(Context mContext, String passwordType, String idNo, String verifyCode) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SetOrChangePassWordActivity.class);
            intent.putExtra("passwordType", passwordType);
            intent.putExtra("idNo", idNo);
            intent.putExtra("verifyCode", verifyCode);
            mContext.startActivity(intent);
        }
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        passwordType = intent.getStringExtra("passwordType");
        idNo = intent.getStringExtra("idNo");
        verifyCode = intent.getStringExtra("verifyCode");
    }

    private void initViews() {
        // Only the title and introduction text differ by mode; any passwordType other than
        // "create", null included, gets the reset wording.
        TextView tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        if ("create".equals(passwordType)) {
            titleBar = createTitleBar(getResources().getString(R.string.please_input_payment_password));
            tv_introduce.setText(getResources().getString(R.string.please_input_payment_password));
        } else {
            titleBar = createTitleBar(getResources().getString(R.string.reset_payment_password));
            tv_introduce.setText(getResources().getString(R.string.reset_payment_password));
        }
        // The close icon asks for confirmation, and only the confirm action finishes every live,
        // non-null tracked activity.
        titleBar.setCompoundIcon(R.drawable.close, 0).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog2.showConfirm(SetOrChangePassWordActivity.this, "是否取消支付？", null, new View.OnClickListener() {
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
        // app is assigned in onCreate before initViews runs, and these reads rely on that.
        userId = this.app.getBhhId();
        userToken = this.app.getBhhAccessToken();
        eyeToggle = (ImageView) findViewById(R.id.open_close_eyes);
        ViewGroup mKeyboard = (ViewGroup) findViewById(R.id.view_Group);
        //bind number keys
        TextView[] numViews = new TextView[10];
        ViewGroup numPad = (ViewGroup) mKeyboard.findViewById(R.id.num_pad);
        for (int i = 0; i < 3; i++) {
            ViewGroup vg = (ViewGroup) numPad.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                // Rows 0-2 fill slots i*3+j+1, so row 2 column 0 gives index 7; the fourth row
                // supplies index 0 from its middle child and delete from its third child.
                numViews[i * 3 + j + 1] = (TextView) vg.getChildAt(j);
            }
        }
        ViewGroup vg = (ViewGroup) numPad.getChildAt(3);
        numViews[0] = (TextView) vg.getChildAt(1);

        //bind bottom buttons
        confirmView = (TextView) mKeyboard.findViewById(R.id.password_confirm);
        View delete = vg.getChildAt(2);

        //pin views
        TextView[] pinViews = new TextView[6];
        ViewGroup pinLayer = (ViewGroup) mKeyboard.findViewById(R.id.password_input_viewgroup);
        for (int i = 0; i < 6; i++) {
            // Pin cells are the even-indexed children, 0 through 10.
            pinViews[i] = (TextView) pinLayer.getChildAt(i * 2);
        }


        // isCreating is always true here, unlike on the card screen, and no clearAll follows
        // setup.
        keyboard = new SecureNumberPad<>(numViews, eyeToggle, confirmView, delete, pinViews, this, true);
        keyboard.setup();
    }


    private void exitActivity() {
        super.onBackPressed();
    }


    @Override
    public void onComplete(String pwd) {
        boolean b = IdCardUtils.validatePassword(this, pwd);
        if (b) {
            VerifyPasswordActivity.startForPasswordVerify(this, passwordType, idNo, verifyCode, pwd, "bhh");
        }
        keyboard.clearAll();

    }

    @Override
    public boolean canClear() {
        ConfirmDialog2.showConfirm(this, "是否取消支？", null, new View.OnClickListener() {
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_or_change_password);
        // Registered before initViews so the close confirmation can finish this screen with the
        // rest of the flow.
        CashierSession.getInstance().getActivities().add(this);
        readIntentExtras();
        app = CashierSession.getInstance();
        handler = new Handler();
        this.initViews();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog3 != null) {
            if (progressDialog3.isShowing()) {
                progressDialog3.dismiss();
            }
        }
    }

}
