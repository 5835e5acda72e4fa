/*
 * Lets the user pick a bank and card type from the bank lists held in the session's selected card,
 * then returns the choice to the caller. initView splits the session list into debit ("DC") and
 * credit ("CC") lists and shows the debit list first. The radio group swaps which list
 * displayedItems mirrors, a tap marks one bank by its flag, and the title bar's finish action
 * reads the marked bank from displayedItems and returns it as extras with result code 0.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.BankListAdapter;
import com.rentato.mobilecashier.model.BankInfoListItem;
import com.rentato.mobilecashier.model.CardAndBankInfosItem;
import com.rentato.mobilecashier.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 *
 */
public class ChooseBankActivity extends BaseActivity {

    private ListView bankList;
    private BankListAdapter bankAdapter;
    private RadioGroup typeGroup;
    //储蓄卡和信用卡列表
    private List<BankInfoListItem> cashCardItems = new ArrayList<>();
    private List<BankInfoListItem> creditCardItems = new ArrayList<>();
    //正在显示的银行卡列表
    private List<BankInfoListItem> displayedItems = new ArrayList<>();
    private RadioButton cashCardButton;

    //完成按钮监听
    View.OnClickListener confirmListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            String bankName = "";
            String bankLogo = "";
            String bankCode = "";
            String bankColor = "";
            //cardType:0代表储蓄卡，1代表信用卡
            String cardType = cashCardButton.isChecked()?"0":"1";
            //遍历查找选择的银行
            for (int i = 0;i<displayedItems.size();i++){
                if (displayedItems.get(i).isFlag()){
                    bankName = displayedItems.get(i).getBankName();
                    bankLogo = displayedItems.get(i).getIcon();
                    bankCode = displayedItems.get(i).getBankCode();
                    bankColor = displayedItems.get(i).getBackgroundColor();
                }
            }
            //如果没找到选择的银行，提示用户选择
            if (TextUtils.isEmpty(bankName)){
                ToastUtils2.showToast(ChooseBankActivity.this,getString(R.string.please_choose_card_inf));
            }else {
                //返回到CheckCardInfActivity
                Intent intent = new Intent();
                intent.putExtra("cardType",cardType);
                intent.putExtra("bankName",bankName);
                intent.putExtra("bankCode",bankCode);
                intent.putExtra("bankLogo",bankLogo);
                intent.putExtra("bankColor",bankColor);
                // Result code 0 together with request code 1 is the pair CheckCardInfActivity
                // checks before reading these extras.
                setResult(0,intent);
                finish();
            }
        }
    };

    //点击银行列表的某一项的监听
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes straight into the source list, which holds because displayedItems
            // is a copy of that same list in the same order.
            if (cashCardButton.isChecked()){
                //清除之前的列表，显示储蓄卡列表并指定点击的银行
                for (int i = 0;i<cashCardItems.size();i++){
                    cashCardItems.get(i).setFlag(false);
                }
                cashCardItems.get(position).setFlag(true);
                displayedItems.clear();
                displayedItems.addAll(cashCardItems);
            }else {
                //清除之前的列表，显示信用卡列表并指定点击的银行
                for (int i = 0;i<creditCardItems.size();i++){
                    creditCardItems.get(i).setFlag(false);
                }
                creditCardItems.get(position).setFlag(true);
                displayedItems.clear();
                displayedItems.addAll(creditCardItems);
            }
            bankAdapter.setItems(displayedItems);
            bankAdapter.notifyDataSetChanged();
        }
    };

    //当改变点击储蓄卡或信用卡按钮时的监听
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //清除之前的列表，显示相应选择的储蓄卡或信用卡列表
            displayedItems.clear();
            // Any id other than the debit button shows the credit list.
            if (checkedId==R.id.radio_cash_card){
                displayedItems.addAll(cashCardItems);
            }else {
                displayedItems.addAll(creditCardItems);
            }
            bankAdapter.setItems(displayedItems);
            bankAdapter.notifyDataSetChanged();
        }
    };

    //初始化view
    private void initView() {
        createTitleBar(getString(R.string.title_card_type)).setBackIcon()
                .setRightText(getString(R.string.finish)).setRightTextColor(Color.parseColor("#00aeff"))
                .setRightClickListener(confirmListener)
                .setBackClickListener(null);
        CashierSession.getInstance().getActivities().add(this);
        //获取xml文件中的控件
        typeGroup = (RadioGroup) findViewById(R.id.radio_group_card);
        bankList = (ListView) findViewById(R.id.list_bank);
        //手动设置控件的相关功能
        cashCardButton = (RadioButton) findViewById(R.id.radio_cash_card);
        typeGroup.setOnCheckedChangeListener(checkedChangeListener);
        bankList.setOnItemClickListener(itemClickListener);
        bankAdapter = new BankListAdapter(this);
        //获取Application的CashierSession的银行卡列表
        List<CardAndBankInfosItem> cardAndBanks = CashierSession.getInstance().getSelectedCard().getModel().getCardAndBankInfos();
        for (int i=0;i<cardAndBanks.size();i++){
            // Entries with any other card type are ignored; only debit items are put on screen
            // now, credit items wait for the radio switch.
            if ("DC".equals(cardAndBanks.get(i).getCardType())){
               cashCardItems.addAll(cardAndBanks.get(i).getBankInfoListItems());
                displayedItems.addAll(cashCardItems);
                bankAdapter.setItems(displayedItems);
            }else if ("CC".equals(cardAndBanks.get(i).getCardType())){
                creditCardItems.addAll(cardAndBanks.get(i).getBankInfoListItems());
            }
        }
        bankList.setAdapter(bankAdapter);
    }

    //设置布局
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);
        initView();
    }

}
