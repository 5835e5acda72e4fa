/*
 * Lists the terms of one instalment plan, one row per InstallmentPlanDTO, and the first row also
 * carries a summary header. The header shows the month taken from the statement end date, the
 * amount to repay, the fee, and a badge when billingAmount equals installmentAmount. Each row
 * shows a "term/terms期" label, its due date and an amount line. billingFlag picks the amount
 * formula, the status text, the colours and the background. Amounts are parsed with
 * Double.parseDouble with no catch, so a null or non-numeric amount string makes the bind throw.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.graphics.Color;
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
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InstallmentPlanDTO;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;

import java.util.List;

/**
 *
 * 分期详情适配器
 */
public class InstalmentDeatilsAdapter extends RecyclerView.Adapter<InstalmentDeatilsAdapter.InstalmentDetailsHolder> {

    /**
     * Backs every row; getItemCount returns its size and each bind reads one entry by position.
     */
    private List<InstallmentPlanDTO> mDatas;
    /**
     * Printed as the denominator of every row label, e.g. termNo "2" and terms "6" give "2/6期".
     */
    private String installmentTerms;
    private String feeAmount;
    private String shouldRepayAmount;
    private String statementStartDate;
    private String statementEndDate;
    /**
     * Compared with installmentAmount as raw strings, not numbers, so "100" and "100.00" count as
     * different and the badge stays hidden.
     */
    private String billingAmount;
    private String installmentAmount;

    /**
     * The argument order differs from the field order: billingAmount comes before
     * installmentAmount, so callers must pass them in this order.
     */
    public InstalmentDeatilsAdapter(List<InstallmentPlanDTO> installmentPlans, String installmentTerms, String feeAmount, String shouldRepayAmount, String statementStartDate, String statementEndDate, String billingAmount, String installmentAmount) {
        this.mDatas = installmentPlans;
        this.installmentTerms = installmentTerms;
        this.feeAmount = feeAmount;
        this.shouldRepayAmount = shouldRepayAmount;
        this.statementStartDate = statementStartDate;
        this.statementEndDate = statementEndDate;
        this.installmentAmount = installmentAmount;
        this.billingAmount = billingAmount;
    }


