package com.rentato.shiningwhitelibrary.views.open.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqIdCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGetBankList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.open.IOpenFirstView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开通第一步: name, ID number, bank card and its reserved mobile; the application sends the SMS
 * code that the second step asks for.
 */
public class OpenFirstActivity extends BaseActivity implements IOpenFirstView, View.OnClickListener {

    private EditText nameEdt, idNoEdt, cardNoEdt, mobileEdt;
    private TextView bankTex;
    private final List<BankInfo> bankList = new ArrayList<>();
    private OptionsPickerView<BankInfo> pvOptions;
    private ReqRegisterBaiHuaHua reqApplyOpenUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_open_first);
        actionBar().setTitle("开通白花花");
        actionBar().setSimpleBack();
        nameEdt = (EditText) findViewById(R.id.nameEdt);
        idNoEdt = (EditText) findViewById(R.id.idNoEdt);
        cardNoEdt = (EditText) findViewById(R.id.cardNoEdt);
        mobileEdt = (EditText) findViewById(R.id.mobileEdt);
        bankTex = (TextView) findViewById(R.id.bankTex);
        bankTex.setOnClickListener(this);
        findViewById(R.id.nextBtn).setOnClickListener(this);
        V2Api.getBankList(new ReqGetBankList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespGetBankList>>(this) {
                    @Override
                    public void onNext(RespShell<RespGetBankList> shell) {
                        if (shell.result != null && shell.result.bankList != null) {
                            initOptionPickerAndBankData(shell.result.bankList);
                        }
                    }
                });
    }

    @Override
    public void initOptionPickerAndBankData(List<BankInfo> bankInfoList) {
        bankList.clear();
        bankList.addAll(bankInfoList);
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                bankTex.setText(bankList.get(options1).bankName);
                bankTex.setTag(bankList.get(options1).bankNo);
            }
        }).build();
        pvOptions.setPicker(bankList);
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.bankTex) {
            if (pvOptions != null) pvOptions.show();
            return;
        }
        String name = nameEdt.getText().toString().trim();
        String idNo = idNoEdt.getText().toString().trim();
        String cardNo = cardNoEdt.getText().toString().trim();
        final String mobile = mobileEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo) || TextUtils.isEmpty(cardNo) || bankTex.getTag() == null) {
            error("请填写完整的开通信息", 1);
            return;
        }
        if (!UiUtils.isMobileNO(mobile)) {
            error("请输入正确的手机号", 2);
            return;
        }
        reqApplyOpenUp = new ReqRegisterBaiHuaHua();
        reqApplyOpenUp.holderName = name;
        reqApplyOpenUp.holderIdNo = idNo;
        reqApplyOpenUp.cardNo = cardNo;
        reqApplyOpenUp.bankCode = (String) bankTex.getTag();
        reqApplyOpenUp.holderMobile = mobile;
        V2Api.register(reqApplyOpenUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespRegisterBaiHuaHua>>(this) {
                    @Override
                    public void onNext(RespShell<RespRegisterBaiHuaHua> shell) {
                        if (shell.result != null) {
                            jumpToNext(shell.result, shell.result.tradeNo, mobile);
                        }
                    }
                });
    }

    @Override
    public void jumpToNext(RespRegisterBaiHuaHua respRegisterBaiHuaHua, String tradeNo, String mobile) {
        ReqIdCard reqIdCard = new ReqIdCard();
        reqIdCard.holderName = reqApplyOpenUp.holderName;
        reqIdCard.holderIdNo = reqApplyOpenUp.holderIdNo;
        Bundle b = new Bundle();
        b.putString(OpenSecondActivity.REQ_TradeNo, tradeNo);
        b.putSerializable(OpenSecondActivity.REQ_ApplyOpenUp, reqApplyOpenUp);
        b.putSerializable(OpenSecondActivity.REQ_IdCard, reqIdCard);
        ActivityJumpUtil.next(this, OpenSecondActivity.class, b, 1001);
    }

    @Override
    public void error(String error, int chk) {
        showToast(error);
    }
}
