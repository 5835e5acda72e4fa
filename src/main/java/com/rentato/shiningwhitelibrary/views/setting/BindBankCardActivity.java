/*
 * Runs the first step of binding a bank card: it collects the holder's name, ID number, bank, card
 * number and reserved phone, then asks the presenter to bind them. Two scanner objects can fill
 * the ID and card fields. A card number that is scanned or left with at least 15 digits is sent to
 * the presenter for lookup, and the result selects the matching bank from the list that
 * fillBankList supplied. The chosen bank code is kept as the tag of the bank name view, and the
 * card type as the tag of the card number field. Every edit, focus change and callback re-runs
 * isCanNext, which gates the next button. A successful bind opens the verify step with request
 * code 1024, and this screen finishes when that step returns RESULT_OK.
 */
package com.rentato.shiningwhitelibrary.views.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespCardNo2Bank;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.presenters.setting.BindCardPresenter;
import com.rentato.shiningwhitelibrary.presenters.setting.IBindCardPresenter;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.utils.ToastUtils;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.SupportBankView;

import exocr.bankcard.EXBankCardInfo;

import java.util.ArrayList;
import java.util.List;

import today.youcanbe.scanydbs.ScanBankCard_YDBS;
import today.youcanbe.scanydbs.ScanIdCard_YDBS;
import today.youcanbe.scanydbs.ScanSdk;

/**
 * 绑定银行卡-第一步
 */
public class BindBankCardActivity extends BaseActivity implements View.OnClickListener, IBindBankCardView {

    /**
     * Shows the chosen bank's name. Its tag holds the matching bank code, which onClick copies
     * into the request, so both are always set together.
     */
    private TextView tv_first_card_name;
    private Button btn_first_next;
    private EditText et_first_real_name;
    private EditText et_first_real_number;
    private EditText et_first_card_number;
    private EditText et_first_card_phone_number;
    private ImageView iv_open_first_name_del, iv_open_first_realcard_del, iv_open_first_bank_number_del, iv_open_first_phone_number_del;

    /**
     * These mirror each field's focus state so the text watchers can show a delete icon only while
     * its field is focused and non-blank.
     */
    private boolean realNameHasFocus, realNoHasFocus, cardHasFocus, phoneHasFocus;

    // 银行选项数据集合
    private ArrayList<BankInfo> options1Items = new ArrayList<>();


    public static final String LOG_TAG = "OpenFirstActivity";
    private ScanBankCard_YDBS scanBankCard_ydbs;
    private ScanIdCard_YDBS scanIdCard_ydbs;
    /**
     * Created in onCreate before the scanners and before any listener can fire, because the
     * card-scan callback and the card field's focus listener both call it.
     */
    private IBindCardPresenter bindCardPresenter;

