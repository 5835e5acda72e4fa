/*
 * Collects an identity-card number from an on-screen keypad and verifies it with the server before
 * moving on to the authentication-code step. bindKeypad routes each key press to appendDigit,
 * deleteDigit or clearDigits. These keep the digits stack and rebuild idText, which is then
 * written into idInput, and inputWatcher enables Next once the field holds at least 15 characters.
 * Next runs submitIdNo, which strips spaces, checks the format with isValidIdNo and calls
 * verifyIdCode. On a success status, its callback starts IdentifyAuthenticationAuthCodeActivity
 * with the holder's mobile number. onCreate reads the intent and session credentials before
 * initViews, because the title depends on passwordType and later requests send merchantId and
 * merchantKey.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.widgets.ClearEditText;

import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class IdentityAuthenticationIdCodeActivity extends BaseActivity {
    private GridView keypad;
    private TitleBar titleBar;
    private ClearEditText idInput;
    private Button nextButton;
    private TextView errorText;
    /**
     * Cached copy of digits.size(), refreshed inside appendDigit, deleteDigit and clearDigits
     * before each use; the stack itself is the source of truth.
     */
    private int digitCount;
    //数字缓存
    private Stack<String> digits = new Stack<>();
    private String idText;//只用于做删除操作时候的判断
    /**
     * Value of the "passwordType" extra. "create" selects the identify title; any other value,
     * null included, shows the intro strip and the find-pay-code title. It is also sent with the
     * verification request and forwarded to the next activity.
     */
    private String passwordType;
    /**
     * Space-stripped number stored by verifyIdCode so the asynchronous success callback can pass
     * it to the next screen.
     */
    private String idNo;

    Handler uiHandler;
    /**
     * The session plus the two values read from it in onCreate (getBhhId and getBhhAccessToken),
     * sent with every verification request.
     */
    private CashierSession appManager;
    private String merchantId;
    private String merchantKey;

    /**
     * Does nothing when context is null; the type travels as the "passwordType" extra that
     * readIntent reads back.
     */
    public static void start(Context context, String type) {
        if (context != null) {
            Intent intent = new Intent(context, IdentityAuthenticationIdCodeActivity.class);
            intent.putExtra("passwordType", type);

            context.startActivity(intent);
        }
    }
