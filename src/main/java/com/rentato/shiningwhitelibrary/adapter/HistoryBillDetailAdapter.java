/*
 * Shows a bill's DetailQuery records as RecyclerView rows, and the first row also carries a header
 * with the statement date range and the total debit amount. Each row shows a title, a date and an
 * amount. For records with txnType STMT, termInfo replaces the date and the stage icon is shown.
 * The money text's compound drawables are captured once when a holder is built, then restored or
 * cleared on every bind according to detailType. Tapping a row of type "1" to "4" opens a detail
 * screen through ActivityJumpUtil with request code 100.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.bill.imp.InstalmentDeatilsActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.SumDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 历史账单详情
 */
public class HistoryBillDetailAdapter extends RecyclerView.Adapter<HistoryBillDetailAdapter.HistoryBillDetailHolder> {
    /**
     * Amount string for the header only; it is parsed in row 0 and nowhere else.
     */
    private String totalDebitAmt;
    private List<DetailQuery> datas;
    private String startDate;
    private String endDate;
    private Activity mContext;

    /**
     * The list is kept as given and read on every bind and count, so it must not be null and later
     * changes to it show only after the adapter is notified.
     */
    public HistoryBillDetailAdapter(Activity context, List<DetailQuery> datas, String startDate, String endDate, String totalDebitAmt) {
        this.datas = datas;
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalDebitAmt = totalDebitAmt;
        this.mContext = context;
    }

    @Override
    public HistoryBillDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shining_white_mine_bill_accout_item, parent, false);
        HistoryBillDetailHolder holder = new HistoryBillDetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryBillDetailHolder holder, final int position) {
        // Only row 0 shows the header; every other row sets it GONE so a recycled holder that once
        // held row 0 does not keep showing it.
        if (position == 0) {
            holder.history_bill_detail_view.setVisibility(View.VISIBLE);
            holder.history_bill_detail_data.setText(DateUtil.getMMddByDate(startDate) + "-" + DateUtil.getMMddByDate(endDate) + "账单总金额(元)");
            // A non-numeric or unparsable total is only logged, so the header sum keeps whatever
            // text the view had before.
            try {
                holder.history_bill_detail_sum.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(totalDebitAmt))));
            } catch (NumberFormatException e) {
                LogUtil.d("HistoryBillDetailAdapter", e.getMessage());
            }
            holder.billAccountItemName.setText(datas.get(position).title);
            holder.billAccountItemDate.setText(datas.get(position).txnDate);
            // The yuan sign is prefixed to formatMoneyByYuan's output; on a parse failure the text
            // is emptied so a recycled row shows no stale amount.
            try {
                holder.billAccountItemMoney.setText("¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(datas.get(position).txnAmount))));
            } catch (NumberFormatException e) {
                holder.billAccountItemMoney.setText("");
                LogUtil.d("HistoryBillDetailAdapter", e.getMessage());
            }
        } else {
            holder.history_bill_detail_view.setVisibility(View.GONE);
            holder.billAccountItemName.setText(datas.get(position).title);
            holder.billAccountItemDate.setText(datas.get(position).txnDate);
            try {
                holder.billAccountItemMoney.setText("¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(datas.get(position).txnAmount))));
            } catch (NumberFormatException e) {
                holder.billAccountItemMoney.setText("");
                LogUtil.d("HistoryBillDetailAdapter", e.getMessage());
            }
        }

        // Drawables are set on both branches because holders are reused: types "1" to "4" get back
        // the set saved in the holder, and any other value, null included, gets none.
        if (!TextUtils.equals("1", datas.get(position).detailType) && !TextUtils.equals("2", datas.get(position).detailType)
                && !TextUtils.equals("3", datas.get(position).detailType) && !TextUtils.equals("4", datas.get(position).detailType)) {
            holder.billAccountItemMoney.setCompoundDrawables(null, null,
                    null, null);
        } else {
            holder.billAccountItemMoney.setCompoundDrawables(holder.moneyDrawables[0], holder.moneyDrawables[1],
                    holder.moneyDrawables[2], holder.moneyDrawables[3]);
        }
        // This runs after the date was set from txnDate, so for STMT records termInfo overwrites
        // it; moving it above would let txnDate win.
        if ("STMT".equals(datas.get(position).txnType)) {
            holder.bill_bystages.setVisibility(View.VISIBLE);
            holder.billAccountItemDate.setText(datas.get(position).termInfo);
        } else {
            holder.bill_bystages.setVisibility(View.GONE);
        }
        if (holder.rl_item_click != null) {
            // A new listener is attached on each bind and reads the list at the bound position
            // when tapped. Types "1" to "3" pass the whole record under "data", which needs
            // DetailQuery to be Serializable or the cast throws. Type "4" passes iouId and sets
            // installmentOrderNo only when txnCode is "SX10". Other types ignore the tap.
            holder.rl_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("1", datas.get(position).detailType) || TextUtils.equals("2", datas.get(position).detailType) || TextUtils.equals("3", datas.get(position).detailType)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) datas.get(position));
                        ActivityJumpUtil.next(mContext, SumDetailsActivity.class, bundle, 100, false);
                    }
                    if (TextUtils.equals("4", datas.get(position).detailType)) {//点击分期详情
                        Bundle bundle = new Bundle();
                        bundle.putString("iouId", datas.get(position).iouId);
                        if (datas.get(position).txnCode.equals("SX10")) {
                            bundle.putBoolean("installmentOrderNo", true);
                        }
                        ActivityJumpUtil.next(mContext, InstalmentDeatilsActivity.class, bundle, 100, false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class HistoryBillDetailHolder extends RecyclerView.ViewHolder {

        LinearLayout history_bill_detail_view;
        TextView history_bill_detail_data;
        TextView history_bill_detail_sum;

        TextView billAccountItemName;
        TextView billAccountItemDate;
        TextView billAccountItemMoney;
        Drawable[] moneyDrawables;
        private ImageView bill_bystages;
        /**
         * findViewById gives null if the inflated layout lacks this id, which is why the bind
         * checks it before adding a listener.
         */
        RelativeLayout rl_item_click;

        public HistoryBillDetailHolder(View view) {
            super(view);
            history_bill_detail_view = (LinearLayout) view.findViewById(R.id.history_bill_detail_view);
            history_bill_detail_data = (TextView) view.findViewById(R.id.history_bill_detail_data);
            history_bill_detail_sum = (TextView) view.findViewById(R.id.history_bill_detail_sum);

            billAccountItemName = (TextView) view.findViewById(R.id.bill_accout_item_name);
            billAccountItemDate = (TextView) view.findViewById(R.id.bill_account_item_date);
            billAccountItemMoney = (TextView) view.findViewById(R.id.bill_account_item_money);
            // Taken once, before any bind can clear them, so this array is the only source the
            // bind can restore the drawables from.
            moneyDrawables = billAccountItemMoney.getCompoundDrawables();
            rl_item_click = (RelativeLayout) view.findViewById(R.id.rl_item_click);
            bill_bystages = (ImageView) view.findViewById(R.id.bill_bystages);
        }
    }

}
