/*
 * Lists LableInfo entries as title-and-content rows, all of one view type. createDataViewHolder
 * inflates a row into a DiscountDialogHolder, and bindDataViewHolder puts the label name in the
 * title and the remark in the content.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.LableInfo;

public class DiscountDialogAdapter extends BaseLoadMoreAdapter<LableInfo> {

    private LayoutInflater inflater;

    public DiscountDialogAdapter(Context context) {
        super(context);
        // Created once here and reused by createDataViewHolder for every row.
        inflater = LayoutInflater.from(context);
    }
    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false applies the root's layout params without adding
        // the row to the list yet.
        View view = inflater.inflate(R.layout.dialog_discount, parent, false);
        return new DiscountDialogHolder(view);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, LableInfo item) {
        // Only DiscountDialogHolder rows are filled; a holder of any other type is left as is.
        if (holder instanceof DiscountDialogHolder) {
            DiscountDialogHolder _holder = (DiscountDialogHolder) holder;
            _holder.labelTitleTv.setText(item.getLabelname());
            _holder.labelContentTv.setText(item.getLabelremark());
        }
    }

    class DiscountDialogHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_title_tv)
        TextView labelTitleTv;
        @BindView(R.id.label_content_tv)
        TextView labelContentTv;
        public DiscountDialogHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