    @Override
    public InstalmentDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_instalment, parent, false);
        InstalmentDetailsHolder holder = new InstalmentDetailsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(InstalmentDetailsHolder holder, int position) {
        // The header visibility and the default background are reset at the start of each bind
        // because holders are recycled; only row 0 turns the header back on, and flags "0" and "1"
        // change the background.
        holder.v2_head_layout.setVisibility(View.GONE);
        InstallmentPlanDTO installmentPlanDTO = mDatas.get(position);
        holder.rl_sum_layout.setBackgroundResource(R.color.bhh_bg_color);
        if (position == 0) {
            holder.v2_head_layout.setVisibility(View.VISIBLE);

            // The month is the second "-"-separated piece of DateUtil.getData's result, so that
            // result must contain at least one "-" or indexing data[1] throws.
            String data[] = DateUtil.getData(statementEndDate).split("-");

            holder.mine_bill_head_data_tv.setText(data[1] + "月账单分期总金额(元)");
            // Both header amounts must parse as doubles, because no exception is caught in this
            // adapter.
            holder.bill_head_money_tv.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(shouldRepayAmount))));
            holder.mine_bill_head_last.setText("(含手续费" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(feeAmount))) + "元)");

            holder.bill_accout_item_name.setText(installmentPlanDTO.termNo + "/" + installmentTerms + "期");
            holder.tv_time.setText("还款日期 " + DateUtil.getData(installmentPlanDTO.dueDate));

            // TextUtils.equals also treats two nulls as equal, so the badge shows when both
            // amounts are missing.
            if (TextUtils.equals(billingAmount, installmentAmount)) {
                holder.bill_head_stada.setVisibility(View.VISIBLE);
            } else {
                holder.bill_head_stada.setVisibility(View.GONE);
            }

            // Flag "0" shows termAmount alone with a fixed zero fee, e.g. "300" gives the
            // formatted 300 followed by "(含手续费¥0.00)", in grey on the lighter background.
            if (TextUtils.equals("0", installmentPlanDTO.billingFlag)) {//已结束分期
                holder.bill_account_item_des.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.termAmount))) + "(含手续费¥0.00)");
                holder.bill_account_item_money.setText("已结束分期");
                holder.bill_account_item_money.setVisibility(View.VISIBLE);
                holder.bill_accout_item_name.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_money.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_des.setTextColor(Color.parseColor("#999999"));
                holder.rl_sum_layout.setBackgroundResource(R.color.shining_white_fbfbfb);
            } else if (TextUtils.equals("1", installmentPlanDTO.billingFlag)) {//已入账
                // Flag "1" adds termAmount and feeAmount as doubles before formatting, e.g. "300"
                // and "4.5" give 304.5 with 4.5 shown as the fee.
                holder.bill_account_item_des.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.termAmount) + Double.parseDouble(installmentPlanDTO.feeAmount))) + "(含手续费¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.feeAmount))) + ")");
                holder.bill_account_item_money.setText("已入账");
                holder.bill_account_item_money.setVisibility(View.VISIBLE);
                holder.bill_accout_item_name.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_money.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_des.setTextColor(Color.parseColor("#999999"));
                holder.rl_sum_layout.setBackgroundResource(R.color.shining_white_fbfbfb);
            } else if (TextUtils.equals("2", installmentPlanDTO.billingFlag)) {
                holder.bill_account_item_des.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.termAmount) + Double.parseDouble(installmentPlanDTO.feeAmount))) + "(含手续费¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.feeAmount))) + ")");
                holder.bill_account_item_money.setVisibility(View.GONE);
                holder.bill_accout_item_name.setTextColor(Color.parseColor("#333333"));
                holder.bill_account_item_money.setTextColor(Color.parseColor("#333333"));
                holder.bill_account_item_des.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // Rows after the first repeat the same per-flag formatting as row 0 without the
            // header, so a change to one branch has to be copied to the other to keep rows
            // consistent.
            holder.bill_accout_item_name.setText(installmentPlanDTO.termNo + "/" + installmentTerms + "期");
            holder.tv_time.setText("还款日期 " + DateUtil.getData(installmentPlanDTO.dueDate));
            if (TextUtils.equals("0", installmentPlanDTO.billingFlag)) {//已结束分期
                holder.bill_account_item_des.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.termAmount))) + "(含手续费¥0.00)");
                // Visibility is set before the text here, the reverse of the row 0 branch; the
                // order makes no difference to the result.
                holder.bill_account_item_money.setVisibility(View.VISIBLE);
                holder.bill_account_item_money.setText("已结束分期");
                holder.bill_accout_item_name.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_money.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_des.setTextColor(Color.parseColor("#999999"));
                holder.rl_sum_layout.setBackgroundResource(R.color.shining_white_fbfbfb);
            } else if (TextUtils.equals("1", installmentPlanDTO.billingFlag)) {//已入账
                holder.bill_account_item_des.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.termAmount) + Double.parseDouble(installmentPlanDTO.feeAmount))) + "(含手续费¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.feeAmount))) + ")");
                holder.bill_account_item_money.setVisibility(View.VISIBLE);
                holder.bill_account_item_money.setText("已入账");
                holder.bill_accout_item_name.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_money.setTextColor(Color.parseColor("#999999"));
                holder.bill_account_item_des.setTextColor(Color.parseColor("#999999"));
                holder.rl_sum_layout.setBackgroundResource(R.color.shining_white_fbfbfb);
            } else if (TextUtils.equals("2", installmentPlanDTO.billingFlag)) {
                holder.bill_account_item_des.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.termAmount) + Double.parseDouble(installmentPlanDTO.feeAmount))) + "(含手续费¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(installmentPlanDTO.feeAmount))) + ")");
                holder.bill_account_item_money.setVisibility(View.GONE);
                holder.bill_accout_item_name.setTextColor(Color.parseColor("#333333"));
                holder.bill_account_item_money.setTextColor(Color.parseColor("#333333"));
                holder.bill_account_item_des.setTextColor(Color.parseColor("#333333"));

            }
        }



    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class InstalmentDetailsHolder extends RecyclerView.ViewHolder {

        LinearLayout v2_head_layout;
        TextView mine_bill_head_data_tv;
        TextView bill_head_money_tv;
        TextView mine_bill_head_last;
        TextView bill_accout_item_name;
        TextView bill_account_item_money;
        TextView tv_time;
        TextView bill_account_item_des;
        ImageView iv_choose;
        TextView bill_head_stada;
        private RelativeLayout rl_sum_layout;

        public InstalmentDetailsHolder(View view) {
            super(view);
            v2_head_layout = (LinearLayout) view.findViewById(R.id.mine_bill_head_layout);
            mine_bill_head_data_tv = (TextView) view.findViewById(R.id.mine_bill_head_data_tv);
            bill_head_money_tv = (TextView) view.findViewById(R.id.bill_head_money_tv);
            mine_bill_head_last = (TextView) view.findViewById(R.id.mine_bill_head_last);

            bill_accout_item_name = (TextView) view.findViewById(R.id.bill_accout_item_name);
            bill_account_item_money = (TextView) view.findViewById(R.id.bill_account_item_money);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            bill_account_item_des = (TextView) view.findViewById(R.id.bill_account_item_des);
            iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            bill_head_stada = (TextView) view.findViewById(R.id.bill_head_stada);
            rl_sum_layout = (RelativeLayout) view.findViewById(R.id.rl_sum_layout);
        }
    }

}
