/*
 * Adapts collected shops to RecyclerView rows on top of BaseLoadMoreAdapter. Every data row uses
 * the single view type 0, is inflated from the shop search-result layout, and is filled by one
 * shared MerchantListAdapterView. Tapping a row passes that shop's number to the listener the
 * activity set.
 */
package com.norsarel.fanbeiapp.module.personal.collections;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.MerchantListAdapterView;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;

/**
 * ---------------------------
 * 收藏的店
 * ---------------------------
 */

class CollectionsAdapter extends BaseLoadMoreAdapter<MerchantInfoEntiy> {
    private final MerchantListAdapterView merchantView;
    private ItemClickListener itemClickListener;

    public CollectionsAdapter(Context context) {
        super(context);
        merchantView = new MerchantListAdapterView(this.context);
    }

    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, MerchantInfoEntiy item) {
        MerchantListAdapterView.MerchantViewHolder vh = (MerchantListAdapterView.MerchantViewHolder) holder;

        merchantView.bindMerchant(vh, item);
        // The number is copied into a final local, and the click listener is replaced on every
        // bind, so a recycled row reports the shop it currently shows rather than an earlier one.
        final String merchantno = item.getMerchantno();
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored. The field is read at click time, so
                // a later setItemClickListener also applies to rows already bound.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(merchantno);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached; the RecyclerView attaches the view when the row is shown.
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_shanghusearchresult, parent, false);
        return new MerchantListAdapterView.MerchantViewHolder(root);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(String merchantno);
    }
}
