/*
 * A load-more RecyclerView adapter that lists PriedsBean discounts. Each row shows the content
 * text, an icon chosen by adaptType, and a divider that is hidden on the last item. The
 * constructor stores newUserMode alongside the context.
 */
package com.norsarel.fanbeiapp.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PriedsBean;

public class MerchantDiscountListAdapter extends BaseLoadMoreAdapter<PriedsBean> {

    private boolean newUserMode;

    public MerchantDiscountListAdapter(Context context,boolean newUserMode) {
        super(context);
        this.newUserMode = newUserMode;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, PriedsBean data) {
        // The unchecked cast holds because createDataViewHolder only builds DiscountHolder. In the
        // divider check below, with getData().size() of 3, layout position 2 hides the divider and
        // positions 0 and 1 show it.
        DiscountHolder discountHolder= (DiscountHolder) holder;
        // the divider is hidden on the last item
        if(getData().size()-1==holder.getLayoutPosition()){
            discountHolder.newView.setVisibility(View.GONE);
        }else {
            // Both branches set visibility so a recycled holder does not keep a divider state from
            // another row.
            discountHolder.newView.setVisibility(View.VISIBLE);
        }

        // TextUtils.equals is null-safe, so a null adaptType gets the red discount icon like any
        // value other than "1".
        if (TextUtils.equals(data.getAdaptType(),"1")){
            discountHolder.newUserIconIv.setImageResource(R.drawable.new_user_discount_icon);
        }else {
            discountHolder.newUserIconIv.setImageResource(R.drawable.discount_red_icon);
        }
        discountHolder.newUserDiscountIv.setText(data.getContent());

    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {

        return new DiscountHolder(LayoutInflater.from(context).inflate(R.layout.item_merchant_discount, parent, false));
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Returns 0 for every position, so only DiscountHolder is ever created.
        return 0;
    }

    class DiscountHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_user_icon_iv)
        ImageView newUserIconIv;
        @BindView(R.id.tv_new_user_discount)
        TextView newUserDiscountIv;
        @BindView(R.id.new_view)
        View newView;

        public DiscountHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
