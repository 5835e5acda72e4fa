/*
 * Lists past monthly bills on top of BaseRecyclerAdapter, which handles the header and footer, so
 * the position reaching onBaseBindViewHolder is already a list index. Rows are grouped under a
 * year header that appears on the first row and whenever the year changes. Each row shows a label
 * with the bill month and its start-to-end range, plus the closing balance. Tapping a row opens
 * MonthlyBillActivity with a title, the year-prefixed label, the cycle number, type 3 and the
 * whole BillList.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.bill.imp.MonthlyBillActivity;

import java.util.List;

/**
 * 描  述 : 历史账单adapter
 */
public class HistoryBillAdapter extends BaseRecyclerAdapter<BillList, HistoryBillAdapter.HistoryBillViewHolder> {

    /**
     * Kept so the click handler can start MonthlyBillActivity for a result.
     */
    private Activity activity;

    public HistoryBillAdapter(Activity activity, List<BillList> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public HistoryBillViewHolder CreateViewHolder(View view) {
        return new HistoryBillViewHolder(view);
    }

    @Override
    public HistoryBillViewHolder onBaseCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryBillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bhh_item_history_bill, parent, false));
    }

    @Override
    public void onBaseBindViewHolder(final HistoryBillViewHolder holder, int position) {

        // position already has the header removed, so it indexes list directly.
        final BillList detailBean = list.get(position);

        // The year header shows on the first row and whenever the year differs from the previous
        // row, with the year suffix appended to the year value.
        if (position == 0) {
            holder.item_head_layout.setVisibility(View.VISIBLE);
            holder.tv_repay_record_all_time.setText(detailBean.year + "年");
        } else if (!TextUtils.equals(detailBean.year, list.get(position - 1).year)) {
            holder.item_head_layout.setVisibility(View.VISIBLE);
            holder.tv_repay_record_all_time.setText(detailBean.year + "年");
        } else {
            // Hidden explicitly so a recycled holder does not keep a header from an earlier row.
            holder.item_head_layout.setVisibility(View.GONE);
        }

        // The date parts of endDate: ss[0] later prefixes the label passed on click, and ss[1] is
        // the bill month.
        String[] ss = DateUtil.getData(detailBean.endDate).split("-");
        // Builds the month of endDate followed by the start and end month-day pairs; both
        // startDate and endDate must split into at least three dash-separated parts, or binding
        // throws.
        holder.tv_history_bill_date.setText(ss[1] + "月账单"
                + "(" + DateUtil.getData(detailBean.startDate).split("-")[1] + "月" + DateUtil.getData(detailBean.startDate).split("-")[2] + "日"
                + "-" + DateUtil.getData(detailBean.endDate).split("-")[1] + "月" + DateUtil.getData(detailBean.endDate).split("-")[2] + "日)");

        try {
            // A null or non-numeric closeBalance falls into the catch, which clears the amount and
            // logs the error.
            holder.tv_history_bill_money.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(detailBean.closeBalance))));
        } catch (Exception e) {
            holder.tv_history_bill_money.setText("");
            LogUtil.d("HistoryBillAdapter", e.getMessage());
        }

        // An alias of ss that the click listener captures to read the year when the row is tapped.
        final String[] finalSs = ss;
        holder.item_history_bill_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "历史账单详情");//标题
                // Reads the label back from the TextView at tap time and prefixes it with the
                // endDate year and the year suffix.
                bundle.putString("data", finalSs[0] + "年" + holder.tv_history_bill_date.getText().toString());//时间
                bundle.putString("CycleNo", detailBean.cycleNo); //账单id
                // Type 3 is the value this adapter passes to MonthlyBillActivity for a historical
                // bill.
                bundle.putInt("type", 3);//跳转到历史账单
                bundle.putSerializable("BillList", detailBean);
                ActivityJumpUtil.next(activity, MonthlyBillActivity.class, bundle, 100, false);
            }
        });

    }

    /**
     * Extends BaseViewHolder so it satisfies the holder type that BaseRecyclerAdapter requires.
     */
    class HistoryBillViewHolder extends BaseViewHolder {

        private TextView tv_repay_record_all_time;
        private TextView tv_history_bill_date;
        private TextView tv_history_bill_money;
        private RelativeLayout item_head_layout;
        private View view_wire_history_item;
        private RelativeLayout item_history_bill_view;

        public HistoryBillViewHolder(View itemView) {
            super(itemView);
            tv_repay_record_all_time = (TextView) itemView.findViewById(R.id.tv_repay_record_all_time);
            tv_history_bill_date = (TextView) itemView.findViewById(R.id.tv_history_bill_date);
            tv_history_bill_money = (TextView) itemView.findViewById(R.id.tv_history_bill_money);
            item_head_layout = (RelativeLayout) itemView.findViewById(R.id.item_head_layout);
            view_wire_history_item = itemView.findViewById(R.id.view_wire_history_item);
            item_history_bill_view = (RelativeLayout) itemView.findViewById(R.id.item_history_bill_view);
        }
    }
}