    /**
     * setContentView must run before initView, whose findViewById calls would otherwise return
     * null. initView must run before setListener, which dereferences the fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_bind_bank_card);
        bindCardPresenter = new BindCardPresenter(this);
        initActionBar();
        initView();
        setListener();
        scanIdCard_ydbs = new ScanIdCard_YDBS(this, new ScanSdk.ScanListener<ScanIdCard_YDBS.IdCardInfo>() {
            @Override
            public void onScanSucceed(ScanIdCard_YDBS.IdCardInfo result) {
                // Only a result that has a front side fills the name and ID number. A null or
                // back-only result leaves both fields as they were.
                if (result != null && result.front != null) {
                    et_first_real_name.setText(result.front.name);
                    et_first_real_number.setText(result.front.number);
                }
            }

            @Override
            public void onScanFail(int scanErrorCode, String desc) {
                Toast.makeText(BindBankCardActivity.this, "扫描失败( " + scanErrorCode + ") : " + desc, Toast.LENGTH_LONG).show();


            }
        }, "YOUR_SCAN_APP_KEY", "YOUR_SCAN_APP_ID");
        scanBankCard_ydbs = new ScanBankCard_YDBS(this, new ScanSdk.ScanListener<EXBankCardInfo>() {
            @Override
            public void onScanSucceed(EXBankCardInfo exBankCardInfo) {
                // Setting the text runs the card field's watcher, which regroups the digits. The
                // lookup receives the scanned digits directly, and bindCardInfoResultListener is
                // already non-null here because field initializers run before onCreate.
                et_first_card_number.setText(exBankCardInfo.strNumbers);
                bindCardPresenter.searchBindCardInfo(exBankCardInfo.strNumbers, bindCardInfoResultListener);
            }

            @Override
            public void onScanFail(int scanErrorCode, String desc) {
                Toast.makeText(BindBankCardActivity.this, "扫描失败( " + scanErrorCode + ") : " + desc, Toast.LENGTH_LONG).show();
            }
        }, "YOUR_SCAN_APP_KEY", "YOUR_SCAN_APP_ID");

        // Initial data is requested last, so any view callback it causes finds the fields and
        // listeners already in place.
        bindCardPresenter.getInitInfo();
    }

    // 弹出选择器
    private OptionsPickerView<BankInfo> pvOptions;

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Each field gets a watcher and a focus listener that share one focus flag. The watcher
     * handles text changes and the focus listener handles focus changes, and together they keep
     * the delete icon visible only for non-blank text in a focused field.
     */
    private void setListener() {
        // 设置真实姓名
        et_first_real_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            // 当有输入时候,一直再被调用
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text always hides the delete icon. Non-blank text shows
                // it only if the field currently has focus.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // 禁止去显示删除按钮
                    iv_open_first_name_del.setVisibility(View.GONE);
                } else {
                    if (realNameHasFocus) {
                        iv_open_first_name_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_open_first_name_del.setVisibility(View.GONE);
                    }
                }
                // 显隐下一步按钮
                isCanNext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.et_first_real_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The flag must be updated before the visibility check so that later watcher calls
                // see the current focus state.
                realNameHasFocus = hasFocus;
                if (hasFocus && !TextUtils.isEmpty(et_first_real_name.getText().toString().trim())) {
                    iv_open_first_name_del.setVisibility(View.VISIBLE);
                } else {
                    iv_open_first_name_del.setVisibility(View.GONE);
                }
            }
        });

        // 设置真实证件号码
        et_first_real_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // 禁止去显示删除按钮
                    iv_open_first_realcard_del.setVisibility(View.GONE);
                } else {
                    if (realNoHasFocus) {
                        iv_open_first_realcard_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_open_first_realcard_del.setVisibility(View.GONE);
                    }
                }
                isCanNext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.et_first_real_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                realNoHasFocus = hasFocus;
                if (hasFocus && !TextUtils.isEmpty(et_first_real_number.getText().toString().trim())) {
                    iv_open_first_realcard_del.setVisibility(View.VISIBLE);
                } else {
                    iv_open_first_realcard_del.setVisibility(View.GONE);
                }
            }
        });

        // 设置银行卡号
        et_first_card_number.addTextChangedListener(new TextWatcher() {
            // State is carried across the before, on and after callbacks of a single edit. The
            // buffer holds the new text, and konggeNumberB counts the spaces before the edit,
            // which later decides how far the cursor shifts.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;// 变化前字符串中空格的数量

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The buffer is emptied and the spaces in the old text are counted before each
                // change, so onTextChanged appends only the new text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            // 当有输入时候,一直再被调用
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // 禁止去显示删除按钮
                    iv_open_first_bank_number_del.setVisibility(View.GONE);
                } else {
                    if (cardHasFocus) {
                        iv_open_first_bank_number_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_open_first_bank_number_del.setVisibility(View.GONE);
                    }
                }
                isCanNext();

                // Reformatting is skipped when the length did not change, when the text has at
                // most 3 characters (too short for a space), or when isChanged is already true.
                // That last case happens when afterTextChanged's own setText re-enters this
                // watcher: the nested call resets the flag and returns, so the nested
                // afterTextChanged does nothing and no loop occurs.
                onTextLength = s.length();
                buffer.append(s.toString());
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips every space from the buffer and then re-inserts spaces at indexes 4, 9,
                // 14 and 19 of the growing buffer. Each insertion shifts later digits right, which
                // yields groups of four. For example, 16 digits become "1234 5678 9012 3456", and
                // a 17th digit adds a fourth space at index 19.
                if (isChanged) {
                    location = et_first_card_number.getSelectionEnd();
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    // 每四位数字插入一个空格
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of added spaces. For example, typing a
                    // 5th digit turns "1234" into "12345" with the cursor at 5; the result is
                    // "1234 5" with one new space, so the cursor moves to 6. Deleting only a space
                    // gives back the same grouping, and the cursor stays just before that space.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // The cursor is clamped to the range from 0 to the text length, so
                    // setSelection below never gets an out-of-range index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    et_first_card_number.setText(str);
                    Editable etable = et_first_card_number.getText();
                    Selection.setSelection(etable, location);
                    // isChanged is cleared only after setText, so the nested callbacks triggered
                    // by setText still see it as true and skip reformatting.
                    isChanged = false;
                }
            }
        });

        this.et_first_card_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Besides managing the delete icon, leaving this field starts a bank lookup.
                cardHasFocus = hasFocus;
                if (hasFocus && !TextUtils.isEmpty(et_first_card_number.getText().toString().trim())) {
                    iv_open_first_bank_number_del.setVisibility(View.VISIBLE);
                } else {
                    iv_open_first_bank_number_del.setVisibility(View.GONE);
                }

                if (!hasFocus) {
                    // The spaces the formatter inserted are removed, so the length counts digits
                    // only. "6222 0212 3456 789" gives 15 digits and triggers the lookup, while 14
                    // digits do not.
                    String cardNo = et_first_card_number.getText().toString().trim().replace(" ", "");
                    if (cardNo.length() >= 15) {
                        bindCardPresenter.searchBindCardInfo(cardNo, bindCardInfoResultListener);
                    }
                }
            }
        });

        // 设置银行预留手机号
        et_first_card_phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // 禁止去显示删除按钮
                    iv_open_first_phone_number_del.setVisibility(View.GONE);
                } else {
                    if (phoneHasFocus) {
                        iv_open_first_phone_number_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_open_first_phone_number_del.setVisibility(View.GONE);
                    }
                }
                isCanNext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.et_first_card_phone_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneHasFocus = hasFocus;
                if (hasFocus && !TextUtils.isEmpty(et_first_card_phone_number.getText().toString().trim())) {
                    iv_open_first_phone_number_del.setVisibility(View.VISIBLE);
                } else {
                    iv_open_first_phone_number_del.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each delete icon clears its own field. The resulting text change runs that field's watcher,
     * which hides the icon and re-runs isCanNext.
     */
    private void initView() {
        // 扫描身份证
        findViewById(R.id.scanIdCard).setOnClickListener(this);
        // 扫描银行卡
        findViewById(R.id.scanBankCard).setOnClickListener(this);
        // 真实姓名
        this.et_first_real_name = (EditText) this.findViewById(R.id.et_first_real_name);
        // 真实姓名删除按钮
        this.iv_open_first_name_del = (ImageView) this.findViewById(R.id.iv_open_first_name_del);
        // Clearing the name uses setText(""), so the watcher handles both the icon and the button
        // state.
        this.iv_open_first_name_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_first_real_name.setText("");
            }
        });
        // 真实证件号码
        this.et_first_real_number = (EditText) this.findViewById(R.id.et_first_real_number);
        // 真实证件号码删除按钮
        this.iv_open_first_realcard_del = (ImageView) this.findViewById(R.id.iv_open_first_realcard_del);
        this.iv_open_first_realcard_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_first_real_number.setText("");
            }
        });
        // 下一步按钮
        this.btn_first_next = (Button) this.findViewById(R.id.btn_first_next);
        this.btn_first_next.setOnClickListener(this);

        this.findViewById(R.id.abRightTex).setOnClickListener(this);
        // 选择银行
        this.findViewById(R.id.ll_select_bank_code).setOnClickListener(this);
        // 银行选择文字显示
        this.tv_first_card_name = (TextView) this.findViewById(R.id.tv_first_card_name);
        // 银行卡号
        this.et_first_card_number = (EditText) this.findViewById(R.id.et_first_card_number);
        // 银行卡号删除按钮
        this.iv_open_first_bank_number_del = (ImageView) this.findViewById(R.id.iv_open_first_bank_number_del);
        // Clearing the card number also runs the grouping watcher. With an empty result the length
        // is at most 3, so it does nothing more.
        this.iv_open_first_bank_number_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_first_card_number.setText("");
            }
        });
        // 查看支持银行列表
        findViewById(R.id.supportBankTex).setOnClickListener(this);
        // 手机号
        this.et_first_card_phone_number = (EditText) this.findViewById(R.id.et_first_card_phone_number);
        // 手机号删除按钮
        this.iv_open_first_phone_number_del = (ImageView) this.findViewById(R.id.iv_open_first_phone_number_del);
        this.iv_open_first_phone_number_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_first_card_phone_number.setText("");
            }
        });
    }

    private void initActionBar() {
        actionBar().setTitle("绑定银行卡");
        actionBar().setSimpleBack();

    }

    /**
     * The request is kept as a field because isBindCardOk passes this same object to the verify
     * step after the presenter replies.
     */
    private ReqBindBankCard bindBankCard;

    /**
     * UiUtils.isFastDoubleClick drops rapid repeated taps, so one tap on next cannot send the bind
     * request twice.
     */
    @Override
    public void onClick(View view) {
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // 1.1 下一步事件
        if (id == R.id.btn_first_next) {
            // The request is built only if checkInput passes. The button being enabled only means
            // the length checks in isCanNext passed.
            if (checkInput()) {
                // - 第一个实体,绑定银行卡,下一步时候，提供好数据
                bindBankCard = new ReqBindBankCard();
                bindBankCard.holderName = this.et_first_real_name.getText().toString().trim();
                // 证件信息
                bindBankCard.holderIdNo = this.et_first_real_number.getText().toString().trim();
                // 银行卡号
                bindBankCard.cardNo = this.et_first_card_number.getText().toString().trim().replace(" ", "");
                // The card type comes from the tag that the bank lookup stored. If no lookup has
                // matched, "DC" is used.
                bindBankCard.cardType = this.et_first_card_number.getTag() == null ? "DC" : (String) this.et_first_card_number.getTag();
                // 银行编码
                bindBankCard.bankCode = (String) this.tv_first_card_name.getTag();
                // 预留手机号
                bindBankCard.holderMobile = this.et_first_card_phone_number.getText().toString().trim();
                bindCardPresenter.bindCard(bindBankCard);
            }
        }
        // 1.2 弹出选择银行
        else if (id == R.id.ll_select_bank_code) {
            // 把键盘先收起来
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first so the picker is not covered by it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // 弹出对话框
            if (pvOptions != null) {
                pvOptions.show();
            }
        }
        // 1.3 支持银行列表
        else if (id == R.id.supportBankTex) {
            ActivityJumpUtil.next(this, SupportBankView.class);
        } else if (id == R.id.scanBankCard) {
            scanBankCard_ydbs.starScan(null);
        } else if (id == R.id.scanIdCard) {
            scanIdCard_ydbs.starScan(true);
        }
    }


    /**
     * Checks run in screen order and stop at the first failure, showing one toast. Spaces are
     * removed from the card number before its checks, and the ID and phone formats are left to
     * StringUtil and UiUtils.
     */
    public boolean checkInput() {
        if (this.et_first_real_name.getText().toString().trim().length() == 0) {
            showToast("请输入持卡人");
            return false;
        }
        if (!StringUtil.isICCard(this.et_first_real_number.getText().toString().trim())) {
            showToast("请正确输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(this.tv_first_card_name.getText().toString().trim())) {
            showToast("请选择银行");
            return false;
        }
        String cardNumber = this.et_first_card_number.getText().toString().trim().replace(" ", "");
        // 先去判断银行卡号格式
        if (TextUtils.isEmpty(cardNumber)) {
            showToast("请输入您的银行卡号");
            return false;
        }
        if (!StringUtil.isBankCard(cardNumber)) {
            showToast("请输入15-19位银行卡号");
            return false;
        }

        String cardPhoneNumber = this.et_first_card_phone_number.getText().toString().trim();
        // 先去判断手机号是否输入
        if (TextUtils.isEmpty(cardPhoneNumber)) {
            showToast("请输入您的银行预留手机号");
            return false;
        }
        if (!UiUtils.isMobileNO(cardPhoneNumber)) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }


    /**
     * Back first closes an open bank picker. Only when no picker is showing does it leave the
     * screen through ActivityJumpUtil.goBack.
     */
    @Override
    public void onBackPressed() {
        // 如果有弹出框,则返回键默认是让弹出框消失
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        } else {
            ActivityJumpUtil.goBack(this);
        }
    }


    /**
     * Matches the looked-up bank code, ignoring case, against each bankNo in options1Items and
     * applies the first match. With an empty list or no match, nothing changes, and the card type
     * stays unset, so onClick falls back to "DC". pvOptions is non-null whenever the list is
     * non-empty, since fillBankList fills both together.
     */
    private IBindCardPresenter.BindCardInfoResultListener bindCardInfoResultListener = new IBindCardPresenter.BindCardInfoResultListener() {
        @Override
        public void cardInfoResult(RespCardNo2Bank respCardNo2Bank) {
            // 根据编码，去显示银行
            for (int i = 0; i < options1Items.size(); i++) {
                BankInfo bankInfo = options1Items.get(i);
                if (respCardNo2Bank.bankCode.equalsIgnoreCase(bankInfo.bankNo)) {
                    // 记录选中位置
                    pvOptions.setSelectOptions(i);
                    // 存下类别
                    et_first_card_number.setTag(respCardNo2Bank.typeCode);
                    // 显示名称
                    tv_first_card_name.setText(bankInfo.bankName);
                    tv_first_card_name.setTag(bankInfo.bankNo);
                    // 显隐下一步按钮
                    isCanNext();
                    break;
                }
            }
        }
    };

    /**
     * Setting the texts also runs the field watchers. The explicit isCanNext keeps the button
     * state correct after both fields are filled.
     */
    @Override
    public void fillCardInfo(String realName, String cardNumber) {
        // 真实姓名
        et_first_real_name.setText(realName);
        // 证件信息
        et_first_real_number.setText(cardNumber);
        isCanNext();
    }

    /**
     * Appends the list to options1Items rather than replacing it, then builds a picker over that
     * list. An empty or null list leaves the picker unbuilt, so the bank row stays inert.
     */
    @Override
    public void fillBankList(List<BankInfo> bankInfos, String totalCount) {
        if (bankInfos != null && bankInfos.size() != 0) {
            options1Items.addAll(bankInfos);
            // 弹框选择器
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is an index into options1Items, the same list given to setPicker,
                    // so the name and code come from the same entry.
                    tv_first_card_name.setText(options1Items.get(options1).bankName);
                    tv_first_card_name.setTag(options1Items.get(options1).bankNo);
                    // 显隐下一步按钮
                    isCanNext();
                }
            }).build();
            // 把选项数据集合传下去
            pvOptions.setPicker(options1Items);
        }
        // The button state is refreshed even when no banks arrived.
        isCanNext();
    }

    /**
     * On success, msg carries the trade number for the next step. On failure it is an error text,
     * shown only if non-empty.
     */
    @Override
    public void isBindCardOk(boolean isOk, String msg) {
        if (isOk) {
            Bundle bd = new Bundle();
            // The verify step reads these keys, so renaming them breaks the hand-off.
            bd.putString("second_tradeNo", msg);
            bd.putSerializable("bindBankCard", this.bindBankCard);
            // 进入第二步
            ActivityJumpUtil.next(this, BindBankCardVerifyActivity.class, bd, 1024);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1024 matches the request code used when opening the verify step. Its RESULT_OK closes
        // this screen as well, and any other result leaves the user here to edit.
        if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Enables the next button only by length: a non-blank name, an ID of at least 15 characters, a
     * card of at least 15 digits without spaces, a chosen bank, and a phone of at least 11
     * characters. The format checks run in checkInput on click.
     */
    private void isCanNext() {
        if (TextUtils.isEmpty(this.et_first_real_name.getText().toString().trim())) {
            this.btn_first_next.setEnabled(false);
            return;
        }
        String realNo = this.et_first_real_number.getText().toString();
        if (TextUtils.isEmpty(realNo) || realNo.trim().length() < 15) {
            this.btn_first_next.setEnabled(false);
            return;
        }
        String cardNumber = this.et_first_card_number.getText().toString();
        // Spaces are removed before counting, so the grouped form "6222 0212 3456 789" counts as
        // 15 digits and passes.
        if (TextUtils.isEmpty(cardNumber) || cardNumber.trim().replace(" ", "").length() < 15) {
            this.btn_first_next.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(this.tv_first_card_name.getText().toString().trim())) {
            this.btn_first_next.setEnabled(false);
            return;
        }

        String cardPhoneNumber = this.et_first_card_phone_number.getText().toString();
        // Only the length is checked here; the phone's format is checked in checkInput when next
        // is tapped.
        if (TextUtils.isEmpty(cardPhoneNumber) || cardPhoneNumber.trim().length() < 11) {
            this.btn_first_next.setEnabled(false);
            return;
        }
        this.btn_first_next.setEnabled(true);
    }
}
