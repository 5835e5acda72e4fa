/*
 * A RecyclerView holder that inflates an item layout and caches child lookups by id, so repeated
 * binds of the same holder skip findViewById.
 */
package com.telterel.widget.loopgallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<View>();

    public GalleryViewHolder(View itemView) {
        super(itemView);
    }
    public static GalleryViewHolder create(Context c, ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(c).inflate(layoutId, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(v);
        holder.layoutId = layoutId;
        return holder;
    }
    private int layoutId;

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller. An id that is not found is stored as null and looked up again next time.
     */
    public <T extends View> T findView(int pId) {
        View view = views.get(pId);
        if (view == null) {
            view = itemView.findViewById(pId);
            views.put(pId, view);
        }
        return (T) view;
    }
}
