package com.rentato.shiningwhitelibrary.views.open.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.presenters.open.ISupportBankPresenter;
import com.rentato.shiningwhitelibrary.presenters.open.impl.SupportBankPresenterImpl;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.open.ISupportBankView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持银行: the banks a card can be bound from, in the server's order.
 */
public class SupportBankView extends BaseActivity implements ISupportBankView {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_support_bank);
        actionBar().setTitle("支持银行");
        actionBar().setSimpleBack();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.bankLst)).setAdapter(adapter);
        ISupportBankPresenter presenter = new SupportBankPresenterImpl(this);
        presenter.getBankList();
    }

    @Override
    public void bankListData(List<BankInfo> respBankInfos) {
        adapter.clear();
        for (BankInfo bankInfo : respBankInfos) {
            adapter.add(bankInfo.bankName);
        }
    }
}