// 设置小段文字颜色
    private void styleIntroText(TextView tvIntroduce) {
        // The whole text first gets the titile color, then a span recolors a single character on
        // top of it.
        tvIntroduce.setTextColor(getResources().getColor(R.color.titile));

        ForegroundColorSpan conHintColor = new ForegroundColorSpan(getResources().getColor(R.color.tx_bule));
        String str1 = "身份证验证(1/2)";
        SpannableString conSp = new SpannableString(str1);
        // Indices 6 to 7 cover exactly one character of the literal: 身0 份1 证2 验3 证4 (5 then "1" at
        // 6, so the step number "1" is drawn in tx_bule.
        conSp.setSpan(conHintColor, 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvIntroduce.setText(conSp);
    }

    /**
     * 检测身份证号是否合法
     */
    public static boolean isValidIdNo(String idNo){
        // Accepts exactly 15 digits, or 17 digits followed by a digit or an uppercase X. For
        // example, 17 digits plus "X" passes, while the same with a lowercase "x" fails, as does
        // any 16-digit input.
        String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        return Pattern.matches(regex, idNo);

    }

    /*
    验证身份证号码；
     */
    private void verifyIdCode(String type) {

         // Spaces are removed so the server receives the bare number; the result is kept in the
         // idNo field for the callback below.
         idNo = idInput.getText().toString().replaceAll(" ", "");
        JSONObject idverify = RequestModel.getInstance().getIdVerify(merchantId, merchantKey, idNo, type);

        // The loading indicator shown here is dismissed in both onSuccess and onFailure.
        showLoading();
        CashierApi.getInstance().verifyId(idverify, new CashierApi.Callback<IdVerifyModel>() {

            @Override
            public void onSuccess(IdVerifyModel result) {
                dismissLoading();

                // "00000000" is the success status; any other status shows the server's message
                // and leaves the user on this screen to correct the number.
                if (result.getStatus().equals("00000000")) {

                    String telphone = result.getHolderMobile();
                    // Forwards passwordType, the holder mobile returned by the server and the
                    // verified number.
                    IdentifyAuthenticationAuthCodeActivity.start(IdentityAuthenticationIdCodeActivity.this, passwordType, telphone, idNo);

                } else {

                    Toast.makeText(IdentityAuthenticationIdCodeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Logged for every success response, whatever the status.
                Logger.e("IdentityAuthenticationIdCodeActivity", result.getStatus() + result.getResult());

            }

            @Override
            public void onFailure(String error) {
                // A transport failure only clears the loading indicator and logs; the user sees no
                // message and can press Next again.
                dismissLoading();
                Logger.e("IdentityAuthenticationIdCodeActivity", "onError" + error);


            }
        });
    }
    /**
     * Any edit hides the error. Next is enabled only when the field holds 15 or more characters,
     * spaces included.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            errorText.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 15 is the shortest length isValidIdNo accepts. A 16-character entry also enables
            // Next, but submitIdNo then rejects it with id_err_note.
            if (s.length() >= 15) {

                nextButton.setEnabled(true);


            } else {

                nextButton.setEnabled(false);

            }
        }
    };

    //键盘详细逻辑
    private String appendDigit(String digit){

        // Read the size first so the 18-character cap is checked against the current stack.
        digitCount = digits.size();

        if (digitCount < 18){ //最多输入18位

            // At 18 entries the press is ignored and the previous idText is returned, so the
            // caller rewrites the same text.
            digits.add(digit);

            digitCount = digits.size();

            // Rebuilds the whole string from the bottom of the stack upward, which is typing
            // order: pressing 1, 2 and 3 gives "123".
            StringBuffer ids = new StringBuffer();

            for (int i = 0; i < digitCount; i++) {
                ids.append(digits.elementAt(i));
            }

            idText = ids.toString();

            if (digitCount == 18) {
                // Requests a keypad redraw once the 18th character is entered.
                keypad.postInvalidate();
            }
        }
        return idText;

    }

    /**
     * Must run before initViews, which picks the title and intro strip from passwordType.
     */
    private void readIntent() {
        passwordType = getIntent().getStringExtra("passwordType");
    }

    private void initViews() {

        // Registers this screen in the session's activity list so that other screens can finish
        // it; MobileCheckActivity's SMS-error dialog walks that list.
        CashierSession.getInstance().getActivities().add(IdentityAuthenticationIdCodeActivity.this);

        if (!"create".equals(passwordType)) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ly_introduce);
            linearLayout.setVisibility(View.VISIBLE);
            styleIntroText((TextView) findViewById(R.id.tv_introduce));
            titleBar = createTitleBar(getResources().getString(R.string.find_pay_code));
        } else {
            titleBar = createTitleBar(getResources().getString(R.string.identify));
        }

        titleBar.setCompoundIcon(R.drawable.ic_title_back, 0).setBackClickListener((View.OnClickListener) null);
        idInput = (ClearEditText) findViewById(R.id.test_et_input);

        idInput.addTextChangedListener(inputWatcher);
        //timer实例化
        Timer timer = new Timer();
        // The keyboard request runs 500 ms later on the Timer's own thread, after initViews has
        // returned.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) idInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(idInput, 0);

            }
        }, 500);

        errorText = (TextView) findViewById(R.id.tv_id_err);


        nextButton = (Button) findViewById(R.id.btn_next);
        // Starts disabled; only inputWatcher turns it on, once the field reaches 15 characters.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitIdNo();
            }
        });

        keypad = (GridView) findViewById(R.id.MyPwdInput_list);
        // bindKeypad attaches listeners to keypad, so it has to follow the findViewById above.
        keypad.setAdapter(new KeypadAdapter());
        bindKeypad();


    }


    /**
     * The count is taken before the loop because size() shrinks with each pop. idText is reset to
     * empty.
     */
    private void clearDigits(){

        if (!digits.isEmpty()){

            digitCount = digits.size();
            for (int i = 0; i < digitCount; i++) {

                digits.pop(); //顶部数字出栈，reset
            }
        }
        idText = "";

    }

    /* 删除最后输入的一位 */
    private String deleteDigit() {

        // On an empty stack nothing changes and the current idText is returned.
        if (!digits.isEmpty()){

            digits.pop(); //顶部数字出栈

            digitCount = digits.size();

            // After a pop the count is at most 17, so the keypad is redrawn on every delete.
            if (digitCount < 18){
                keypad.invalidate();
            }


            // Rebuilds the remaining digits in typing order, so deleting from "1234" yields "123".
            StringBuffer str = new StringBuffer();

            for (int i = 0; i < digitCount; i++)
                str.append(digits.elementAt(i));

            idText = str.toString();

        }


        return idText;

    }


    private void submitIdNo() {
        String phone = idInput.getText().toString().replaceAll(" ", "");

        // An empty field shows id_code_null_hint, and a format failure shows id_err_note. Both
        // return before any network call.
        if (TextUtils.isEmpty(phone)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getText(R.string.id_code_null_hint));
            return;
        }

        if (!isValidIdNo(phone)) {

            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getText(R.string.id_err_note));
            return;
        }

        verifyIdCode(passwordType);
    }

    /**
     * Supplies the 12 grid cells. Positions 0 to 8 show digits 1 to 9, 9 shows X, 10 shows 0 and
     * 11 shows the delete icon; bindKeypad relies on the same mapping.
     */
    class KeypadAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new item view is inflated for each call and convertView is not reused.
            View layout = LayoutInflater.from(IdentityAuthenticationIdCodeActivity.this).inflate(R.layout.myinputviewlist_item, parent,false);

            View delete = layout.findViewById(R.id.myInputPwdListItem_delete);
            TextView tvNumber = (TextView) layout.findViewById(R.id.myInputPwdListItem_tv);
            // Looks up the same view ID as delete, so both names refer to one view.
            View IdDelete = layout.findViewById(R.id.myInputPwdListItem_delete);
            if (position == 9){
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText("X");
                tvNumber.setTextSize(24);
                tvNumber.setTextColor(getResources().getColor(R.color.input_num_black));

                tvNumber.getPaint().setFakeBoldText(true);
                delete.setVisibility(View.GONE);
            } else if (position == 10){

                delete.setVisibility(View.GONE);
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setTextSize(24);
                tvNumber.setTextColor(getResources().getColor(R.color.input_num_black));
                tvNumber.getPaint().setFakeBoldText(true);
                tvNumber.setText("0");

            } else if (position==11){
                IdDelete.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.GONE);


            } else{
                // Positions 0 to 8 map to labels 1 to 9, so position 4 shows "5".
                int number = position + 1;
                tvNumber.setText(number+"");

                delete.setVisibility(View.GONE);
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setTextSize(24);
                tvNumber.setTextColor(getResources().getColor(R.color.input_num_black));
                tvNumber.getPaint().setFakeBoldText(true);
            }

            return layout;

        }
    }

    public void bindKeypad() {
        //短按事件
        keypad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses the adapter's mapping: 11 deletes one character, 10 appends "0", 9 appends
                // "X", and the rest append position + 1.
                if (position == 11) {

                    idInput.setText(deleteDigit());


                } else if (position == 10) {

                    idInput.setText(appendDigit("0"));

                } else if (position == 9){

                    idInput.setText(appendDigit("X"));

                }else {

                    // For example, position 0 appends "1" and position 8 appends "9".
                    idInput.setText(appendDigit(String.valueOf(position + 1)));

                }
            }
        });

        //长按事件
        keypad.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            boolean pressed = false;
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // A long press on delete empties both the stack and the field; a long press on any
                // other key appends its character the same way a click does.
                if (position == 11) {
                    pressed = true;
                    clearDigits();
                    idInput.setText("");
                } else if (position == 10) {
                    pressed = false;
                    idInput.setText(appendDigit("0"));

                } else if (position == 9) {
                    pressed = false;
                    idInput.setText(appendDigit("X"));
                }else {
                    pressed = false;
                    idInput.setText(appendDigit(String.valueOf(position + 1)));

                }

                // Always returns true, consuming the long press so no click follows on release.
                return true;
            }
        });
}


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view must be set before initViews calls findViewById, and readIntent must
        // precede initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_authentication_id_code);
        readIntent();

        appManager = CashierSession.getInstance();
        merchantId = appManager.getBhhId();
        merchantKey = appManager.getBhhAccessToken();
        uiHandler = new Handler();

        initViews();

    }
}
