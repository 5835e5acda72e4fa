/*
 * SMS verification step of the payment-password flow. It shows the phone number passed in the
 * launch intent and starts a 60-second resend countdown. A six-digit code is collected through a
 * 12-cell grid keypad that writes into an EditText, and submitting posts it to the SMS verify
 * endpoint. On success it opens SetOrChangePassWordActivity with the code. Keypad presses push
 * strings onto a Stack and rebuild the `pin` string that is put into the EditText; a TextWatcher
 * enables the next button once six characters are present. The activity adds itself to
 * CashierSession's activity list, which the code-error dialog walks to finish every listed screen.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.dialog.ConfirmDialog2;

import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class IdentifyAuthenticationAuthCodeActivity extends BaseActivity {
    private static final String TAG = "IdentifyAuthenticationAuthCodeActivity";

    private TitleBar titleBar;

    //是否是设置密码
    private String passwordType;
    //手机号码
    private TextView phoneNumber;
    //倒计时
    private TextView countSecond;
    //重新获取
    private TextView getAgainView;

    private EditText authCodeInput;
    private  ImageView clearButton;
    private Button nextButton;

    private LinearLayout obtainCodeLayout;

    private String userId;
    private String userToken;
    private CashierSession app;
    //倒计时
    private CountDownTimer countDownTimer;

    /**
     * Drives the resend control. Each tick disables the resend layout and shows the remaining
     * seconds. On finish it hides the counter, turns the label blue and makes the layout clickable
     * again, so a resend is only possible after the countdown ends.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getAgainView.setText("重新获取");
            getAgainView.setPadding(0,0,0,0);

            getAgainView.setTextColor(getResources().getColor(R.color.tx_bule));
            countSecond.setVisibility(View.GONE);
            obtainCodeLayout.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            obtainCodeLayout.setClickable(false);
            countSecond.setVisibility(View.VISIBLE);
            // Integer division truncates, so 45999 ms left shows "45s".
            countSecond.setText(millisUntilFinished / 1000 + "s");
            countSecond.setPadding(10,0,0,0);
            getAgainView.setText("重新获取");
            getAgainView.setPadding(0,0,20,0);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tx_bule));
            ForegroundColorSpan font_grey = new ForegroundColorSpan(getResources().getColor(R.color.font_grey));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(countSecond.getText().toString());
            // countSecond.length() is the length of the text just set, so for "45s" the span
            // covers indices 0 to 2 and colors "45" blue, leaving the trailing "s" uncolored.
            spannableStringBuilder.setSpan(foregroundColorSpan,0,countSecond.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countSecond.setText(spannableStringBuilder);
        }
    }

    /**
     * A null context does nothing. The extra keys written here must match the ones read back in
     * readIntentExtras.
     */
    public static void start(Context context,String passwordType, String mobileNo, String idNo) {
        if (context != null) {
            Intent intent = new Intent(context, IdentifyAuthenticationAuthCodeActivity.class);
            intent.putExtra("passwordType",passwordType);
            intent.putExtra("mobileNo", mobileNo);
            intent.putExtra("idNo", idNo);
            context.startActivity(intent);
        }
    }

    /**
     * In "短信验证(2/2)" index 5 is the first "2", so the span 5 to 6 colors just the current step
     * number.
     */
    private void setStepTitle(TextView introduceText) {
        introduceText.setTextColor(getResources().getColor(R.color.titile));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.tx_bule));
        SpannableString spannableStringIntroduce = new SpannableString("短信验证(2/2)");
        spannableStringIntroduce.setSpan(foregroundColorSpan1, 5, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        introduceText.setText(spannableStringIntroduce);
    }

    /**
     * The prefix "请输入手机号" is six characters, so the span from 6 to 6 + hint.length() colors
     * exactly the phone number. The hint must be non-null because hint.length() is called on it.
     */
    private void setPhoneHint(TextView textView, String hint) {
        textView.setTextColor(getResources().getColor(R.color.titile));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tx_bule));
        SpannableString spannableString = new SpannableString("请输入手机号" + hint + "收到的短信验证码");
        spannableString.setSpan(foregroundColorSpan, 6, hint.length() + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    private String authCode;
    private String mobileNo;
    private String idNo;

    /**
     * 短信验证
     * @param passwordType
     */
    private void verifySmsCode(final String passwordType) {
        // Spaces are stripped and the result is kept in the authCode field, which the success
        // branch passes on to the next screen.
        authCode = authCodeInput.getText().toString().replaceAll(" ", "");
        JSONObject requestBody = RequestModel.getInstance().getMsgVerify(userId, userToken, authCode, idNo, passwordType);
        showLoading();
        CashierApi.getInstance().verifyShortMsg(requestBody,
                new CashierApi.Callback<ResutlModel>() {
                    @Override
                    public void onSuccess(ResutlModel result) {
                        dismissLoading();
                        result.toString();
                        // Only status "00000000" moves forward, launching the password screen with
                        // passwordType, idNo and the verified authCode. Every other status stays
                        // on this screen.
                        if (result.getStatus().equals("00000000")) {
                            SetOrChangePassWordActivity.launch(IdentifyAuthenticationAuthCodeActivity.this, passwordType,idNo,authCode);
                        }else if(result.getStatus().equals("010260039")){

                            Toast.makeText(IdentifyAuthenticationAuthCodeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }else if("06016021".equals(result.getStatus())||"06016019".equals(result.getStatus())){
                            ConfirmDialog2.showSingleButton(IdentifyAuthenticationAuthCodeActivity.this,getString(R.string.sms_code_error),null,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Finishes every activity registered in the session list that
                                    // is non-null and not already finishing, this one included,
                                    // since initViews registered it.
                                    for (int i = 0;i < CashierSession.getInstance().getActivities().size();i++ ){
                                        if (CashierSession.getInstance().getActivities().get(i)!= null){
                                            if (!CashierSession.getInstance().getActivities().get(i).isFinishing() ){
                                                CashierSession.getInstance().getActivities().get(i).finish();
                                            }
                                        }
                                    }
                                    CashierSession.getInstance().setDialogState(3);
                                }
                            });
                        }else{
                            Toast.makeText(IdentifyAuthenticationAuthCodeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs for every response that reached onSuccess, whatever its status.
                        Logger.e(TAG, result.getStatus() + result.getResult());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A transport failure only hides the loading view and logs; the user gets
                        // no message and may press next again.
                        dismissLoading();
                        Logger.e(TAG, "onError" + errorMsg);
                    }
                });
    }
    Handler handler;
    /**
     * 重新发送
     * @param passwordType
     */
    private void resendSmsCode(final String passwordType) {
        // A resend repeats the identity verification request with the stored idNo and
        // passwordType; that request is what makes the server send a new code. A success status
        // shows nothing, and any other status toasts the server message.
        JSONObject requestBody = RequestModel.getInstance().getIdVerify(userId, userToken, idNo, passwordType);
        showLoading();
        CashierApi.getInstance().verifyId(requestBody,
            new CashierApi.Callback<IdVerifyModel>() {
                @Override
                public void onSuccess(IdVerifyModel result) {
                    dismissLoading();
                    if (!result.getStatus().equals("00000000")) {
                        if(result.getStatus().equals("010260039")){
                            Toast.makeText(IdentifyAuthenticationAuthCodeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(IdentifyAuthenticationAuthCodeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    Logger.e(TAG, result.getStatus() + result.getResult());
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoading();
                    Logger.e(TAG, "onError" + errorMsg);
                }
            });
    }

    /**
     * Extras absent from the intent come back as null; mobileNo must be present for setPhoneHint.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        passwordType = intent.getStringExtra("passwordType");
        mobileNo = intent.getStringExtra("mobileNo");
        idNo = intent.getStringExtra("idNo");
    }

    /**
     * Creates the single timer instance that the resend click restarts later. It reads
     * getAgainView, so it must run after initViews has bound that view.
     */
    private void startCountdown() {
        getAgainView.setTextColor(getResources().getColor(R.color.font_grey));
        // 60 seconds with one tick per second.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    private void initViews() {
        // Only passwordType "create" uses the code_identity title. Any other value, null included,
        // shows the step intro and the find_pay_code title.
        if (!"create".equals(passwordType)) {
            LinearLayout introEt = (LinearLayout) findViewById(R.id.ly_introduce);
            introEt.setVisibility(View.VISIBLE);
            TextView introduceText = (TextView) findViewById(R.id.tv_introduce);
            setStepTitle(introduceText);
            titleBar = createTitleBar(getResources().getString(R.string.find_pay_code));
        } else {
            titleBar = createTitleBar(getResources().getString(R.string.code_identity));
        }
        // Registration lets the code-error dialog finish this screen along with the rest of the
        // flow.
        CashierSession.getInstance().getActivities().add(this);
        titleBar.setCompoundIcon(R.drawable.ic_title_back, 0)
                .setBackClickListener(null);

        phoneNumber = (TextView) findViewById(R.id.phone_number);
        setPhoneHint(phoneNumber, mobileNo);
        authCodeInput = ((EditText)this.findViewById(R.id.auth_code));
        clearButton = (ImageView) findViewById(R.id.img_clear);
        authCodeInput.addTextChangedListener(textWatcher);
        // Fires once after 500 ms on the Timer's own background thread and asks the input method
        // to show the soft keyboard for the code field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) authCodeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(authCodeInput, 0);
            }
        }, 500);
        smsErrorView = (TextView) findViewById(R.id.tv_sms_err);

        obtainCodeLayout = (LinearLayout) findViewById(R.id.obtain_code);
        countSecond = (TextView) findViewById(R.id.count_second);
        countSecond.setVisibility(View.GONE);
        getAgainView = (TextView) findViewById(R.id.get_again);

        //重新发送短信
        obtainCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.start();
                getAgainView.setTextColor(getResources().getColor(R.color.font_grey));
                //重新请求发送验证码
                resendSmsCode(passwordType);
            }
        });
        // Clearing both the EditText and the digit stack keeps them in step; clearing only the
        // text would make the next keypad press restore the old digits.
        clearButton.setOnClickListener(new View.OnClickListener() {//清除按钮
            @Override
            public void onClick(View view) {
                authCodeInput.setText("");
                clearPin();//清空pin

            }
        });
        nextButton = (Button) findViewById(R.id.btn_next);
        // Stays disabled until the TextWatcher sees at least six characters.
        nextButton.setEnabled(false);//默认按钮不可点击值
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCode();
            }
        });

        // The grid has twelve cells laid out by KeypadAdapter; setKeypadListeners maps each cell
        // position to a keypad action.
        keypadGrid = (GridView) findViewById(R.id.MyPwdInput_list);//自定义软键盘
        keypadGrid.setAdapter(new KeypadAdapter());
        setKeypadListeners();
    }

    /**
     * Any edit hides the previous error message, and the next button tracks whether the text
     * length has reached six. Spaces count toward that length here, though submitCode strips them.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence s;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.s = s;//记下输入的字符串
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //设置短信验证码的错误信息隐藏
            smsErrorView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() >= 6) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }

        }
    };
    private TextView smsErrorView;

    /**
     * 点击完成，检查验证码
     */
    private void submitCode() {
        // An empty code or one under six characters shows its matching error. Exactly six starts
        // verification. A longer code matches no branch, so nothing happens.
        String smsCode = authCodeInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(smsCode)) {
            smsErrorView.setVisibility(View.VISIBLE);
            smsErrorView.setText(getResources().getText(R.string.sms_err_note_null));
        } else if (smsCode.length() < 6) {
            smsErrorView.setVisibility(View.VISIBLE);
            smsErrorView.setText(getResources().getText(R.string.sms_err_note));

        } else if (smsCode.length() == 6) {
            authCode = smsCode;//authCode获取验证码
            verifySmsCode(passwordType);

        }


    }

    /**
     * Digits entered from the grid keypad, at most six. pin is their concatenation in entry order,
     * and pinLength caches the stack size after the last change.
     */
    private Stack<String> digits = new Stack<String>();
    private int pinLength;
    private String pin;
     private GridView keypadGrid;


    /**
     * The pop count is captured before the loop because the stack shrinks with each pop.
     */
    private void clearPin() {
        pin = "";
        if (digits.isEmpty()) {

        } else {
            pinLength = digits.size();
            for(int i=0;i<pinLength;i++) {
                digits.pop();
            }
        }
    }
    /**
     * When six digits are already held, the digit is ignored and the unchanged pin is returned.
     * For example, with 1, 2, 3 stacked, appending "4" returns "1234".
     */
    public String appendDigit(String digit) {
        pinLength = digits.size();
        if (pinLength < 6) {
            digits.add(digit);
            pinLength = digits.size();
            StringBuffer sb = new StringBuffer();
            for(String buff : digits ) {
                sb.append(buff);
            }
            pin = sb.toString();
            if (pinLength == 6) {
                keypadGrid.postInvalidate();
            }
        }
        return pin;
    }


    /**
     * Cell positions 0 to 8 append digits 1 to 9 (position + 1, so position 4 gives "5"). Position
     * 9 is the blank cell, 10 appends "0" and 11 deletes the last digit. Each action overwrites
     * the EditText with the rebuilt pin.
     */
    public void setKeypadListeners() {

        keypadGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                if (position == 11) { // Clear button position
                    authCodeInput.setText(deleteDigit());
                } else if (position == 10) { // Append zero
                    authCodeInput.setText(appendDigit("0"));
                } else if(position==9){ //do nothing

                }else{
                    authCodeInput.setText(appendDigit(String.valueOf(position+1)));
                }
            }
        });

        // On a long press the delete cell clears the whole code instead of one digit; the other
        // cells act as on a click.
        keypadGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            boolean clearPressed = false;

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                if (position == 11) { // Clear button position
                    clearPressed = true;
                    clearPin();
                    authCodeInput.setText("");
                } else if (position == 10) { // Append zero
                    clearPressed = false;
                    authCodeInput.setText(appendDigit("0"));
                }
                else if(position==9){ //do nothing

                    clearPressed = false;
                }
                else {
                    clearPressed = false;
                    authCodeInput.setText(appendDigit(String.valueOf(position+1)));
                }

                // Every long press returns true and consumes the event, so no click follows it.
                return true;
            }
        });

    }
    /**
     * Pops the most recent digit and rebuilds pin from what remains, so 1, 2, 3 becomes "12". On
     * an empty stack it returns the current pin unchanged.
     */
    public String deleteDigit() {
        if (!digits.isEmpty()) {
            digits.pop();
            pinLength = digits.size();
            if (pinLength < 7) {
                keypadGrid.invalidate();
            }
            StringBuffer sb = new StringBuffer();
            for (String buff : digits) {
                sb.append(buff);
            }
            pin = sb.toString();
        }
        return pin;
    }

    /**
     * The order matters: extras are read before initViews, which needs passwordType and mobileNo.
     * The session user id and token are loaded before any request can be sent. startCountdown runs
     * last because it uses views bound in initViews.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_authentication_auth_code);
        readIntentExtras();
        app = CashierSession.getInstance();
        userId = app.getBhhId();
        userToken = app.getBhhAccessToken();
        handler = new Handler();
        initViews();
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching this activity's views after it is
        // destroyed.
        super.onDestroy();
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Supplies the keypad's twelve cells in a 1 to 9, blank, 0, delete layout matching the
     * positions handled in setKeypadListeners. A fresh view is inflated for every call, without
     * reusing convertView.
     */
    class KeypadAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(IdentifyAuthenticationAuthCodeActivity.this);
            View view = inflater.inflate(R.layout.myinputviewlist_item, parent, false);
            TextView tvKeypadNumber = (TextView) view.findViewById(R.id.myInputPwdListItem_tv);
            // Position 9 hides both the text and the delete icon, leaving an empty cell.
            if (position == 9) {
                tvKeypadNumber.setVisibility(View.GONE);
                tvKeypadNumber.setTextSize(24f);
                tvKeypadNumber.setTextColor(getResources().getColor(R.color.input_num_black));
                tvKeypadNumber.getPaint().setFakeBoldText(true);
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
            } else if (position == 10) {
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
                tvKeypadNumber.setVisibility(View.VISIBLE);
                tvKeypadNumber.setTextSize(24f);
                tvKeypadNumber.setTextColor(getResources().getColor(R.color.input_num_black));
                tvKeypadNumber.getPaint().setFakeBoldText(true);
                tvKeypadNumber.setText("0");
            } else if (position == 11) {
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.VISIBLE);
                tvKeypadNumber.setVisibility(View.GONE);
            } else {

                tvKeypadNumber.setText("" + (position + 1));
                view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
                tvKeypadNumber.setVisibility(View.VISIBLE);
                tvKeypadNumber.setTextSize(24f);
                tvKeypadNumber.setTextColor(getResources().getColor(R.color.input_num_black));
                tvKeypadNumber.getPaint().setFakeBoldText(true);
            }
            return view;
        }
    }

}
