/*
 * Base RecyclerView adapter over a list of items that share one item layout. onCreateViewHolder
 * inflates the layout through GalleryViewHolder.create and remembers the first parent.
 * onBindViewHolder attaches click listeners and then hands the item to the subclass's fillItem.
 * setItems replaces the contents and refreshes every row.
 */
package com.telterel.widget.loopgallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopGalleryAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected Context context;
    private ItemClickListener itemListener;
    protected ViewGroup parent;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GalleryViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LoopGalleryAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = data;
    }

    public GalleryViewHolder createHolder(ViewGroup parent, int viewType) {
        GalleryViewHolder holder = GalleryViewHolder.create(this.context, parent, layoutId);
        // Only the first parent is kept, and it is the parent passed to item listeners.
        if (this.parent == null) {
            this.parent = parent;
        }
        return holder;
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected boolean isClickable(int viewType) {
        return true;
    }

    public void bindItem(final GalleryViewHolder holder, final int position) {
        attachListeners(position, holder);
        fillItem(holder, items.get(position));
    }

    protected void attachListeners(final int position, final GalleryViewHolder holder) {
        // Click uses the position captured at bind time, while long click asks the holder for its
        // current adapter position. The two can differ if items move without a rebind.
        if (isClickable(getItemViewType(position))) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(parent, v, items.get(position), position);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean consumed = false;
                    if (itemListener != null) {
                        int pos = getPosition(holder);
                        consumed = itemListener.onItemLongClick(parent, v, items.get(pos), pos);
                    }
                    return consumed;
                }
            });
        }
    }


    public abstract void fillItem(GalleryViewHolder holder, T item);

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<T> items) {
        if (this.items != null) {
            if (items != null) {
                // Copy first: if the caller passes the same list instance as items, clearing it
                // would empty the source before addAll.
                List<T> temp = new ArrayList<>();
                temp.addAll(items);
                this.items.clear();
                this.items.addAll(temp);
            } else {
                this.items.clear();
            }
        } else {
            // With no current list, the caller's list is adopted by reference. Otherwise the
            // existing list is edited in place, which also changes any list shared with it.
            this.items = items;
        }
        notifyDataSetChanged();
    }
}
