/*
 * Screen where the user types an SMS verification code to finish binding a bank card. onCreate
 * reads the trade number and the bind request from the intent, builds the presenter with this view
 * and wires the widgets. The bind button is enabled only while the agreement box is checked and
 * the code field has text, and three listeners recompute that rule. A Timer posts a message every
 * second to mHandler, which shows a 60-second resend countdown measured from sendTime and cancels
 * the timer when it runs out. The IBindBankCardVerifyView callbacks replace tradeNo, reset the
 * resend label, or finish with RESULT_OK.
 */
package com.rentato.shiningwhitelibrary.views.setting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCard;
import com.rentato.shiningwhitelibrary.presenters.setting.BindCardVerifyPresenter;
import com.rentato.shiningwhitelibrary.presenters.setting.IBindCardVerifyPresenter;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.utils.ToastUtils;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.webview.JBWebViewActivity;
import com.rentato.shiningwhitelibrary.views.webview.WebViewActivity;
import com.rentato.shiningwhitelibrary.widget.textview.AutoLinkMode;
import com.rentato.shiningwhitelibrary.widget.textview.AutoLinkOnClickListener;
import com.rentato.shiningwhitelibrary.widget.textview.AutoLinkTextView;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class BindBankCardVerifyActivity extends BaseActivity implements View.OnClickListener,IBindBankCardVerifyView{

    private Button btn_second_finish;//绑定按钮
    private ImageView iv_open_second_del;//编辑框叉叉
    private TextView tv_getvertify;//重新获取验证码
    private EditText et_open_second_input_vertify;//验证码输入框
    private CheckBox cbox_open_explain_contract;//协议勾选框
    /**
     * Starts true, so typing a code alone enables the button; only the checkbox listener changes
     * it afterwards.
     */
    private boolean checkBoxStatus = true;//协议checkbox默认选择中
    /**
     * True when the code field holds text: the focus listener trims first, but the text watcher
     * counts raw length, so spaces alone enable the button there (checkInput still rejects them).
     */
    private boolean inputTextStatus;
    private Timer mTimer;
    /**
     * Intent extra key for the trade number sent to verify; updateTradeCode may replace the value
     * later.
     */
    public static final  String TRADE_NO = "second_tradeNo";
    private IBindCardVerifyPresenter bindCardVerifyPresenter;
    private String tradeNo;
    /**
     * Static, so it belongs to the class and is shared by every instance of this screen rather
     * than held per instance.
     */
    private static Calendar sendTime;
    private TextView tv_phone_number;
    /**
     * Read from the REQ_APPLY_OPEN_UP extra; its holderMobile is displayed and the whole bean is
     * sent again on resend.
     */
    private ReqBindBankCard bindBankCard;//发送短信需要的数据
    public static final String REQ_APPLY_OPEN_UP = "bindBankCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_bind_bank_card_verify);
        bindCardVerifyPresenter = new BindCardVerifyPresenter(this);
        tradeNo = getIntent().getStringExtra(TRADE_NO);
        bindBankCard = (ReqBindBankCard) getIntent().getSerializableExtra(REQ_APPLY_OPEN_UP);
        initActionBar();
        initView();
        // initView must run before the next line, because it assigns tv_phone_number.
        initCurrentTextView();
        tv_phone_number.setText(StringUtil.formatPhoneNumber(bindBankCard.holderMobile));
    }

    /**
     * Shows the agreement sentence with the text inside 《》 as a custom link; tapping it opens the
     * contract page in JBWebViewActivity.
     */
    private void initCurrentTextView(){
        AutoLinkTextView autoLinkTextView = (AutoLinkTextView) this.findViewById(R.id.autoLinkTextView);
        autoLinkTextView.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        autoLinkTextView.setSelectedStateColor(Color.parseColor("#0094ff"));
        // The group captures everything between 《 and 》, so only the contract title becomes
        // clickable, not the brackets' surroundings.
        autoLinkTextView.setCustomRegex("\\《([^》]+)\\》");//匹配《》中的文字作为可点击链接
        autoLinkTextView.setCustomModeColor(Color.parseColor("#0094ff"));
        StringBuilder sb = new StringBuilder();
        sb.append("同意《开通”钱包白花花”相关服务合同》");
        autoLinkTextView.setAutoLinkText(sb.toString());
        autoLinkTextView.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                Bundle bundle = new Bundle();
                // The base URL comes from the system property bhh.trade.base, falling back to the
                // literal default when it is unset.
                bundle.putString("JBWebViewurl", System.getProperty("bhh.trade.base", "http://trade.example/") + "trade/index.html#/contract/01");
                bundle.putString("JBWebViewtitle", "相关服务合同");
                ActivityJumpUtil.next(BindBankCardVerifyActivity.this, JBWebViewActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
            }
        });
    }

    /**
     * Builds a bean getter name by upper-casing the first letter, e.g. "holderMobile" becomes
     * "getHolderMobile", and calls it with no arguments. Any failure, such as no public getter of
     * that name or an empty name making substring throw, is logged and yields null.
     */
    private static Object getFieldValueByName(String fieldName, Object o) {
        try {
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = o.getClass().getMethod(getter, new Class[] {});
            Object value = method.invoke(o, new Object[] {});
            return value;
        } catch (Exception e) {
            LogUtil.e("zx",e.getMessage());
            return null;
        }
    }

    /**
     * Joins the fields declared on the object's own runtime class (not inherited ones) as
     * name=value pairs separated by "&", e.g. fields a and b give "a=1&b=null" when b has no
     * getter. No "&" is added after the last pair.
     */
    private static String getFiledsStr(Object object) {
        Field[] declaredFields = object.getClass().getDeclaredFields();
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<declaredFields.length;i++) {
            sb.append(declaredFields[i].getName()).append("=").append(getFieldValueByName(declaredFields[i].getName(), object));
            if(i != declaredFields.length-1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * Binds the widgets and their listeners, then starts the countdown at once, counting the
     * moment the screen opens as the send time.
     */
    private void initView(){
        btn_second_finish = (Button) findViewById(R.id.btn_second_finish);
        btn_second_finish.setOnClickListener(this);

        findViewById(R.id.abRightTex).setOnClickListener(this);

        iv_open_second_del = (ImageView)findViewById(R.id.iv_open_second_del);
        iv_open_second_del.setOnClickListener(this);

        tv_getvertify = (TextView) findViewById(R.id.tv_open_second_getvertify);
        tv_getvertify.setOnClickListener(this);

        tv_phone_number = (TextView)findViewById(R.id.tv_open_second_phone_number);

        et_open_second_input_vertify = (EditText)findViewById(R.id.et_open_second_input_vertify);
        et_open_second_input_vertify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the trimmed text decides; losing focus always hides the clear
                // icon and marks input absent, which disables the button until the text changes
                // again.
                if (hasFocus){
                   if (et_open_second_input_vertify.getText().toString().trim().length() > 0){
                       iv_open_second_del.setVisibility(View.VISIBLE);
                       inputTextStatus = true;
                   }else {
                       iv_open_second_del.setVisibility(View.GONE);
                       inputTextStatus = false;
                   }
                }else{
                    iv_open_second_del.setVisibility(View.GONE);
                    inputTextStatus = false;
                }

                // Same enable rule as in the text watcher and the checkbox listener; keep all
                // three in step when changing it.
                if(checkBoxStatus && inputTextStatus){
                    btn_second_finish.setEnabled(true);
                }else{
                    btn_second_finish.setEnabled(false);
                }
            }
        });

        et_open_second_input_vertify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, unlike the focus listener above.
                if (s.length() > 0){
                    iv_open_second_del.setVisibility(View.VISIBLE);
                    inputTextStatus = true;
                }else{
                    iv_open_second_del.setVisibility(View.GONE);
                    inputTextStatus = false;
                }

                if(checkBoxStatus && inputTextStatus){
                    btn_second_finish.setEnabled(true);
                }else{
                    btn_second_finish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        //checkbox的监听
        cbox_open_explain_contract = (CheckBox) findViewById(R.id.cbox_open_explain_contract);
        cbox_open_explain_contract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkBoxStatus = true;
                }else{
                    checkBoxStatus = false;
                    // The toast appears on every uncheck, including one made programmatically.
                    showToast("您未同意开通协议!");
                }

                if(checkBoxStatus && inputTextStatus){
                    btn_second_finish.setEnabled(true);
                }else{
                    btn_second_finish.setEnabled(false);
                }
            }
        });

        //记录发送验证码的时间并开始倒计时
        sendTime = Calendar.getInstance();
        // sendTime is set just before, so the first tick sees 0 elapsed seconds and shows
        // "已发送(59)".
        startTimer();
    }

    private void initActionBar() {
        actionBar().setTitle("验证手机号");
        actionBar().setSimpleBack();
        actionBar().setRightOpt("了解白花花", this);
    }

    @Override
    public void onClick(View v) {
        // Drops a second tap that arrives too soon after the last one, so a double tap does not
        // send two verify or resend requests.
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_second_finish) {
            if(checkInput()){
                // Sends the current tradeNo, which updateTradeCode may have replaced since
                // onCreate.
                bindCardVerifyPresenter.verify(tradeNo,et_open_second_input_vertify.getText().toString().trim());
            }
        } else if (id == R.id.abRightTex) {
            String url = System.getProperty("bhh.trade.base", "http://trade.example/") + "trade/index.html#/help";
            String title = "帮助中心";
            WebViewActivity.openActivityWeb(this,url,title);
        } else if (id == R.id.tv_open_second_getvertify) {
            // The countdown is restarted before the resend request, so the label locks immediately
            // even if the request later fails and reqVerificationCodeFail unlocks it.
            sendTime = Calendar.getInstance();
            startTimer();
            bindCardVerifyPresenter.reVerificationCode(bindBankCard);
        } else if (id == R.id.iv_open_second_del) {
            et_open_second_input_vertify.setText("");
        }
    }


    /**
     * Returns false and shows a toast when the trimmed code is empty; otherwise true.
     */
    private boolean checkInput() {
        boolean result = true;
        if(TextUtils.isEmpty(et_open_second_input_vertify.getText().toString().trim())) {
            showToast("请输入验证码");
            result = false;
        }
        return result;
    }

    /**
     * Built in instance initialisation with the no-argument constructor, so it runs on the thread
     * that creates the activity, letting the timer's background ticks update views. Elapsed time
     * is whole seconds from truncated timestamps, e.g. sent at 10.9 s and now 12.1 s gives 12 - 10
     * = 2 and shows 57. Values 0 to 59 keep the label locked; 60 or more, a negative value from a
     * clock change, or a null sendTime unlock it and stop the timer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops ticking once the activity is finishing, so no view is touched after that.
            if (isFinishing()) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                return;
            }
            if(sendTime != null) {
                Calendar nowCalendar = Calendar.getInstance();
                int time = (int) (nowCalendar.getTimeInMillis() / 1000 - sendTime.getTimeInMillis() / 1000);
                if (time < 60 && time >= 0) {
                    tv_getvertify.setText("已发送("+(59-time)+")");
                    tv_getvertify.setClickable(false);
                    return;
                }
            }
            tv_getvertify.setClickable(true);
            tv_getvertify.setText(getResources().getString(R.string.bhh_resend_vertify_content));
            if (mTimer != null) {
                mTimer.cancel();
            }
        }
    };

    /**
     * Ticks every 1000 ms starting at once; the TimerTask runs on the Timer's own thread, so it
     * only posts a message and mHandler does the view work.
     */
    private void startTimer() {
        //设置timer
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    public void updateTradeCode(String tradeNoStr) {
        tradeNo = tradeNoStr;
    }

    @Override
    public void reqVerificationCodeFail() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        tv_getvertify.setClickable(true);
        tv_getvertify.setText("获取验证码");
    }

    @Override
    public void isVerifyOk(boolean tag) {
        if(tag){
            this.setResult(Activity.RESULT_OK);
            finish();
        }else{
            ToastUtils.showToast(this,"绑定失败请重新尝试");
        }
    }


}
