/*
 * Fills a list with one row per bound card, showing a bank display name, the card's last four
 * digits and a selected or unselected icon. getView inflates v2_item_refund only when no recycled
 * row is offered and caches its child views in a ViewHolder stored as the row's tag. On every call
 * it then rebinds the text and icon from the list entry at that position.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BindedCardInfo;

import java.util.List;

/**
 * Adapter over the caller's list, held by reference rather than copied, so getCount sees later
 * changes to it on the next refresh.
 */
public class RefundAdapter extends BaseAdapter {
    private List<BindedCardInfo> mData;
    private Context mContext;

    public RefundAdapter(Context context, List<BindedCardInfo> mData) {
        this.mData = mData;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.v2_item_refund, null);
            viewHolder = new ViewHolder();

            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.iv_choose = convertView.findViewById(R.id.iv_choose);
            viewHolder.tv_des = convertView.findViewById(R.id.tv_des);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Codes outside the switch leave the name empty, so such a row shows only the bracketed
        // digits, for example "[1234]"; a null bankCode makes the string switch throw.
        String bankStr = "";
        switch (mData.get(position).bankCode) {
            case "BOC":
                bankStr = "中国银行";
                break;
            case "ABC":
                bankStr = "农业银行";
                break;
            case "ICBC":
                bankStr = "工商银行";
                break;
            case "CCB":
                bankStr = "建设银行";
                break;
            case "BCM":
                bankStr = "交通银行";
                break;
            case "CMB":
                bankStr = "招商银行";
                break;
            case "PSBC":
                bankStr = "储蓄银行";
                break;
            case "CITIC":
                bankStr = "中信银行";
                break;
            case "CEB":
                bankStr = "广大银行";
                break;
            case "CMBC":
                bankStr = "民生银行";
                break;
            case "PAB":
                bankStr = "平安银行";
                break;
            case "CIB":
                bankStr = "兴业银行";
                break;
            case "SPDB":
                bankStr = "浦发银行";
                break;
            case "CGB":
                bankStr = "广发银行";
                break;
            default:
                break;
        }
        // Needs a cardNo of at least four characters: for "6222001234" the length is 10, so
        // substring(10 - 4) gives "1234".
        viewHolder.tv_des.setText(bankStr + "[" + mData.get(position).cardNo.substring(mData.get(position).cardNo.length() - 4) + "]");

        // TextUtils.equals accepts null, so a null repayFlag, or any value other than "0", shows
        // the unselected icon.
        if (TextUtils.equals("0", mData.get(position).repayFlag)) {
            viewHolder.iv_choose.setBackgroundResource(R.mipmap.v2_choose);
        } else {
            viewHolder.iv_choose.setBackgroundResource(R.mipmap.v2_no_choose);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every rebind.
     */
    class ViewHolder {
        private View line;
        private ImageView iv_choose;
        private TextView tv_des;
    }
}
