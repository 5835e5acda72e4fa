package com.norsarel.fanbeiapp.module.search.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose rows fall into groups, each shown under a header: rows with the same header id
 * share one header.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH createLoadMoreViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(VH viewHolder, int position);
}
