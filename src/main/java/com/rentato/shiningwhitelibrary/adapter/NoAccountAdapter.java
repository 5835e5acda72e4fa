/*
 * Binds DetailQuery transaction rows into RecyclerView items, and the first item also carries a
 * summary header for the current billing cycle taken from a RespAccountInfo. The header layout
 * depends on currBillStatus ("1", "2" or "3"), and the cycle start and end dates are split on "-"
 * to show month and day. Every row shows a title, a date and a yuan-formatted amount, and "STMT"
 * rows show termInfo in place of the date. A tap on a row with detailType "1" to "3" opens
 * SumDetailsActivity with the whole row, and "4" opens InstalmentDeatilsActivity with the row's
 * iouId, both through ActivityJumpUtil with request code 100.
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

public class NoAccountAdapter extends RecyclerView.Adapter<NoAccountAdapter.MineBillViewHolder> {

    /**
     * Kept as the same list reference that was passed in, and read directly by getItemCount and by
     * every bind and click.
     */
    private List<DetailQuery> datas;
    /**
     * Read only when position 0 is bound, to build the header. setDatas replaces it.
     */
    private RespAccountInfo respQueryBaseInfo;
    /**
     * Passed to ActivityJumpUtil.next as the Activity that starts the detail screens.
     */
    private Activity mContext;

    public NoAccountAdapter(Activity context, List<DetailQuery> mVisitData, RespAccountInfo respQueryBaseInfo) {
        this.datas = mVisitData;
        this.respQueryBaseInfo = respQueryBaseInfo;
        mContext = context;
    }

    @Override
    public MineBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_no_bill, parent, false);
        return new MineBillViewHolder(view);
    }

    /**
     * Swaps only the header summary. The rows are untouched and no change is signalled, so the new
     * summary shows the next time position 0 is bound.
     */
    public void setDatas(RespAccountInfo respQueryBaseInfo) {
        this.respQueryBaseInfo = respQueryBaseInfo;
    }

    @Override
    public void onBindViewHolder(MineBillViewHolder holder, final int position) {
        // Only the first item shows the header. Other positions hide it in the else branch, which
        // is needed because holders are recycled between positions.
        if (position == 0) {
            holder.mine_bill_head_layout.setVisibility(View.VISIBLE);
            // Both cycle dates must look like yyyy-MM-dd: index 1 is the month and index 2 the
            // day. A value with fewer than three dash-separated parts throws here.
            String[] split = respQueryBaseInfo.cycleStartDate.split("-");
            String[] s = respQueryBaseInfo.cycleEndDate.split("-");
            holder.mine_bill_head_data_tv.setVisibility(View.VISIBLE);
            holder.mine_bill_head_sum_view.setVisibility(View.GONE);
            holder.head_view_line.setVisibility(View.GONE);
            // Status "1" shows the cycle range and a fixed placeholder text where the amount would
            // go. The last-payment label stays INVISIBLE so it still holds its space, and the
            // divider is hidden.
            if (respQueryBaseInfo.currBillStatus != null && respQueryBaseInfo.currBillStatus.equals("1")) {
                holder.mine_bill_head_data_tv.setText(split[1] + "月" + split[2] + "日－" + s[1] + "月" + s[2] + "日 " + "剩余应还(元)");//mine_bill_head_data_tv
                holder.mine_bill_head_image_zan.setVisibility(View.GONE);//mine_bill_head_image_zan
                holder.bill_head_money_tv.setVisibility(View.VISIBLE);//bill_head_money_tv
                holder.mine_bill_head_last.setVisibility(View.INVISIBLE);//mine_bill_head_last
                holder.mine_bill_head_yuqi.setVisibility(View.GONE);//mine_bill_head_yuqi
                holder.bill_head_money_tv.setText("暂无账单");
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.mine_bill_head_data_tv.setText(split[1] + "月" + split[2] + "日－" + s[1] + "月" + s[2] + "日 " + "剩余应还(元)");//mine_bill_head_data_tv
                // Status "2" shows outAmount with a fixed all-paid message. The last-payment
                // label's compound drawables are cleared.
                if ("2".equals(respQueryBaseInfo.currBillStatus)) {
                    holder.mine_bill_head_image_zan.setVisibility(View.GONE);//mine_bill_head_image_zan
                    holder.bill_head_money_tv.setVisibility(View.VISIBLE);//bill_head_money_tv
                    holder.mine_bill_head_last.setVisibility(View.VISIBLE);//mine_bill_head_last
                    holder.mine_bill_head_yuqi.setVisibility(View.GONE);//mine_bill_head_yuqi
                    // Negative amounts are clamped: an outAmount of "-5" shows "0.00", while "120"
                    // is formatted by formatMoneyByYuan. outAmount must parse, because nothing
                    // here catches the exception.
                    if (Double.parseDouble(respQueryBaseInfo.outAmount) < 0) {
                        holder.bill_head_money_tv.setText("0.00");
                    } else {
                        holder.bill_head_money_tv.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble("" + respQueryBaseInfo.outAmount))));
                    }
                    holder.mine_bill_head_last.setText("赞，本期全部还清了");//mine_bill_head_last
                    holder.line.setVisibility(View.VISIBLE);
                    holder.mine_bill_head_last.setCompoundDrawables(null, null, null, null);
                } else if ("3".equals(respQueryBaseInfo.currBillStatus)) {
                    holder.mine_bill_head_image_zan.setVisibility(View.GONE);//mine_bill_head_image_zan
                    holder.bill_head_money_tv.setVisibility(View.VISIBLE);//bill_head_money_tv
                    holder.mine_bill_head_last.setVisibility(View.VISIBLE);//mine_bill_head_last
                    holder.mine_bill_head_yuqi.setVisibility(View.GONE);//mine_bill_head_yuqi
                    holder.bill_head_money_tv.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble("" + respQueryBaseInfo.outAmount))));
                    holder.mine_bill_head_last.setText("最后还款日 " + DateUtil.getMMddByDate(respQueryBaseInfo.nextPaymentDueDate));//mine_bill_head_last
                    holder.line.setVisibility(View.VISIBLE);
                    holder.mine_bill_head_last.setCompoundDrawables(null, null, null, null);
                }
            }

            holder.billAccountItemName.setText(datas.get(position).title);
            holder.billAccountItemDate.setText(datas.get(position).txnDate);
            // A txnAmount that fails to parse is logged, and the money text is cleared for this
            // bind.
            try {
                // For example, a txnAmount of "12.5" is parsed, formatted by formatMoneyByYuan and
                // prefixed with "¥".
                holder.billAccountItemMoney.setText("¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(datas.get(position).txnAmount))));
            } catch (NumberFormatException e) {
                LogUtil.d("NoAccountAdapter", e.getMessage());
                holder.billAccountItemMoney.setText("");
            }
        } else {
            // Forces the divider visible again, which undoes the INVISIBLE set when a status-"1"
            // header was last bound to this recycled holder.
            holder.mine_bill_head_layout.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.billAccountItemName.setText(datas.get(position).title);
            holder.billAccountItemDate.setText(datas.get(position).txnDate);
            try {
                holder.billAccountItemMoney.setText("¥" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(datas.get(position).txnAmount))));
            } catch (NumberFormatException e) {
                LogUtil.d("NoAccountAdapter", e.getMessage());
                holder.billAccountItemMoney.setText("");
            }
        }

        // Runs for every position, header or not. "STMT" rows show the instalment icon and
        // overwrite the date just set with termInfo. The else branch hides the icon again on
        // recycled holders.
        if ("STMT".equals(datas.get(position).txnType)) {
            //显示分期
            holder.bill_bystages.setVisibility(View.VISIBLE);
            holder.billAccountItemDate.setText(datas.get(position).termInfo);
        } else {
            holder.bill_bystages.setVisibility(View.GONE);
        }
        // Only detailType "1" to "4" keeps the money label's inflated compound drawables, which
        // are the same types the click handler opens. A null or other detailType gets none,
        // because TextUtils.equals returns false for null.
        if (!TextUtils.equals("1", datas.get(position).detailType) && !TextUtils.equals("2", datas.get(position).detailType) && !TextUtils.equals("3", datas.get(position).detailType) && !TextUtils.equals("4", datas.get(position).detailType)) {
            holder.billAccountItemMoney.setCompoundDrawables(null, null, null, null);
        } else {
            // The drawables come from moneyDrawables, captured at holder creation, because an
            // earlier bind may have cleared them on this recycled view.
            holder.billAccountItemMoney.setCompoundDrawables(holder.moneyDrawables[0], holder.moneyDrawables[1], holder.moneyDrawables[2], holder.moneyDrawables[3]);
        }
        // findViewById returns null when the layout has no such id, so the click listener is set
        // only if the container exists.
        if (holder.rl_item_click != null) {
            holder.rl_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads datas at the position captured when this listener was bound. The cast
                    // needs DetailQuery to be Serializable, or it throws ClassCastException.
                    if (TextUtils.equals("1", datas.get(position).detailType) || TextUtils.equals("2", datas.get(position).detailType) || TextUtils.equals("3", datas.get(position).detailType)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) datas.get(position));
                        ActivityJumpUtil.next(mContext, SumDetailsActivity.class, bundle, 100, false);
                    }
                    if (TextUtils.equals("4", datas.get(position).detailType)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("iouId", datas.get(position).iouId);
                        // txnCode must be non-null here. "SX10" adds installmentOrderNo=true, and
                        // any other code leaves that key out of the bundle.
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
        // Equal to the row count. Because the header rides on position 0, an empty list shows no
        // header at all.
        return datas.size();
    }

    /**
     * Looks up the views of R.layout.v2_item_no_bill once, so binds can reuse them without further
     * searches.
     */
    class MineBillViewHolder extends RecyclerView.ViewHolder {

        TextView billAccountItemName;
        TextView billAccountItemDate;
        TextView billAccountItemMoney;
        RelativeLayout mine_bill_head_sum_view;
        LinearLayout mine_bill_head_layout;
        TextView mine_bill_head_data_tv;
        TextView bill_head_money_tv;
        ImageView mine_bill_head_image_zan;
        TextView mine_bill_head_last;
        TextView mine_bill_head_yuqi;
        TextView mine_bill_head_sum;
        View head_view_line;
        RelativeLayout rl_item_click;
        ImageView bill_bystages;
        private View line;
        Drawable[] moneyDrawables;

        /**
         * @param view itemView
         */
        public MineBillViewHolder(View view) {
            super(view);
            billAccountItemName = (TextView) view.findViewById(R.id.bill_accout_item_name);
            billAccountItemDate = (TextView) view.findViewById(R.id.bill_account_item_date);
            billAccountItemMoney = (TextView) view.findViewById(R.id.bill_account_item_money);
            // Captures the money label's drawables as inflated, before any bind can clear them, so
            // later binds can put them back.
            moneyDrawables = billAccountItemMoney.getCompoundDrawables();
            mine_bill_head_sum_view = (RelativeLayout) view.findViewById(R.id.mine_bill_head_sum_view);
            mine_bill_head_layout = (LinearLayout) view.findViewById(R.id.mine_bill_head_layout);
            mine_bill_head_data_tv = (TextView) view.findViewById(R.id.mine_bill_head_data_tv);
            bill_head_money_tv = (TextView) view.findViewById(R.id.bill_head_money_tv);
            mine_bill_head_image_zan = (ImageView) view.findViewById(R.id.mine_bill_head_image_zan);
            mine_bill_head_last = (TextView) view.findViewById(R.id.mine_bill_head_last);
            mine_bill_head_yuqi = (TextView) view.findViewById(R.id.mine_bill_head_yuqi);
            mine_bill_head_sum = (TextView) view.findViewById(R.id.mine_bill_head_sum);
            head_view_line = view.findViewById(R.id.head_view_line);
            rl_item_click = (RelativeLayout) view.findViewById(R.id.rl_item_click);
            bill_bystages = (ImageView) view.findViewById(R.id.bill_bystages);
            line = view.findViewById(R.id.line);
        }
    }
}
