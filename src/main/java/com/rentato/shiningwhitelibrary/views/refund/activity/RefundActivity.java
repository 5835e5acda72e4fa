package com.rentato.shiningwhitelibrary.views.refund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.adapter.RefundAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAutoRepaymentSetup;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BindedCardInfo;
import com.rentato.shiningwhitelibrary.presenters.refund.IRefundPresenter;
import com.rentato.shiningwhitelibrary.presenters.refund.IRefundPresenterImpl;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.refund.IRefundView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动还款: switch auto-repayment on with one of the bound cards, or off.
 */
public class RefundActivity extends BaseActivity implements IRefundView, View.OnClickListener {

    private IRefundPresenter iRefundPresenter;
    private CheckBox autoRepayCb;
    private TextView stateTex;
    private final List<BindedCardInfo> cardList = new ArrayList<>();
    private RefundAdapter refundAdapter;
    private RespPersonalInfo personal;
    private int chosen = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_refund);
        actionBar().setTitle("自动还款");
        actionBar().setSimpleBack();
        autoRepayCb = (CheckBox) findViewById(R.id.autoRepayCb);
        stateTex = (TextView) findViewById(R.id.stateTex);
        ListView cardLst = (ListView) findViewById(R.id.cardLst);
        refundAdapter = new RefundAdapter(this, cardList);
        cardLst.setAdapter(refundAdapter);
        cardLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter marks the card whose repayFlag is "0" as chosen.
                for (int i = 0; i < cardList.size(); i++) {
                    cardList.get(i).repayFlag = i == position ? "0" : "1";
                }
                chosen = position;
                refundAdapter.notifyDataSetChanged();
            }
        });
        ((Button) findViewById(R.id.confirmBtn)).setOnClickListener(this);
        autoRepayCb.setChecked(UserManager.getUser() != null
                && Boolean.parseBoolean(UserManager.getUser().getUserBaseInfo().autoPaymentFlag));
        iRefundPresenter = new IRefundPresenterImpl(this);
        iRefundPresenter.queryPersonalInfo();
        iRefundPresenter.queryBandCard();
    }

    @Override
    public void onClick(View v) {
        if (!autoRepayCb.isChecked()) {
            iRefundPresenter.setupAutoRepayment(false, null, null, null, null);
        } else if (chosen < 0 || personal == null) {
            showToast("请选择自动还款的银行卡");
        } else {
            BindedCardInfo card = cardList.get(chosen);
            iRefundPresenter.setupAutoRepayment(true, personal.userName, personal.certId, card.cardNo, card.bankCode);
        }
    }

    @Override
    public void bindCardInfo(RespBindCardInfo respBindCardInfo) {
        cardList.clear();
        if (respBindCardInfo != null && respBindCardInfo.cardList != null) {
            cardList.addAll(respBindCardInfo.cardList);
            for (int i = 0; i < cardList.size(); i++) {
                if ("0".equals(cardList.get(i).repayFlag)) chosen = i;
            }
        }
        refundAdapter.notifyDataSetChanged();
    }

    @Override
    public void personalInfo(RespPersonalInfo respPersonalInfo) {
        personal = respPersonalInfo;
    }

    @Override
    public void autoRepaymentSetup(RespAutoRepaymentSetup resp) {
        if (resp == null) return;
        boolean open = "Y".equals(resp.open);
        autoRepayCb.setChecked(open);
        stateTex.setText(open ? "已开启，下次自动还款日 " + resp.nextAutopaymentDate : "已关闭");
        if (UserManager.getUser() != null) {
            UserManager.getUser().getUserBaseInfo().autoPaymentFlag = String.valueOf(open);
        }
    }
}
