/*
 * Shows one transaction's detail screen for the order number passed in the intent.
 * PayInfoPresenter loads the detail. A StateView over the scroll content moves from loading to
 * content through onLoadComplete, or to retry through onLoadError. onDetailLoaded keeps the bean
 * in detail and fills the amounts, the discount list, the combo or plain-payment block, the
 * refund-dependent buttons and the invoice button. Click handlers read detail to open other
 * screens, and combo actions go through a lazily created ComboPresenter whose callbacks start the
 * purchase screens. EventBus events for comments and invoices are received between initView and
 * onDestroy.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.DecimalUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.TimeUtils;
import com.telterel.utils.WindowUtils;
import com.telterel.widget.animator.FadeAnimationProvider;
import com.bumptech.glide.Glide;
import com.github.nukc.stateview.StateView;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.MakoutInvoiceEvent;
import com.norsarel.fanbeiapp.event.PaylistEvent;
import com.norsarel.fanbeiapp.module.combo.ComboContract;
import com.norsarel.fanbeiapp.module.combo.ComboDetailActivity;
import com.norsarel.fanbeiapp.module.combo.ComboPresenter;
import com.norsarel.fanbeiapp.module.evaluate.EvaluateSubmitActivity;
import com.norsarel.fanbeiapp.module.invoice.detail.InvoiceDetailActivity;
import com.norsarel.fanbeiapp.module.invoice.makeout.MakeoutInvoiceActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.module.pay.PayComboActivity;
import com.norsarel.fanbeiapp.module.personal.balance.BalanceActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.PackageAuthBean;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易详情
 */
public class PayInfoDetailActivity extends BaseActivity implements ComboContract.ComboView, PayInfoContract.PayInfoView {


    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;//标题

    @BindView(R.id.mTv_orderMoney)
    TextView mTvOrderMoney;//订单金额

    @BindView(R.id.mTv_discount)
    TextView mTvDiscount;//优惠

    @BindView(R.id.mTv_payMoney)
    TextView mTvPayMoney;//实付

    @BindView(R.id.mTvMerchantname)
    TextView mTvMerchantname;//商家名称


    @BindView(R.id.mTv_payOrderTime)
    TextView mTvOrderTime;//订单时间


    @BindView(R.id.mTv_payOrderNo)
    TextView mTvOrderNo;//订单号

    @BindView(R.id.mTv_payChannl)
    TextView mTvPayChannel;//支付方式

    @BindView(R.id.goto_buy)
    TextView goto_buy;
    @BindView(R.id.icon_status)//退款状态图标
            ImageView icon_status;
    @BindView(R.id.info_discount)
    TextView info_discount;
    @BindView(R.id.goto_feed)
    TextView goto_feed;

    @BindView(R.id.goto_comment)
    TextView goto_comment;

    @BindView(R.id.combo_info_ly)
    RelativeLayout combo_info_ly;//套餐信息

    @BindView(R.id.combo_info_icon)
    RoundedImageView combo_info_icon;//套餐图片

    @BindView(R.id.combo_info_name)
    TextView combo_info_name;//套餐名字

    @BindView(R.id.combo_info_price)
    TextView combo_info_price;//套餐价格

    @BindView(R.id.combo_info_price_yuan)
    TextView combo_info_price_yuan;//原价价格

    @BindView(R.id.ll_discount)//优惠折扣
            LinearLayout ll_discount;

    @BindView(R.id.ll_life_coupoun)//优惠折扣
            LinearLayout ll_life_coupoun;
    @BindView(R.id.mTv_life_coupoun)//优惠折扣
            TextView mTvLifeCoupoun;

    @BindView(R.id.discount_rv)//商家折扣列表
            RecyclerView discount_rv;

    @BindView(R.id.tv_write_invoice)//开发票
            TextView tv_write_invoice;
    @BindView(R.id.scroll_content)//内容
            ScrollView scroll_content;

    /**
     * Created only on the first combo-related click; the openComboDetail path and the
     * combo_info_ly path share the same instance.
     */
    private ComboPresenter comboPresenter;

    private PayInfoPresenter presenter;

    StateView stateView;
    private String orderNo;
    private String merchantNo;

    /**
     * Assigned only in onDetailLoaded when a non-null bean arrives. The click handlers and the
     * invoice event read it afterwards.
     */
    private PayInfoDetailBean detail;

