/*
 * Collects and checks the buyer details for one order's invoice and submits them through
 * InvoiceMakeOutPresenter, which answers through the MakeoutView callbacks. The start extras give
 * the order, merchant and invoice ids. initData asks the presenter to load the invoice, and
 * showInvoiceInfo fills the form and picks company or person. Company and person entries share the
 * same name, phone and email boxes, so each switch of the radio group saves the visible text into
 * one set of fields and restores the other. A header picked in InvoiceHeadSelectActivity comes
 * back through onActivityResult, and submitting shows a progress dialog that onMakeoutResult later
 * turns into a success, failure or closed state.
 */
package com.norsarel.fanbeiapp.module.invoice.makeout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.ToastUtils2;
import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.MakoutInvoiceEvent;
import com.norsarel.fanbeiapp.module.dialog.InvoiceDialog;
import com.norsarel.fanbeiapp.module.invoice.detail.InvoiceDetailActivity;
import com.norsarel.fanbeiapp.module.invoice.headselect.InvoiceHeadSelectActivity;
import com.norsarel.fanbeiapp.repository.json.InvoiceItemBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceResultBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;
import com.rentato.shiningwhitelibrary.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 发票提交
 */

public class MakeoutInvoiceActivity extends BaseActivity implements MakeoutContract.MakeoutView {


    @BindView(R.id.toolbar_title)
    TextView toolbar_title;//顶部title

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;//顶部左边按钮

    @BindView(R.id.makeout_orderno)
    TextView makeout_orderno;

    @BindView(R.id.makeout_top_select)
    TextView makeout_top_select;

    @BindView(R.id.makeout_pro)
    TextView makeout_pro;

    @BindView(R.id.makeout_cashier)
    TextView makeout_cashier;

    @BindView(R.id.makeout_ragroup)
    RadioGroup makeout_ragroup;


    @BindView(R.id.makeout_taxno_text)
    TextView makeout_taxno_text;

    @BindView(R.id.makeout_taxno)
    EditTextWithDelNormal makeout_taxno;

    @BindView(R.id.makeout_top_name)
    EditTextWithDelNormal makeout_top_name;

    @BindView(R.id.makeout_phone)
    EditTextWithDelNormal makeout_phone;

    @BindView(R.id.makeout_email)
    EditTextWithDelNormal makeout_email;

    @BindView(R.id.makeout_address)
    EditTextWithDelNormal makeout_address;

    @BindView(R.id.makeout_comphone)
    EditTextWithDelNormal makeout_comphone;

    @BindView(R.id.makeout_band)
    EditTextWithDelNormal makeout_band;

    @BindView(R.id.makeout_bandnum)
    EditTextWithDelNormal makeout_bandnum;

    @BindView(R.id.more_ly)
    RelativeLayout more_ly;

    @BindView(R.id.makeout_more)
    TextView makeout_more;

    @BindView(R.id.makeout_invoice)
    TextView makeout_invoice;

    @BindView(R.id.makeout_rb_compony)
    RadioButton makeout_rb_compony;

    @BindView(R.id.makeout_rb_person)
    RadioButton makeout_rb_person;

    @BindView(R.id.makeout_error_tips)
    TextView makeout_error_tips;

    @BindView(R.id.line4)
    View line4;
    //提交给服务器的参数
    private String orderNo;//订单号
    private String merchantNo;//商户编号
    private String riseType;//抬头类型 1 公司 2 个人

    @BindView(R.id.iv_scale)
    ImageView iv_scale;

    private String riseNo;//抬头号
    private String taxNo;//税号
    /**
     * The three company fields and the three person fields below hold the texts of the header type
     * that is not on screen, while the shared boxes show the other type.
     */
    private String companyTopName;//公司抬头
    private String companyPhone;//公司手机号
    private String companyEmail;//公司邮箱
    private String companyAddress;//公司地址
    private String companyBankName;//公司银行
    private String companyBankNo;//公司银行账号
    private String companyMobile;//公司电话
    private String riseId;// 抬头ID

