/*
 * Lists a merchant's discount entries in a load-more list, one row per PriedListBean, and forwards
 * row taps to the ItemBinder passed in. Rows are made by createDataViewHolder and filled by
 * bindDataViewHolder. getDataItemViewType returns 0 for every position and, as a side effect,
 * paints the ly_discount view light grey each time a type is asked for.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.CommonUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PriedListBean;

public class MapMerchantDiscountAdapter extends BaseLoadMoreAdapter<PriedListBean> {

    /**
     * Receives the tapped row view and its PriedListBean.
     */
    private ItemBinder itemClickListener;
    /**
     * The background view recoloured in getDataItemViewType.
     */
    private View discountBackgroundView;

    public MapMerchantDiscountAdapter(Context context, ItemBinder itemClickListener, View ly_discount) {
        super(context);
        this.itemClickListener = itemClickListener;
        discountBackgroundView = ly_discount;
    }


    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, final PriedListBean item) {
        DiscountHolder discountHolder = (DiscountHolder) holder;
        // When the adapter reports a single item, view_discount is hidden; with two or more it is
        // shown on every row.
        if (getItemCount() == 1) {
            discountHolder.view_discount.setVisibility(View.GONE);
        } else {
            discountHolder.view_discount.setVisibility(View.VISIBLE);
        }
        // The new-user label shows only when adaptType is exactly "1"; null or any other value
        // hides it.
        discountHolder.tv_new_user_lable.setVisibility(TextUtils.equals(item.adaptType, "1") ?  View.VISIBLE : View.GONE);
        discountHolder.tv_discount_type.setTextColor(context.getResources().getColor(R.color.c_252628));
        discountHolder.tv_new_user_lable.setTextColor(context.getResources().getColor(R.color.red));
        discountHolder.iv_discount_icon.setVisibility(View.VISIBLE);

        discountHolder.tv_discount_type.setText(item.refundContent);
        discountHolder.tv_discount_time.setText(item.dateStr);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged by isFastDoubleClick are ignored, so a quick double tap reaches the
                // binder once.
                if (!CommonUtils.isFastDoubleClick()){
                    itemClickListener.bind(v, item);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attach false gives the row the parent's layout params while
        // leaving the attach to RecyclerView.
        return new DiscountHolder(LayoutInflater.from(context).inflate(R.layout.layout_maphome_merchant_discount, parent, false));
    }

    class DiscountHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_discount_icon)
        ImageView iv_discount_icon;//优惠标签
        @BindView(R.id.tv_new_user_lable)
        TextView tv_new_user_lable;//优惠标签
        @BindView(R.id.tv_discount_type)
        TextView tv_discount_type;//优惠类型
        @BindView(R.id.tv_discount_time)
        TextView tv_discount_time;//优惠时间
        @BindView(R.id.view_discount)
        View view_discount;


        public DiscountHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this,itemView);
        }


    }

    @Override
    protected int getDataItemViewType(int position) {
        discountBackgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_grayf9));
        return 0;
    }
}