    /**
     * One instance is reused. Its address, city code, name and number are overwritten from detail
     * before every combo request, and it is handed to the combo screens started in
     * showPackageDetail and showPurchaseResult.
     */
    private MerchantInfoEntiy merchantInfo = new MerchantInfoEntiy();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_info_detail;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The order number drives loading and retry. The merchant number taken from the
        // "merchantno" extra is used only when starting MakeoutInvoiceActivity.
        orderNo = getIntent().getStringExtra("orderNo");
        merchantNo = getIntent().getStringExtra("merchantno");
        // 初始化状态View
        initStateView();

        // presenter is created in initView, so this load needs initView to have run first. With an
        // empty order number nothing is requested.
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.loadDetail(orderNo);
        }
    }

    @Override
    protected void initView() {

        WindowUtils.init(this);
        mToolbarTitle.setText("交易详情");


        // The presenter is created once and kept if initView runs again.
        if (presenter == null) {
            presenter = new PayInfoPresenter(this);
        }
        // This registration is paired with the unregister in onDestroy. Without it, neither
        // onEvent method would receive events.
        EventBus.getDefault().register(this);
        // The strike-through flag is ORed into the existing paint flags so the other flags stay,
        // and the original combo price shows crossed out.
        combo_info_price_yuan.getPaint().setFlags(combo_info_price_yuan.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaylistEvent event) {
        // Once a PaylistEvent marks the comment as done, the comment button is hidden. An event
        // without that mark changes nothing.
        if (event.isComment()) {
            goto_comment.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MakoutInvoiceEvent event) {
        // The invoice's status and id from the event are copied into the loaded detail. The button
        // is then recomputed from them.
        detail.invoiceStatus = event.makeoutApplyBean.invoice.status;
        detail.invoiceId = event.makeoutApplyBean.invoice.invoice_id;
        updateInvoiceButton(tv_write_invoice, detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化状态切换View
     */
    private void initStateView() {
        // The state view starts in loading. It stays there until the presenter reports completion
        // or an error.
        stateView = StateView.inject(scroll_content);
        stateView.showLoading();
        stateView.setAnimatorProvider(new FadeAnimationProvider());
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry repeats the same request with the order number from the intent.
                presenter.loadDetail(orderNo);
            }
        });

    }

    @OnClick({R.id.toolbar_back, R.id.goto_buy, R.id.info_discount, R.id.tv_merchantname, R.id.tv_write_invoice, R.id.goto_comment, R.id.goto_feed, R.id.combo_info_ly})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();

                break;
            case R.id.goto_feed://去反馈

                // Each guarded case opens its screen only when CommonUtils.isFastDoubleClick
                // reports no rapid repeat.
                if (!CommonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(this, SuggestActivity.class));
                }
                break;
            case R.id.goto_comment://去评价

                if (!CommonUtils.isFastDoubleClick()) {
                    EvaluateSubmitActivity.start(this, detail.getMerchantno(), orderNo);
                }
                break;
            case R.id.goto_buy://去购买

                if (!CommonUtils.isFastDoubleClick()) {

                    // With relationType "1", combo info is requested through ComboPresenter. Any
                    // other value starts PayActivity for the detail's merchant with the "other"
                    // mode and false.
                    if (TextUtils.equals("1", detail.relationType)) {
                        openComboDetail(detail);

                    } else {
                        PayActivity.start(this, null, detail.getMerchantno(), "other",false);
                    }
                }
                break;

            case R.id.info_discount://去余额

                if (!CommonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(this, BalanceActivity.class));
                }
                break;
            case R.id.combo_info_ly://套餐详情
                if (!CommonUtils.isFastDoubleClick()) {
                    // The merchant fields are copied into merchantInfo before loadPackageAuth, so
                    // a combo screen opened from the response receives this order's merchant.
                    // Orders that are not combos open the merchant detail page instead.
                    if (TextUtils.equals("1", detail.relationType)) {
                        if (comboPresenter == null) {
                            comboPresenter = new ComboPresenter(this);
                        }
                        merchantInfo.setAddress(detail.address);
                        merchantInfo.setCityCode(detail.citycode);
                        merchantInfo.setMerchantname(detail.getMerchantname());
                        merchantInfo.setMerchantno(detail.getMerchantno());
                        comboPresenter.loadPackageAuth(detail.getMerchantno(), detail.packageNo);
                    } else {
                        Intent intent = new Intent(this, MerchantDetailActivity.class);
                        intent.putExtra("merchantno", detail.getMerchantno());
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_write_invoice:
                // Invoice status "1" opens the existing invoice by id. Any other status opens the
                // make-out screen with the order number, the intent's merchant number and the
                // current invoice id. This case has no fast-click check.
                if (TextUtils.equals(detail.invoiceStatus, "1")) {
                    //已开发票
                    InvoiceDetailActivity.start(this, detail.invoiceId);
                } else {
                    MakeoutInvoiceActivity.start(this, orderNo, merchantNo, detail.invoiceId, false);
                }
                break;
            case R.id.tv_merchantname:
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, MerchantDetailActivity.class);
                    intent.putExtra("merchantno", detail.getMerchantno());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Does the same merchantInfo preparation as the combo_info_ly click but asks for combo info
     * with loadComboInfo rather than loadPackageAuth.
     */
    private void openComboDetail(PayInfoDetailBean detail) {
        if (comboPresenter == null) {
            comboPresenter = new ComboPresenter(this);
        }
        merchantInfo.setAddress(detail.address);
        merchantInfo.setCityCode(detail.citycode);
        merchantInfo.setMerchantname(detail.getMerchantname());
        merchantInfo.setMerchantno(detail.getMerchantno());
        comboPresenter.loadComboInfo(detail.getMerchantno(), detail.packageNo);
    }


    @Override
    public void onDetailLoaded(PayInfoDetailBean bean) {

        if (bean != null) {
            detail = bean;
            String imgUrl = bean.getMerchantImageUrl();

            // The merchant image is loaded as a bitmap into the combo icon, and the same
            // placeholder drawable is used while loading and on error.
            Glide.with(this).load(imgUrl)
                    .asBitmap()
                    .placeholder(R.drawable.image_merchant_placehold)
                    .error(R.drawable.image_merchant_placehold)
                    .into(combo_info_icon);

            mTvMerchantname.setText(bean.getMerchantname());

            mTvOrderTime.setText(TimeUtils.formatTime(bean.getPaytime()));
            mTvOrderNo.setText(orderNo);
            mTvPayChannel.setText(getPayChannelName(bean.getPayflows()));

            mTvOrderMoney.setText(getString(R.string.rmb) + " " + bean.getOrderamt());
            // The reduction row shows only for a non-empty amount that parses above zero. For
            // example, "0" or "0.00" hides it, and "5" shows "-", the rmb string, a space and the
            // formatted amount.
            if (!TextUtils.isEmpty(bean.getReduceamount()) && Double.parseDouble(bean.getReduceamount()) > 0) {
                ll_discount.setVisibility(View.VISIBLE);
                mTvDiscount.setText("-" + getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, bean.getReduceamount()));
            } else {
                ll_discount.setVisibility(View.GONE);
            }

            // The life coupon row follows the same rule as the reduction row, using the coupon
            // amount.
            if (!TextUtils.isEmpty(bean.getCouponamt()) && Double.parseDouble(bean.getCouponamt()) > 0) {
                ll_life_coupoun.setVisibility(View.VISIBLE);
                mTvLifeCoupoun.setText("-" + getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, bean.getCouponamt()));
            } else {
                ll_life_coupoun.setVisibility(View.GONE);
            }


            //商家折扣
            DiscountRvAdapter adapter = new DiscountRvAdapter(this);
            discount_rv.setLayoutManager(new LinearLayoutManager(this));
            discount_rv.setAdapter(adapter);
            // A new adapter is attached on each load and given the full activities list. The
            // adapter itself collapses entries with no label or a zero amount.
            adapter.replaceItems(bean.getActivities());


            String cashAmount = bean.getCashamt();
            // The paid amount is the cash amount. Unlike the other money texts, it has no space
            // after the rmb string.
            mTvPayMoney.setText(getString(R.string.rmb) + FormatUtils.formatAmount(2, cashAmount));


            // Combo orders show both the preferential price and the struck original price. The
            // name gets a new-customer prefix for faceUserTypeCode "02", a returning-customer
            // prefix for "03", and no prefix otherwise. Orders that are not combos hide both
            // prices and describe the payment with the cash amount.
            if (TextUtils.equals("1", bean.relationType)) {
                combo_info_price.setVisibility(View.VISIBLE);
                combo_info_price_yuan.setVisibility(View.VISIBLE);
                combo_info_price_yuan.setText(getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, bean.originalPrice));
                combo_info_price.setText(getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, bean.preferentialPrice));

                if (TextUtils.equals("02", bean.faceUserTypeCode)) {
                    combo_info_name.setText("[新顾客专享]" + bean.packageName);
                } else if (TextUtils.equals("03", bean.faceUserTypeCode)) {
                    combo_info_name.setText("[老顾客专享]" + bean.packageName);
                } else {
                    combo_info_name.setText(bean.packageName);
                }

            } else {
                combo_info_price.setVisibility(View.GONE);
                combo_info_price_yuan.setVisibility(View.GONE);
                combo_info_name.setText("优惠买单，消费" + getString(R.string.rmb) + FormatUtils.formatAmount(2, cashAmount));
            }

            String refundStatus = bean.getRefundstatus();
            String status = bean.getStatus();

            // Refund status "" and "01" are treated as not refunded, "11" as refunding and "20" as
            // refunded. Any other value leaves these views unchanged and still reaches the invoice
            // button update.
            switch (refundStatus) {
                case "":
                case "01":
                    goto_buy.setVisibility(View.VISIBLE);
                    goto_feed.setVisibility(View.GONE);
                    // The comment button shows only when commentstatus is "50".
                    if (TextUtils.equals("50", bean.commentstatus)) {
                        goto_comment.setVisibility(View.VISIBLE);
                    } else {
                        goto_comment.setVisibility(View.GONE);
                    }
                    mToolbarTitle.setText("交易详情");
                    // Disabling info_discount here keeps the saving text from opening the balance
                    // screen. Only the refunded case enables it.
                    info_discount.setEnabled(false);

                    if (!TextUtils.isEmpty(status)) {
                        // Status "20" shows the computed saving. Every other non-empty status uses
                        // the same success icon with a generic line.
                        if (status.equals("20")) {//支付成功
                            icon_status.setImageResource(R.drawable.icon_pay_success);
                            info_discount.setText(getSavingText(bean.getCashamt(), bean.getOrderamt()));
                        } else {
                            icon_status.setImageResource(R.drawable.icon_pay_success);
                            info_discount.setText("消费多多，优惠多多~");

                        }
                    } else {
                        // 无支付状态时不更新发票按钮
                        return;
                    }
                    break;
                case "11"://退款中
                    mToolbarTitle.setText("退款详情");
                    icon_status.setImageResource(R.drawable.icon_refunding);
                    // INVISIBLE hides the line but keeps its space in the layout.
                    info_discount.setVisibility(View.INVISIBLE);
                    goto_feed.setVisibility(View.VISIBLE);
                    goto_buy.setVisibility(View.GONE);
                    goto_comment.setVisibility(View.GONE);

                    break;
                case "20"://已退款


                    goto_buy.setVisibility(View.GONE);
                    goto_feed.setVisibility(View.VISIBLE);
                    goto_comment.setVisibility(View.GONE);
                    info_discount.setEnabled(true);
                    mToolbarTitle.setText("退款详情");
                    icon_status.setImageResource(R.drawable.image_refund_success);
                    info_discount.setText("已退款至你的余额，请点击查看");
                    Drawable drawable =
                            getResources().getDrawable(R.drawable.icon_right_white);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first. Without this the arrow would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    info_discount.setCompoundDrawables(null, null, drawable, null);

                    break;
            }
            // This runs after the status switch, so it is skipped only when the early return for
            // an empty payment status was taken.
            updateInvoiceButton(tv_write_invoice, detail);
        }
    }

    /**
     * canInvoice "0" hides the button. canInvoice "1" shows it with view-invoice text for
     * invoiceStatus "1", reissue text for "2" or "3", and apply text for anything else, including
     * null. Any other canInvoice value leaves the button's visibility and text as they were.
     */
    private void updateInvoiceButton(TextView textView, PayInfoDetailBean detailBean) {
        if (TextUtils.equals(detailBean.canInvoice, "0")) {
            textView.setVisibility(View.GONE);
        } else if (TextUtils.equals(detailBean.canInvoice, "1")) {
            //可申请开发票
            if (TextUtils.equals(detailBean.invoiceStatus, "1")) {//已开发票
                textView.setVisibility(View.VISIBLE);
                textView.setText("查看发票");
            } else {
                if (TextUtils.equals(detailBean.invoiceStatus, "2") ||
                        TextUtils.equals(detailBean.invoiceStatus, "3")) {//重开发票
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("重开发票");
                } else {//申请发票
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("申请发票");
                }
            }
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onLoadError() {
        stateView.showRetry();
    }

    @Override
    public void onSessionExpired() {
        // The finish is posted on a view, so it runs on the main thread 1000 ms later rather than
        // immediately.
        mToolbarTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onLoadComplete() {
        stateView.showContent();
    }


    /**
     * Every flow is visited and each recognised paytype overwrites the result, so a later flow
     * wins. Type "11" clears it, while unknown or empty types keep the previous name. For example,
     * types "04" then "99" give the name for "04", and types "02" then "11" give an empty string.
     */
    private String getPayChannelName(List<PayInfoDetailBean.PayflowsBean> flows) {
        String payChannelNames = "";
        // 取最后一笔可识别支付类型的流水
        for (PayInfoDetailBean.PayflowsBean flow : flows) {
            String payChannel = flow.getPaytype();
            if (!TextUtils.isEmpty(payChannel)) {
                switch (payChannel) {
                    case "01":
                        payChannelNames = "现金账户";
                        break;
                    case "02":
                        payChannelNames = "银行卡";
                        break;
                    case "03":
                        payChannelNames = "微信";
                        break;
                    case "04":
                        payChannelNames = "支付宝";
                        break;
                    case "05":
                        payChannelNames = "微信";
                        break;
                    case "06":
                        payChannelNames = "刷卡";
                        break;
                    case "07":
                        payChannelNames = "支付宝";
                        break;
                    case "08":
                        payChannelNames = "支付宝";
                        break;
                    case "11":
                        payChannelNames = "";
                        break;
                    case "23":
                        payChannelNames = "微信";
                        break;
                    case "24":
                        payChannelNames = "支付宝";
                        break;
                    case "26":
                        payChannelNames = "白花花";
                        break;
                }
            }
        }
        return payChannelNames;
    }

    /**
     * 获取节省金额
     */
    public String getSavingText(String amount, String stmtamount) {

        // Both strings are formatted with two decimals and parsed back before subtract2. The
        // caller passes the cash amount first and the order amount second, so the saving is order
        // minus cash. For example, order "100" and cash "80" give 20.0, which is passed to
        // trimTrailingZeros as "20.0". A zero or negative saving yields the generic line.
        String cashAmount = FormatUtils.formatAmount(2, amount);
        double saving_amount = DecimalUtils.subtract2(Double.valueOf(FormatUtils.formatAmount(2, stmtamount)), Double.valueOf(cashAmount));

        String save_money;
        if (saving_amount > 0) {
            save_money = FormatUtils.trimTrailingZeros(saving_amount + "");
            return "厉害啦~ 省了¥" + save_money + "哦!";
        } else {
            return "消费多多，优惠多多~";
        }
    }


    @Override
    public void showPackageDetail(PackageWrapper packageWrapper) {

        //00000000-允许购买
        if (TextUtils.equals("00000000", packageWrapper.packageAuth.packageStatus)) {
            PayComboActivity.start(this, packageWrapper.packageDetail.merchantno, merchantInfo, packageWrapper.packageDetail);
        } else {
            PayActivity.start(this, null, packageWrapper.packageDetail.merchantno, "other",false);
        }
    }

    @Override
    public void showPurchaseResult(PackageAuthBean packageAuthBean) {

        // Status "RULE500001" only shows a toast that the activity has ended. Any other status
        // opens ComboDetailActivity with detail's package number, its merchant number and
        // merchantInfo.
        if (TextUtils.equals("RULE500001", packageAuthBean.packageStatus)) {
            showToast("该活动已结束");
        } else {
            ComboDetailActivity.start(this, detail.packageNo, detail.getMerchantno(), merchantInfo);
        }
    }
}
