/*
 * A horizontal RecyclerView that snaps one item at a time and, during scrolling, shrinks and fades
 * each visible child by its distance from the centre. init sets up the layout manager, the
 * PagerSnapHelper and the scroll listener. setData builds an anonymous LoopGalleryAdapter over the
 * given list and layout, paints a fixed background on every bound item, and passes each item to
 * the ItemBindListener to be filled.
 */
package com.telterel.widget.loopgallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norsarel.fanbeiapp.R;

import java.util.List;

public class BaseLoopGallery<T> extends RecyclerView {

    Context context;
    public LinearLayoutManager layoutManager;
    public SnapHelper snapHelper;
    public LoopGalleryAdapter adapter;
    ItemBindListener bindListener;



    public BaseLoopGallery(Context context) {
        super(context);
        init(context);
    }

    public BaseLoopGallery(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLoopGallery(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        // PagerSnapHelper settles each scroll so that one item's centre lines up with the centre
        // of this view.
        snapHelper.attachToRecyclerView(this);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View view = null;

                // Both centres are in this view's coordinates; getX includes any translation. The
                // halves use integer division before being widened to float.
                float middle = getWidth() / 2;
                for (int i = 0; i < getChildCount(); i++) {
                    view = getChildAt(i);
                    float childMiddle = view.getX() + view.getWidth() / 2;
                    // The distance from the centre is divided by the width and then again by 2. In
                    // a 1000-pixel view, a child centred at 750 gets 250/1000/2 = 0.125, and one
                    // at the edge (distance 500) gets 0.25.
                    float scale = 1.0f * Math.abs(middle - childMiddle)/ getWidth()/2;
                    scaleChild(view, scale);
                    Log.e("hpo", "childMiddle: " +childMiddle);
                }

                Log.e("hpo", "middle: " + middle);



            }

            private void scaleChild(View view, float scale) {

                Log.e("hpo", "scale: " +scale);
                // Maps the distance to a scale between 0.35 and 1: 0.125 gives 0.35 + 0.65*0.875 ≈
                // 0.919, with alpha 0.875. This only runs on scroll callbacks, so children are not
                // scaled before the first one.
                float scaleFactor = 0.35f + 0.65f*(1 - Math.abs(scale));
                Log.e("hpo", "scaleFactor: " +scaleFactor);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                view.setAlpha(1 - Math.abs(scale));
            }
        });


    }

    public void setData(final List<T> list, int layoutId, ItemBindListener listener) {
        this.bindListener = listener;
        // Replaces any previous adapter. fillItem reads the gallery's bindListener field, so it
        // uses whichever listener was stored most recently.
        adapter = new LoopGalleryAdapter(this.context, list, layoutId) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                bindItem((GalleryViewHolder) holder,position);
            }

            @Override
            public void bindItem(GalleryViewHolder holder, int position) {
                // Every item layout must contain a view with this id, because the lookup result is
                // used without a null check.
                holder.itemView.findViewById(R.id.map_merchant_list_bg).setBackgroundResource(R.drawable.bg_map_merchant_item);
                super.bindItem(holder, position);
            }

            @Override
            public void fillItem(GalleryViewHolder holder, Object item) {
                if (bindListener != null) {
                    bindListener.onBind(holder, item);
                }
            }

            @Override
            public long getItemId(int position) {
                // Ids are positions, so an item's id shifts when items are inserted or removed
                // before it.
                return position;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        setAdapter(adapter);

        post(new Runnable() {
            @Override
            public void run() {
                if(list != null) {
                }
            }
        });
    }

    public ItemBindListener getBindDataListener() {
        return bindListener;
    }

    public interface ItemBindListener<T> {
        void onBind(GalleryViewHolder holder, T data);
    }



}
