/*
 * Shows String items in a load-more RecyclerView list. Each row is inflated from item_invoice_rise
 * and held by RiseHolder, whose three TextViews ButterKnife binds when the holder is made.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;

public class InvoiceRiseAdapter extends BaseLoadMoreAdapter<String> {


    protected InvoiceRiseAdapter() {
        super(null);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, String s) {
        // Only RiseHolder rows are filled; any other holder passed here is left as it is.
        if (viewHolder instanceof RiseHolder){
            RiseHolder riseHolder = (RiseHolder) viewHolder;
            riseHolder.typeTv.setText(s);
            riseHolder.companyTitleTv.setText(s);
            riseHolder.dutyParagraphTv.setText(s);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        // context comes from the BaseLoadMoreAdapter superclass; the false leaves attaching the
        // row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_rise,viewGroup,false);
        return new RiseHolder(view);
    }

    @Override
    protected int getDataItemViewType(int i) {
        // Every data row reports type 0, so all rows share one holder kind.
        return 0;
    }

    class RiseHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.invoice_type_tv)
        TextView typeTv;
        @BindView(R.id.invoice_company_title_tv)
        TextView companyTitleTv;
        @BindView(R.id.invoice_duty_paragraph_tv)
        TextView dutyParagraphTv;

        RiseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
