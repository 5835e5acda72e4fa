/*
 * Collects an order total and an amount excluded from offers through a custom numeric keyboard,
 * then works out the merchant discount, a coupon and the selected activity benefits, shows the
 * payable amount, and submits the order through PayPresenter. Merchant data comes from intent
 * extras or saved state in initData and is applied by applyMerchantInfo; the presenter's View2
 * callbacks later refresh the merchant fields, the activity labels and the coupon list. Each edit
 * of either amount field passes through AmountTextWatcher, which updates orderSum or noReduceSum
 * and calls recalculateAmount. That method reads couponList, selectedLabels and the discount
 * parameters, which the callbacks and the label binder share. The presenter is created in
 * initView, so it must exist before loadDiscountInfo or any recalculation runs.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Observer;

import com.telterel.base.BaseActivity;
import com.telterel.location.AmapLocator;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.DecimalUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter.ItemBinder;
import com.telterel.widget.keyview.BaseKeyBoard.KeyBoardListener;
import com.telterel.widget.keyview.InputNumberKeyBoard;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.discount.DiscountExplainActivity;
import com.norsarel.fanbeiapp.module.pay.adapter.PayActivityAdapter;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;
import com.norsarel.fanbeiapp.repository.json.CouponInfo;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MyCouponsResp;
import com.norsarel.fanbeiapp.repository.json.PackageAuthBean;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;
import com.rentato.mobilecashier.QBPaySDK;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付-消费
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, PayComboContract.View2 {


    /**
     * Opens the pay screen with request code 0 and can finish the caller right away. The
     * pay-success result codes that this activity passes on in onActivityResult reach the caller
     * through setResult.
     */
    public static void start(Activity activity, MerchantInfoEntiy merchant, String merchantNo, String from, boolean isFinished) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("merchant", merchant);
        intent.putExtra("from", from);
        intent.putExtra("merchantNo", merchantNo);
        // Extras "merchant", "from" and "merchantNo" are read back in initData and
        // applyMerchantInfo.
        activity.startActivityForResult(intent, 0);
        if (isFinished) {
            activity.finish();
        }

    }

    @BindView(R.id.et_ordersum)
    protected EditText ordersumEt;//消费总金额
    @BindView(R.id.et_noreducesum)
    protected EditText noreducesumEt;//不参与优惠金额
    @BindView(R.id.pay_activity_rv)
    RecyclerView payActivityRv;//消费营销活动list
    @BindView(R.id.iv_back)
    protected LinearLayout backLl;
    @BindView(R.id.pay_sl)
    ScrollView pay_sl;
    @BindView(R.id.bt_next)
    protected TextView btNext;
    @BindView(R.id.pay_view2)
    View pay_view2;
    @BindView(R.id.pay_view3)
    View pay_view3;

    /**
     * Taken from merchantInfo, or from the "merchantNo" extra when no merchant object was passed,
     * and overwritten by onMerchantLoaded. It is sent with createPayOrder and passed to the
     * discount explanation screen.
     */
    private String merchantNo;
    private MerchantInfoEntiy merchantInfo;
    private String fromSource;
    @BindView(R.id.tv_title)
    protected TextView tv_title;
    @BindView(R.id.rl_discount)
    protected RelativeLayout rl_discount;
    @BindView(R.id.tv_refundnote)
    protected TextView tv_refundnote;
    @BindView(R.id.tv_refundnote_more)
    protected TextView tv_refundnote_more;
    @BindView(R.id.ll_refundnote)
    protected LinearLayout ll_refundnote;
    @BindView(R.id.iv_refundnote)
    protected ImageView iv_refundnote;
    @BindView(R.id.pay_check_rl)
    protected RelativeLayout payCheckRl;
    @BindView(R.id.pay_confirm_check_tv)
    protected TextView payConfirmCheckTv;
    @BindView(R.id.pay_sv)
    protected LinearLayout PaySv;
    @BindView(R.id.pay_first_loaction)
    protected TextView pay_first_loaction;
    @BindView(R.id.discount_tv)
    protected TextView discountTv;
    @BindView(R.id.discount_payment_money_tv)
    protected TextView discountPaymentMoneyTv;
    @BindView(R.id.discount_minimum_payment_tv)
    protected TextView discountMinimumTv;
    @BindView(R.id.explain_tv)
    protected TextView explainTv;
    @BindView(R.id.pay_hint_content_tv)
    protected TextView payHintContentTv;
    @BindView(R.id.keyboard)
    protected InputNumberKeyBoard keyboard;
    /**
     * Passed to presenter.chooseBestCoupon when a coupon is picked automatically.
     */
    private String cityCode;

    private String activityNo;

    /**
     * Stays null until onCouponsLoaded runs and is handed to chooseBestCoupon as it is, null
     * included.
     */
    private ArrayList<CouponInfo> couponList = null; // 优惠券列表

    /**
     * The discount parameters are kept as strings and passed unparsed to CouponDiscountUtils.
     * returnRate2 and returnBegin2Amount are set only in applyMerchantInfo, never in
     * onMerchantLoaded.
     */
    private String refundMode;
    private String returnRate;
    private String returnBeginAmount;
    private String returnRate2;
    private String returnBegin2Amount;
    private String topAmount;
    private String merchantName;
    private String address;

    /**
     * Amounts are in yuan. orderSum and noReduceSum are written by AmountTextWatcher, and the
     * other three are written by recalculateAmount.
     */
    private double orderSum = 0;
    private double noReduceSum = 0;
    private double discountAmount = 0;
    private double couponAmount;
    private double payAmount = 0;

    /**
     * Empty when no coupon applies, and still null before the first recalculation with a non-empty
     * order total.
     */
    private String couponSerialNo;
    /**
     * Chosen automatically by chooseBestCoupon, or taken from the coupon picker's result in
     * onActivityResult.
     */
    private CouponInfo selectedCoupon;

    private PayActivityAdapter adapter;

    /**
     * Holds the labels the user has ticked. Their benefitAmount values are subtracted in
     * recalculateAmount, and the list is sent as is with createPayOrder. It is cleared whenever a
     * new label list arrives.
     */
    private List<LableInfo> selectedLabels = new ArrayList<>();


    /**
     * When bound with a LableInfo, the binder adds the item if its flag is selected. Otherwise it
     * removes the item once some stored label shares its activityNo. Either way the amount is
     * recalculated.
     */
    private ItemBinder labelListener = new ItemBinder() {
        @Override
        public <T> void bind(View itemView, T data) {

            if (data instanceof LableInfo) {
                LableInfo item = (LableInfo) data;
                if (!item.isLabelSelected()) {
                    for (LableInfo lable : selectedLabels) {
                        if (TextUtils.equals(lable.getActivityNo(), item.getActivityNo())) {
                            // Breaking out right after the removal matters: continuing a for-each
                            // loop over a list that has just been modified would throw
                            // ConcurrentModificationException.
                            selectedLabels.remove(item);
                            break;
                        }
                    }
                } else {
                    selectedLabels.add(item);
                }
                // Passing false makes recalculateAmount choose the best coupon again, so a coupon
                // picked by hand is replaced whenever a label is toggled.
                recalculateAmount(false);
            }

        }
    };


    private PayPresenter presenter;

    /**
     * Asks for fine location. If it is granted, the locator is restarted; if it is denied or the
     * request fails, the app settings screen opens. The Observer is raw, so onNext gets an Object
     * and casts it to Boolean.
     */
    private void requestLocationPermission() {

        new com.tbruyelle.rxpermissions2.RxPermissions(this).request(new String[]{"android.permission.ACCESS_FINE_LOCATION"}).subscribe(new Observer() {
            @Override
            public void onNext(@NonNull Object o) {
                onPermissionResult((Boolean) o);
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
            }

            public void onPermissionResult(@NonNull Boolean result) {
                if (result) {
                    AmapLocator.getInstance().restartLocation();
                } else {
                    CommonUtils.openAppSettings(PayActivity.this);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonUtils.openAppSettings(PayActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // Order matters here: the presenter and the keyboard listener must be set before any text
        // change reaches AmountTextWatcher, because recalculateAmount uses the presenter.
        com.telterel.utils.ActivityUtils.init(this);
        requestLocationPermission();
        bindClickListeners();
        QBPaySDK.getInstance().initSDK(this);
        presenter = new PayPresenter(this);
        keyboard.setListener(keyboardListener);

        ordersumEt.setFocusable(true);
        ordersumEt.setFocusableInTouchMode(true);
        // The order total field starts with focus, so the first keyboard keys go to it.
        ordersumEt.requestFocus();
        // The hint is wrapped in a size span so that the hint can be smaller than the digits typed
        // into the field.
        SpannableString ss = new SpannableString("询问服务员后输入");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ordersumEt.setHint(new SpannedString(ss));

        ordersumEt.setOnFocusChangeListener(focusListener);
        ordersumEt.addTextChangedListener(new AmountTextWatcher(0));
        ordersumEt.setOnEditorActionListener(editorActionListener);
        // Stops the system keyboard from showing when the field gets focus, so InputNumberKeyBoard
        // is the only input source.
        disableSoftInput(ordersumEt);

        noreducesumEt.setOnFocusChangeListener(focusListener);
        noreducesumEt.addTextChangedListener(new AmountTextWatcher(1));
        noreducesumEt.setOnEditorActionListener(editorActionListener);
        disableSoftInput(noreducesumEt);
        // The margin is adjusted here only if the custom keyboard is already visible; afterwards,
        // each call to setConfirmVisibility adjusts it again.
        if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {
            adjustScrollMargin();
        }
    }

    /**
     * Adds a one-shot layout listener, because payCheckRl's height is only known after layout. The
     * listener removes itself first, so each call acts once. It then sets the scroll view's bottom
     * margin to the bar's height, or to 0 when the bar is gone, so the bar does not cover content.
     */
    private void adjustScrollMargin() {
        payCheckRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                payCheckRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams positionParams = (RelativeLayout.LayoutParams) pay_sl.getLayoutParams();
                if (payCheckRl.getVisibility() == View.GONE) {
                    positionParams.setMargins(0, 0, 0, 0);
                } else {
                    positionParams.setMargins(0, 0, 0, payCheckRl.getHeight());
                }
                pay_sl.setLayoutParams(positionParams);
            }
        });
    }

    private void bindClickListeners() {
        ordersumEt.setOnClickListener(this);
        noreducesumEt.setOnClickListener(this);
        backLl.setOnClickListener(this);
        btNext.setOnClickListener(this);
        payConfirmCheckTv.setOnClickListener(this);
        PaySv.setOnClickListener(this);
        explainTv.setOnClickListener(this);
        iv_refundnote.setOnClickListener(this);
    }

    /**
     * Edits whichever amount field has focus at its cursor, using the field's own text rather than
     * s. An empty s clears the focused field. The keyboard is reset on every key.
     */
    KeyBoardListener keyboardListener = new KeyBoardListener() {
        @Override
        public void onValueChanged(String s, String key) {
            if (TextUtils.isEmpty(s)) {
                if (ordersumEt.isFocused()) {
                    ordersumEt.setText("");
                    ordersumEt.setSelection(ordersumEt.getText().length());
                } else if (noreducesumEt.isFocused()) {
                    noreducesumEt.setText("");
                    noreducesumEt.setSelection(noreducesumEt.getText().length());
                }
            } else {
                // "#" is the delete key
                if (ordersumEt.isFocused()) {
                    int index = ordersumEt.getSelectionStart();
                    Editable editable = ordersumEt.getText();
                    keyboard.reset();
                    // Delete example: with text "123" and the cursor at 2, the text becomes "1" +
                    // "3" = "13" and the cursor moves to 1. A delete with the cursor at 0 does
                    // nothing.
                    if (key.equals("#") && ordersumEt.getText().toString().length() > 0 && index > 0) {
                        ordersumEt.setText(ordersumEt.getText().toString().substring(0, index - 1) + ordersumEt.getText().toString().substring(index, ordersumEt.getText().toString().length()));
                        ordersumEt.setSelection(index - 1);

                    } else if (!key.equals("#")) {
                        // The insert, like every setText here, fires AmountTextWatcher, which may
                        // shorten the text again.
                        editable.insert(index, key);
                        int tempSelection = ordersumEt.getSelectionStart();
                        ordersumEt.setSelection(tempSelection);
                    }
                } else if (noreducesumEt.isFocused()) {
                    int index = noreducesumEt.getSelectionStart();
                    Editable editable = noreducesumEt.getText();
                    keyboard.reset();
                    if (key.equals("#") && noreducesumEt.getText().toString().length() > 0 && index > 0) {
                        noreducesumEt.setText(noreducesumEt.getText().toString().substring(0, index - 1) + noreducesumEt.getText().toString().substring(index, noreducesumEt.getText().toString().length()));
                        noreducesumEt.setSelection(index - 1);

                    } else if (!key.equals("#")) {
                        editable.insert(index, key);
                        int tempSelection = noreducesumEt.getSelectionStart();
                        noreducesumEt.setSelection(tempSelection);
                    }
                }
            }
        }

        @Override
        public void onConfirm(Object o) {

        }
    };

    /**
     * Gaining focus resets the keyboard. Losing focus with either field non-empty re-checks that
     * the excluded amount does not exceed the total. The order total field switches btNext and the
     * check bar the same way as the other field, and it also warns when the total it leaves parses
     * to zero, such as "0.00".
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus) {
                keyboard.reset();
            } else {
                if (!TextUtils.isEmpty(ordersumEt.getText().toString()) || !TextUtils.isEmpty(noreducesumEt.getText().toString())) {
                    checkNoReduceSum();
                }
            }

            if (v.getId() == R.id.et_ordersum) {
                if (hasFocus) {
                    setConfirmVisibility(View.GONE, View.VISIBLE);
                } else {
                    setConfirmVisibility(View.VISIBLE, View.GONE);
                    if (!TextUtils.isEmpty(ordersumEt.getText().toString())) {
                        double amount = Double.parseDouble(ordersumEt.getText().toString());
                        if (amount == 0) {
                            showToast("消费金额必须大于0元");
                        }
                    }
                }
            } else if (v.getId() == R.id.et_noreducesum) {
                if (hasFocus) {
                    setConfirmVisibility(View.GONE, View.VISIBLE);
                } else {
                    setConfirmVisibility(View.VISIBLE, View.GONE);
                }
            }
        }
    };
    /**
     * Hides the soft input on any editor action and returns false, so the default handling still
     * runs.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
            return false;
        }
    };

    /**
     * Back and explain are guarded by the fast double-click check. A tap on pay_sv clears focus
     * from both fields and makes them unfocusable; a tap on either field makes it focusable again
     * and focuses it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (!CommonUtils.isFastDoubleClick())
                    this.finish();
                break;
            case R.id.explain_tv:
                if (!CommonUtils.isFastDoubleClick()) {
                    DiscountExplainActivity.start(this, merchantNo, activityNo);
                    // With true, updateConfirmState only refreshes the enabled state of the
                    // confirm controls and leaves focus alone.
                    updateConfirmState(true);
                }
                break;
            case R.id.pay_sv:
                updateConfirmState(false);
                break;
            case R.id.et_ordersum:
                ordersumEt.setFocusable(true);
                ordersumEt.setFocusableInTouchMode(true);
                ordersumEt.requestFocus();
                break;
            case R.id.et_noreducesum:
                noreducesumEt.setFocusable(true);
                noreducesumEt.setFocusableInTouchMode(true);
                noreducesumEt.requestFocus();
                break;
            case R.id.iv_refundnote:
                // Expands the refund note by hiding the one-line text and its arrow and showing
                // the full text.
                iv_refundnote.setVisibility(View.GONE);
                tv_refundnote.setVisibility(View.GONE);
                tv_refundnote_more.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_next:
            case R.id.pay_confirm_check_tv:
                submitPayment();
                break;

        }
    }

    /**
     * The confirm controls are enabled exactly when the order total text is not blank after
     * trimming; the background colour follows the same state.
     */
    private void updateConfirmState(boolean isClickExplain) {
        if (!isClickExplain) {
            ordersumEt.clearFocus();
            ordersumEt.setFocusable(false);
            noreducesumEt.clearFocus();
            noreducesumEt.setFocusable(false);
        }
        if (TextUtils.isEmpty(ordersumEt.getText().toString().trim())) {
            btNext.setEnabled(false);
            payConfirmCheckTv.setEnabled(false);
            payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.red_hint));
        } else {
            btNext.setEnabled(true);
            payConfirmCheckTv.setEnabled(true);
            payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.c_F62241));
        }
    }

    /**
     * Both confirm controls are disabled for 3000 ms to block repeat submissions. The posted
     * runnables check for null before enabling them again.
     */
    private void submitPayment() {
        if (!CommonUtils.isFastDoubleClick()) {
            btNext.setEnabled(false);
            btNext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (btNext != null) {
                        btNext.setEnabled(true);
                    }
                }
            }, 3000);
            payConfirmCheckTv.setEnabled(false);
            payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.red_hint));
            payConfirmCheckTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (payConfirmCheckTv != null) {
                        payConfirmCheckTv.setEnabled(true);
                        payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.c_F62241));
                    }
                }
            }, 3000);

            // Amounts are sent by string concatenation of doubles, so an orderSum of 100 is sent
            // as "100.0". The excluded-amount check comes before the zero check, so an excluded
            // amount above the total is cleared even when the total is 0.
            if (noReduceSum > orderSum) {
                noreducesumEt.setText("");
                showToast("不参与优惠金额不得大于消费总额");
            } else if (orderSum == 0) {
                showToast("消费总额不能为0");
            } else {
                presenter.createPayOrder(merchantNo, orderSum + "", noReduceSum + "", couponSerialNo, couponAmount + "", null, selectedLabels);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle event to the pay SDK set up in initView.
        QBPaySDK.getInstance().onResume();
    }

    @Override
    protected void initData(Bundle args) {

        // A non-null args means the state is being restored from the keys written in
        // onSaveInstanceState. Otherwise the values come from the launch intent.
        if (args == null) {
            Intent intent = getIntent();
            merchantInfo = (MerchantInfoEntiy) intent.getSerializableExtra("merchant");
            fromSource = intent.getStringExtra("from");
        } else {
            merchantInfo = (MerchantInfoEntiy) args.getSerializable("merchant");
            fromSource = args.getString("from");
        }

        // applyMerchantInfo must run before loadDiscountInfo, because it fills merchantNo, which
        // the presenter call reads.
        applyMerchantInfo();
        loadDiscountInfo();
    }

    private void loadDiscountInfo() {
        // merchantInfo may be null here, in which case only merchantNo identifies the merchant.
        presenter.loadMerchantInfo(merchantNo, merchantInfo);
    }

    private void setConfirmVisibility(int consumeVisibility, int checkVisibility) {
        btNext.setVisibility(consumeVisibility);
        payCheckRl.setVisibility(checkVisibility);
        // Changing the bar's visibility changes the space it needs, so the scroll margin is
        // measured again after the next layout.
        adjustScrollMargin();
    }

    /**
     * Both overloads write the same two keys. merchantNo is not saved; on restore,
     * applyMerchantInfo reads it again from the merchant object or the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // These keys must match the ones read in initData.
        outState.putSerializable("merchant", merchantInfo);
        outState.putString("from", fromSource);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in initData.
        outState.putSerializable("merchant", merchantInfo);
        outState.putString("from", fromSource);
        super.onSaveInstanceState(outState);
    }


    /**
     * On API 10 and below the input type is set to TYPE_NULL. On newer versions two EditText
     * methods are looked up by reflection and called with false. Each attempt is made on its own
     * and failures are ignored, so whichever method exists takes effect.
     */
    public void disableSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
            try {
                method = cls.getMethod("setSoftInputShownOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only replaces the list. No recalculation follows, so the new coupons are considered at the
     * next amount change.
     */
    @Override
    public void onCouponsLoaded(MyCouponsResp resp) {
        couponList = resp.getCouponList().getItems();
    }

    /**
     * Drops the old adapter and any ticked labels, then recalculates so that old label benefits
     * leave the payable amount. setupRecyclerView must run before replaceItems, because adapter is
     * null after the reset. The divider pay_view3 is shown only for a non-empty list.
     */
    @Override
    public void onLabelsLoaded(List<LableInfo> data) {
        if (adapter != null) {
            adapter = null;
        }
        if (selectedLabels != null && selectedLabels.size() > 0) {
            selectedLabels.clear();
        }
        recalculateAmount(false);
        setupRecyclerView();
        if (data != null && data.size() != 0) {
            pay_view3.setVisibility(View.VISIBLE);
        } else {
            pay_view3.setVisibility(View.GONE);
        }
        adapter.replaceItems(data);
    }

    private void setupRecyclerView() {
        adapter = new PayActivityAdapter(this, labelListener);
        payActivityRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with the surrounding ScrollView
        // instead of on its own.
        payActivityRv.setNestedScrollingEnabled(false);
        payActivityRv.setAdapter(adapter);
    }

    /**
     * A result with an empty merchant name is ignored and earlier values are kept. Otherwise the
     * title, address and discount parameters are overwritten, but no recalculation is started, so
     * a shown payable amount keeps the old parameters until the next edit.
     */
    @Override
    public void onMerchantLoaded(final MerchantInfoEntiy info) {
        String merchantname = info.getMerchantname();
        if (TextUtils.isEmpty(merchantname)) {
            return;
        }
        merchantNo = info.getMerchantno();
        tv_title.setText(merchantname);
        pay_first_loaction.setText(info.getAddress());
        refundMode = info.getRefundmode();
        returnRate = info.getReturnrate();
        returnBeginAmount = info.getReturnbeginamount();
        topAmount = info.getTopamount();
        cityCode = info.getCityCode();
        activityNo = info.getActivityno();

        updateDiscountLabels();

        if (!TextUtils.isEmpty(info.getRefundnote())) {
            ll_refundnote.setVisibility(View.VISIBLE);
            tv_refundnote.setText(info.getRefundnote());
            tv_refundnote_more.setText(info.getRefundnote());
            // Posted so that the TextView already has its laid-out width when the note is
            // measured.
            tv_refundnote.post(new Runnable() {
                @Override
                public void run() {
                    // The arrow shows only when the note overflows one line. For example, with a
                    // 20-character note of which 12 characters fit, the fitting index is 11, and
                    // 11 < 19 shows the arrow. When everything fits, the index is 19, which is not
                    // < 19, so the arrow is hidden.
                    if (getFittingLength(info.getRefundnote(), tv_refundnote.getWidth(), tv_refundnote.getPaint()) < info.getRefundnote().length() - 1) {
                        iv_refundnote.setVisibility(View.VISIBLE);
                    } else {
                        iv_refundnote.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ll_refundnote.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishAfterDelay() {
        // tv_title's handler is used only to delay finish by 1000 ms.
        tv_title.postDelayed(new Runnable() {
            @Override
            public void run() {
                PayActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    public void onPayFinished(String msg) {
        showToast(msg);
        // Opens the payment list without finishing this screen.
        startActivity(new Intent(this, PaylistActivity.class));
    }

    @Override
    public void onPaySucceeded(PayInfoDetailBean info, String orderNo) {
        PaySuccessActivity.start(this, info, orderNo, fromSource);
    }

    @Override
    public void onPayFailed(String msg) {
        // The message passed in is not shown; a fixed retry text is shown instead.
        showToast("请重新支付");
    }

    @Override
    public void onPackageStatus(PackageAuthBean data) {

    }

    /**
     * With no merchant object, only merchantNo is read from the intent and the discount fields
     * stay null. In that case the discount labels are not updated here and wait for
     * onMerchantLoaded. The title and address are set only when the name is non-empty.
     */
    private void applyMerchantInfo() {
        if (merchantInfo == null) {
            Intent intent = getIntent();
            merchantNo = intent.getStringExtra("merchantNo");
            return;
        }
        refundMode = merchantInfo.getRefundmode();
        returnBeginAmount = merchantInfo.getReturnbeginamount();
        returnRate = merchantInfo.getReturnrate();
        merchantNo = merchantInfo.getMerchantno();
        merchantName = merchantInfo.getMerchantname();
        returnRate2 = merchantInfo.getReturnrate2();
        returnBegin2Amount = merchantInfo.getReturnbegin2amount();
        topAmount = merchantInfo.getTopamount();
        address = merchantInfo.getAddress();
        cityCode = merchantInfo.getCityCode();
        activityNo = merchantInfo.getActivityno();

        if (!TextUtils.isEmpty(merchantName)) {
            tv_title.setText(merchantName);
            pay_first_loaction.setText(address);
        }
        if (!TextUtils.isEmpty(merchantInfo.getRefundnote())) {
            ll_refundnote.setVisibility(View.VISIBLE);
            tv_refundnote.setText(merchantInfo.getRefundnote());
            tv_refundnote_more.setText(merchantInfo.getRefundnote());
            tv_refundnote.post(new Runnable() {
                @Override
                public void run() {
                    if (getFittingLength(merchantInfo.getRefundnote(), tv_refundnote.getWidth(), tv_refundnote.getPaint()) < merchantInfo.getRefundnote().length() - 1) {
                        iv_refundnote.setVisibility(View.VISIBLE);
                    } else {
                        iv_refundnote.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            ll_refundnote.setVisibility(View.GONE);

        }

        updateDiscountLabels();
    }

    /**
     * Works out the payable amount as orderSum - discount - coupon - the sum of label benefits.
     * The discount is computed on activeSum, the part that counts for offers. Example: total 100
     * and excluded 20 give an activeSum of 80. With a discount of 8.00, a coupon of 5.00 and one
     * label whose benefitAmount is "300" (3.00), the payable amount is 100 - 8 - 5 - 3 = 84. With
     * an empty total, only placeholder texts are set and the amount fields keep their previous
     * values.
     */
    private void recalculateAmount(boolean useSelected) {
        double activeSum = orderSum - noReduceSum;
        if (ordersumEt.getText().toString().length() == 0) {
            discountPaymentMoneyTv.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
            discountPaymentMoneyTv.setText("输入金额后自动计算");
            btNext.setText("确认支付");
            payConfirmCheckTv.setText("确认支付");
        } else {
            discountAmount = CouponDiscountUtils.calculateDiscount(refundMode,
                    returnBeginAmount, returnRate, returnBegin2Amount, returnRate2, topAmount, activeSum
            );
            // The discount is rounded to 2 decimals, half up, before it is shown or subtracted;
            // for example, 8.125 becomes 8.13.
            discountAmount = DecimalUtils.roundString("" + discountAmount, 2, BigDecimal.ROUND_HALF_UP);
            if (discountAmount == 0) {
                discountPaymentMoneyTv.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                discountPaymentMoneyTv.setText("不可用");

            } else {
                discountPaymentMoneyTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
                discountPaymentMoneyTv.setText("-" + FormatUtils.formatAmount(2, discountAmount + "") + "   元");
            }

            double singleOrderSum = orderSum - discountAmount;

            // 没选过优惠券才去寻找抵用券
            if (!useSelected) {
                // When useSelected is true, the coupon from onActivityResult is kept. Otherwise
                // the presenter picks one for activeSum from couponList and cityCode, and it may
                // pick none.
                selectedCoupon = presenter.chooseBestCoupon(activeSum, couponList, cityCode);
            }

            if (selectedCoupon != null) {
                couponAmount = Double.valueOf(FormatUtils.formatAmount(2, selectedCoupon.getAmount()));
                couponSerialNo = selectedCoupon.getSerialno();
            } else {
                couponAmount = 0;
                couponSerialNo = "";
            }
            payAmount = Double.valueOf(singleOrderSum - couponAmount);

            try {
                for (int i = 0; i < selectedLabels.size(); i++) {
                    // benefitAmount is read in hundredths and divided by 100. If a value fails to
                    // parse, the loop stops, and only the labels already subtracted count.
                    double labelamount = Double.parseDouble(selectedLabels.get(i).benefitAmount) / 100;
                    payAmount = payAmount - labelamount;
                }
            } catch (Exception e) {

            }
            // A payable amount at or below zero is raised to 0.01. For example, a total of 10 with
            // a discount of 8 and a coupon of 5 gives -3, which becomes 0.01.
            if (payAmount <= 0f) {
                payAmount = 0.01;
            }

            btNext.setEnabled(true);
            payConfirmCheckTv.setEnabled(true);
            payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.c_F62241));

            btNext.setText(payAmount == 0 ? "确认支付" : FormatUtils.formatMoney(payAmount) + "元  确认买单");
            payConfirmCheckTv.setText(payAmount == 0 ? "确认支付" : FormatUtils.formatMoney(payAmount) + "元  确认买单");

        }

    }

    /**
     * Clearing the field fires AmountTextWatcher with empty text, which resets noReduceSum to 0
     * and recalculates.
     */
    private void checkNoReduceSum() {

        if (noReduceSum > orderSum) {
            noreducesumEt.setText("");
            showToast("不参与优惠金额不得大于消费总额");
        }
    }


    /**
     * Only refundMode, returnBeginAmount and returnRate shape the rule text. The rule row and its
     * divider are hidden together when the text is empty, and the limit line is hidden on its own
     * when its text is empty.
     */
    private void updateDiscountLabels() {
        String discountRule = CouponDiscountUtils.describeRule(refundMode, returnBeginAmount, returnRate);
        discountTv.setText(discountRule);
        if (TextUtils.isEmpty(discountRule)) {
            rl_discount.setVisibility(View.GONE);
            pay_view2.setVisibility(View.GONE);
        } else {
            rl_discount.setVisibility(View.VISIBLE);
            pay_view2.setVisibility(View.VISIBLE);
        }
        String discountMin = CouponDiscountUtils.describeLimit(topAmount, returnBeginAmount, refundMode);
        if (!TextUtils.isEmpty(discountMin)) {
            discountMinimumTv.setVisibility(View.VISIBLE);
            discountMinimumTv.setText(discountMin);
        } else {
            discountMinimumTv.setVisibility(View.GONE);
        }
    }

    /**
     * inputIndex 0 watches the order total and 1 watches the amount excluded from offers; it must
     * match the values passed in initView.
     */
    class AmountTextWatcher implements TextWatcher {
        int inputIndex;
        /**
         * Holds the text being checked. It is changed by truncation before it is written back to
         * the field.
         */
        String temp;

        public AmountTextWatcher(int index) {
            this.inputIndex = index;
        }

        /**
         * Neither index needs any work before the change.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            switch (inputIndex) {
                case 0:
                case 1:
                    break;
            }
        }

        /**
         * Rules applied to both fields: a lone "." is cleared, at most two decimals are kept, and
         * without a dot at most 5 digits are kept. For example, "12.345" becomes "12.34" because
         * the dot at 2 plus 3 = 5 < 6, and "123456" becomes "12345". Each setText here re-enters
         * the watcher with the shorter text before this call continues.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s.toString();
            switch (inputIndex) {
                case 0:
                    // The confirm controls are disabled first and enabled again below only when a
                    // non-blank total is left.
                    btNext.setEnabled(false);
                    payConfirmCheckTv.setEnabled(false);
                    payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.red_hint));
                    if (temp.equals(".")) {
                        ordersumEt.setText("");
                    } else {
                        if (temp.contains(".")) {
                            if (temp.indexOf(".") + 3 < temp.length()) {
                                temp = temp.substring(0, temp.indexOf(".") + 3);
                                ordersumEt.setText(temp);
                                ordersumEt.setSelection(temp.length());
                            }
                        } else {
                            if (temp.length() > 5) {
                                temp = temp.substring(0, 5);
                                ordersumEt.setText(temp);
                                ordersumEt.setSelection(temp.length());
                            }
                        }
                        // Reads the field again rather than temp, because the setText calls above
                        // may have replaced its text.
                        if (TextUtils.isEmpty(ordersumEt.getText().toString().trim())) {
                            orderSum = 0;
                            btNext.setEnabled(false);
                            payConfirmCheckTv.setEnabled(false);
                            payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.red_hint));
                        } else {
                            // FormatUtils.formatAmount normalises the text to 2 decimals before it
                            // is parsed into orderSum.
                            orderSum = Double.valueOf(FormatUtils.formatAmount(2, ordersumEt.getText().toString()));
                            btNext.setEnabled(true);
                            payConfirmCheckTv.setEnabled(true);
                            payConfirmCheckTv.setBackgroundColor(getResources().getColor(R.color.c_F62241));
                        }
                    }
                    if (TextUtils.isEmpty(temp)) {
                        discountPaymentMoneyTv.setText("");
                    }
                    break;
                case 1:
                    if (temp.equals(".")) {
                        noreducesumEt.setText("");
                    } else {
                        if (temp.contains(".")) {
                            if (temp.indexOf(".") + 3 < temp.length()) {
                                temp = temp.substring(0, temp.indexOf(".") + 3);
                                noreducesumEt.setText(temp);
                                noreducesumEt.setSelection(temp.length());
                            }
                        } else {
                            if (temp.length() > 5) {
                                temp = temp.substring(0, 5);
                                noreducesumEt.setText(temp);
                                noreducesumEt.setSelection(temp.length());
                            }
                        }
                        if (TextUtils.isEmpty(noreducesumEt.getText().toString())) {
                            noReduceSum = 0;
                        } else {
                            noReduceSum = Double.valueOf(FormatUtils.formatAmount(2, noreducesumEt.getText().toString()));
                        }
                        // When the excluded amount exceeds the total, the field is cleared and the
                        // return skips this call's recalculation. The setText("") re-enters the
                        // watcher, which sets noReduceSum to 0 and recalculates.
                        if (noReduceSum > orderSum) {
                            noreducesumEt.setText("");
                            showToast("不参与优惠金额不得大于消费总额");
                            return;
                        }
                    }
                    break;
            }
            // Index 0 always reaches this line, and index 1 reaches it unless the excess check
            // returned early.
            recalculateAmount(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Handling is chosen by resultCode alone; requestCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constant.CHOOSE_COUPON_RESULTCODE) {

            // A coupon result without data clears the coupon. Recalculating with true keeps this
            // choice instead of picking one automatically.
            if (data == null) {
                selectedCoupon = null;
            } else {
                selectedCoupon = (CouponInfo) data.getSerializableExtra("couponInfo");
            }
            recalculateAmount(true);
        }
        // Pay-success result codes are passed on unchanged to whichever activity started this one,
        // and then this screen finishes.
        if (resultCode == Constant.PAYSUCC_PRESS_BACK_RESULTCODE) {
            setResult(Constant.PAYSUCC_PRESS_BACK_RESULTCODE);
            this.finish();
        }
        if (resultCode == Constant.PAYSUCC_COMMENT_RESULTCODE) {
            setResult(Constant.PAYSUCC_COMMENT_RESULTCODE);
            this.finish();
        }
    }

    /**
     * Index of the last character that fits into the given width; the whole text's
     * last index when everything fits or the result would be 0.
     */
    private static int getFittingLength(String text, int dispalyWidth, TextPaint textPaint) {
        // Measures ever longer prefixes until one is wider than the limit or equal to it. Example:
        // "abcdef" at 10 px per character with a width of 35 stops at i = 3 (40 > 35), so the
        // index is 2. If even the first character is too wide, the index is -1.
        if (!TextUtils.isEmpty(text)) {
            int fitIndex = 0;
            for (int i = 0; i < text.length(); i++) {
                float dispalyWith = textPaint.measureText(text.substring(0, i + 1));
                if (dispalyWith > dispalyWidth) {
                    fitIndex = i - 1;
                    break;
                } else if (dispalyWith == dispalyWidth) {
                    fitIndex = i;
                    break;
                }
            }
            // A fitting index of 0 means either no prefix reached the width or exactly one
            // character fits; both cases return the last index.
            return fitIndex == 0 ? text.length() - 1 : fitIndex;
        } else
            return 0;
    }

}
