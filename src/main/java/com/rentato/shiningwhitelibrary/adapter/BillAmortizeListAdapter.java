/*
 * Shows one row per StatementInstallmentDTO in a list of bill installments. Each row shows the
 * statement month, the application date, and the amount to repay with its fee. Rows whose billing
 * amount equals the installment amount are greyed out and show a fixed label in tv_money. Tapping
 * a row opens InstalmentDeatilsActivity for a result, passing the row's statementId under "iouId"
 * and the request code taken from BillAmortizeListActivity.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.StatementInstallmentDTO;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.amortize.activity.BillAmortizeListActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.InstalmentDeatilsActivity;

import java.util.List;

public class BillAmortizeListAdapter extends RecyclerView.Adapter<BillAmortizeListAdapter.BillAmortizeListViewHolder> {

    /**
     * Read directly by position in onBindViewHolder and getItemCount; the adapter keeps no copy of
     * it.
     */
    public List<StatementInstallmentDTO> datas;
    /**
     * An Activity rather than a plain Context, because the click handler starts a screen for a
     * result from it.
     */
    public Activity mContext;

    public BillAmortizeListAdapter(Activity mContext, List<StatementInstallmentDTO> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public BillAmortizeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_amortize, parent, false);
        return new BillAmortizeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillAmortizeListViewHolder holder, int position) {


        // The amounts are compared as strings, not numbers, so "100" and "100.00" count as
        // different; two nulls count as equal.
        if (TextUtils.equals(datas.get(position).billingAmount, datas.get(position).installmentAmount)) {
            holder.tv_money.setVisibility(View.VISIBLE);
            holder.tv_money.setText("已全部入账");

            holder.tv_state.setTextColor(Color.parseColor("#999999"));
            holder.tv_time.setTextColor(Color.parseColor("#999999"));
            holder.tv_bill.setTextColor(Color.parseColor("#999999"));
            holder.tv_money.setTextColor(Color.parseColor("#999999"));
        } else {
            // This branch resets visibility and colour because holders are recycled and would
            // otherwise keep the grey styling of an earlier row.
            holder.tv_money.setVisibility(View.GONE);
            holder.tv_state.setTextColor(Color.parseColor("#3c3c3c"));
            holder.tv_time.setTextColor(Color.parseColor("#3c3c3c"));
            holder.tv_bill.setTextColor(Color.parseColor("#3c3c3c"));
            holder.tv_money.setTextColor(Color.parseColor("#3c3c3c"));
        }

        final StatementInstallmentDTO info = datas.get(position);
        // The month is the second dash-separated part of DateUtil.getData's output; a result with
        // no dash throws ArrayIndexOutOfBoundsException during binding.
        holder.tv_time.setText(DateUtil.getData(info.statementEndDate).split("-")[1] + "月账单分期");
        holder.tv_bill.setText("申请日期" + DateUtil.getData(info.installmentDate));
        // Both amounts go through Double.parseDouble with no catch here, so a null or non-numeric
        // string throws out of onBindViewHolder.
        holder.tv_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(info.shouldRepayAmount))) + "(含手续费" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(info.shouldRepayFeeAmount))) + ")");

        // findViewById returns null when the layout has no such id, so the click handler is
        // attached only if the row layout contains rl_layout.
        if (holder.rl_layout != null) {
            holder.rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // info is captured as final so the listener opens the row that was bound, by
                    // its statementId.
                    Bundle bundle = new Bundle();
                    bundle.putString("iouId", info.statementId);
                    ActivityJumpUtil.next(mContext, InstalmentDeatilsActivity.class, bundle, BillAmortizeListActivity.BillAmortizeList_REQUEST_CODE, false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Looks up its views once at creation so binding does not repeat the findViewById calls.
     */
    public class BillAmortizeListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_bill, tv_money, tv_state;
        RelativeLayout rl_layout;

        public BillAmortizeListViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_bill = (TextView) itemView.findViewById(R.id.tv_bill);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
        }
    }
}
