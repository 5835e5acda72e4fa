/*
 * Collects the six-digit code for the opening request and submits it together with the data from
 * the previous step. The intent supplies the apply request, the ReqLinkman, ReqPhoneUpload and
 * ReqIdCard objects, and a trade number. The presenter resends a code through applyOpenUp and
 * confirms through requestOpenUp; results come back through setTradeNo, verifyResult, verifyError
 * and getVertifyError. A Timer ticks every second onto mHandler, which locks the resend link for
 * 60 seconds after sendTime. verifyResult sends a success to OpenThirdActivity and any other
 * outcome to AuditResultsActivity.
 */
package com.rentato.shiningwhitelibrary.views.open.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqIdCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLinkman;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPhoneUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.presenters.open.IOpenSecondPresenter;
import com.rentato.shiningwhitelibrary.presenters.open.impl.OpenSecondPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.open.IOpenSecondView;
import com.rentato.shiningwhitelibrary.widget.ConfirmDialog;
import com.rentato.shiningwhitelibrary.widget.VerificationCodeView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入验证码
 */
public class OpenSecondActivity extends BaseActivity implements View.OnClickListener, IOpenSecondView {
    /**
     * Intent extra keys read in onCreate; the launching screen must use the same strings.
     */
    public static final String REQ_ApplyOpenUp = "raou";
    public static final String REQ_Linkman = "rlk";
    public static final String REQ_IdCard = "ric";
    public static final String REQ_PhoneUpload = "rpu";
    public static final String REQ_TradeNo = "rtn";
    private TextView tv_open_second_getvertify, tv_phone_number, errorVerifyInfoTex;
    private VerificationCodeView vertifyCodeView;
    private ReqRegisterBaiHuaHuaAck reqConfirmOpenUp;
    private ReqRegisterBaiHuaHua reqApplyOpenUp;
    private ReqIdCard reqIdCard;
    private ReqLinkman reqLinkman;
    private ReqPhoneUpload reqPhoneUpload;
    private IOpenSecondPresenter iOpenSecondPresenter;
    private Button nextBtn;
    private Timer mTimer;
    /**
     * Static, so every instance of this screen shares one send time; onCreate and each resend tap
     * overwrite it, and mHandler measures the countdown from it.
     */
    private static Calendar sendTime;

