/*
 * Shows the discounts of a payment as rows in a load-more list, one row per activity bean.
 * createDataViewHolder inflates a row whose two labels the holder binds. bindDataViewHolder then
 * either fills in the label and a negative amount, or collapses the row through setItemVisible.
 * Rows that fail the check stay in the data but take no space on screen.
 */
package com.norsarel.fanbeiapp.module.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.Utf8Encoder;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;

public class DiscountListAdapter extends BaseLoadMoreAdapter<PayInfoDetailBean.ActivitiesBean> {
    public DiscountListAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getDataItemViewType(int position) {
        // Every row uses the same layout, so one constant view type is enough.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_succ_discount, parent, false);
        return new mViewHolder(view);

    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, PayInfoDetailBean.ActivitiesBean itemData) {
        mViewHolder viewHolder = (mViewHolder) holder;
        // Only discounts with a label and a non-zero amount are shown
        if(itemData!=null&&!Utf8Encoder.isEmpty((CharSequence) itemData.getLabelName())&&!Utf8Encoder.isEmpty((CharSequence) itemData.getBenefitAmount())&&!Utf8Encoder.isEqual("0",itemData.getBenefitAmount())){
            // A recycled holder may have been collapsed for an earlier item, so its size must be
            // restored here before text is set.
            viewHolder.setItemVisible(true);
            viewHolder.discount_label.setText(itemData.getLabelName());
            // The benefit amount string is parsed and divided by 100 as a double. For example,
            // "1250" shows as 12.5 after a minus sign and the rmb string. A non-numeric string
            // makes parseDouble throw.
            viewHolder.discount_amount.setText("-" + context.getString(R.string.rmb) + " " + Double.parseDouble(itemData.getBenefitAmount()) / 100);
        }else{
            viewHolder.setItemVisible(false);
        }

    }


    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_label)
        TextView discount_label;
        @BindView(R.id.discount_amount)
        TextView discount_amount;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        // Hidden items are also collapsed to zero size so they take no space in the list
        public void setItemVisible(boolean visible){
            // The cast assumes the row's layout params are RecyclerView.LayoutParams, which holds
            // for rows the RecyclerView has laid out.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)itemView.getLayoutParams();
             // Visible rows get wrap-content height and full width back, undoing any earlier
             // zero-size collapse.
             if(visible){
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                 param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                 itemView.setVisibility(View.VISIBLE);
             }else{
                 itemView.setVisibility(View.GONE);
                 param.height = 0;
                 param.width = 0;
             }
            // Setting the params again is what makes the changed size take effect in the next
            // layout pass.
            itemView.setLayoutParams(param);
        }


    }
}