    private String personTopName;//个人抬头
    private String personPhone;//个人手机号
    private String personEmail;//个人邮箱

    private InvoiceResultBean.InvoiceDetailInfo invoiceInfo;//加载到的发票信息


    private String invoiceId;//发票ID

    /**
     * Created on the first submit and reused after that; onMakeoutResult does nothing while this
     * is still null.
     */
    private InvoiceDialog invoiceDialog;

    /**
     * Last header returned by the header picker.
     */
    private InvoiceRiseListBean.InvoiceRiseItem invoiceHeadItem;

    /**
     * Created in initData; null before that.
     */
    private InvoiceMakeOutPresenter presenter;
    /**
     * From the isFromInvoiceDetail extra; after a successful submit it chooses between closing
     * this screen and opening the invoice detail.
     */
    private boolean fromInvoiceDetail;

    /**
     * Opens the form for a result with request code 0; the extra keys used here must match the
     * ones read back in getLayoutId.
     */
    public static void start(BaseActivity mContext, String orderNo, String merchantNo, String id, boolean isFromInvoiceDetail) {
        Intent intent = new Intent(mContext, MakeoutInvoiceActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("merchantNo", merchantNo);
        intent.putExtra("id", id);
        intent.putExtra("isFromInvoiceDetail", isFromInvoiceDetail);
        mContext.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        // Reads the launch extras before returning the layout, since initData hands orderNo and
        // merchantNo to the presenter; isFromInvoiceDetail defaults to false when absent, and the
        // string extras come back null.
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        merchantNo = intent.getStringExtra("merchantNo");
        fromInvoiceDetail = intent.getBooleanExtra("isFromInvoiceDetail", false);
        invoiceId = intent.getStringExtra("id");
        return R.layout.activity_makeout_invoice;
    }


    @Override
    protected void initView() {
        toolbar_title.setText("开票申请");
        // Company and person headers share the name, phone and email boxes. Each switch saves what
        // is typed into the fields of the type being left and writes back what was saved for the
        // type being entered. For example, typing a person name, switching to company and back
        // again restores that name.
        makeout_ragroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.makeout_rb_compony) {
                    setTaxNoVisible(View.VISIBLE);
                    // submitInvoice checks riseType to require a tax number and to pick the
                    // company or person payload.
                    riseType = "1";
                    makeout_more.setVisibility(View.VISIBLE);
                    // 180 is the collapsed arrow position, matching the makeout_more toggle where
                    // 0 means expanded.
                    iv_scale.setRotation(180);
                    personTopName = makeout_top_name.getText().toString();
                    personPhone = makeout_phone.getText().toString();
                    personEmail = makeout_email.getText().toString();

                    makeout_top_name.setText(companyTopName);
                    makeout_phone.setText(companyPhone);
                    makeout_email.setText(companyEmail);
                    makeout_top_name.setHint(getString(R.string.invoice_rise_hint));

                } else if (checkedId == R.id.makeout_rb_person) {
                    setTaxNoVisible(View.GONE);
                    riseType = "2";
                    makeout_more.setVisibility(View.GONE);
                    // Hides the extra company section as well as its toggle, so that section can't
                    // stay open under a person header.
                    more_ly.setVisibility(View.GONE);
                    iv_scale.setRotation(0);
                    companyTopName = makeout_top_name.getText().toString();
                    companyPhone = makeout_phone.getText().toString();
                    companyEmail = makeout_email.getText().toString();

                    makeout_top_name.setText(personTopName);
                    makeout_phone.setText(personPhone);
                    makeout_email.setText(personEmail);
                    makeout_top_name.setHint(getString(R.string.invoice_rise_person_hint));

                }
            }
        });
    }

    /**
     * Shows or hides the tax number label, its input and the divider together; takes a View
     * visibility constant.
     */
    public void setTaxNoVisible(int visible) {
        makeout_taxno_text.setVisibility(visible);
        makeout_taxno.setVisibility(visible);
        line4.setVisibility(visible);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter keeps this view and answers through showInvoiceInfo and onMakeoutResult.
        presenter = new InvoiceMakeOutPresenter(this);
        presenter.loadInvoice(orderNo, merchantNo);
    }

    /**
     * Every branch ignores a click that CommonUtils.isFastDoubleClick reports as too close to the
     * one before.
     */
    @OnClick(value = {R.id.toolbar_back, R.id.makeout_top_select, R.id.makeout_more, R.id.makeout_invoice})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (!CommonUtils.isFastDoubleClick()) {
                    finish();
                }
                break;

            case R.id.makeout_top_select:
                if (!CommonUtils.isFastDoubleClick()) {
                    // Passes the current riseId, which stays null until a header has been picked;
                    // the choice returns through onActivityResult.
                    InvoiceHeadSelectActivity.start(this, riseId);
                }
                break;

            case R.id.makeout_more:
                if (!CommonUtils.isFastDoubleClick()) {
                    // Toggles the extra company section; the arrow rotation is 0 when it is open
                    // and 180 when it is closed.
                    if (more_ly.getVisibility() == View.VISIBLE) {
                        more_ly.setVisibility(View.GONE);
                        iv_scale.setRotation(180);
                    } else {
                        more_ly.setVisibility(View.VISIBLE);
                        iv_scale.setRotation(0);
                    }
                }
                break;
            case R.id.makeout_invoice:
                if (!CommonUtils.isFastDoubleClick()) {
                    submitInvoice();
                }
                break;
        }
    }

    /**
     * Does nothing until showInvoiceInfo has stored the loaded invoice, because the payload takes
     * the order number, type code, project and amount from it. The checks run in order and the
     * first failure shows a toast: empty header name, empty tax number for a company, empty phone,
     * empty email, then tax number length, phone format and email format.
     */
    private void submitInvoice() {
        if (null != invoiceInfo) {
            if (TextUtils.isEmpty(makeout_top_name.getText().toString())) {
                ToastUtils2.showToast("发票抬头不能为空");
            } else if (TextUtils.isEmpty(makeout_taxno.getText().toString()) && TextUtils.equals(riseType, "1")) {
                ToastUtils2.showToast("税号不能为空");
            } else if (TextUtils.isEmpty(makeout_phone.getText().toString())) {
                ToastUtils2.showToast("手机号不能为空");
            } else if (TextUtils.isEmpty(makeout_email.getText().toString())) {
                ToastUtils2.showToast("邮箱不能为空");
            } else if (makeout_taxno.getText().toString().length() < 15 || makeout_taxno.getText().toString().length() > 20) {
                if (TextUtils.equals(riseType, "1")) {
                    ToastUtils2.showToast("公司税号为15-20位");
                } else {
                    if (!CommonUtils.isValidMobile(makeout_phone.getText().toString())) {
                        ToastUtils2.showToast("手机号格式有误");
                    } else if (!StringUtil.isEmail(makeout_email.getText().toString())) {
                        ToastUtils2.showToast("邮箱格式有误");
                    } else {
                        if (TextUtils.equals(riseType, "1")) {//公司
                            // The company payload sends every box, including address, company
                            // phone, bank name and account number.
                            presenter.submitInvoiceRise(invoiceId, invoiceInfo.order_no, merchantNo, invoiceInfo.invoice_type_code, riseType, riseNo,
                                    makeout_top_name.getText().toString(), makeout_taxno.getText().toString(), makeout_phone.getText().toString(),
                                    makeout_email.getText().toString(), makeout_address.getText().toString(), makeout_comphone.getText().toString(),
                                    makeout_band.getText().toString(),
                                    makeout_bandnum.getText().toString(),
                                    invoiceInfo.invoice_project,
                                    invoiceInfo.invoice_amount);
                        } else if (TextUtils.equals(riseType, "2")) {//个人  无税号地址等信息
                            // The person payload sends empty strings for the tax number, address,
                            // company phone and bank fields, whatever those hidden boxes still
                            // hold.
                            presenter.submitInvoiceRise(invoiceId, invoiceInfo.order_no, merchantNo, invoiceInfo.invoice_type_code, riseType, riseNo,
                                    makeout_top_name.getText().toString(), "",
                                    makeout_phone.getText().toString(),
                                    makeout_email.getText().toString(),
                                    "",
                                    "", "",
                                    "",
                                    invoiceInfo.invoice_project,
                                    invoiceInfo.invoice_amount);
                        }

                        // The dialog is built once and reused. Its show listener resets it to the
                        // in-progress image and text and hides its button until onMakeoutResult
                        // shows it again.
                        if (invoiceDialog == null) {
                            invoiceDialog = InvoiceDialog.newInstance();
                        }
                        if (!invoiceDialog.isVisible()) {
                            invoiceDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    invoiceDialog.setTopImage(R.drawable.bg_invoice_dialog_making);
                                    invoiceDialog.setStatusText(getString(R.string.text_makeouting));
                                    invoiceDialog.setStatusMessage(getString(R.string.text_makeouting_message));
                                    invoiceDialog.setMakeButtonVisibility(View.GONE);
                                }
                            });
                        }
                        // isAdded keeps the same fragment instance from being shown again while it
                        // is still attached.
                        if (!invoiceDialog.isAdded()) {
                            invoiceDialog.show(getSupportFragmentManager(), "invoiceDialog");
                        }
                    }
                }
            } else {
                // Reached when the tax box holds 15 to 20 characters, for either header type; the
                // format checks, submit and dialog steps are the same as in the branch above.
                if (!CommonUtils.isValidMobile(makeout_phone.getText().toString())) {
                    ToastUtils2.showToast("手机号格式有误");
                } else if (!StringUtil.isEmail(makeout_email.getText().toString())) {
                    ToastUtils2.showToast("邮箱格式有误");
                } else {
                    if (TextUtils.equals(riseType, "1")) {//公司
                        presenter.submitInvoiceRise(invoiceId, invoiceInfo.order_no, merchantNo, invoiceInfo.invoice_type_code, riseType, riseNo,
                                makeout_top_name.getText().toString(), makeout_taxno.getText().toString(), makeout_phone.getText().toString(),
                                makeout_email.getText().toString(), makeout_address.getText().toString(), makeout_comphone.getText().toString(),
                                makeout_band.getText().toString(),
                                makeout_bandnum.getText().toString(),
                                invoiceInfo.invoice_project,
                                invoiceInfo.invoice_amount);
                    } else if (TextUtils.equals(riseType, "2")) {//个人  无税号地址等信息
                        presenter.submitInvoiceRise(invoiceId, invoiceInfo.order_no, merchantNo, invoiceInfo.invoice_type_code, riseType, riseNo,
                                makeout_top_name.getText().toString(), "",
                                makeout_phone.getText().toString(),
                                makeout_email.getText().toString(),
                                "",
                                "", "",
                                "",
                                invoiceInfo.invoice_project,
                                invoiceInfo.invoice_amount);
                    }


                    if (invoiceDialog == null) {
                        invoiceDialog = InvoiceDialog.newInstance();
                    }
                    if (!invoiceDialog.isVisible()) {
                        invoiceDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                invoiceDialog.setTopImage(R.drawable.bg_invoice_dialog_making);
                                invoiceDialog.setStatusText(getString(R.string.text_makeouting));
                                invoiceDialog.setStatusMessage(getString(R.string.text_makeouting_message));
                                invoiceDialog.setMakeButtonVisibility(View.GONE);
                            }
                        });
                    }
                    if (!invoiceDialog.isAdded()) {
                        invoiceDialog.show(getSupportFragmentManager(), "invoiceDialog");
                    }
                }
            }
        }
    }

    @Override
    public void showInvoiceInfo(InvoiceResultBean.InvoiceDetailInfo mInvoiceInfo) {
        // Stores the invoice first, since submitInvoice does nothing while this is null. riseNo
        // from the invoice is what gets submitted unless a header is picked later.
        invoiceInfo = mInvoiceInfo;
        riseNo = invoiceInfo.rise_no;
        // When the check state changes, checking a radio button fires the group listener first,
        // which swaps the cached texts; the setText calls after it then overwrite the boxes with
        // the invoice's own values. A type code other than 1 or 2 defaults to company, and the
        // boxes keep whatever the listener restored.
        if (TextUtils.equals(invoiceInfo.rise_type_code, "1")) {
            //公司
            makeout_rb_compony.setChecked(true);
            companyTopName = invoiceInfo.rise_name;
            companyPhone = invoiceInfo.mobile;
            companyEmail = invoiceInfo.email;
            companyAddress = invoiceInfo.company_address;
            companyBankName = invoiceInfo.company_bank_name;
            companyBankNo = invoiceInfo.company_bank_no;
            companyMobile = invoiceInfo.company_mobile;
            taxNo = invoiceInfo.tax_no;
            makeout_taxno.setText(taxNo);
            makeout_top_name.setText(companyTopName);
            makeout_phone.setText(companyPhone);
            makeout_email.setText(companyEmail);
            makeout_address.setText(invoiceInfo.company_address);
            makeout_comphone.setText(invoiceInfo.company_mobile);
            makeout_band.setText(invoiceInfo.company_bank_name);
            makeout_bandnum.setText(invoiceInfo.company_bank_no);
        } else if (TextUtils.equals(invoiceInfo.rise_type_code, "2")) {
            //个人
            makeout_rb_person.setChecked(true);
            personTopName = invoiceInfo.rise_name;
            personPhone = invoiceInfo.mobile;
            personEmail = invoiceInfo.email;
            makeout_top_name.setText(personTopName);
            makeout_phone.setText(personPhone);
            makeout_email.setText(personEmail);
        } else {
            //默认公司
            makeout_rb_compony.setChecked(true);
        }
        makeout_orderno.setText(mInvoiceInfo.order_no);
        // The header picker link shows only when show_rise_button is "1".
        if (TextUtils.equals(mInvoiceInfo.show_rise_button, "1")) {
            makeout_top_select.setVisibility(View.VISIBLE);
        } else {
            makeout_top_select.setVisibility(View.GONE);
        }
        makeout_pro.setText((mInvoiceInfo.invoice_project));
        // Shows the R.string.rmb prefix followed by invoice_amount as given.
        makeout_cashier.setText(getString(R.string.rmb) + mInvoiceInfo.invoice_amount);
    }


    @Override
    public void onMakeoutResult(final boolean isSuccess, final InvoiceItemBean invoiceBean) {
        if (null != invoiceDialog) {
            toolbar_title.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (null != invoiceDialog && null != invoiceDialog.invoice_make_btn) {
                                invoiceDialog.setMakeButtonVisibility(View.VISIBLE);
                                // On success the dialog button closes this screen when it was
                                // opened from the invoice detail, and otherwise opens the detail
                                // for the returned invoice id.
                                if (isSuccess) {
                                    invoiceDialog.invoice_make_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (fromInvoiceDetail) {
                                                finish();
                                            } else {
                                                InvoiceDetailActivity.start(MakeoutInvoiceActivity.this, invoiceBean.invoice.invoice_id);
                                            }
                                        }
                                    });
                                    //传递申请发票的相关信息
                                    MakoutInvoiceEvent makoutInvoiceEvent = new MakoutInvoiceEvent();
                                    // Posts the result on the default EventBus for any subscriber
                                    // of MakoutInvoiceEvent, whatever status came back.
                                    makoutInvoiceEvent.makeoutApplyBean = invoiceBean;
                                    EventBus.getDefault().post(makoutInvoiceEvent);
                                    // Status "1" gets the success image and text; any other
                                    // status, null included, gets the failure ones.
                                    if (TextUtils.equals(invoiceBean.invoice.status, "1")) {
                                        invoiceDialog.setTopImage(R.drawable.bg_invoice_dialog_success);
                                        invoiceDialog.setStatusText(getString(R.string.text_makeout_success));
                                        invoiceDialog.setStatusMessage(getString(R.string.text_makeouting_message_success));
                                    } else {
                                        invoiceDialog.setTopImage(R.drawable.bg_invoice_dialog_failed);
                                        invoiceDialog.setStatusText(getString(R.string.text_makeout_failed));
                                        invoiceDialog.setStatusMessage(getString(R.string.text_makeouting_message_again));
                                    }
                                } else {
                                    // A failed request only closes the dialog, and the form keeps
                                    // its contents for another try.
                                    invoiceDialog.dismiss();
                                }
                            }

                        }
                    },

                    300);

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode alone, and requestCode is ignored. A picked header comes back
        // as a serializable extra and fills the form, while the detail result code closes this
        // screen.
        if (resultCode == Constant.HEADER_SELECT_RESULTCODE) {
            invoiceHeadItem = (InvoiceRiseListBean.InvoiceRiseItem) data.getSerializableExtra("invoiceHeadItem");
            //将抬头的信息显示在界面上
            fillInvoiceHead(invoiceHeadItem);
        }else if (resultCode == Constant.INVOICE_DETAIL_RESULTCODE){
            this.finish();//点击管理按钮返回直接结束当前届面
        }

    }

    //切换抬头时初始化抬头信息
    private void fillInvoiceHead(InvoiceRiseListBean.InvoiceRiseItem invoice_rise_history) {
        // A null item changes nothing. Otherwise riseNo and riseId follow the picked header, so
        // the next submit and the next picker launch use it.
        if (null != invoice_rise_history) {
            riseNo = invoice_rise_history.rise_no;
            riseId = invoice_rise_history.rise_id;
            // A type code other than 1 or 2 updates only riseNo and riseId.
            if (TextUtils.equals(invoice_rise_history.rise_type_code, "1")) {
                // Before switching to company, keeps what was typed for the person header so that
                // switching back restores it. The picked header's values then replace the company
                // fields and boxes.
                if (makeout_rb_person.isChecked()) {
                    personTopName = makeout_top_name.getText().toString();
                    personPhone = makeout_phone.getText().toString();
                    personEmail = makeout_email.getText().toString();
                }
                makeout_rb_compony.setChecked(true);
                taxNo = invoice_rise_history.tax_no;
                companyTopName = invoice_rise_history.rise_name;
                companyPhone = invoice_rise_history.mobile;
                companyEmail = invoice_rise_history.email;
                companyAddress = invoice_rise_history.company_address;
                companyBankName = invoice_rise_history.company_bank_name;
                companyBankNo = invoice_rise_history.company_bank_no;
                companyMobile = invoice_rise_history.company_mobile;
                setTaxNoVisible(View.VISIBLE);
                makeout_more.setVisibility(View.VISIBLE);

                makeout_top_name.setText(companyTopName);
                makeout_phone.setText(companyPhone);
                makeout_email.setText(companyEmail);
                makeout_taxno.setText(invoice_rise_history.tax_no);
                makeout_address.setText(invoice_rise_history.company_address);
                makeout_comphone.setText(invoice_rise_history.company_mobile);
                makeout_band.setText(invoice_rise_history.company_bank_name);
                makeout_bandnum.setText(invoice_rise_history.company_bank_no);
            } else if (TextUtils.equals(invoice_rise_history.rise_type_code, "2")) {

                // Mirrors the company branch: keeps the typed company texts, fills the person
                // fields from the picked header, and hides the tax and extra company parts.
                if (makeout_rb_compony.isChecked()) {
                    companyTopName = makeout_top_name.getText().toString();
                    companyPhone = makeout_phone.getText().toString();
                    companyEmail = makeout_email.getText().toString();
                }
                makeout_rb_person.setChecked(true);
                personTopName = invoice_rise_history.rise_name;
                personPhone = invoice_rise_history.mobile;
                personEmail = invoice_rise_history.email;
                setTaxNoVisible(View.GONE);
                makeout_more.setVisibility(View.GONE);
                more_ly.setVisibility(View.GONE);
                makeout_top_name.setText(personTopName);
                makeout_phone.setText(personPhone);
                makeout_email.setText(personEmail);
            }
        }
    }
}
