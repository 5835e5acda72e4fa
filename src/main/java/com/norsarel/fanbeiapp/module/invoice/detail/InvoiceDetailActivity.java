/*
 * Shows one invoice's details and issuing status, loaded by invoice id. start passes the id as the
 * "invoiceId" extra, initData reads it and has InvoiceDetailPresenter fetch the record, and the
 * presenter hands the result back through showInvoiceDetail, which fills the views and keeps the
 * record in invoiceDetail. The re-issue button opens MakeoutInvoiceActivity with that record's
 * numbers, and when any launched screen returns, onActivityResult fetches the detail again. Back,
 * by toolbar or key, finishes with Constant.INVOICE_DETAIL_RESULTCODE.
 */
package com.norsarel.fanbeiapp.module.invoice.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.invoice.makeout.MakeoutInvoiceActivity;
import com.norsarel.fanbeiapp.repository.json.InvoiceWrapper;

/**
 * 详情
 */
public class InvoiceDetailActivity extends BaseActivity implements InvoiceDetailContract.InvoiceDetailView {

    @BindView(R.id.invoice_status)
    TextView invoice_status;
    @BindView(R.id.invoice_detail_top)
    TextView invoice_detail_top;
    @BindView(R.id.invoice_detail_merchant)
    TextView invoice_detail_merchant;
    @BindView(R.id.invoice_detail_time)
    TextView invoice_detail_time;
    @BindView(R.id.invoice_detail_money)
    TextView invoice_detail_money;
    @BindView(R.id.invoice_detail_order)
    TextView invoice_detail_order;
    @BindView(R.id.invoice_detail_phone)
    TextView invoice_detail_phone;
    @BindView(R.id.invoice_detail_email)
    TextView invoice_detail_email;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    View toolbar_back;
    @BindView(R.id.makeout_again)
    TextView makeout_again;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;
    @BindView(R.id.toolbar_line)
    View toolbar_line;
    @BindView(R.id.invoice_status_msg)
    TextView invoice_status_msg;

    /**
     * Created in initData; onActivityResult calls it, so it must exist before any started screen
     * returns.
     */
    private InvoiceDetailPresenter presenter;

    /**
     * Starts as the id from the intent and is replaced by the server's invoice_id in
     * showInvoiceDetail; onActivityResult reloads with the latest value.
     */
    private String invoiceId;

    /**
     * Null until the first successful load; the re-issue click reads its order_no, merchant_no and
     * invoice_id.
     */
    private InvoiceWrapper.InvoiceDetail invoiceDetail;

    /**
     * Uses request code 0. The caller gets Constant.INVOICE_DETAIL_RESULTCODE when this screen is
     * left by back.
     */
    public static void start(BaseActivity baseActivity, String invoiceId) {
        Intent intent = new Intent(baseActivity, InvoiceDetailActivity.class);
        intent.putExtra("invoiceId", invoiceId);
        baseActivity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initView() {
        // Restyles the shared toolbar for this screen: background from no_color, empty title,
        // white back icon, divider hidden.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));
        toolbar_title.setText("");
        iv_toolbar_back.setImageResource(R.drawable.icon_back_white);
        toolbar_line.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null if the extra was not set; it goes to the presenter unchanged.
        invoiceId = getIntent().getStringExtra("invoiceId");
        presenter = new InvoiceDetailPresenter(this);
        presenter.loadInvoiceDetail(invoiceId);
    }

    @OnClick({R.id.toolbar_back, R.id.makeout_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Same result code as the hardware back key in onKeyDown.
                setResult(Constant.INVOICE_DETAIL_RESULTCODE);
                finish();
                break;
            case R.id.makeout_again:
                // 重新开票
                MakeoutInvoiceActivity.start(this, invoiceDetail.order_no, invoiceDetail.merchant_no, invoiceDetail.invoice_id, true);
                break;
        }
    }

    /**
     * Returns true for every key code: back sets the result and finishes, and any other key is
     * reported as handled with nothing done.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(Constant.INVOICE_DETAIL_RESULTCODE);
                finish();
                break;
            default:
        }
        return true;
    }

    @Override
    public void showInvoiceDetail(InvoiceWrapper.InvoiceDetail invoiceDetail) {
        // The record is kept for the re-issue button, and its id replaces invoiceId so later
        // reloads use the server's id.
        this.invoiceDetail = invoiceDetail;
        invoiceId = this.invoiceDetail.invoice_id;
        invoice_detail_top.setText(invoiceDetail.rise_name);
        invoice_detail_merchant.setText(invoiceDetail.merchant_register_name);
        // Shows invoice_date, or create_time when invoice_date is empty; either way only the text
        // before the first space is kept, so a value "D T" shows "D", and a value with no space,
        // or an empty create_time, is shown whole.
        if (TextUtils.isEmpty(invoiceDetail.invoice_date)) {
            if (!TextUtils.isEmpty(invoiceDetail.create_time) && invoiceDetail.create_time.contains(" ")){
                invoice_detail_time.setText(invoiceDetail.create_time.substring(0, invoiceDetail.create_time.indexOf(" ")));
            } else {
                invoice_detail_time.setText(invoiceDetail.create_time);
            }
        }
        else if (invoiceDetail.invoice_date.contains(" ")) {
            invoice_detail_time.setText(invoiceDetail.invoice_date.substring(0, invoiceDetail.invoice_date.indexOf(" ")));
        } else {
            invoice_detail_time.setText(invoiceDetail.invoice_date);
        }
        invoice_detail_money.setText(invoiceDetail.invoice_amount);
        invoice_detail_order.setText(invoiceDetail.order_no);
        // Keeps characters 0–2 and those from index 7 on, so an 11-character number shows its
        // first 3 and last 4 characters around "****". mobile must be non-null with at least 7
        // characters, or substring throws.
        invoice_detail_phone.setText(invoiceDetail.mobile.substring(0, 3) + "****" + invoiceDetail.mobile.substring(7));
        invoice_detail_email.setText(invoiceDetail.email);

        // Status "1" hides the re-issue button and message; "2" and "3" show both with their own
        // text and icon. Any other status leaves these views as they were.
        if (TextUtils.equals(invoiceDetail.status, "1")) {
            makeout_again.setVisibility(View.GONE);
            invoice_status_msg.setVisibility(View.GONE);
            invoice_status.setText(R.string.text_makeout_success);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each branch
            // sets them to the drawable's minimum size first.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_invoice_success);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            invoice_status.setCompoundDrawables(drawable, null, null, null);
        } else if (TextUtils.equals(invoiceDetail.status, "2")) {
            invoice_status.setText(R.string.text_makeout_failed);
            invoice_status_msg.setVisibility(View.VISIBLE);
            invoice_status_msg.setText(R.string.invoice_failed_tips);
            makeout_again.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_invoice_failed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            invoice_status.setCompoundDrawables(drawable, null, null, null);
        } else if (TextUtils.equals(invoiceDetail.status, "3")) {
            makeout_again.setVisibility(View.VISIBLE);
            invoice_status_msg.setVisibility(View.VISIBLE);
            invoice_status.setText(R.string.invoice_makeout_nouse);
            invoice_status_msg.setText(R.string.invoice_nouse_tips);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_invoice_nouse);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            invoice_status.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, so the status is refreshed after the re-issue
        // screen or any other started screen returns.
        presenter.loadInvoiceDetail(invoiceId);
    }
}
