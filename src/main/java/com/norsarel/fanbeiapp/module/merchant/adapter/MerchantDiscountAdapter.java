/*
 * Turns a list of PriedListBean discounts into RecyclerView rows for a load-more list that has a
 * single row type. createDataViewHolder inflates layout_merchant_discount, and DiscountHolder
 * fills its fields through ButterKnife. bindDataViewHolder then styles the label by the isShow
 * flag, fills the date and explanation, toggles the divider, and passes row clicks to the
 * ItemBinder given at construction.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.SpanUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PriedListBean;

public class MerchantDiscountAdapter extends BaseLoadMoreAdapter<PriedListBean> {
    /**
     * Receives row clicks as bind(view, data). It may be null, and then clicks do nothing.
     */
    private ItemBinder clickListener;

    public MerchantDiscountAdapter(Context context, ItemBinder clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new DiscountHolder(LayoutInflater.from(context).inflate(R.layout.layout_merchant_discount, parent, false));
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, final PriedListBean data) {
        DiscountHolder dHolder = (DiscountHolder) holder;
        // The prefix is the new-customer label followed by two spaces only when adaptType is "1",
        // and empty otherwise. refundContent is appended after it and gets its own colour.
        SpanUtils.Builder spanUtils = SpanUtils.create(TextUtils.equals(data.adaptType, "1") ? "新顾客专享  " : "");
        // With isShow "1" the prefix is red, the content dark, and the icon shown. With "2" the
        // muted c_fba9b0 and text_hint colours are used, and the icon is hidden but keeps its
        // space. Any other value leaves only the uncoloured prefix, and the icon keeps whatever
        // visibility the recycled holder last had.
        if (TextUtils.equals(data.isShow, "1")) {
            spanUtils.setForegroundColor(context.getResources().getColor(R.color.red));
            spanUtils.append(data.refundContent).setForegroundColor(context.getResources().getColor(R.color.c_252628));
            dHolder.iv_discount_icon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(data.isShow, "2")) {
            spanUtils.setForegroundColor(context.getResources().getColor(R.color.c_fba9b0));
            spanUtils.append(data.refundContent).setForegroundColor(context.getResources().getColor(R.color.text_hint));
            dHolder.iv_discount_icon.setVisibility(View.INVISIBLE);
        }
        dHolder.tv_new_user_lable.setText(spanUtils.build());
        dHolder.tv_discount_time.setText(data.dateStr);
        // A null or empty discountContent removes the explanation line from the layout entirely.
        if (TextUtils.isEmpty(data.discountContent)) {
            dHolder.tv_discount_explain.setVisibility(View.GONE);
        } else {
            dHolder.tv_discount_explain.setVisibility(View.VISIBLE);
            dHolder.tv_discount_explain.setText(data.discountContent);
        }
        // the divider is hidden below the last item
        dHolder.view_discount.setVisibility(holder.getLayoutPosition() + 1 == getData().size() ? View.INVISIBLE : View.VISIBLE);
        // The listener captures this row's data and is replaced on every bind, so a recycled
        // holder reports the item it currently shows.
        dHolder.discountRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.bind(v,data);
                }
            }
        });
    }

    @Override
    protected int getDataItemViewType(int pos) {

        // Every data row uses view type 0.
        return 0;
    }

    class DiscountHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_rl)
        RelativeLayout discountRl;
        @BindView(R.id.iv_discount_icon)
        ImageView iv_discount_icon;
        @BindView(R.id.tv_new_user_lable)
        TextView tv_new_user_lable;
        @BindView(R.id.tv_discount_type)
        TextView tv_discount_type;
        @BindView(R.id.tv_discount_time)
        TextView tv_discount_time;
        @BindView(R.id.view_discount)
        View view_discount;
        @BindView(R.id.tv_discount_explain)
        TextView tv_discount_explain;

        DiscountHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
