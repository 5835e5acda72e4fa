/*
 * Collects and checks the holder's details for a card number passed in by the launching screen,
 * then sends them to the cashier service for card verification. initView fills the card summary
 * from the session's selected card and pre-fills, then locks, the name and ID fields when the
 * session holds auth data. Choosing a bank opens ChooseBankActivity and onActivityResult applies
 * its pick, while the validity dialog writes its value through validityCallback. The next button
 * runs checkInput, then submitCardInfo, whose network callbacks post to ResultHandler, which
 * either opens MobileCheckActivity or shows the error.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.DialogHolder;
import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.callback.ResultCallback;
import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.IdCardUtils;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.PhoneUtils;
import com.rentato.mobilecashier.utils.ToastUtils2;
import com.rentato.mobilecashier.view.dialog.ValidityDialog;
import com.rentato.mobilecashier.view.widgets.ClearEditText;
import com.rentato.mobilecashier.view.widgets.InputTextWatcher;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONObject;

/**
 * 核对卡信息
 *
 */
public class CheckCardInfActivity extends BaseActivity {
    private TextView cardInfoText, agreementText, cardNoText,validityText,lineView;
    private LinearLayout validityLayout,bankInfoLayout,cvvLayout;
    private ClearEditText holderNameEdit,holderIdCardEdit,mobileEdit,cvvEdit;
    private NetworkImageView bankLogo;
    private Button nextButton;
    private CheckBox agreeCheckBox;
    private String cardNo,bankCode, bankName,cardType;
    private ResultHandler handler = new ResultHandler();
    private ImageView editIcon;
    //用于存储本页面的信用卡，银行卡信息
    private BankCardBeanModel bankCard;

    /**
     * The card number travels under the "cardNo" extra, which initView reads back and masks for
     * display.
     */
    public static void launch(Activity activity,String cardNo){
        Intent intent =  new Intent(activity, CheckCardInfActivity.class);
        intent.putExtra("cardNo",cardNo);
        activity.startActivity(intent);
    }