    private RespRegisterBaiHuaHuaAck respRegisterBaiHuaHuaAck;
    /**
     * 错误信息布局
     */
    private View errorVerifyInfoLyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_open_seconds);
        iOpenSecondPresenter = new OpenSecondPresenterImpl(this);

        // tradeNo starts as the REQ_TradeNo extra; setTradeNo may replace it, and the next-button
        // tap fills verifyCode just before submitting.
        reqConfirmOpenUp = new ReqRegisterBaiHuaHuaAck(getIntent().getStringExtra(REQ_TradeNo),null, "");

        // A missing extra casts to null; reqApplyOpenUp must be present, because initView reads
        // its holderMobile.
        reqApplyOpenUp = (ReqRegisterBaiHuaHua) getIntent().getSerializableExtra(REQ_ApplyOpenUp);
        reqIdCard = (ReqIdCard) getIntent().getSerializableExtra(REQ_IdCard);
        reqLinkman = (ReqLinkman) getIntent().getSerializableExtra(REQ_Linkman);
        reqPhoneUpload = (ReqPhoneUpload) getIntent().getSerializableExtra(REQ_PhoneUpload);

        initActionBar();
        initView();
        // The countdown starts on arrival, so the resend link is locked for the first 60 seconds,
        // as if a code had just been sent.
        sendTime = Calendar.getInstance();
        startTimer();
    }

    private void initView() {
        tv_open_second_getvertify = (TextView) findViewById(R.id.tv_open_second_getvertify);
        tv_phone_number = (TextView) findViewById(R.id.tv_open_second_phone_number);
        vertifyCodeView = (VerificationCodeView) findViewById(R.id.vertifyCodeView);

        errorVerifyInfoLyt = findViewById(R.id.errorVerifyInfoLyt);
        errorVerifyInfoTex = (TextView) findViewById(R.id.errorVerifyInfoTex);
        errorVerifyInfoTex.setVisibility(View.INVISIBLE);

        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);

        tv_open_second_getvertify.setOnClickListener(this);
        // Shows characters 7 to 10 of holderMobile, which are the last four of an 11-character
        // value; a shorter value throws StringIndexOutOfBoundsException.
        tv_phone_number.setText(reqApplyOpenUp.holderMobile.substring(7, 11));
        // Both callbacks apply one rule: next is enabled only while exactly six characters are
        // entered, so deleting one of six disables it again.
        vertifyCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (vertifyCodeView.getInputContent().length() == 6) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }

            @Override
            public void deleteContent() {
                if (vertifyCodeView.getInputContent().length() == 6) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }
        });
        // Runs 500 ms after setup, then focuses the code field's EditText and asks the input
        // method to show the keyboard for it.
        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                EditText et = vertifyCodeView.getEt();
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                et.findFocus();
                InputMethodManager inputManager = (InputMethodManager) et.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }
        }, 500);

    }

    private void initActionBar() {
        actionBar().setTitle("验证手机号");
        actionBar().setSimpleBack();
    }

    @Override
    public void setTradeNo(String tradeNo) {
        // The new trade number goes out with the next requestOpenUp, since reqConfirmOpenUp is
        // sent as it is on each next tap.
        reqConfirmOpenUp.tradeNo = tradeNo;
    }

    @Override
    public void verifyResult(String respCode,String respMsg, RespRegisterBaiHuaHuaAck respGetVertify) {
        // The inline error is hidden first, so it does not carry over to either destination.
        errorVerifyInfoLyt.setVisibility(View.INVISIBLE);
        // Success needs both the code 20000114 and a non-null response; that code with a null
        // response still goes to the results screen.
        if (respGetVertify != null && "20000114".equalsIgnoreCase(respCode)) {
            Bundle b = new Bundle();
            respRegisterBaiHuaHuaAck = respGetVertify;
            // OpenThirdActivity gets the trade number under "rtc" and is started with request code
            // 1002.
            b.putString("rtc", reqConfirmOpenUp.tradeNo);
            ActivityJumpUtil.next(OpenSecondActivity.this, OpenThirdActivity.class, b, 1002);
        } else {
            Bundle b = new Bundle();
            // "ros" and "rosem" equal AuditResultsActivity.REQ_OpenState and
            // REQ_OpenStateErrorMessage; an empty respMsg is left out, so for a failure code that
            // screen shows openFailLyt02.
            b.putString("ros", respCode);
            if(!TextUtils.isEmpty(respMsg)) {
                b.putString("rosem", respMsg);
            }

            ActivityJumpUtil.next(OpenSecondActivity.this, AuditResultsActivity.class, b, 1000);
            // BHHManager.clearActivityStack() runs after the results screen has been started.
            BHHManager.clearActivityStack();

        }
    }

    @Override
    public void verifyError(String error) {
        // The error is shown both inline and in a ConfirmDialog; the entered code is cleared and
        // next is disabled, which matches the six-character rule for an empty field.
        errorVerifyInfoTex.setText(error);
        errorVerifyInfoLyt.setVisibility(View.VISIBLE);
        vertifyCodeView.clearInputContent();
        nextBtn.setEnabled(false);
        new ConfirmDialog(OpenSecondActivity.this, "重要提示", error, "确定").show();
    }


    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.tv_open_second_getvertify) {
                // sendTime and the timer are reset before the request, so the countdown shows at
                // once; getVertifyError unlocks the link again if fetching fails.
                sendTime = Calendar.getInstance();
                startTimer();
                iOpenSecondPresenter.applyOpenUp(reqApplyOpenUp);
            } else if (id == R.id.nextBtn) {
                // Next is only enabled at six characters, so the code copied here has six unless
                // next was enabled in some other way.
                reqConfirmOpenUp.verifyCode =  vertifyCodeView.getInputContent();
                iOpenSecondPresenter.requestOpenUp(reqConfirmOpenUp, reqLinkman, reqPhoneUpload, reqIdCard);
            }
        }
    }

    /**
     * Created on the main thread with the activity, so ticks sent from the Timer thread reach the
     * views on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!OpenSecondActivity.this.isFinishing()) {
                if (sendTime != null) {
                    // Whole seconds since sendTime. Example: 12 s after sending shows "已发送(47)",
                    // and 59 s shows 0; at 60 s, or with a negative value, the link unlocks and
                    // the timer is cancelled.
                    int tempa = (int) (Calendar.getInstance().getTimeInMillis() / 1000 - sendTime.getTimeInMillis() / 1000);
                    //发送后60秒后才能再次发送
                    if (tempa < 60 && tempa >= 0) {
                        tv_open_second_getvertify.setText("已发送(" + (60 - 1 - tempa) + ")");
                        tv_open_second_getvertify.setTextColor(getResources().getColor(R.color.v3_verify_num));
                        tv_open_second_getvertify.setClickable(false);
                        return;
                    }
                }

                tv_open_second_getvertify.setClickable(true);
                tv_open_second_getvertify.setTextColor(getResources().getColor(R.color.shining_white_098BEE));
                tv_open_second_getvertify.setText(getResources().getString(R.string.bhh_resend_vertify_content));

                //取消timer
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }
    };

    /**
     * 发送验证码后倒计时开始
     */
    private void startTimer() {
        // Each call makes a new Timer whose first tick runs at once and then every 1000 ms; mTimer
        // keeps only the newest one.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops new ticks, and queued ticks are then removed; a tick posted in
        // between still meets the isFinishing check in mHandler.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void getVertifyError() {
        // Stops the countdown and unlocks the link with the literal text 获取验证码 rather than the
        // resend string resource.
        if (mTimer != null) {
            mTimer.cancel();
        }
        tv_open_second_getvertify.setClickable(true);
        tv_open_second_getvertify.setTextColor(getResources().getColor(R.color.shining_white_098BEE));
        tv_open_second_getvertify.setText("获取验证码");
    }

}
