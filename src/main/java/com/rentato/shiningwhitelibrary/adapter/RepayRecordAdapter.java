/*
 * Binds repayment history entries into a timeline list whose rows are grouped under month headers,
 * and opens a detail screen when a row is tapped. onBaseBindViewHolder decides per position
 * whether to draw the month header and the connecting lines by comparing the row's requestDate
 * month with the previous row's. A month therefore gets a single header only when its entries are
 * adjacent in the list. A tap copies the entry's fields into a DetailQuery and passes it in a
 * Bundle to SumDetailsActivity.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RepaymentHistoryQuery;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.bill.imp.SumDetailsActivity;

import java.util.List;

public class RepayRecordAdapter extends BaseRecyclerAdapter<RepaymentHistoryQuery,RepayRecordAdapter.RepayViewHolder> {


    /**
     * Used both to inflate rows and as the starting screen for the detail jump.
     */
    private Activity activity;

    public RepayRecordAdapter(final Activity activity, List<RepaymentHistoryQuery> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public RepayViewHolder CreateViewHolder(View view) {
        return new RepayViewHolder(view);
    }

    @Override
    public RepayViewHolder onBaseCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepayViewHolder(LayoutInflater.from(activity).inflate(R.layout.bhh_item_repay_record, parent, false));
    }

    @Override
    public void onBaseBindViewHolder(RepayViewHolder holder, int position) {
        // Final so the click listener below can capture it; list is the field held by the base
        // adapter.
        final RepaymentHistoryQuery detailBean = list.get(position);

        //数据解析
        if (position == list.size() - 1){
            // Only the last row shows view_wire_adapter, with a 50dp bottom margin converted to
            // pixels by dp2px; every other row hides it.
            holder.view_wire_adapter.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.view_wire_adapter.getLayoutParams();
            layoutParams.setMargins(0,0,0,UiUtils.dp2px(activity,50));
            holder.view_wire_adapter.setLayoutParams(layoutParams);
        }else{
            holder.view_wire_adapter.setVisibility(View.GONE);
        }

        //是否显示左侧线
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.view_wire_above.getLayoutParams();
        // The first row always gets a header and no line above it; later rows get a header only
        // when their year-month differs from the previous row's, and they always show the line
        // above.
        if (position == 0) {
            holder.item_head_layout.setVisibility(View.VISIBLE);
            holder.tv_repay_record_all_time.setText(DateUtil.getYYYYMMByDate(list.get(position).requestDate));
            holder.view_wire_above_first.setVisibility(View.GONE);
        } else {
            // Both dates are reduced to year and month, so two entries from the same month but on
            // different days share one header.
            if (!DateUtil.getYYYYMMByDate(detailBean.requestDate).equals(DateUtil.getYYYYMMByDate(list.get(position - 1).requestDate))) {
                holder.item_head_layout.setVisibility(View.VISIBLE);
                holder.tv_repay_record_all_time.setText(DateUtil.getYYYYMMByDate(list.get(position).requestDate));
                holder.view_wire_above_first.setVisibility(View.VISIBLE);
            } else {
                holder.item_head_layout.setVisibility(View.GONE);
                holder.view_wire_above_first.setVisibility(View.VISIBLE);
            }
        }
        holder.view_wire_above.setLayoutParams(layoutParams);


        holder.tv_repay_name.setText(detailBean.paymentTypeDesc);
        holder.tv_repay_time.setText(detailBean.requestDate);
        //显示金额
        try {
            // A null or non-numeric paymentAmt is logged, and the amount text is cleared.
            holder.tv_repay_money.setText("¥" + StringUtil.formatMoneyByYuan(Double.parseDouble(detailBean.paymentAmt)));
        } catch (Exception e) {
           LogUtil.d("RepayRecordAdapter", e.getMessage());
           holder.tv_repay_money.setText("");
        }

        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a recycled row always opens its current entry.
        holder.rl_repay_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //组装数据
                DetailQuery detailQuery = new DetailQuery();
                detailQuery.txnAmount = detailBean.paymentAmt;
                detailQuery.txnDesc = detailBean.paymentDesc;
                // The detail type is fixed to "1", and the subtitle takes completeDate rather than
                // requestDate.
                detailQuery.detailType = "1";
                detailQuery.subtitle = detailBean.completeDate;
                // parseBoolean yields true only for "true" in any letter case, so null or any
                // other text becomes false.
                detailQuery.autoPaymentFlag = Boolean.parseBoolean(detailBean.autoPaymentFlag);
                detailQuery.orderNo = detailBean.paymentOrderNo;
                detailQuery.paymentMethod = detailBean.paymentMethod;

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", detailQuery);
                // The DetailQuery travels under the key "data", so the receiving screen must read
                // it with that key, and it must stay Serializable for putSerializable.
                ActivityJumpUtil.next(activity, SumDetailsActivity.class, bundle, 100, false);
            }
        });
    }


    /**
     * Holds the row's views, each looked up once when the holder is built.
     */
    class RepayViewHolder extends BaseViewHolder {
        private final LinearLayout item_head_layout;
        private final RelativeLayout rl_repay_record;
        private final TextView tv_repay_name;
        private final TextView tv_repay_time;
        private final TextView tv_repay_money;
        private final TextView tv_repay_record_all_time;
        private final View view_wire_above;
        private final View view_wire_above_first;
        private final View view_wire_adapter;


        public RepayViewHolder(View itemView) {
            super(itemView);
            rl_repay_record = itemView.findViewById(R.id.rl_repay_record);
            item_head_layout = itemView.findViewById(R.id.item_head_layout);
            tv_repay_name = itemView.findViewById(R.id.tv_repay_name);
            tv_repay_time = itemView.findViewById(R.id.tv_repay_time);
            tv_repay_money = itemView.findViewById(R.id.tv_repay_money);
            tv_repay_record_all_time = itemView.findViewById(R.id.tv_repay_record_all_time);
            view_wire_adapter = itemView.findViewById(R.id.view_wire_adapter);
            view_wire_above = itemView.findViewById(R.id.view_wire_above);
            view_wire_above_first = itemView.findViewById(R.id.view_wire_above_first);
        }
    }
}
