/*
 * Lists the banks that are supported, with each row showing a logo, a name and two checkboxes set
 * from the bank's card type string. check_cash is ticked when that string contains "DC", and
 * check_credit when it contains "CC". Views are looked up once per inflated row and cached in a
 * holder stored as the view tag, so recycled rows skip findViewById.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankInfoModel;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * 显示支持的银行列表的数据适配器
 */
public class SupportBankAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; getCount calls size() directly, so the list must not be null.
     */
    private List<BankInfoModel> banks;

    public SupportBankAdapter(List<BankInfoModel> banks, Context context) {
        this.banks = banks;
        this.context = context;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SupportBankHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_support_bank, null);
            holder = new SupportBankHolder();

            holder.logo = (NetworkImageView) convertView.findViewById(R.id.img_bank_logo);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.cashCheck = (CheckBox) convertView.findViewById(R.id.check_cash);
            holder.creditCheck = (CheckBox) convertView.findViewById(R.id.check_credit);
            convertView.setTag(holder);
        } else {
            holder = (SupportBankHolder) convertView.getTag();
        }

        holder.logo.setImageUrl(banks.get(position).getIcon(), QBCashier.getImageLoader());
        holder.bankName.setText(banks.get(position).getBankName());

        // contains matches substrings, so a card type of "DC,CC" ticks both boxes and an empty one
        // ticks neither. getCardType must not return null here.
        if (banks.get(position).getCardType().contains("DC")) {
            holder.cashCheck.setChecked(true);
        } else {
            holder.cashCheck.setChecked(false);
        }
        if (banks.get(position).getCardType().contains("CC")) {
            holder.creditCheck.setChecked(true);
        } else {
            holder.creditCheck.setChecked(false);
        }
        return convertView;
    }

    // 具体控件的绑定
    class SupportBankHolder {
        NetworkImageView logo;
        TextView bankName;
        CheckBox cashCheck;
        CheckBox creditCheck;
    }
}
