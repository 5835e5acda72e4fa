/*
 * Lists the user's saved bank cards. Each row shows the bank logo, a label made of bank name, card
 * type name and the last four card digits, and a checkbox that follows the card's select flag. The
 * base class does the inflating and recycling; this class supplies only the layout and the
 * binding.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankCardModel;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡列表页 数据适配器
 */
public class MyBankCardAdapter extends BaseCardAdapter<BankCardModel>{

    private List<BankCardModel> cards;
    private Context context4;


    public MyBankCardAdapter(Context context, List<BankCardModel> items) {
        super(context, items);
        // The base class keeps its own reference to items. cards holds the same list, or a new
        // empty one when null, so bindView can call size() without a null check.
        if(null == items){
            this.cards = new ArrayList<BankCardModel>();
        }else{
            cards = items;
        }
        context4=context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_bank;
    }

    @Override
    protected void bindView(View view, int position) {
        final NetworkImageView imgLogo = (NetworkImageView) view.findViewById(R.id.img_my_bank_logo);
        final TextView tvName = (TextView) view.findViewById(R.id.tv_bank_name_item_my_bank);
        final CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cb_select_bankc);

        if(cards.size() != 0){
            if(cards.get(position).isSelect()){
                cbSelect.setChecked(true);
            }else{
                cbSelect.setChecked(false);
            }
            String cardNo = cards.get(position).getCardNo();
            String tailNo = "";
            // Only numbers longer than four characters give a tail. For example,
            // "6222001234567890" gives "7890" and the label ends in "(7890)". "1234" or an empty
            // number gives an empty tail, shown as "()".
            if(!TextUtils.isEmpty(cardNo) && cardNo.length() > 4){
                tailNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
            }
            tvName.setText(cards.get(position).getBankName()
                    +cards.get(position).getCardTypeName()+"  " + "(" + tailNo + ")");
            imgLogo.setImageUrl(cards.get(position).getIcon(), QBCashier.getImageLoader());
        }
    }
}
