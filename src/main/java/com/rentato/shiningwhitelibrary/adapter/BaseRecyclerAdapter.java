/*
 * Wraps a RecyclerView list so that an optional header view comes before the data rows and an
 * optional footer view comes after them. Subclasses only create and bind the data rows.
 * getItemCount and getItemViewType together reserve position 0 for the header and the last
 * position for the footer whenever those views are set. onCreateViewHolder hands those two types
 * to CreateViewHolder with the stored view. onBindViewHolder skips them and shifts every other
 * position back by one when a header exists, then calls onBaseBindViewHolder. The item click
 * listener, when set, is attached during binding and reports the same header-adjusted index.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描  述 : 公共的 adapter  头部 尾部 正常item
 */

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * TYPE_HEADER and TYPE_FOOTER are returned by getItemViewType only while the matching view
     * field is non-null.
     */
    public static final int TYPE_HEADER = 0;  //头部View
    public static final int TYPE_FOOTER = 1;  //底部View
    public static final int TYPE_NORMAL = 2;

    /**
     * Holds only the data rows, never the header or footer, so the positions passed to
     * onBaseBindViewHolder index straight into it.
     */
    public List<T> list;

    public BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * 设置头部View
     */
    public View mHeaderView;
    /**
     * 设置底部View
     */
    public View mFooterView;

    /**
     * Header and footer rows reuse the stored View instance itself rather than inflating a new
     * one; every other view type is created by the subclass.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        /*****************如果有头部View,则创建一个头部ViewHolder********************/
        if (mHeaderView != null && viewType == TYPE_HEADER) return CreateViewHolder(mHeaderView);

        /****************如果有底部View,则创建一个底部ViewHolder******************/
        if (mFooterView != null && viewType == TYPE_FOOTER) return CreateViewHolder(mFooterView);

        return onBaseCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH baseViewHolder, int position) {

        // Header and footer rows carry no data, so binding stops here and no click listener is
        // attached to them.
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER)
            return;

        final VH holder = baseViewHolder;

        // A header occupies position 0, so with a header, adapter position 1 maps to list index 0;
        // without one, the position is used as is.
        int realPosition = mHeaderView == null ? position : position - 1;

        // The listener is read during binding, so rows already bound before setOnItemClickListener
        // is called get no click handler until they are bound again.
        if (onItemClickListener != null) {
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder when the click happens, not from the
                    // bound position, and is shifted by the header the same way as realPosition.
                    onItemClickListener.onItemClick(holder.itemView,
                            mHeaderView == null ? holder.getLayoutPosition() :
                            holder.getLayoutPosition() - 1);

                }
            });
        }

        onBaseBindViewHolder(baseViewHolder, realPosition);
    }

    /**
     * 条目的总数
     */
    @Override
    public int getItemCount() {

        //如果头部和尾部都为空
        if (mHeaderView == null && mFooterView == null) {
            // The count is list.size() plus one for each extra view that is set; for example, 5
            // rows with both header and footer give 7.
            return list.size();

            //头部为空,尾部不为空
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;

            //头部不为空,尾部为空
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;

            //如果头部和尾部都存在
        } else {
            return list.size() + 2;
        }
    }


    /**
     * 根据不同的条件,返回不同的type
     */
    @Override
    public int getItemViewType(int position) {

        // With neither extra view present, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        // Position 0 is a header only when one is set; otherwise it falls through and is treated
        // as a normal row.
        if (position == 0) {
            if (mHeaderView != null)
                //头部
                return TYPE_HEADER;
        }
        // The footer sits at the last position; for example, 3 rows with header and footer give a
        // count of 5, and position 4 is the footer.
        if (position == getItemCount() - 1) {
            if (mFooterView != null) {
                //底部
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View mHeaderLayout) {
        this.mHeaderView = mHeaderLayout;
        // The header is assigned before notifying, so the adapter's count already includes it when
        // position 0 is reported as inserted.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View mFooterLayout) {
        this.mFooterView = mFooterLayout;
        // mFooterView is set first, so getItemCount() - 1 is already the footer's new position
        // when the insertion is reported.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Receives the header or footer View itself, not a parent, and must wrap it in a holder.
     */
    public abstract VH CreateViewHolder(View view);

    /**
     * 实现 onCreateViewHolder
     */
    public abstract VH onBaseCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 实现 onBaseBindViewHolder
     */
    public abstract void onBaseBindViewHolder(VH baseViewHolder, int position);


    /**
     * A non-static inner class, so each holder is tied to an adapter instance and can read
     * mHeaderView and mFooterView.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
            } else if (itemView != mFooterView) {
            }
        }
    }

    /**
     * item点击事件的接口回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * When null, onBindViewHolder attaches no click handler to rows.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * 条目的的点击回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
