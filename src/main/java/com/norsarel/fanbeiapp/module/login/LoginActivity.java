/*
 * Phone-and-SMS-code login screen. initView wires text watchers and click handlers, restores the
 * last used phone number, and creates a LoginPresenter that handles code sending and login. The
 * presenter calls back through the LoginView methods to disable, count down and reset the
 * send-code button, and to report success. The login button is enabled only while the code has
 * more than three characters and the agreement box is ticked. That rule is checked both when the
 * code changes and when the box changes. On success it posts refresh events, then either opens the
 * BHHManager view or just closes, depending on the "Bhh" intent extra.
 */
package com.norsarel.fanbeiapp.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.StatusBarUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.HomeActivityEvent;
import com.norsarel.fanbeiapp.event.MerchantEvent;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;
import com.norsarel.fanbeiapp.webview.WebviewActivity;
import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.LoginView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    View toolbarBack;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;

    @BindView(R.id.bt_auth_code)
    TextView btAuthCode;
    @BindView(R.id.bt_login_num)
    TextView btLoginNum;
    @BindView(R.id.iv_edit_cancel_phone)
    ImageView ivEditCancelPhone;
    @BindView(R.id.iv_edit_cancel_code)
    ImageView ivEditCancelCode;
    /**
     * Agreement checkbox; login stays disabled while it is unticked.
     */
    @BindView(R.id.tv_cut)
    CheckBox tvCut;
    /**
     * Tapping it opens the bundled agreement page in WebviewActivity.
     */
    @BindView(R.id.tv_cut1)
    TextView tvCut1;
    /**
     * Created in initView; onClick sends every code and login request through it.
     */
    private LoginPresenter presenter;
    /**
     * Value of the "Bhh" intent extra, null when absent; read only by onLoginSuccess.
     */
    private String source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        presenter = new LoginPresenter(this);
        toolbarTitle.setText(R.string.titile_login);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // The back navigation runs 100 ms after the keyboard hide request rather than at
                // once.
                toolbarBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityJumpUtil.goBack(LoginActivity.this);
                    }
                }, 100);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text skips both steps; otherwise the clear icon shows and FormatUtils
                // reformats the field, and the click handlers strip spaces before the number is
                // used.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    ivEditCancelPhone.setVisibility(charSequence.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    FormatUtils.formatCardNumberInput(charSequence, i, i1, etPhone);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With the box ticked, a four-character code enables login, while three characters
                // or fewer disable it.
                btLoginNum.setEnabled(charSequence.toString().length() > 3 && tvCut.isChecked());
                ivEditCancelCode.setVisibility(charSequence.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tvCut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Applies the same rule as the code watcher, so the button is right whichever
                // control changes last.
                String input = etAuthCode.getText().toString();
                if (isChecked) {
                    btLoginNum.setEnabled(input.length() > 3);
                } else {
                    btLoginNum.setEnabled(false);
                }


            }
        });
        btAuthCode.setOnClickListener(this);
        btLoginNum.setOnClickListener(this);
        ivEditCancelPhone.setOnClickListener(this);
        ivEditCancelCode.setOnClickListener(this);
        tvCut1.setOnClickListener(this);

        // setText fires the phone watcher above, so the restored number gets the clear icon and
        // formatting; the watcher has to be added before this line for that to happen.
        etPhone.setText(AppPrefs.getUserPhone());

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initData(Bundle extras) {

        source = getIntent().getStringExtra("Bhh");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_cancel_phone: {
                etPhone.setText("");
                break;
            }
            case R.id.bt_auth_code: {
                // Spaces are removed before validation and sending; an invalid number only shows a
                // toast and sends nothing.
                if (CommonUtils.isValidMobile(etPhone.getText().toString().replaceAll(" ", ""))) {
                    String mobile = etPhone.getText().toString().replaceAll(" ", "");
                    presenter.sendAuthCode(mobile);
                } else {
                    showToast(getString(R.string.login_input_mobile_tip));
                }
                break;
            }
            case R.id.iv_edit_cancel_code: {
                etAuthCode.setText("");
                break;
            }
            case R.id.tv_cut1: {
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("webview_url", "file:///android_asset/register_agreement.html");
                intent.putExtra("webview_title", "示例应用用户协议");
                startActivity(intent);
                break;
            }
            case R.id.bt_login_num: {
                String mobile = etPhone.getText().toString().replaceAll(" ", "");
                String authCode = etAuthCode.getText().toString();
                // City site type and code come from preferences; the phone is not validated here,
                // because the button's enabled state checks only the code length and the agreement
                // box.
                presenter.login(AppPrefs.getSelectCitySiteType(), AppPrefs.getSelectCityCode(), mobile, authCode);
                break;
            }
            default: {
                break;
            }
        }


    }

    @Override
    public void enableSendCode() {
        btAuthCode.setEnabled(true);
        btAuthCode.setTextColor(ContextCompat.getColor(this, R.color.color_red));
    }

    @Override
    public void disableSendCode() {
        btAuthCode.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        btAuthCode.setEnabled(false);
    }

    /**
     * Changes text and colour only; the button stays disabled from disableSendCode until
     * resetSendCode or enableSendCode.
     */
    @Override
    public void showCountdown(long time) {
        btAuthCode.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        btAuthCode.setText("重新发送(" + time + ")");
    }

    @Override
    public void resetSendCode() {
        btAuthCode.setEnabled(true);
        btAuthCode.setTextColor(ContextCompat.getColor(this, R.color.color_red));
        btAuthCode.setText("重新发送");
    }

    /**
     * Called by the presenter after the user info and phone are saved, so AppPrefs already holds
     * the new login and user data here.
     */
    @Override
    public void onLoginSuccess() {
        PersonalFragmentEvent event = new PersonalFragmentEvent();
        event.setRefreshUserInfo(true);
        event.setRefreshBhhItem(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        // The home activity event is posted only when the saved login info carries a non-empty
        // coupon activity image URL.
        if (!TextUtils.isEmpty(AppPrefs.getLoginInfo().coupon.activityImageUrl)) {
            HomeActivityEvent activityEvent = new HomeActivityEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(activityEvent);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new MerchantEvent());
        // When launched with "Bhh", it opens the BHHManager view with the stored token and
        // finishes 100 ms later; otherwise it finishes at once.
        if (source != null && TextUtils.equals(source, "Bhh")) {
            BHHManager.openViewForRelease(this, AppPrefs.getUserInfo().bhhAcessToken);
            btAuthCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);

        } else {
            this.finish();
        }
    }
}
