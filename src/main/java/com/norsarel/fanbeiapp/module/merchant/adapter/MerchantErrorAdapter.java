/*
 * Shows ErrorRecoveryList.ErrorResult entries as rows of a load-more list, using one row type from
 * item_merchant_error. Binding chooses between two looks: the entry named 取消 shows only the single
 * cancel text, and any other entry shows its name and description in the report block. Each whole
 * row passes clicks, together with its data, to the ItemBinder given at construction.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.ErrorRecoveryList;

public class MerchantErrorAdapter extends BaseLoadMoreAdapter<ErrorRecoveryList.ErrorResult> {
    /**
     * Called as bind(view, data) on every row click.
     */
    private ItemBinder clickListener;

    public MerchantErrorAdapter(Context context, ItemBinder clickListener) {
        super(context);
        this.clickListener = clickListener;

    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ErrorHolder(LayoutInflater.from(context).inflate(R.layout.item_merchant_error, parent, false));
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, final ErrorRecoveryList.ErrorResult data) {
        // Only ErrorHolder rows get their text filled, while the click listener below is attached
        // to any holder.
        if (holder instanceof ErrorHolder) {
            ErrorHolder holder1 = (ErrorHolder) holder;
            // The name comparison is exact and case-sensitive. Both branches set the visibility of
            // both blocks, so a recycled holder never shows the cancel text and the report block
            // together.
            if (data.name.equals("取消")) {
                holder1.errorReportRl.setVisibility(View.GONE);
                holder1.errorCancelTv.setVisibility(View.VISIBLE);
                holder1.errorCancelTv.setText(data.name);
            } else {
                holder1.errorReportRl.setVisibility(View.VISIBLE);
                holder1.errorCancelTv.setVisibility(View.GONE);
                holder1.errorNameTv.setText(data.name);
                holder1.errorDescTv.setText(data.desc);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.bind(v, data);
            }
        });
    }

    @Override
    protected int getDataItemViewType(int pos) {
        // All data rows share view type 0.
        return 0;
    }

    class ErrorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.error_report_rl)
        LinearLayout errorReportRl;
        @BindView(R.id.error_name_tv)
        TextView errorNameTv;
        @BindView(R.id.error_desc_tv)
        TextView errorDescTv;
        @BindView(R.id.error_cancel_tv)
        TextView errorCancelTv;

        ErrorHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
