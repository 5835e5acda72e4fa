/*
 * Shows a form for editing or creating an invoice rise, validates it and saves it through
 * InvoiceRisePresenter. start passes the rise item and the title in the intent. initData builds
 * the presenter and calls fillForm, which copies the item into the form or, when there is no item,
 * sets an empty id and type "1". The radio group keeps riseTypeCode in step with the selected
 * button and shows the tax row only for the company type. After a save, onRiseUpdated posts an
 * event on the default EventBus and closes the screen.
 */
package com.norsarel.fanbeiapp.module.invoice.updaterise;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.ToastUtils2;
import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.InvoiceRiseChangeEvent;
import com.norsarel.fanbeiapp.module.dialog.MessageDialog;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseSelectBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改开票抬头
 */
public class UpdateInvoiceRiseActivity extends BaseActivity implements View.OnClickListener, InvoiceRiseContract.View2 {


    /**
     * These views are filled in by the generated ViewBinding, and the fields stay non-private so
     * it can assign them.
     */
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.invoice_select_company_rbtn)
    RadioButton selectCompanyRbtn;
    @BindView(R.id.invoice_select_personal_rbtn)
    RadioButton selectPersonalRbtn;
    @BindView(R.id.invoice_company_et)
    EditTextWithDelNormal companyEt;
    @BindView(R.id.invoice_duty_paragraph_et)
    EditTextWithDelNormal dutyParagraphEt;
    @BindView(R.id.invoice_company_address_et)
    EditTextWithDelNormal companyAddressEt;
    @BindView(R.id.invoice_company_phone_et)
    EditTextWithDelNormal companyPhoneEt;
    @BindView(R.id.invoice_bank_et)
    EditTextWithDelNormal bankEt;
    @BindView(R.id.invoice_bank_number_et)
    EditTextWithDelNormal bankNumberEt;
    @BindView(R.id.invoice__rise_type_rg)
    RadioGroup invoice__rise_type_rg;

    @BindView(R.id.invoice_tax_ly)
    LinearLayout invoice_tax_ly;
    private InvoiceRisePresenter presenter;

    /**
     * These hold the form values that readForm captures. riseTypeCode is set instead by fillForm
     * and by the radio listener.
     */
    private String riseTypeCode, riseName, taxNo, mobile, email, companyAddress, companyMobile, companyBankName, companyBankNo;
    private String riseId;
    private MessageDialog confirmDialog;
    /**
     * A null item means a new rise is being created, and leave then skips the unsaved-changes
     * check.
     */
    private InvoiceRiseListBean.InvoiceRiseItem headItem;
    private String title;

    /**
     * The item travels as a Serializable extra, which initData reads back with
     * getSerializableExtra.
     */
    public static void start(BaseActivity activity, InvoiceRiseListBean.InvoiceRiseItem item, String title) {
        Intent intent = new Intent(activity, UpdateInvoiceRiseActivity.class);
        intent.putExtra("invoiceHeadItem", item);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_invoice_rise;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new InvoiceRisePresenter(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        toolbarTitle.setText(title);
        headItem = (InvoiceRiseListBean.InvoiceRiseItem) intent.getSerializableExtra("invoiceHeadItem");
        fillForm();
    }

    private void fillForm() {
        if (headItem != null) {
            riseId = headItem.rise_id;
            riseTypeCode = headItem.rise_type_code;
            // Type "1" fills the tax number and type "2" clears it. Any other code checks neither
            // button but keeps that code in riseTypeCode.
            if (TextUtils.equals(headItem.rise_type_code, "1")) {
                selectCompanyRbtn.setChecked(true);

                dutyParagraphEt.setText(headItem.tax_no);

            } else if (TextUtils.equals(headItem.rise_type_code, "2")) {
                selectPersonalRbtn.setChecked(true);
                dutyParagraphEt.setText("");
            }
            companyEt.setText(headItem.rise_name);
            companyAddressEt.setText(headItem.company_address);
            companyPhoneEt.setText(headItem.company_mobile);
            bankEt.setText(headItem.company_bank_name);
            bankNumberEt.setText(headItem.company_bank_no);
        } else {
            // An empty id makes the presenter emit its fixed status instead of looking the rise
            // up.
            riseId = "";
            riseTypeCode = "1";
        }

    }

    @Override
    protected void initView() {
        toolbarBack.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.invoice_ffc100));
        invoice__rise_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The id passed in is that of the newly checked button. For example, choosing the
                // personal button hides the tax row and sets the code to "2".
                if (i == R.id.invoice_select_company_rbtn) {
                    invoice_tax_ly.setVisibility(View.VISIBLE);
                    riseTypeCode = "1";
                } else if (i == R.id.invoice_select_personal_rbtn) {
                    invoice_tax_ly.setVisibility(View.GONE);
                    riseTypeCode = "2";
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                leave();
                break;
            case R.id.right_text:
                // The form is read first so that the checks below see the current text.
                readForm();

                if (TextUtils.isEmpty(riseName)) {
                    ToastUtils2.showToast("发票抬头不能为空");

                } else if (TextUtils.isEmpty(taxNo) && TextUtils.equals(riseTypeCode, "1")) {//抬头类型只有是2的时候才不判断
                    ToastUtils2.showToast("税号不能为空");
                } else if ((taxNo.length() < 15 || taxNo.length() > 20) && TextUtils.equals(riseTypeCode, "1")) {
                    ToastUtils2.showToast("公司税号为15-20位");
                } else {
                    presenter.updateInvoiceRise(riseId, riseTypeCode, riseName, taxNo,
                            mobile, email, companyAddress, companyMobile, companyBankName, companyBankNo);

                }

                break;
        }

    }

    /**
     * The hardware back key leaves as the back button does. The back key is consumed here, and
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                leave();
                break;
        }
        // Returning true for the back key stops the default handling from closing the screen
        // itself.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Takes the form's current text into the fields that saving sends and leaving compares.
     */
    private void readForm() {
        riseName = companyEt.getText().toString();
        taxNo = dutyParagraphEt.getText().toString();//抬头类型只有是2的时候才不判断
        // Mobile and email have no fields on this form, so they are always sent as "".
        mobile = "";
        email = "";
        companyAddress = companyAddressEt.getText().toString();
        companyMobile = companyPhoneEt.getText().toString();
        companyBankName = bankEt.getText().toString();
        companyBankNo = bankNumberEt.getText().toString();
    }

    private void leave() {
        // If the user switched the type from "1" to "2", riseTypeCode no longer matches and the
        // confirm dialog is shown even when no text changed.
        if (headItem != null) {
            readForm();
            // Each field is compared with what fillForm put in the form, so a null stored
            // value counts as equal to "".
            if (sameText(headItem.rise_name, riseName)
                    && sameText(TextUtils.equals(headItem.rise_type_code, "1") ? headItem.tax_no : "", taxNo)
                    && sameText(headItem.company_address, companyAddress)
                    && sameText(headItem.company_mobile, companyMobile)
                    && sameText(headItem.company_bank_name, companyBankName)
                    && sameText(headItem.company_bank_no, companyBankNo)
                    && TextUtils.equals(headItem.rise_type_code, riseTypeCode)) {
                finish();
            } else {//没保存
                // The dialog is created once and reused for later back presses.
                if (confirmDialog == null) confirmDialog = MessageDialog.newInstance();
                // This check keeps a second back press from setting up the dialog again while it
                // is already on screen.
                if (!confirmDialog.isVisible()) {
                    // Text and buttons are applied in onShow, so they are set again each time the
                    // dialog is shown.
                    confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            confirmDialog.hideTitle();
                            confirmDialog.setMessage("修改了的信息还未保存，现在返回吗?");
                            confirmDialog.setConfirmText("确定");
                            confirmDialog.setCancelText("取消");
                            confirmDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                    finish();
                                }
                            });
                            confirmDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();

                                }
                            });
                        }
                    });
                    // This check keeps the same fragment from being added twice under the
                    // "MessageDialog" tag.
                    if (!confirmDialog.isAdded()) {
                        confirmDialog.show(getSupportFragmentManager(), "MessageDialog");
                    }
                }

            }
        } else {
            finish();
        }
    }

    /**
     * A null stored value compares as "". For example, stored null with current "" is equal, but
     * stored "A" with current "" is not.
     */
    private static boolean sameText(String stored, String current) {
        return TextUtils.equals(stored == null ? "" : stored, current);
    }

    @Override
    public void onRiseUpdated(InvoiceRiseSelectBean invoiceRiseDetailBean) {
        InvoiceRiseChangeEvent event = new InvoiceRiseChangeEvent();
        event.invoiceRiseDetailBean = invoiceRiseDetailBean;
        EventBus.getDefault().post(event);
        finish();
    }


}
