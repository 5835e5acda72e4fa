/*
 * Pays for one merchant package. start passes in the merchant and package, which are shown at once
 * and then refreshed through PayPresenter. Presenter callbacks arrive through
 * PayComboContract.View2. When coupons load, the presenter's best choice is applied. A user's pick
 * from ChooseCouponActivity returns via onActivityResult. Both paths run refreshCouponState, which
 * resets couponAmount, couponSerialNo and the payable total. Buying first checks package status,
 * and in this screen only status "00000000" leads to createPayOrder with the current coupon
 * fields.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.StatusBarUtils;
import com.telterel.widget.customtext.richtext.RichTextView;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.pay.coupon.ChooseCouponActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;
import com.norsarel.fanbeiapp.repository.json.CouponInfo;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MyCouponsResp;
import com.norsarel.fanbeiapp.repository.json.PackageAuthBean;
import com.norsarel.fanbeiapp.repository.json.PackageDetailInfo;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;
import com.rentato.mobilecashier.QBPaySDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付界面
 */
public class PayComboActivity extends BaseActivity implements PayComboContract.View2 {
    @BindView(R.id.combo_amount)
    TextView combo_amount;
    @BindView(R.id.toolbar_title)
    protected TextView toolbar_title;
    @BindView(R.id.combo_coupon)
    protected TextView combo_coupon;
    @BindView(R.id.goto_buy)
    protected TextView goto_buy;
    @BindView(R.id.combo_total)
    protected RichTextView combo_total;
    @BindView(R.id.merchant_location)
    protected TextView merchant_location;
    @BindView(R.id.toolbar_back)
    protected RelativeLayout toolbar_back;
    @BindView(R.id.combo_title)
    TextView combo_title;
    @BindView(R.id.pay_combo_hint_tv)
    TextView payComboHintTv;
    private MerchantInfoEntiy merchantInfo;
    private PackageDetailInfo packageDetail;
    /**
     * comboPrice is the package's preferentialprice rounded to two decimals. It is the base for
     * the coupon choice, the chooser screen and the order.
     */
    private double comboPrice = 0;
    private ArrayList<CouponInfo> coupons;
    private CouponInfo selectedCoupon;
    /**
     * couponAmount and couponSerialNo always mirror selectedCoupon (0.0 and "" when none).
     * payableAmount is comboPrice minus couponAmount, floored at 0.
     */
    private Double couponAmount = 0.0, payableAmount = 0.0;
    private String couponSerialNo, merchantNo, cityCode;

    private PayPresenter presenter;
    /**
     * The extra keys must match those read in initData. The result codes this screen sets in
     * onActivityResult reach the caller under request code 0.
     */
    public static void start(BaseActivity activity, String merchantId, MerchantInfoEntiy merchantInfo, PackageDetailInfo packageDetailInfo) {
        Intent intent = new Intent(activity, PayComboActivity.class);
        intent.putExtra("payCombo", merchantInfo);
        intent.putExtra("merchantNo", merchantId);
        intent.putExtra("packageDetailBean", packageDetailInfo);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paycombo;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // 初始化收银台 SDK
        QBPaySDK.getInstance().initSDK(this);
        // initData calls the presenter, so the presenter must be created here before that runs.
        presenter=new PayPresenter(this);

    }

    @Override
    protected void initData(Bundle bundle) {
        merchantInfo = (MerchantInfoEntiy) getIntent().getSerializableExtra("payCombo");
        merchantNo = getIntent().getStringExtra("merchantNo");
        packageDetail = (PackageDetailInfo) getIntent().getSerializableExtra("packageDetailBean");
        // packageDetail from the Intent must be non-null with a parseable preferentialprice, or
        // the screen fails to open.
        comboPrice = Double.valueOf(FormatUtils.formatAmount(2, packageDetail.preferentialprice));

        // The Intent data is shown immediately, before the presenter is asked for merchant info.
        showMerchant(merchantInfo);
        presenter.loadMerchantInfo(merchantNo,merchantInfo);

    }

    /**
     * A null merchant leaves the views and merchantNo untouched. A non-null one replaces
     * merchantNo with the entity's own number.
     */
    private void showMerchant(MerchantInfoEntiy merchantInfo) {
        if (merchantInfo != null) {
            this.merchantNo = merchantInfo.getMerchantno();
            cityCode = merchantInfo.getCityCode();
            toolbar_title.setText(merchantInfo.getMerchantname());
            merchant_location.setText(merchantInfo.getAddress());

            combo_title.setText(packageDetail.packagename);
            combo_amount.setText("¥ " + packageDetail.preferentialprice);
        }
    }

    @OnClick({R.id.goto_buy, R.id.combo_coupon, R.id.toolbar_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.goto_buy:
                // The button is disabled to stop repeated taps. onPackageStatus re-enables it one
                // second after the order request on the "00000000" path.
                goto_buy.setEnabled(false);
                presenter.loadPackageAuth(merchantNo, packageDetail.packageno);
                break;
            case R.id.combo_coupon:
                // The chooser gets the full list, the price as a string and the current serial
                // number. Its result comes back through onActivityResult.
                ChooseCouponActivity.start(this, coupons, "" + comboPrice, couponSerialNo, cityCode);
                break;
        }
    }

