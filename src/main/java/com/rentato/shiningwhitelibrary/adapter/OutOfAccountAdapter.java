/*
 * Binds DetailQuery rows into RecyclerView items, and the first item also shows a header built
 * from RespAccountInfo's lastCycleStartDate and lastCycleEndDate, preBillStatus and balances.
 * preBillStatus "1" shows a placeholder, "2" shows a fixed zero amount, "3" adds an overdue notice
 * with dlqDays, and any other value shows the remaining amount and a due date. The remaining
 * amount is openBalance minus totalCreditAmt, while the header sum shows openBalance itself. Rows,
 * the "STMT" instalment icon, the money-label drawables and the tap routing to SumDetailsActivity
 * or InstalmentDeatilsActivity follow the same detailType and txnType checks as NoAccountAdapter.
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
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.bill.imp.InstalmentDeatilsActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.SumDetailsActivity;

import java.io.Serializable;
import java.util.List;

public class OutOfAccountAdapter extends RecyclerView.Adapter<OutOfAccountAdapter.MineBillViewHolder> {

    /**
     * The same list reference the caller passed in, which is read directly for the count, every
     * bind and every click.
     */
    private List<DetailQuery> datas;
    /**
     * Consulted only when position 0 is bound, and replaced through setDatas.
     */
    private RespAccountInfo respQueryBaseInfo;
    /**
     * Given to ActivityJumpUtil.next as the Activity that starts the detail screens.
     */
    private Activity mContext;

    public OutOfAccountAdapter(Activity context, List<DetailQuery> mVisitData, RespAccountInfo respQueryBaseInfo) {
        this.datas = mVisitData;
        this.respQueryBaseInfo = respQueryBaseInfo;
        mContext = context;
    }

    @Override
    public OutOfAccountAdapter.MineBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shining_white_mine_bill_accout_item, parent, false);
        return new OutOfAccountAdapter.MineBillViewHolder(view);
    }

    /**
     * Replaces only the header summary, with no change signalled, so it appears the next time
     * position 0 is bound.
     */
    public void setDatas(RespAccountInfo respQueryBaseInfo) {
        this.respQueryBaseInfo = respQueryBaseInfo;
    }

    @Override
    public void onBindViewHolder(OutOfAccountAdapter.MineBillViewHolder holder, final int position) {
        // Reset on every bind before any branch, so an INVISIBLE left by a status-"1" header does
        // not persist on a recycled holder used for a plain row.
        holder.line.setVisibility(View.VISIBLE);
        if (position == 0) {
            // Both last-cycle dates must look like yyyy-MM-dd, with index 1 as the month and index
            // 2 as the day. A value with fewer than three parts throws.
            String[] s = respQueryBaseInfo.lastCycleStartDate.split("-");
            String[] s1 = respQueryBaseInfo.lastCycleEndDate.split("-");
            holder.mine_bill_head_layout.setVisibility(View.VISIBLE);
            // preBillStatus must be non-null, since equals is called on it. Status "1" shows a
            // placeholder instead of an amount, keeps the last-payment label's space as INVISIBLE
            // and hides the divider.
            if (respQueryBaseInfo.preBillStatus.equals("1")) {
                holder.mine_bill_head_image_zan.setVisibility(View.GONE);//mine_bill_head_image_zan
                holder.bill_head_money_tv.setVisibility(View.VISIBLE);//bill_head_money_tv
                holder.mine_bill_head_last.setVisibility(View.INVISIBLE);//mine_bill_head_last
                holder.mine_bill_head_yuqi.setVisibility(View.GONE);//mine_bill_head_yuqi
                holder.bill_head_money_tv.setText("暂无账单");
                holder.line.setVisibility(View.INVISIBLE);
                holder.mine_bill_head_data_tv.setText(s[1] + "月" + s[2] + "日－" + s1[1] + "月" + s1[2] + "日 " + "剩余应还(元)");//mine_bill_head_data_tv
            } else if (respQueryBaseInfo.preBillStatus.equals("2")) {
                holder.mine_bill_head_data_tv.setVisibility(View.VISIBLE);//mine_bill_head_data_tv
                holder.mine_bill_head_image_zan.setVisibility(View.GONE);//mine_bill_head_image_zan
                holder.bill_head_money_tv.setVisibility(View.VISIBLE);//bill_head_money_tv
                holder.mine_bill_head_last.setVisibility(View.VISIBLE);//mine_bill_head_last
                holder.mine_bill_head_yuqi.setVisibility(View.GONE);//mine_bill_head_yuqi
                holder.mine_bill_head_data_tv.setText(s[1] + "月" + s[2] + "日-" + s1[1] + "月" + s1[2] + "日 " + "剩余应还(元)");//mine_bill_head_data_tv
                holder.bill_head_money_tv.setText("0.00");
                holder.mine_bill_head_last.setText("赞，本期全部还清了");//mine_bill_head_last
                holder.mine_bill_head_last.setCompoundDrawables(null, null, null, null);
            } else if (respQueryBaseInfo.preBillStatus.equals("3")) {
                holder.mine_bill_head_data_tv.setVisibility(View.VISIBLE);//mine_bill_head_data_tv
                holder.mine_bill_head_image_zan.setVisibility(View.GONE);//mine_bill_head_image_zan
                holder.bill_head_money_tv.setVisibility(View.VISIBLE);//bill_head_money_tv
                holder.mine_bill_head_last.setVisibility(View.VISIBLE);//mine_bill_head_last
                holder.mine_bill_head_yuqi.setVisibility(View.VISIBLE);//mine_bill_head_yuqi
                holder.mine_bill_head_data_tv.setText(s[1] + "月" + s[2] + "日-" + s1[1] + "月" + s1[2] + "日 " + "剩余应还(元)");//mine_bill_head_data_tv
                // Remaining amount is openBalance minus totalCreditAmt. For example, "500" and
                // "120" give 380.0, which is then formatted by formatMoneyByYuan. Both values must
                // parse, and no exception is caught.
                holder.bill_head_money_tv.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(respQueryBaseInfo.openBalance) - Double.parseDouble("" + respQueryBaseInfo.totalCreditAmt))));
                holder.mine_bill_head_yuqi.setText("本账单已经逾期" + respQueryBaseInfo.dlqDays + "天，为保证您良好的信用，请尽快还款");//mine_bill_head_yuqi
                holder.mine_bill_head_last.setText("最后还款 " + DateUtil.getMMddByDate(respQueryBaseInfo.currDueDate));//mine_bill_head_last
            } else {
                holder.mine_bill_head_data_tv.setVisibility(View.VISIBLE);//mine_bill_head_data_tv
                holder.mine_bill_head_image_zan.setVisibility(View.GONE);//mine_bill_head_image_zan
                holder.bill_head_money_tv.setVisibility(View.VISIBLE);//bill_head_money_tv
                holder.mine_bill_head_last.setVisibility(View.VISIBLE);//mine_bill_head_last
                holder.mine_bill_head_yuqi.setVisibility(View.GONE);//mine_bill_head_yuqi
                holder.mine_bill_head_data_tv.setText(s[1] + "月" + s[2] + "日-" + s1[1] + "月" + s1[2] + "日 " + "剩余应还(元)");//mine_bill_head_data_tv
                holder.bill_head_money_tv.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(respQueryBaseInfo.openBalance) - Double.parseDouble("" + respQueryBaseInfo.totalCreditAmt))));
                holder.mine_bill_head_last.setText("最后还款日 " + DateUtil.getMMddByDate(respQueryBaseInfo.currDueDate));//mine_bill_head_last
            }
            // Set for every status, so openBalance must parse even when the status is "1" or "2".
            holder.mine_bill_head_sum.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble("" + respQueryBaseInfo.openBalance))));
            holder.billAccountItemName.setText(datas.get(position).title);
            holder.billAccountItemDate.setText(datas.get(position).txnDate);
            // An unparseable txnAmount is only logged. The money text is then left empty.
            try {
                // For example, "12.5" becomes "¥" followed by formatMoneyByYuan's output for 12.5.
                holder.billAccountItemMoney.setText("¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(datas.get(position).txnAmount))));
            } catch (NumberFormatException e) {
                LogUtil.d("OutOfAccountAdapter", e.getMessage());
                holder.billAccountItemMoney.setText("");
            }
        } else {
            // Hides the header for non-first rows. The divider is already visible from the reset
            // at the top of this method.
            holder.mine_bill_head_layout.setVisibility(View.GONE);
            holder.billAccountItemName.setText(datas.get(position).title);
            holder.billAccountItemDate.setText(datas.get(position).txnDate);
            try {
                holder.billAccountItemMoney.setText("¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(datas.get(position).txnAmount))));
            } catch (NumberFormatException e) {
                LogUtil.d("OutOfAccountAdapter", e.getMessage());
                holder.billAccountItemMoney.setText("");
            }
        }
        // "STMT" rows show the instalment icon, and termInfo overwrites the date that was just
        // set. The else branch hides the icon on recycled holders.
        if ("STMT".equals(datas.get(position).txnType)) {
            //显示分期
            holder.bill_bystages.setVisibility(View.VISIBLE);
            holder.billAccountItemDate.setText(datas.get(position).termInfo);
        } else {
            holder.bill_bystages.setVisibility(View.GONE);
        }
        // detailType "1" to "4" restores the inflated drawables, and anything else, including
        // null, clears them. These are the types the click handler acts on.
        if (!TextUtils.equals("1", datas.get(position).detailType) && !TextUtils.equals("2", datas.get(position).detailType) && !TextUtils.equals("3", datas.get(position).detailType) && !TextUtils.equals("4", datas.get(position).detailType)) {
            holder.billAccountItemMoney.setCompoundDrawables(null, null, null, null);
        } else {
            holder.billAccountItemMoney.setCompoundDrawables(holder.moneyDrawables[0], holder.moneyDrawables[1], holder.moneyDrawables[2], holder.moneyDrawables[3]);
        }
        // The container may be absent from the layout, and findViewById then returns null, so no
        // listener is set.
        if (holder.rl_item_click != null) {
            holder.rl_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when this listener was bound. The whole row goes
                    // into the bundle, so it must be Serializable.
                    if (TextUtils.equals("1", datas.get(position).detailType) || TextUtils.equals("2", datas.get(position).detailType) || TextUtils.equals("3", datas.get(position).detailType)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) datas.get(position));
                        ActivityJumpUtil.next(mContext, SumDetailsActivity.class, bundle, 100, false);
                    }
                    if (TextUtils.equals("4", datas.get(position).detailType)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("iouId", datas.get(position).iouId);
                        // txnCode must be non-null. Only "SX10" puts installmentOrderNo=true into
                        // the bundle.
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
        // Row count. An empty list has no position 0, so no header is shown.
        return datas.size();
    }

    /**
     * Looks up the views of R.layout.shining_white_mine_bill_accout_item once per holder, so binds
     * reuse the same references.
     */
    class MineBillViewHolder extends RecyclerView.ViewHolder {
        TextView billAccountItemName;
        TextView billAccountItemDate;
        TextView billAccountItemMoney;
        TextView mine_bill_head_data_tv;
        TextView bill_head_money_tv;
        ImageView mine_bill_head_image_zan;
        TextView mine_bill_head_last;
        TextView mine_bill_head_yuqi;
        TextView mine_bill_head_sum;
        LinearLayout mine_bill_head_layout;
        RelativeLayout rl_item_click;
        ImageView bill_bystages;
        View line;
        Drawable[] moneyDrawables;

        /**
         * @param view itemView
         */
        public MineBillViewHolder(View view) {
            super(view);
            billAccountItemName = (TextView) view.findViewById(R.id.bill_accout_item_name);
            billAccountItemDate = (TextView) view.findViewById(R.id.bill_account_item_date);
            billAccountItemMoney = (TextView) view.findViewById(R.id.bill_account_item_money);
            // Taken right after lookup, before any bind can clear the drawables, so later binds
            // can restore the originals.
            moneyDrawables = billAccountItemMoney.getCompoundDrawables();
            mine_bill_head_data_tv = (TextView) view.findViewById(R.id.mine_bill_head_data_tv);
            bill_head_money_tv = (TextView) view.findViewById(R.id.bill_head_money_tv);
            mine_bill_head_image_zan = (ImageView) view.findViewById(R.id.mine_bill_head_image_zan);
            mine_bill_head_last = (TextView) view.findViewById(R.id.mine_bill_head_last);
            mine_bill_head_yuqi = (TextView) view.findViewById(R.id.mine_bill_head_yuqi);
            mine_bill_head_sum = (TextView) view.findViewById(R.id.mine_bill_head_sum);
            mine_bill_head_layout = (LinearLayout) view.findViewById(R.id.mine_bill_head_layout);
            rl_item_click = (RelativeLayout) view.findViewById(R.id.rl_item_click);
            bill_bystages = (ImageView) view.findViewById(R.id.bill_bystages);
            line = view.findViewById(R.id.line);
        }

    }


}
