/*
 * Shows a list of banks as one radio button per row, labelled with the bank name and checked from
 * each item's flag. setItems swaps the whole backing list, and the caller must then notify the
 * adapter for the view to redraw. Each row is inflated once and reused through a holder kept as
 * the view tag.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankInfoListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行 View Group数据适配器
 */
public class BankListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Starts empty, so getCount returns 0 before setItems is called. setItems stores the given
     * list itself, so it must not be null.
     */
    private List<BankInfoListItem> items = new ArrayList<BankInfoListItem>();

    public BankListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<BankInfoListItem> _items) {
        this.items = _items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RadioHolder holder;
        if(null==convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
            holder = new RadioHolder();
            convertView.setTag(holder);
        }else{
            holder= (RadioHolder) convertView.getTag();
        }
        // The button is looked up on every call and its checked state always comes from the model,
        // so a recycled row never keeps another row's selection.
        holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_bank);
        holder.radioButton.setText(items.get(position).getBankName());
        holder.radioButton.setChecked(items.get(position).isFlag());
        return convertView;
    }

    class RadioHolder{
        RadioButton radioButton;
    }
}
