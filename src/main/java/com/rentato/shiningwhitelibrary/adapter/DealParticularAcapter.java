/*
 * Lists transaction details grouped by year. Each row shows the title, the date and the formatted
 * amount. A year header appears on the first row and wherever a row's year differs from the row
 * before it, so rows of the same year are expected to be adjacent in mDatas. Tapping a row opens
 * the repayment, purchase or refund detail screen chosen by detailType, passing the DetailQuery as
 * a Serializable under "data" with request code 100.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.details.DealDetailsActivity;
import com.rentato.shiningwhitelibrary.views.details.RefundDetailsActivity;
import com.rentato.shiningwhitelibrary.views.details.RepaymentDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：交易详情中交易明细的列表的适配器
 */

public class DealParticularAcapter extends RecyclerView.Adapter<DealParticularAcapter.DealParticularHolder> {


    private Activity mContext;

    /**
     * Read by position both while binding and later inside click handlers.
     */
    private List<DetailQuery> mDatas;

    public DealParticularAcapter(Activity mContext, List<DetailQuery> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public DealParticularHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DealParticularHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_deal_particulars, parent, false));
    }

    @Override
    public void onBindViewHolder(DealParticularHolder holder, final int position) {

        final DetailQuery info = mDatas.get(position);
        // The date text must split into at least three dash-separated parts, because ss[2] is read
        // below; fewer parts throw during binding.
        final String[] ss = DateUtil.getData(info.txnDate).split("-");

        // The first row always starts a year group, so it always shows the header.
        if (position == 0) {
            holder.item_head_layout.setVisibility(View.VISIBLE);
            holder.tv_repay_record_all_time.setText(info.year);
        } else if (!TextUtils.equals(info.year, mDatas.get(position - 1).year)) {
            // TextUtils.equals handles nulls, so two rows with a null year are treated as the same
            // group.
            holder.item_head_layout.setVisibility(View.VISIBLE);
            holder.tv_repay_record_all_time.setText(info.year);
        } else {
            // The header must be hidden explicitly because a recycled holder may still show it
            // from an earlier row.
            holder.item_head_layout.setVisibility(View.GONE);
        }

        // 交易标题（交易详情类型）
        holder.tv_history_bill_date.setText(info.title);
        // 交易时间
        holder.bill_account_item_date.setText(ss[0] + "-" + ss[1] + "-" + ss[2]);
        try {
            // If parsing fails, the error is logged and the amount view is cleared.
            holder.tv_history_bill_money.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(info.txnAmount))));

        } catch (Exception e) {
            // Logs under the tag "HistoryBillAdapter", so entries from this adapter and from
            // HistoryBillAdapter share one tag.
            LogUtil.d("HistoryBillAdapter", e.getMessage());
            holder.tv_history_bill_money.setText("");
        }

        // 点击条目之后，根据类型进入到对应的详情页面
        holder.item_history_bill_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // detailType must be non-null or equals throws when the row is tapped; any value
                // other than the three handled does nothing.
                if (info.detailType.equals("1")) {// 交易详情类型的数字类型（详情类型，1还款，2消费，3退货）
                    // 点击某项进入到还款详情页面
                    Bundle bundle = new Bundle();
                    // The cast requires DetailQuery to implement Serializable, otherwise the tap
                    // throws ClassCastException; the item is fetched by the position captured at
                    // bind time.
                    bundle.putSerializable("data", (Serializable) mDatas.get(position));
                    // All three detail screens use the same request code 100, so a result handler
                    // cannot tell them apart by code alone.
                    ActivityJumpUtil.next(mContext, RepaymentDetailsActivity.class, bundle, 100, false);

                } else if (info.detailType.equals("2")) {
                    // 点击某项进入到消费详情页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) mDatas.get(position));
                    ActivityJumpUtil.next(mContext, DealDetailsActivity.class, bundle, 100, false);

                } else if (info.detailType.equals("3")) {
                    // 点击某项进入到退货详情页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) mDatas.get(position));
                    ActivityJumpUtil.next(mContext, RefundDetailsActivity.class, bundle, 100, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * view_wire_history_item is looked up along with the other views but is not used while
     * binding.
     */
    class DealParticularHolder extends RecyclerView.ViewHolder {

        // 年份，2017，2016
        private TextView tv_repay_record_all_time;

        // 月账单
        private TextView tv_history_bill_date;

        // 本期金额
        private TextView tv_history_bill_money;

        // 账期详情
        private RelativeLayout item_head_layout;

        // 线
        private View view_wire_history_item;

        // 账单详情
        private RelativeLayout item_history_bill_view;

        // 消费时间
        private TextView bill_account_item_date;

        public DealParticularHolder(View itemView) {
            super(itemView);

            tv_repay_record_all_time = (TextView) itemView.findViewById(R.id.tv_repay_record_all_time);
            tv_history_bill_date = (TextView) itemView.findViewById(R.id.tv_history_bill_date);
            tv_history_bill_money = (TextView) itemView.findViewById(R.id.tv_history_bill_money);
            item_head_layout = (RelativeLayout) itemView.findViewById(R.id.item_head_layout);
            view_wire_history_item = itemView.findViewById(R.id.view_wire_history_item);
            item_history_bill_view = (RelativeLayout) itemView.findViewById(R.id.item_history_bill_view);
            bill_account_item_date = (TextView) itemView.findViewById(R.id.bill_account_item_date);

        }
    }
}
