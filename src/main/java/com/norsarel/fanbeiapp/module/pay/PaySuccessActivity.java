/*
 * Shows the result screen after a successful payment and lets the user rate the merchant with a
 * level, a text of up to 500 characters and up to nine photos in a bottom sheet. Payment details
 * arrive in the launching intent built by start; initData reads them and showPayInfo decides which
 * discount, total and invoice rows appear. Tapping a rating button expands the sheet. Submitting
 * either sends the comment straight to EvaluatePresenter or first uploads the photos through
 * UploadManager, whose success callback submits the joined image names. photoList is shared by the
 * picker, the grid adapter and the uploader, and photoExtraCount records whether its trailing
 * add-photo placeholder is present. EventBus is registered in initData and unregistered in
 * onDestroy, and the back and success paths post refresh events before finishing.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.photo.PhotoSelector;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.TextSanitizer;
import com.telterel.utils.ToastUtils2;
import com.telterel.widget.customscrollview.QBScrollview;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.upload.UploadManager;
import com.norsarel.fanbeiapp.event.CountHolder;
import com.norsarel.fanbeiapp.event.MakoutInvoiceEvent;
import com.norsarel.fanbeiapp.event.MerchantEvent;
import com.norsarel.fanbeiapp.event.PaylistEvent;
import com.norsarel.fanbeiapp.imageadapter.PhotoActionListener;
import com.norsarel.fanbeiapp.imageadapter.PhotoImageAdapter;
import com.norsarel.fanbeiapp.imageadapter.PhotoPickerDialog;
import com.norsarel.fanbeiapp.module.dialog.MessageDialog;
import com.norsarel.fanbeiapp.module.evaluate.EvaluateContract;
import com.norsarel.fanbeiapp.module.evaluate.EvaluatePresenter;
import com.norsarel.fanbeiapp.module.imgoriginal.OriginalPagerActivity;
import com.norsarel.fanbeiapp.module.invoice.makeout.MakeoutInvoiceActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.pay.adapter.DiscountListAdapter;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;
import com.norsarel.fanbeiapp.repository.json.UploadResult;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付成功后页面界面
 *
 */

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener, PhotoPickerDialog.OnPhotosChangedListener, PhotoActionListener, EvaluateContract.EvaluateView {

    @BindView(R.id.toolbar_back)
    protected RelativeLayout toolbar_back;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.mOrderMoney)
    protected TextView mOrderMoney;
    @BindView(R.id.mPayWay)
    protected TextView mPayWay;
    @BindView(R.id.mTotalMoney)
    protected TextView mTotalMoney;
    @BindView(R.id.icon_close_btn)
    protected ImageView icon_close_btn;
    @BindView(R.id.satisfied_btn)
    protected Button satisfied_btn;
    @BindView(R.id.commonly_btn)
    protected Button commonly_btn;
    @BindView(R.id.dissatisfied_btn)
    protected Button dissatisfied_btn;
    @BindView(R.id.evaluate_ok)
    protected TextView evaluate_ok;
    @BindView(R.id.rl_discout_detail)
    protected RelativeLayout rl_discout_detail;
    @BindView(R.id.discount_rv)
    protected RecyclerView discount_rv;
    @BindView(R.id.ll_merchat_discount)
    protected LinearLayout ll_merchat_discount;
    @BindView(R.id.ll_total_mpney)
    protected LinearLayout ll_total_mpney;
    @BindView(R.id.tv_merchat_discount)
    protected TextView tv_merchat_discount;
    @BindView(R.id.commment_edit)
    protected EditText commment_edit;
    @BindView(R.id.tv_merchant_discount_name)
    protected TextView tv_merchant_discount_name;
    @BindView(R.id.paysuccess_mask)
    protected View paysuccess_mask;
    /**
     * The bottom sheet driven by bottomSheetBehavior; initBottomSheet attaches the behavior to it.
     */
    @BindView(R.id.comment_sheet)
    protected LinearLayout comment_sheet;
    /**
     * Its height is recomputed once in adjustScrollHeight so the collapsed sheet stays visible
     * below it.
     */
    @BindView(R.id.pay_succ_sv)
    protected ScrollView pay_succ_sv;
    @BindView(R.id.edit_scroll)
    protected QBScrollview edit_scroll;
    @BindView(R.id.content_fl)
    protected FrameLayout content_fl;
    @BindView(R.id.ll_life_layout)
    protected LinearLayout ll_life_layout;
    @BindView(R.id.ll_life_coupon)
    protected LinearLayout ll_life_coupon;
    @BindView(R.id.tv_life_coupon)
    protected TextView tv_life_coupon;
    /**
     * Shown only when the bean's canInvoice is "1", and hidden again when a MakoutInvoiceEvent
     * arrives.
     */
    @BindView(R.id.goto_invoice)
    LinearLayout goto_invoice;

    /**
     * Its height is subtracted from the content height in adjustScrollHeight.
     */
    @BindView(R.id.toolbar)
    View toolbar;

    /**
     * Passed to photoPicker.show, and given every activity result in onActivityResult.
     */
    private PhotoSelector activityResultHelper;
    /**
     * Renders photoList; each change to the list is followed by replaceItems with the whole list.
     */
    private PhotoImageAdapter photoAdapter;

    // 评价等级
    private String evaluateLevel = "5";
    // 版面最多加载图片数
    private int maxPhotoCount = 9;
    // 添加图片按钮占位
    private int photoExtraCount = 1;

    // 支付成功页面评论presenter
    private EvaluatePresenter evaluatePresenter;
    /**
     * Picked photos followed by a placeholder whose photo number equals addPhotoNumber;
     * onItemClick treats items with photo number 0 as real photos.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    // 添加取数标志
    private int addPhotoNumber = 1;
    // 初始化自定义BottomSheet
    BottomSheetBehavior bottomSheetBehavior;
    //BottomSheet目标状态
    private int defaultSheetState = BottomSheetBehavior.STATE_COLLAPSED;
    /**
     * The state the sheet is forced back to whenever the user starts dragging it. Rating clicks
     * set EXPANDED and the close button sets COLLAPSED.
     */
    private int sheetTargetState = BottomSheetBehavior.STATE_COLLAPSED;
    // 支付信息
    private Serializable payInfoDetail;
    // 评价按钮点击，展开评价面板
    View.OnClickListener evaluateButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The target is set before expanding, so a drag that starts afterwards snaps back to
            // expanded instead of closing the sheet.
            sheetTargetState = BottomSheetBehavior.STATE_EXPANDED;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            icon_close_btn.setVisibility(View.VISIBLE);
            paysuccess_mask.setVisibility(View.VISIBLE);

            // The clicked button gets the selected colours and icon, and the other two are reset
            // to normal, so only one level ever looks chosen.
            switch (v.getId()) {
                case R.id.satisfied_btn:
                    // 满意
                    evaluateLevel = "5";
                    styleChoiceButton(satisfied_btn, R.color.shining_white_ffffff, R.drawable.pay_success_true_btn, R.drawable.icon_satisfied_selected);
                    styleChoiceButton(commonly_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_commonly_normal);
                    styleChoiceButton(dissatisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_dissatisfied_normal);
                    break;
                case R.id.commonly_btn:
                    // 一般
                    evaluateLevel = "3";
                    styleChoiceButton(satisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_satisfied_normal);
                    styleChoiceButton(commonly_btn, R.color.shining_white_ffffff, R.drawable.pay_success_true_btn, R.drawable.icon_commonly_selected);
                    styleChoiceButton(dissatisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_dissatisfied_normal);
                    break;
                case R.id.dissatisfied_btn:
                    // 不满意
                    evaluateLevel = "1";
                    styleChoiceButton(satisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_satisfied_normal);
                    styleChoiceButton(commonly_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_commonly_normal);
                    styleChoiceButton(dissatisfied_btn, R.color.shining_white_ffffff, R.drawable.pay_success_true_btn, R.drawable.icon_dissatisfied_selected);
                    break;
            }

        }
    };

    /**
     * Obtained lazily from UploadManager.getInstance on the first submit that has photos; it stays
     * null until then.
     */
    private UploadManager imageUploader;
    // 上传失败提示框
    private MessageDialog messageDialog;

    /**
     * 图片上传回调，先上图片，再上传评价结构
     */
    private UploadManager.UploadCallback uploadCallback = new UploadManager.UploadCallback() {
        @Override
        public void onProgress(int current, int total) {
            // current + 1 is evaluated as an int before the string is joined, so current 0 of
            // total 3 shows "1/3".
            setLoadingText(current + 1 + "/" + total);

        }

        @Override

        public void onPartialFailure(final List<String> paths, final int startFrom) {
            // A non-null paths list means some images failed and can be retried from startFrom. A
            // null list ends the upload, re-enables submit and shows a toast.
            hideLoading();
            if (null != paths) {

                // Created once and reused for later failures.
                if (null == messageDialog) {
                    messageDialog = MessageDialog.newInstance();
                }

                // Skips showing when the dialog is already on screen, so it is never shown twice
                // at once.
                if (!messageDialog.isVisible()) {
                    // The message, button text and listeners are set inside the show listener, so
                    // they are applied when the dialog is displayed.
                    messageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {

                            messageDialog.hideTitle();
                            messageDialog.setMessage("有" + paths.size() + "张图片上传失败,请点击继续上传！");
                            messageDialog.setConfirmText("继续上传");
                            messageDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    // Retries only the failed paths, starting at the index the
                                    // uploader reported.
                                    imageUploader.retryUpload(paths, startFrom);
                                    messageDialog.dismiss();
                                }
                            });
                            messageDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel re-enables the submit button that onClick disabled
                                    // and resets the uploader before closing the dialog.
                                    evaluate_ok.setEnabled(true);
                                    imageUploader.reset();
                                    messageDialog.dismiss();
                                }
                            });
                        }
                    });

                    messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                }
            } else {
                evaluate_ok.setEnabled(true);
                ToastUtils2.showToast("图片上传终止,请检查网络是否连接!", 1000);
            }
        }

        @Override
        public void onUploadSuccess(List<UploadResult.UploadInfo> images) {

            // 提交评价
            showSubmitLoading();
            // Joins the uploaded names with a trailing comma. For example, names a and b give
            // "a,b,".
            StringBuffer commentlistIds = new StringBuffer();
            for (UploadResult.UploadInfo image : images) {
                commentlistIds.append(image.getName());
                commentlistIds.append(",");
            }
            String evaluateImages = commentlistIds.toString();//评价图片
            // The comment text is read here when the upload finishes, so it reflects any edits
            // made while the upload was running.
            String evaluateInfo = TextSanitizer.stripInvalidChars(commment_edit.getText().toString());//评价语


            // orderNo comes from the intent, and merchantNo comes from the pay info bean (null if
            // no bean was supplied).
            evaluatePresenter.submitComment(orderNo, merchantNo, evaluateLevel, evaluateInfo, evaluateImages);

        }

        @Override
        public void onNetworkResult(boolean bSuccess) {
            // The uploader is reset only when bSuccess is true; the submit button is re-enabled
            // either way.
            hideLoading();
            if (bSuccess) {
                imageUploader.reset();
            }
            evaluate_ok.setEnabled(true);
            ToastUtils2.showToast("网络访问失败", 1000);
        }
    };
    /**
     * Set from the bean in showPayInfo and used for invoice, comment submission and the merchant
     * detail jump.
     */
    private String merchantNo;
    private String orderNo;

    /**
     * Source page from the intent. An empty value or "merchantDetail" makes onSubmitSuccess finish
     * directly instead of opening the merchant page.
     */
    private String fromPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * 支付成功页面的跳转入口
     *
     * @param activity            activity
     * @param payInfoDetailBean   payinfo
     * @param orderNo             订单号
     * @param fromPage            来源
     */
    public static void start(BaseActivity activity, PayInfoDetailBean payInfoDetailBean, String orderNo, String fromPage) {
        // Packs the bean, order number and source under the keys "payinfoDetail", "orderno" and
        // "from"; loadIntentExtras reads back exactly these keys. The screen starts for a result
        // with request code 0, and its back and comment paths set distinct result codes.
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payinfoDetail", payInfoDetailBean);
        bundle.putString("orderno", orderNo);
        bundle.putString("from", fromPage);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }


    @Override
    protected void initView() {

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.c_F1F1F1));

        // Cropping is off, so picked photos are added as they are.
        photoPicker = new PhotoPickerDialog(this);
        photoPicker.setCropEnabled(false);

        activityResultHelper = new PhotoSelector(this);
        // 初始化presenter
        evaluatePresenter = new EvaluatePresenter(this);
        // 初始化BottomSheetBehavior
        initBottomSheet();
        //调整滚动区域高度
        adjustScrollHeight();
        // Both views share this activity's onClick, which branches on the view id.
        toolbar_back.setOnClickListener(this);
        goto_invoice.setOnClickListener(this);

        commment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the comment at 500 characters. Pasting text that reaches 510 keeps the
                // first 500 and puts the cursor back at its old end, clamped to 500. The setText
                // call fires this watcher again, but the length is then 500, so it does not loop.
                if (s.toString().length() > 500) {
                    showToast("最多输入500字！");
                    int editStart = Selection.getSelectionEnd(s);
                    commment_edit.setText(s.toString().substring(0, 500));
                    Editable editable = commment_edit.getText();
                    //让光标在新的位置
                    Selection.setSelection(editable, editStart > editable.toString().length() ? editable.length() : editStart);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 调整scrollview的高度，使底部刚好露出mark
     */
    private void adjustScrollHeight() {

        final LinearLayout.LayoutParams scrollparam = (LinearLayout.LayoutParams) pay_succ_sv.getLayoutParams();
        // Waits for the first global layout, because view heights are 0 before the views are
        // measured.
        content_fl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the height is computed only once.
                content_fl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取scrollview在窗口的可显示高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pay_succ_sv.getLayoutParams();
                // For example, a content height of 1920 with a 150 toolbar and a 300 peek height
                // gives the scroll view 1470.
                params.height = content_fl.getHeight() - toolbar.getHeight() - bottomSheetBehavior.getPeekHeight();
                pay_succ_sv.setLayoutParams(params);
            }
        });


    }

    @Override
    protected void initData(final Bundle savedInstanceState) {

        // Registered before the extras are loaded; the matching unregister is in onDestroy. The
        // two onEvent methods are the subscribers.
        EventBus.getDefault().register(this);
        loadIntentExtras();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadIntentExtras() {
        orderNo = getIntent().getStringExtra("orderno");
        payInfoDetail = getIntent().getSerializableExtra("payinfoDetail");
        fromPage = getIntent().getStringExtra("from");
        // Renders immediately from the extras. If the bean is missing, nothing is filled in and
        // merchantNo stays null.
        showPayInfo(payInfoDetail);
    }

    private void showPayInfo(Serializable serializable) {
        // A missing extra or a non-bean value leaves every field at its layout default.
        if (serializable != null && serializable instanceof PayInfoDetailBean) {
            PayInfoDetailBean bean = (PayInfoDetailBean) serializable;
            tvTitle.setText(bean.getMerchantname());
            merchantNo = bean.getMerchantno();
            mOrderMoney.setText("¥ " + FormatUtils.formatAmount(2, bean.getOrderamt()));
            mPayWay.setText(getPayWayName(bean.getPayflows()));

            // Both amounts are formatted to two places and compared as doubles. When the cash paid
            // equals the order amount, no discount was applied, so the discount block and the
            // total row are hidden.
            if (Double.valueOf(FormatUtils.formatAmount(2, bean.getCashamt())).doubleValue() == Double.valueOf(FormatUtils.formatAmount(2, bean.getOrderamt())).doubleValue()) {
                rl_discout_detail.setVisibility(View.GONE);
                ll_total_mpney.setVisibility(View.GONE);
            } else {
                rl_discout_detail.setVisibility(View.VISIBLE);
                ll_total_mpney.setVisibility(View.VISIBLE);
                // The amounts can differ while neither discount field is set; in that case the
                // block stays hidden as well.
                if (TextUtils.isEmpty(bean.getReduceamount())
                        && TextUtils.isEmpty(bean.getCouponamt())) {
                    rl_discout_detail.setVisibility(View.GONE);
                    ll_total_mpney.setVisibility(View.GONE);

                } else {
                    rl_discout_detail.setVisibility(View.VISIBLE);
                    ll_total_mpney.setVisibility(View.VISIBLE);
                    //判断是商家折扣还是商家满减
                    if (!TextUtils.isEmpty(bean.getRefundmode()) && bean.getRefundmode().equals("1")) {
                        tv_merchant_discount_name.setText("商家折扣");
                    } else if (!TextUtils.isEmpty(bean.getRefundmode()) && bean.getRefundmode().equals("3")) {
                        tv_merchant_discount_name.setText("商家满减");
                    } else {
                        tv_merchant_discount_name.setText("商家折扣");
                    }

                    String reduceamount = FormatUtils.formatAmount(2, bean.getReduceamount());
                    // The row is hidden only when the formatted amount is exactly the string "0";
                    // any other text shows it.
                    if (reduceamount.equals("0")) {
                        ll_merchat_discount.setVisibility(View.GONE);
                    } else {
                        ll_merchat_discount.setVisibility(View.VISIBLE);
                        tv_merchat_discount.setText("-¥ " + reduceamount);
                    }

                    String couponamt = FormatUtils.formatAmount(2, bean.getCouponamt());

                    if (couponamt.equals("0")) {
                        ll_life_coupon.setVisibility(View.GONE);
                    } else {
                        ll_life_coupon.setVisibility(View.VISIBLE);
                        tv_life_coupon.setText("-¥ " + couponamt);
                    }

                    // The wrapper row appears only when both the merchant discount row and the
                    // coupon row are visible.
                    if (ll_merchat_discount.getVisibility() == View.VISIBLE && ll_life_coupon.getVisibility() == View.VISIBLE) {
                        ll_life_layout.setVisibility(View.VISIBLE);
                    } else {
                        ll_life_layout.setVisibility(View.GONE);
                    }


                    DiscountListAdapter adapter = new DiscountListAdapter(this);
                    discount_rv.setLayoutManager(new LinearLayoutManager(this));
                    discount_rv.setAdapter(adapter);

                    // The recycler lists the bean's activities beneath the summary rows.
                    adapter.replaceItems(bean.getActivities());

                    mTotalMoney.setText("¥ " + FormatUtils.formatAmount(2, bean.getCashamt()));


                }
            }
            // Runs for every valid bean, whichever discount branch was taken.
            showInvoiceEntry(bean);

        }
    }

    private void showInvoiceEntry(PayInfoDetailBean bean) {
        // TextUtils.equals treats a null canInvoice as not "1", so the entry is hidden.
        if (TextUtils.equals(bean.canInvoice, "1")) {
            goto_invoice.setVisibility(View.VISIBLE);
        } else {
            goto_invoice.setVisibility(View.GONE);
        }
    }

    /**
     * 根据支付流水获取支付方式名称
     */
    private String getPayWayName(
            List<PayInfoDetailBean.PayflowsBean> payflowses) {
        // Expects a non-null list. Each non-empty code is checked in order, and the last
        // recognised one sets the label. For example, flows "02" then "01" give "余额". Unrecognised
        // codes keep the previous label, and with no match the result is an empty string.
        String payTypeb = "";
        for (PayInfoDetailBean.PayflowsBean bean : payflowses) {

            String paytype = bean.getPaytype();
            if (TextUtils.isEmpty(paytype)) {
                continue;
            }
            if (paytype.equals("01")) {
                payTypeb = "余额";

            } else if (paytype.equals("02")) {
                payTypeb = "银行卡";

            } else if (paytype.equals("03")) {
                payTypeb = "微信";
            } else if (paytype.equals("06")) {
                payTypeb = "刷卡";
            } else if (paytype.equals("04")) {
                payTypeb = "支付宝";
            } else if (paytype.equals("07")) {
                payTypeb = "支付宝";
            } else if (paytype.equals("08")) {
                payTypeb = "支付宝";
            } else if (paytype.equals("05")) {
                payTypeb = "微信";

            } else if (paytype.equals("06")) {
                payTypeb = "POS刷卡";
            } else if (paytype.equals("23")) {
                payTypeb = "微信";
            } else if (paytype.equals("24")) {
                payTypeb = "支付宝";
            } else if (paytype.equals("26")) {
                payTypeb = "白花花";

            } else if (paytype.equals("11")) {

            }
        }
        return payTypeb;

    }

    /**
     * 初始化BottomSheet
     */
    private void initBottomSheet() {
        // BottomSheetBehavior.from requires comment_sheet to be a child of a CoordinatorLayout
        // with a bottom sheet behavior set.
        bottomSheetBehavior = BottomSheetBehavior.from(comment_sheet);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Any drag is immediately overridden with sheetTargetState, so the sheet moves
                // only through the rating and close buttons.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.setState(sheetTargetState);
                }
                // Collapsing clears the button styles, the close icon, the mask and the keyboard.
                // evaluateLevel keeps its last value, which is "5" until a button is pressed.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    //重置为未点击态
                    styleChoiceButton(satisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_satisfied_normal);
                    styleChoiceButton(commonly_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_commonly_normal);
                    styleChoiceButton(dissatisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_dissatisfied_normal);
                    icon_close_btn.setVisibility(View.GONE);
                    paysuccess_mask.setVisibility(View.GONE);
                    //取消输入键盘
                    if (PaySuccessActivity.this.getCurrentFocus() != null
                            && PaySuccessActivity.this.getCurrentFocus().getWindowToken() != null) {
                        ((InputMethodManager) PaySuccessActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PaySuccessActivity.this
                                        .getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    icon_close_btn.setVisibility(View.VISIBLE);
                    paysuccess_mask.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // All three rating buttons share one listener, which branches on the view id.
        dissatisfied_btn.setOnClickListener(evaluateButtonListener);
        satisfied_btn.setOnClickListener(evaluateButtonListener);
        commonly_btn.setOnClickListener(evaluateButtonListener);

        // 关闭按钮
        icon_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置bottomsheet展开状态
                sheetTargetState = BottomSheetBehavior.STATE_COLLAPSED;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                icon_close_btn.setVisibility(View.GONE);
                paysuccess_mask.setVisibility(View.GONE);
                styleChoiceButton(satisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_satisfied_normal);
                styleChoiceButton(commonly_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_commonly_normal);
                styleChoiceButton(dissatisfied_btn, R.color.shining_white_999999, R.drawable.pay_success_false_btn, R.drawable.icon_dissatisfied_normal);
            }
        });

        // 提交评价按钮
        evaluate_ok.setOnClickListener(this);

        // Looked up directly rather than bound; it must exist in the activity layout.
        RecyclerView photoGridview = (RecyclerView) findViewById(R.id.pay_success_gridview);


        // The grid starts with only the add-photo placeholder.
        photoList.clear();
        PhotoInfo photoInfo = new PhotoInfo(addPhotoNumber, null, false);
        photoList.add(photoInfo);

        setupPhotoGrid(photoGridview);
    }


    /**
     * 配置添加图片样式
     */
    private void setupPhotoGrid(RecyclerView photoGridview) {

        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 4, 1, false);
        photoGridview.setLayoutManager(gridLayoutManager);
        photoGridview.setHasFixedSize(true);
        photoAdapter = new PhotoImageAdapter(this);
        photoGridview.setAdapter(photoAdapter);
        photoGridview.setItemAnimator(new DefaultItemAnimator());
        photoAdapter.setListener(this);
        // The adapter reports taps and deletions back to onItemClick and onItemDelete.
        photoAdapter.replaceItems(photoList);
    }


    /**
     * control background of choice button
     */
    private void styleChoiceButton(Button button, int textColor, int backGround, int icon) {
        // The colour and drawable arguments are resource ids. setCompoundDrawables draws nothing
        // without bounds, so the icon is first sized to its minimum size and then placed on the
        // left.
        button.setTextColor(getResources().getColor(textColor));
        button.setBackgroundResource(backGround);
        Drawable top = getResources().getDrawable(icon);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        button.setCompoundDrawables(top, null, null, null);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.toolbar_back:
                // The fast-double-click guard stops a second tap from posting the events and
                // finishing twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    this.setResult(Constant.PAYSUCC_PRESS_BACK_RESULTCODE);
                    EventBus.getDefault().post(new MerchantEvent());
                    EventBus.getDefault().post(new PaylistEvent());
                    PaySuccessActivity.this.finish();
                }
                break;
            case R.id.goto_invoice:
                // Opens invoicing for this order and merchant, passing an empty string and false
                // for the last two arguments.
                MakeoutInvoiceActivity.start(this, orderNo, merchantNo, "", false);
                break;
            case R.id.evaluate_ok:
                // 获取评价各项信息，提交评价
                String evaluateInfo = TextSanitizer.stripInvalidChars(commment_edit.getText().toString());//评价语


                // Submit stays disabled until an upload callback or the presenter's success or
                // failure re-enables it, which blocks duplicate submissions.
                evaluate_ok.setEnabled(false);
                showLoading();
                // The placeholder takes one slot, so a size above 1 means at least one real photo.
                // With nine photos the placeholder is gone, but the size is still above 1.
                if (photoList.size() > 1) {
                    if (imageUploader == null) {
                        imageUploader = UploadManager.getInstance();
                    }

                    imageUploader.startUpload(photoList, uploadCallback);
                } else {
                    StringBuffer commentlistIds = new StringBuffer();
                    // With no photos, the images argument is an empty string.
                    String evaluateImages = commentlistIds.toString();//评价图片

                    setLoadingText("提交中");
                    evaluatePresenter.submitComment(orderNo, merchantNo, evaluateLevel, evaluateInfo, evaluateImages);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MakoutInvoiceEvent makoutInvoiceEvent) {
        // Making out an invoice elsewhere removes the entry here.
        goto_invoice.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same result code as the toolbar back, but this path posts only PaylistEvent, not
        // MerchantEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(Constant.PAYSUCC_PRESS_BACK_RESULTCODE);
            EventBus.getDefault().post(new PaylistEvent());
            PaySuccessActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    private PhotoPickerDialog photoPicker;

    @Override
    public void onItemClick(int position) {

        // The placeholder opens the picker. An item with photo number 0 opens the full-size viewer
        // at the tapped position.
        PhotoInfo itemInfo = photoList.get(position);
        int photoNumberTmp = itemInfo.getPhotoNumber();
        if (photoNumberTmp == addPhotoNumber) {
            // Remaining capacity: 3 photos plus the placeholder give 9 − (4 − 1) = 6.
            int tmpPhotoNumber = maxPhotoCount - (photoList.size() - photoExtraCount);
            photoPicker.show(activityResultHelper, tmpPhotoNumber);
            photoPicker.setListener(this);
        } else if (photoNumberTmp == 0) {
            ArrayList<String> imageList = new ArrayList<>();
            // Stops before the trailing placeholder when photoExtraCount is 1. With the full nine
            // photos it is 0, so every item is included.
            for (int i = 0; i < photoList.size() - photoExtraCount; i++) {
                imageList.add(photoList.get(i).getPhotoUri());
            }
            OriginalPagerActivity.start(this, imageList, position);
        }

    }

    @Override
    public void onItemDelete(int position) {
        // position indexes photoList directly. The placeholder is then removed and re-added at the
        // end if there is room.
        photoList.remove(position);
        updateAddPhotoItem();
        photoAdapter.replaceItems(photoList);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder event) {
        // Uses the event's count as the photoList position to delete.
        onItemDelete(event.count);
    }

    @Override
    public void showComments(CommentListBean comments) {

    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onSubmitSuccess() {

        hideLoading();
        evaluate_ok.setEnabled(true);

        showToast("评论成功");
        // Tells the caller that a comment was posted, which differs from the back-press result
        // code.
        setResult(Constant.PAYSUCC_COMMENT_RESULTCODE);

        EventBus.getDefault().post(new MerchantEvent());
        PaylistEvent event = new PaylistEvent();
        event.setComment(true);
        // With an empty source or "merchantDetail", the refresh event is posted and the screen
        // closes at once. Otherwise the merchant detail page opens first.
        if (TextUtils.isEmpty(fromPage) || fromPage.equals("merchantDetail")) {
            EventBus.getDefault().post(event);
            finish();
        } else {
            Bundle merchantBundle = new Bundle();
            merchantBundle.putString("merchantno", merchantNo);
            ActivityJumpUtil.next(this, MerchantDetailActivity.class, merchantBundle, 0);

            // The event post and finish run on the main thread 500 ms after the merchant page is
            // launched.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                    finish();
                }
            }, 500);
        }


    }

    @Override
    public void onSubmitFailed() {


        // Only the loading state and the button are restored; the entered text, level and photos
        // stay for another try.
        hideLoading();
        evaluate_ok.setEnabled(true);

    }


    @Override
    public void onPhotosChanged(List<PhotoInfo> list) {
        // New photos land after the old placeholder, so updateAddPhotoItem removes it and
        // re-appends it at the end. The picker limit from onItemClick keeps the total within
        // maxPhotoCount.
        photoList.addAll(list);
        updateAddPhotoItem();
        photoAdapter.replaceItems(photoList);
    }

    /**
     * 移除添加图片按钮，未达上限时重新追加到末尾
     */
    private void updateAddPhotoItem() {
        // The break right after the removal leaves the for-each loop before its iterator would
        // throw ConcurrentModificationException.
        for (PhotoInfo photoInfo : photoList) {
            if (photoInfo.getPhotoNumber() == addPhotoNumber) {
                photoList.remove(photoInfo);
                break;
            }
        }

        // For example, 8 photos get a placeholder (size 9, extra 1), while 9 photos get none
        // (extra 0).
        if (photoList.size() < maxPhotoCount) {
            PhotoInfo photoInfo = new PhotoInfo(addPhotoNumber, null, false);
            photoList.add(photoInfo);
            photoExtraCount = 1;
        } else {
            photoExtraCount = 0;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the PhotoSelector that photoPicker.show was given.
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
    }
}