    @Override
    public void onCouponsLoaded(MyCouponsResp myCouponsResp) {
        coupons = myCouponsResp.getCouponList().getItems();
        // Passing false lets the presenter pick the best coupon from the new list and replace any
        // earlier selection.
        refreshCouponState(false);
    }

    @Override
    public void onLabelsLoaded(List<LableInfo> lableInfos) {

    }

    @Override
    public void onMerchantLoaded(MerchantInfoEntiy merchantInfoEntiy) {
        showMerchant(merchantInfoEntiy);
    }

    @Override
    public void finishAfterDelay() {
        // Posting on a view runs finish on the main thread after 1000 ms.
        toolbar_title.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Empty result data means the user chose no coupon. Passing true keeps that choice instead
        // of asking the presenter for the best one.
        if (resultCode == Constant.CHOOSE_COUPON_RESULTCODE) {//选择優惠券
            if (data == null) {
                selectedCoupon = null;
            } else {
                selectedCoupon = (CouponInfo) data.getSerializableExtra("couponInfo");
            }
            refreshCouponState(true);
        } else if (resultCode == Constant.PAYSUCC_PRESS_BACK_RESULTCODE) {
            setResult(Constant.PAYSUCC_PRESS_BACK_RESULTCODE);
            finish();
        }else if (resultCode == Constant.PAYSUCC_COMMENT_RESULTCODE){
            setResult(Constant.PAYSUCC_COMMENT_RESULTCODE);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cashier SDK initialised in initView is told of each resume.
        QBPaySDK.getInstance().onResume();
    }


    @Override
    public void onPayFinished(String errorMsg) {
        showToast(errorMsg);

        // After the message is shown, the payment list screen opens.
        startActivity(new Intent(this, PaylistActivity.class));
    }

    @Override
    public void onPaySucceeded(PayInfoDetailBean payInfoDetail, String errorMsg) {
        PaySuccessActivity.start(PayComboActivity.this, payInfoDetail, errorMsg, "");
    }

    @Override
    public void onPayFailed(String errorMessage) {
        showToast("请重新支付");
    }

    @Override
    public void onPackageStatus(PackageAuthBean packageAuthBean) {
        if (TextUtils.equals("00000000", packageAuthBean.packageStatus)) {
            // Amounts go to the order as strings from Double concatenation; for example,
            // comboPrice 58.0 becomes "58.0", and with no coupon couponSerialNo is "".
            presenter.createPayOrder(merchantNo, "" + comboPrice, "0", couponSerialNo, "" + couponAmount, packageDetail.packageno, null);
            goto_buy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goto_buy.setEnabled(true);
                }
            },1000);

        } else {
            // Any other status shows the server's message and leaves the button disabled.
            payComboHintTv.setVisibility(View.VISIBLE);
            payComboHintTv.setText(packageAuthBean.packageMessage);
        }
    }

    private void refreshCouponState(boolean selected) {
        if (!selected) {
            // chooseBestCoupon receives the price, the list and the city code. Its result may be
            // null, which is handled below.
            selectedCoupon = presenter.chooseBestCoupon(comboPrice,coupons,cityCode);
        }

        if (selectedCoupon != null) {
            couponAmount = Double.valueOf(FormatUtils.formatAmount(2, selectedCoupon.getAmount()));
            couponSerialNo = selectedCoupon.getSerialno();
        } else {
            couponAmount = 0.0;
            couponSerialNo = "";
        }

        if (couponAmount == 0.0) {
            // When a usable coupon exists but none is applied, the prompt is shown. chooseBestCoupon
            // has sorted a usable coupon first. Having no usable coupon shows "none available".
            if (coupons != null && !coupons.isEmpty() && TextUtils.equals("0", coupons.get(0).getCanUse())) {
                combo_coupon.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                combo_coupon.setText("请选择优惠券");
            } else {
                combo_coupon.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                combo_coupon.setText("无可用优惠券");
            }
        } else {
            combo_coupon.setTextColor(ContextCompat.getColor(this, R.color.red));
            combo_coupon.setText("-¥ " + FormatUtils.formatAmount(2, couponAmount + ""));
        }

        // Example: price 58 with a 60 coupon gives -2, which is clamped to 0.
        payableAmount = comboPrice - couponAmount;
        if (payableAmount < 0) {
            payableAmount = 0.0;
        }

        combo_total.setText(Html.fromHtml("实付金额：<big><big><font color='#F62241'>¥ " + FormatUtils.formatMoney(payableAmount) + "</font></big></big>"));

        // A payable amount of exactly 0, including one produced by the clamp, disables buying.
        if(payableAmount==0){
            goto_buy.setEnabled(false);
        }else{
            goto_buy.setEnabled(true);
        }
    }
}