    //控件的点击监听
    View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.lin_validity){
                // The dialog reports the chosen value through the shared DialogHolder controller,
                // so validityCallback must be registered before the dialog is shown.
                DialogHolder.getInstance().setController(validityCallback);
                ValidityDialog validityDialog = new ValidityDialog();
                validityDialog.show(CheckCardInfActivity.this).show();
            }
            else if(v.getId()==R.id.btn_next){
                // submitCardInfo still checks the network and the card type itself, so passing
                // checkInput does not by itself mean a request is sent.
                if (checkInput()){
                    submitCardInfo();
                }
            }else if(v.getId()==R.id.tv_agreement){
                AgreementWebActivity.start(CheckCardInfActivity.this);
            }else if(v.getId()==R.id.lin_bank_inf){
                // Request code 1 is the value onActivityResult checks before applying the chosen
                // bank.
                startActivityForResult(new Intent(CheckCardInfActivity.this, ChooseBankActivity.class), 1);
            }
        }
    };

    //持卡人姓名输入框
    class HolderNameWatcher extends InputTextWatcher {
        public HolderNameWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (holderNameEdit.getText().toString().length()>0&&mobileEdit.getText().toString().length()>0&&holderIdCardEdit.getText().length()>0){
                nextButton.setEnabled(true);
            }
            else {
                nextButton.setEnabled(false);
            }
        }
    }

    //部分输入框监听
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (holderNameEdit.getText().toString().length()>0&&mobileEdit.getText().toString().length()>0&&holderIdCardEdit.getText().length()>0){
                nextButton.setEnabled(true);
            }
            else {
                nextButton.setEnabled(false);
            }
        }
    };

    //初始化view
    private void initView() {
        createTitleBar(getString(R.string.check_card_inf)).setBackIcon()
                .setBackClickListener(null);
        // Registering in the session's activity list lets session code reach this screen along
        // with the rest of the cashier flow.
        CashierSession.getInstance().getActivities().add(this);
        //获取Activity传递过来的信息
        bankCard = CashierSession.getInstance().getSelectedCard();
        cardNo = getIntent().getStringExtra("cardNo");
        // Every view field below is bound only inside this branch, and the other methods use those
        // fields, so they depend on a selected card being present.
        if (bankCard!=null){
        //获取xml文件中的控件
        bankLogo = (NetworkImageView) findViewById(R.id.img_bank_logo);
        cardInfoText = (TextView) findViewById(R.id.tv_card_inf);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        cardNoText = (TextView) findViewById(R.id.tv_card_no);
        validityText = (TextView) findViewById(R.id.tv_validity);
        holderNameEdit = (ClearEditText) findViewById(R.id.edit_holder_name);
        holderIdCardEdit = (ClearEditText) findViewById(R.id.edit_holder_idcard);
        cvvEdit= (ClearEditText) findViewById(R.id.edit_cvv);
        mobileEdit =(ClearEditText) findViewById(R.id.edit_mobile);
        validityLayout = (LinearLayout) findViewById(R.id.lin_validity);
        bankInfoLayout = (LinearLayout) findViewById(R.id.lin_bank_inf);
        cvvLayout= (LinearLayout) findViewById(R.id.lin_cvv);
        nextButton = (Button) findViewById(R.id.btn_next);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_agree);
        editIcon = (ImageView) findViewById(R.id.img_edit);
        lineView = (TextView) findViewById(R.id.tv_line);
        //手动设置或监听相关信息
        validityLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        bankInfoLayout.setOnClickListener(clickListener);
        agreementText.setOnClickListener(clickListener);
        holderIdCardEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        // The bank summary is shown only when icon, bank name and card type name are all
        // non-empty; otherwise the same "choose card type" prompt as the null case is shown and
        // cardType stays unset, which makes submitCardInfo ask for a choice.
        if (bankCard.getModel().getBankInfoModel()!=null){
            //如果银行卡信息不为空，显示银行卡信息
            if (!TextUtils.isEmpty(bankCard.getModel().getBankInfoModel().getIcon())
                    &&!TextUtils.isEmpty(bankCard.getModel().getBankInfoModel().getBankName())
                    &&!TextUtils.isEmpty(bankCard.getModel().getBankInfoModel().getCardTypeName())){
                bankCode = bankCard.getModel().getBankInfoModel().getBankCode();
                bankName = bankCard.getModel().getBankInfoModel().getBankName();
                cardType = bankCard.getModel().getBankInfoModel().getCardType();
                cardInfoText.setText(bankCard.getModel().getBankInfoModel().getBankName()+bankCard.getModel().getBankInfoModel().getCardTypeName());
                //如果选择的是信用卡，显示有效期选择框，否则CVV和有效期层都为不可见状态
                if ("CC".equals(bankCard.getModel().getBankInfoModel().getCardType())){
                    validityLayout.setVisibility(View.VISIBLE);
                }else{
                    validityLayout.setVisibility(View.GONE);
                    cvvLayout.setVisibility(View.GONE);
                }
            }else {
                //如果银行卡信息为空，显示“请选择银行卡类型”
                bankLogo.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                cardInfoText.setText(R.string.please_choose_card_type);
                cardInfoText.setTextColor(Color.parseColor("#F4AFBC"));
            }
        }else {
            //显示“请选择银行卡类型”
            bankLogo.setVisibility(View.GONE);
            editIcon.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            cardInfoText.setText(R.string.please_choose_card_type);
            cardInfoText.setTextColor(Color.parseColor("#F4AFBC"));
        }
        //对持卡人姓名，身份证号码信息进行判断
        if (CashierSession.getInstance().getAuthModel()!=null){
            ToAuthModel authModel = CashierSession.getInstance().getAuthModel();
            //如果有持卡人姓名信息
            if (!TextUtils.isEmpty(authModel.getHolderName())){
                holderNameEdit.setText(authModel.getHolderNameForPage());
                holderNameEdit.setEnabled(false);
                holderNameEdit.setClearIconVisible(false);
                mobileEdit.requestFocus();
            }else {
                //未完成实名认证
                holderNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                holderNameEdit.addTextChangedListener(new HolderNameWatcher(holderNameEdit));
                holderNameEdit.requestFocus();
            }
            //如果有身份证号码信息
            if (!TextUtils.isEmpty(authModel.getHolderIdNo())){
                holderIdCardEdit.setText(authModel.getHolderIdNoForPage());
                holderIdCardEdit.setEnabled(false);
                holderIdCardEdit.setClearIconVisible(false);
            }
        }
        //显示打码后的卡号，只保留前4位和后4位
        cardNoText.setText(cardNo.substring(0,4)+"**** ****"+cardNo.substring(cardNo.length()-4,cardNo.length()));
        }
    }

    //验证各项输入信息
    private boolean checkInput(){
        // Checks run in order and stop at the first failure, so the user sees one toast at a time;
        // the ID check is skipped when the field was locked from auth data.
        if (TextUtils.isEmpty(holderNameEdit.getText().toString().trim())){
            ToastUtils2.showToast(this,getString(R.string.please_input_ok_name));
            return false;
        }
        else if (holderIdCardEdit.isEnabled()&&IdCardUtils.checkIdCard(holderIdCardEdit.getText().toString())!=0){
            ToastUtils2.showToast(this,getString(R.string.id_err_note));
            return false;
        }
        else if (!PhoneUtils.isMobileNo(mobileEdit.getText().toString())){
            ToastUtils2.showToast(this,getString(R.string.id_err_phone));
            return false;
        }
        else if(!agreeCheckBox.isChecked()){
            ToastUtils2.showToast(this,getString(R.string.please_agree_agreement));
            return false;
        }
        else if(validityLayout.getVisibility()==View.VISIBLE&& TextUtils.isEmpty(validityText.getText().toString())){
            ToastUtils2.showToast(this,getString(R.string.please_choose_date));
            return false;
        }
        return true;
    }

    /**
     * Created as a field while the activity is constructed, so it is bound to the main thread's
     * looper and handleMessage can touch views whatever thread the network callback used. what 0
     * means success and what 1 carries a message string in obj.
     */
    class ResultHandler extends Handler {
        //消息分发
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            switch (msg.what){
                case 0://认证成功
                    // Same conversion as in submitCardInfo: the year and month characters are
                    // removed and the first two characters dropped, e.g. text "ABCD/EF" becomes
                    // "CD/EF"; empty text stays empty.
                    String time = validityText.getText().toString().replace("年","").replace("月","");
                    time = TextUtils.isEmpty(time)?"":time.substring(2,time.length());
                    // Name and ID number follow the same rule as the request: the field text when
                    // editable, otherwise the raw auth-model values, so the next screen gets what
                    // was actually sent.
                    MobileCheckActivity.start(CheckCardInfActivity.this,cardNo,cardType,
                            mobileEdit.getText().toString(),time,
                            cvvEdit.getText().toString(),
                            holderNameEdit.isEnabled()?holderNameEdit.getText().toString():CashierSession.getInstance().getAuthModel().getHolderName(),
                            holderIdCardEdit.isEnabled()?holderIdCardEdit.getText().toString():CashierSession.getInstance().getAuthModel().getHolderIdNo(),
                            bankCode,bankName);
                    break;
                case 1:
                    dismissLoading();
                    ToastUtils2.showToast(CheckCardInfActivity.this, msg.obj.toString());
                    break;
            }
        }
    }

    //回复页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the bank-list launch and result code 0 matches what
        // ChooseBankActivity sets. 0 is also Android's cancelled code, so the data null check is
        // what separates a real choice from backing out.
        if (requestCode==1&&resultCode==0&&data!=null){
            String cardTypeImg = data.getStringExtra("cardType");
            String bankNameImg = data.getStringExtra("bankName");
            String iconImg = data.getStringExtra("bankLogo");
            String bankCodeImg = data.getStringExtra("bankCode");
            String colorImg = data.getStringExtra("bankColor");
            //判断是否有有效期
            if ("1".equals(cardTypeImg)){
                validityLayout.setVisibility(View.VISIBLE);
            }else {
                validityLayout.setVisibility(View.GONE);
                cvvLayout.setVisibility(View.GONE);
                validityText.setText("");
                cvvEdit.setText("");
            }
            //根据不同主题色显示背景
            if ("红".equals(colorImg)){
               bankInfoLayout.setBackgroundResource(R.drawable.bg_red_bank);
            }else if ("绿".equals(colorImg)){
                bankInfoLayout.setBackgroundResource(R.drawable.bg_green_bank);
            }else if ("蓝".equals(colorImg)){
                bankInfoLayout.setBackgroundResource(R.drawable.bg_blue_bank);
            }else {
                bankInfoLayout.setBackgroundResource(R.drawable.bg_red_bank);
            }
            //显示选择的银行信息
            cardType = "1".equals(cardTypeImg)?"CC":"DC";
            bankName = bankNameImg;
            bankCode = bankCodeImg;
            cardInfoText.setText(bankNameImg+("1".equals(cardTypeImg)?getString(R.string.credit_card):getString(R.string.cash_card)));
            bankLogo.setImageUrl(iconImg, QBCashier.getImageLoader());
            bankLogo.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            // Undoes the prompt styling from initView: logo shown, edit icon and divider hidden,
            // white text.
            cardInfoText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    //选择日期后回复页面
    ResultCallback validityCallback = new ResultCallback() {
        @Override
        public void onResult(String data,String data1) {
            // Stored as two parts joined with "/"; the submit and handler code strip the year and
            // month characters and cut the first two characters from this text.
            validityText.setText(data+"/"+data1);
        }
    };

    //提交银行卡信息
    private void submitCardInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)){
            ToastUtils2.showToast(this,"请检查网络连接");
            return;
        }
        //当卡类型为空时，请选择银行卡类型
        if (TextUtils.isEmpty(cardType)){
            ToastUtils2.showToast(CheckCardInfActivity.this,getString(R.string.please_choose_card_inf));
        }else {
            // The loading indicator is dismissed in ResultHandler, which every callback path below
            // reaches through a posted message.
            showLoading();
            String cardNumber = this.cardNo;
            String mobile = mobileEdit.getText().toString();
            String holderIdCard = "";
            String holderName = "";
            //获取持卡人的身份证，卡号，姓名信息
            if (holderIdCardEdit.isEnabled()){
                holderIdCard = holderIdCardEdit.getText().toString();
            }else {
                holderIdCard = CashierSession.getInstance().getAuthModel().getHolderIdNo();
            }
            if (holderNameEdit.isEnabled()){
                holderName = holderNameEdit.getText().toString();
            }else {
                holderName = CashierSession.getInstance().getAuthModel().getHolderName();

            }
            //设置提交的持卡人信息
            String holderIdCard1 =holderIdCard;
            String holderName1 =holderName;
            //如果身份证号码或姓名含有"*"，说明是打码后的信息，改用原始信息
            if (holderIdCard1.contains("*")){
                holderIdCard1 = CashierSession.getInstance().getAuthModel().getHolderIdNo();
            }
            if (holderName1.contains("*")){
                holderName1 = CashierSession.getInstance().getAuthModel().getHolderName();
            }
            //获取持卡人的身份证号码，卡类型，有效期，cvv，CC或DC
            String idType = "IDCARD";
            String idNo = holderIdCard1;
            String cardName = "";
            String holderName2 = holderName1;
            String bankChnl = "";
            // Local copy shadows the field; it is already "CC" or "DC" from initView or
            // onActivityResult.
            String cardType = this.cardType;
            String effectiveDate = validityText.getText().toString().replace("年","").replace("月","");
            effectiveDate = TextUtils.isEmpty(effectiveDate)?"":effectiveDate.substring(2,effectiveDate.length());
            String cvv = cvvEdit.getText().toString();
            String accountType = "QUICK";
            String source = bankCode;
            JSONObject sendmeg = RequestModel.getInstance().getSendmeg(CashierSession.getInstance().getBhhId(), CashierSession.getInstance().getBhhAccessToken(), mobile,
                    cardType, cvv, cardNumber, effectiveDate, idType, idNo, cardName, holderName2, bankChnl, accountType, source);
            CashierApi.getInstance()
                    .sendMerchantMsg(sendmeg, new CashierApi.Callback<ResutlModel>() {
                        @Override
                        public void onSuccess(ResutlModel model) {
                            // Only this exact status string counts as success; any other status
                            // posts what 1 with the server's message for the toast.
                            if ("00000000".equals(model.getStatus())){
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }else {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = model.getMessage();
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Transport failures discard the callback's message and show a fixed
                            // network-error text.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "网络连接异常";
                            handler.sendMessage(message);
                        }

                    });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_card_inf);
        // initView needs the layout inflated first, since it binds every view by id.
        initView();
    }

}
