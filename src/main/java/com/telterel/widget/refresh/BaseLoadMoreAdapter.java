/*
 * Base RecyclerView adapter that wraps a list of T with an optional header row, footer row,
 * empty-state row and trailing load-more row, and drives paging. Subclasses supply data view
 * types, holders and binding. getItemCount, getItemViewType and every notify call share the same
 * position arithmetic. Paging state is loadMoreView's status (1 idle, 2 loading, 3 failed, 4
 * finished) plus the loading, loadingMore and hasMore flags. Binding a row near the end moves
 * status 1 to 2 and posts onLoadMore. The caller then answers with addItems, showLoadFailed,
 * loadMoreFinished or showLoading.
 */
package com.telterel.widget.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter{
    /**
     * item's layout type
     */
    private static final int HEADER_VIEW = 0x00000111;
    /**
     * Extra-row type ids. onCreateViewHolder checks them before handing any other type to
     * createDataViewHolder, so getDataItemViewType must never return these values.
     */
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    /**
     * Owned by the adapter; getData hands out this same list, and changes made through it send no
     * notify calls.
     */
    protected List<T> data;
    protected Context context;
    private FrameLayout emptyLayout;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private RecyclerView recyclerView;
    private SpanSizeProvider spanSizeProvider;
    /**
     * True while a page is expected; after loadMoreFinished it is false, and together with
     * loadMoreView.isLoadEnd it decides whether the load-more row stays.
     */
    private boolean loading = false;
    /**
     * Set when onLoadMore is fired and cleared by the status methods, so one trigger cannot fire
     * the listener twice before the caller answers.
     */
    private volatile boolean loadingMore = false;
    /**
     * Switched by setLoadMoreEnabled; while false the load-more row is not counted.
     */
    private boolean hasMore = true;
    private OnLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private boolean retryEnabled = false;
    /**
     * Whether the header row stays visible beside the empty row; emptyShowsFooter does the same
     * for the footer.
     */
    private boolean emptyShowsHeader;
    private boolean emptyShowsFooter;
    private boolean emptyEnabled = true;
    private String loadingText = "";
    /**
     * How many rows from the end start paging; with 1, only binding the last row does.
     */
    private int preLoadCount = 1;



    public BaseLoadMoreAdapter(Context context) {
        this.context = context;
        data = new ArrayList<T>();
    }

    /**
     * 检测RecyclerView是否为空
     */
    private void checkRecyclerView() {
        if (null == getRecyclerView()) {
            // Thrown when no RecyclerView has been bound through setLoadMoreListener or
            // onAttachedToRecyclerView.
            throw new RuntimeException("please bind recyclerView first!");
        }
    }

    /**
     * 绑定RecyclerView
     *
     * @param recyclerView
     */
    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 返回RecyclerView
     *
     * @return RecyclerView
     */
    protected RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * 手动触发加载更多事件
     */
    public void triggerLoadMore() {
        checkRecyclerView();
        checkLoadMore(getRecyclerView());
    }

    /**
     * 条件检测触发加载更多的事件
     */
    public void checkLoadMore(final RecyclerView view) {
        // 先将此控制开关关闭掉
        setLoadMoreEnabled(false);
        // Paging is switched back on only when the list does not fit on screen. Example: 10 items
        // all fully visible puts the last visible at 9, and 9+1 equals the count of 10, so paging
        // stays off; if only items up to 5 are fully visible, it is switched on. The check runs 50
        // ms later on the view's thread.
        if (null != view) {
            final RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (null == layoutManager) {
                return;
            }
            // GridLayoutManager extends LinearLayoutManager and takes this branch; any other
            // layout manager leaves paging switched off.
            if (layoutManager instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                        if (lastVisibleItem != getItemCount()) {
                            setLoadMoreEnabled(true);
                        }
                    }
                }, 50);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(into);
                        // Staggered columns end at different positions, so the furthest one
                        // counts; an empty array gives -1, and -1+1 is 0.
                        int lastVisibleItemPosition = findMaxPosition(into) + 1;
                        if (lastVisibleItemPosition != getItemCount()) {
                            setLoadMoreEnabled(true);
                        }
                    }
                }, 50);
            }
        }
    }

    private int findMaxPosition(int[] positions) {
        if (null == positions || positions.length == 0) {
            return -1;
        }
        // Starting at -1 means entries of -1 are passed over unless every entry is -1.
        int maxPosition = -1;
        for (int value : positions) {
            maxPosition = maxPosition > value ? maxPosition : value;
        }
        return maxPosition;
    }

    /**
     * 绑定加载更多事件的监听
     *
     * @param listener     加载更多事件监听器
     * @param recyclerView RecyclerView
     */
    public void setLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        // A new listener starts a fresh paging session. The RecyclerView argument is used only if
        // none is bound yet, and triggerLoadMore then throws if there is still none.
        loading = true;
        hasMore = true;
        loadingMore = false;
        if (null == getRecyclerView()) {
            setRecyclerView(recyclerView);
        }
        triggerLoadMore();
    }

    /**
     * 如果显示，返回1
     *
     * @return 是否显示'loading more'标志
     */
    public int getLoadMoreItemCount() {
        // The load-more row exists only with a listener, hasMore and some data, and not after
        // loadMoreFinished(true), which clears loading and sets the load end.
        if (loadMoreListener == null ||
                !hasMore ||
                (!loading && loadMoreView.isLoadEnd()) ||
                data.size() == 0) {
            return 0;
        }
        return 1;
    }

    public int getDataItemCount() {
        // Also the adapter position of the load-more row, which follows header, data and footer.
        // Example: a header, 20 items and no footer put it at 21.
        return getHeaderCount() + data.size() + getFooterCount();
    }

    public void showLoading() {
        // Like showLoadFailed and loadMoreFinished, this does nothing when no load-more row is
        // shown.
        if (getLoadMoreItemCount() == 0) {
            return;
        }
        loadingMore = false;
        loading = true;
        // Status 1 plus the rebind from notifyItemChanged means checkLoadMoreAt sees the load-more
        // row bound near the end. It then fires onLoadMore again, and clearing loadingMore lets it
        // do so.
        loadMoreView.setLoadMoreStatus(1);
        notifyItemChanged(getDataItemCount());
    }

    /**
     * 加载失败显示
     */
    public void showLoadFailed() {
        if (getLoadMoreItemCount() == 0)
            return;
        loadingMore = false;
        // Status 3 makes a click on the row retry (see createLoadMoreViewHolder); loading is left
        // as it was.
        loadMoreView.setLoadMoreStatus(3);
        notifyItemChanged(getDataItemCount());
    }

    /**
     * 加载完毕，是否隐藏
     *
     * @param hideView 是否隐藏
     */
    public void loadMoreFinished(boolean hideView) {
        if (getLoadMoreItemCount() == 0) {
            return;
        }
        loadingMore = false;
        loading = false;
        // With hideView true, loading is false and the load end is set, so the row count drops to
        // 0 and matches the removal; otherwise the row stays and shows status 4.
        loadMoreView.setLoadEnd(hideView);
        if (hideView) {
            notifyItemRemoved(getDataItemCount());
        } else {
            loadMoreView.setLoadMoreStatus(4);
            notifyItemChanged(getDataItemCount());
        }
    }
    /**
     * 设置是否可以触发加载更多事件
     * 如果打开则当进入加载更多事件的时候会有一个loading...的提示
     *
     * @param enable
     *            是否打开或禁用
     */
    public void setLoadMoreEnabled(boolean enable) {
        // Row counts are compared before and after hasMore changes, so exactly one insert or
        // remove is sent, and only when the row really appears or disappears. Example: turning it
        // on with data present goes from 0 to 1 and inserts at getDataItemCount.
        final int previousItemCount = getLoadMoreItemCount();
        hasMore = enable;
        final int currentItemCount = getLoadMoreItemCount();
        if (previousItemCount == 1) {
            if (currentItemCount == 0) {
                notifyItemRemoved(getDataItemCount());
            }
        } else {
            if (currentItemCount == 1) {
                // A newly shown row starts idle, so binding it can fire onLoadMore.
                loadMoreView.setLoadMoreStatus(1);
                notifyItemInserted(getDataItemCount());
            }
        }
    }

    /**
     * 设置正在加载中的提示文字
     * @param text 提示信息
     */
    public void setLoadingText(String text) {
        this.loadingText = text;
    }

    /**
     * Appends one item to this adapter. The item display order is same as the
     * order in which it is added to the adapter.
     * @param item item to add
     */
    public void addItem(@NonNull T item) {
        data.add(item);
        // Adapter position of the new item is its data index plus the header row, if any.
        notifyItemInserted(data.size() - 1 + getHeaderCount());
        // When the list was empty before, the empty row goes away and a load-more row may appear,
        // which the single insert does not describe, so a full refresh follows.
        refreshIfSizeMatches(1);
    }

    /**
     * Appends collection to this adapter. The collection display order is same as the
     * order in which it is added to the adapter.
     * @param newItems collection to append
     */
    public void addItems(@NonNull Collection<? extends T> newItems) {
        data.addAll(newItems);
        // The range starts at the old data size plus the header row. Example: a header, 10 items
        // and 5 added give data size 15, start 15-5+1=11 and count 5.
        notifyItemRangeInserted(data.size() - newItems.size() + getHeaderCount(), newItems.size());
        refreshIfSizeMatches(newItems.size());
    }

    /**
     * Clears the list then adds all of the specified collection to the adapter.
     * @param items collection to replace existing items.
     */
    public void replaceItems(@NonNull Collection<? extends T> items) {
        data.clear();
        // Paging is reset only when a listener is set. triggerLoadMore switches paging off now,
        // while the list is empty, and re-checks 50 ms later, after the new items are added.
        if(loadMoreListener!=null){
            loading = true;
            hasMore = true;
            loadingMore = false;
            loadMoreView.setLoadMoreStatus(1);
            triggerLoadMore();
        }
        data.addAll(items);
        notifyDataSetChanged();
    }

    private void refreshIfSizeMatches(int size) {
        final int listSize = data == null ? 0 : data.size();
        // Equal sizes mean the list was empty before the add.
        if (listSize == size) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    /**
     * 获取Header的数量
     *
     */
    public int getHeaderCount() {
        // All header views share one LinearLayout, so they form at most one row; the footer works
        // the same way.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 获取Footer的数量
     *
     */
    public int getFooterCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Get EmptyView count
     *
     */
    public int getEmptyCount() {
        // The empty row is counted only when its layout holds a view, it is enabled and there is
        // no data.
        return emptyLayout == null ||
                emptyLayout.getChildCount() == 0 ||
                !emptyEnabled ||
                data.size() != 0
                ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // In the empty state there is no data and no load-more row. Example: emptyShowsHeader with
        // a header and no footer shown gives 2 rows, header then empty.
        if (getEmptyCount() == 1) {
            int count = 1;
            if (emptyShowsHeader && getHeaderCount() != 0) {
                count++;
            }
            if (emptyShowsFooter && getFooterCount() != 0) {
                count++;
            }
            return count;
        }
        return getHeaderCount() + data.size() + getFooterCount() + getLoadMoreItemCount();
    }

    /**
     * @param position item position in the adapter
     * @return the view type of the item at position for the purposes of view recycling.
     */
    @Override
    public int getItemViewType(int position) {
        if (getEmptyCount() == 1) {
            boolean headerViewVisible = emptyShowsHeader && getHeaderCount() != 0;
            // Empty-state order is header (if shown), empty row, then footer. Example: header
            // hidden and footer shown put the empty row at 0 and the footer at 1.
            switch (position) {
                case 0:
                    if (headerViewVisible) {
                        return HEADER_VIEW;
                    } else {
                        return EMPTY_VIEW;
                    }
                case 1:
                    if (headerViewVisible) {
                        return EMPTY_VIEW;
                    } else {
                        return FOOTER_VIEW;
                    }
                case 2:
                    return FOOTER_VIEW;
                default:
                    return EMPTY_VIEW;
            }
        }
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        } else {
            int indexFromData = position - headerCount;
            int dataSize = data.size();
            if (indexFromData < dataSize) {
                return getDataItemViewType(indexFromData);
            } else {
                // Example: a header, 3 items and a footer put the header at 0, data at 1 to 3, the
                // footer at 4 and the load-more row at 5.
                return indexFromData - dataSize < getFooterCount() ?
                        FOOTER_VIEW : LOADING_VIEW;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                // Header, footer and empty holders wrap the single shared layout of their kind,
                // not a view made from parent.
                holder = new ExtraViewHolder(headerLayout);
                break;
            case LOADING_VIEW:
                holder = createLoadMoreViewHolder(parent);
                break;
            case FOOTER_VIEW:
                holder = new ExtraViewHolder(footerLayout);
                break;
            case EMPTY_VIEW:
                holder = new ExtraViewHolder(emptyLayout);
                break;
            default:
                holder = createDataViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind checks for paging, so paging is started by binding rows near the end rather
        // than by a scroll listener.
        checkLoadMoreAt(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                loadMoreView.bindView(holder, loadingText);
                break;
            default:
                // Layout position minus the header row gives the index into data.
                bindDataViewHolder(holder, data.get(holder.getLayoutPosition() - getHeaderCount()));
                break;
        }
    }

    /**
     * Returns the view type of a data item, to implement multitype items.
     *
     * @param position item  position in the data list
     * @return the multitype id of the item at the given position.
     */
    protected abstract int getDataItemViewType(int position);

    /**
     * Creates a new ViewHolder
     *
     * @param parent   ViewGroup
     * @param viewType type of the ViewHolder
     * @return ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds ViewHolder
     *
     * @param holder viewHolder
     * @param data   data
     */
    protected abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, T data);

    /**
     * Get the header layout
     * @return header
     */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Appends a header to the end of the adapter.
     *
     * @param header header
     * @return the headers index in the adapter.
     */
    public int addHeaderView(View header) {
        // An index of -1 is out of range and so appends at the end.
        return addHeaderView(header, -1);
    }

    /**
     * Add a header view to the specified position at the adapter.
     *
     * @param header   header
     * @param index    The position the header will be inserted
     * @return The position of the inserted header
     */
    public int addHeaderView(View header, final int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    /**
     * Add a header view to the specified position at the adapter.
     *
     * @param header   header
     * @param index    The position the header will be inserted
     * @param orientation Set as the param of LinearLayout Constructor:LinearLayout.VERTICAL or LinearLayout.HORIZONTAL
     * @return The position of the inserted header
     */
    public int addHeaderView(View header, int index, final int orientation) {
        // The shared layout is created once, with the orientation of the first call; later
        // orientation arguments are ignored.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        int childCount = headerLayout.getChildCount();
        // Negative or too-large indexes append at the end.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        headerLayout.addView(header, index);
        // Only the first view adds a row, so only then is an insert sent; later views grow the
        // same row. A position of -1 means the empty state hides the header.
        if (headerLayout.getChildCount() == 1) {
            int position = getHeaderPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    /**
     * Append a footer to the end of the adapter.
     *
     * @param footer footer
     * @return the footers index in the adapter.
     */
    public int addFooterView(View footer) {
        return addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    /**
     * Add a footer view to the specified position at the adapter.
     *
     * @param footer   footer
     * @param index    The position the footer will be inserted
     * @param orientation Set as the param of LinearLayout Constructor:LinearLayout.VERTICAL or LinearLayout.HORIZONTAL
     *@return The position of the inserted footer
     */
    public int addFooterView(View footer, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                footerLayout.setOrientation(LinearLayout.VERTICAL);
                footerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                footerLayout.setOrientation(LinearLayout.HORIZONTAL);
                footerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        int childCount = footerLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        footerLayout.addView(footer, index);
        // As with headers, only the first footer view creates the row; its position comes after
        // the header and data.
        if (footerLayout.getChildCount() == 1) {
            int position = getFooterPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    /**
     * 替换表尾
     *
     * @param header footer
     * @return 放置的索引
     */
    public int setFooterView(View header) {
        return setFooterView(header, 0, LinearLayout.VERTICAL);
    }

    /**
     * 替换表尾
     *
     * @param header footer
     * @param index    放置的索引
     * @return The position of the set footer
     */
    public int setFooterView(View header, int index, int orientation) {
        // An existing index is swapped in place with no notify, since the row count stays the
        // same; otherwise the view is added, and an index past the end appends.
        if (footerLayout == null || footerLayout.getChildCount() <= index) {
            return addFooterView(header, index, orientation);
        } else {
            footerLayout.removeViewAt(index);
            footerLayout.addView(header, index);
            return index;
        }
    }


    /**
     * Removes all header views.
     *
     */
    public void removeHeaderView() {
        if (getHeaderCount() == 0) {
            return;
        }
        // The position is read after clearing; it does not depend on the header count, so it is
        // where the row was.
        headerLayout.removeAllViews();
        int position = getHeaderPosition();
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes all footer views.
     *
     */
    public void removeFooterView() {
        if (getFooterCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        // Read after clearing but before any data change, so it still points at the row that held
        // the footer.
        int position = getFooterPosition();
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }


    /**
     * 0 unless the empty state hides the header, which gives -1.
     */
    private int getHeaderPosition() {
        if (getEmptyCount() == 1) {
            if (emptyShowsHeader) {
                return 0;
            }
        } else {
            return 0;
        }
        return -1;
    }

    /**
     * In the empty state the footer sits at 1, or at 2 after a shown header, and -1 means it is
     * hidden; otherwise it follows the header and all data.
     */
    private int getFooterPosition() {
        if (getEmptyCount() == 1) {
            int position = 1;
            if (emptyShowsHeader && getHeaderCount() != 0) {
                position = 2;
            }
            if (!emptyShowsFooter) {
                position = -1;
            }
            return position;
        }
        return getHeaderCount() + data.size();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        // Inflated against the parent so layout params are built, but not attached to it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public void setEmptyViewById(int layoutResId) {
        checkRecyclerView();
        setEmptyView(layoutResId, getRecyclerView());
    }

    public void setEmptyView(View emptyView) {
        // A row is inserted only when the container is first created; later calls swap the child
        // inside the existing row and send no notify.
        boolean insert = false;
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The container copies the view's width and height when it has params, and fills the
            // parent otherwise.
            final ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            emptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        emptyEnabled = true;
        if (insert) {
            if (getEmptyCount() == 1) {
                int position = 0;
                // The new empty row goes after the header when the header is shown beside it.
                if (emptyShowsHeader && getHeaderCount() != 0) {
                    position++;
                }
                notifyItemInserted(position);
            }
        }
    }

    public View getEmptyView() {
        return emptyLayout;
    }

    private void checkLoadMoreAt(int position) {
        int lmc = getLoadMoreItemCount();
        // Example: 12 rows and preLoadCount 1 give a threshold of 11, so only binding position 11
        // or later triggers.
        int lastPosition = getItemCount() - preLoadCount;
        // 1: 默认状态，2: 加载中
        if(lmc != 0 && position >= lastPosition && loadMoreView.getLoadMoreStatus() == 1) {
            // Status moves to 2 before the listener is fired, so rebinding while a page loads does
            // not pass the status check again.
            loadMoreView.setLoadMoreStatus(2);
            if (!loadingMore) {
                loadingMore = true;
                if( getRecyclerView() != null ) {
                    // Posting runs the listener after the current bind, not inside
                    // onBindViewHolder, where RecyclerView rejects adapter notify calls made
                    // during layout.
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            if(loadMoreListener!=null){
                                loadMoreListener.onLoadMore();
                            }
                        }
                    });
                }
                else {
                    if(loadMoreListener!=null){
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }

    private RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false);
        final RecyclerView.ViewHolder holder = new ExtraViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3: 加载失败，4: 加载完毕
                if (loadMoreView.getLoadMoreStatus() == 3) {
                    retryLoadMore();
                }
                if (retryEnabled) {
                    if (loadMoreView.getLoadMoreStatus() == 4) {
                        retryLoadMore();
                    }
                }
            }
        });
        return holder;
    }

    public void retryLoadMore() {
        // Ignored while a page is loading. Otherwise status 1 plus the rebind of the load-more row
        // makes checkLoadMoreAt fire onLoadMore again.
        if (loadMoreView.getLoadMoreStatus() == 2) {
            return;
        }
        loadMoreView.setLoadMoreStatus(1);
        notifyItemChanged(getDataItemCount());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Despite its name, this holds the view type, not a position.
        final int position = holder.getItemViewType();
        if (position == EMPTY_VIEW || position == HEADER_VIEW || position == FOOTER_VIEW || position == LOADING_VIEW) {
            // Extra rows span the whole width in a staggered grid.
            setFullSpan2(holder);
        }
    }

    protected void setFullSpan2(RecyclerView.ViewHolder holder) {
        // Only staggered grid params carry a full-span flag; other layout managers are left alone.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder
                    .itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * Receives the index into data, not the adapter position.
     */
    public interface SpanSizeProvider {
        int getSpanSize2(GridLayoutManager layoutManager, int position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The first RecyclerView bound is kept; later attachments do not replace it.
        if(null==getRecyclerView()){
            setRecyclerView(recyclerView);
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer always take a full row. With a provider, empty and
                    // load-more rows also take a full row, and data rows get the provider's size.
                    // Without one, every extra row takes a full row and each data row takes one
                    // span.
                    int type = getItemViewType(position);
                    // In a plain grid, header and footer take the full row, as do empty and
                    // loading rows.
                    if (type == HEADER_VIEW || type == FOOTER_VIEW) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeProvider != null) {
                        if (isSpecialViewType(type))
                            return gridLayoutManager.getSpanCount();
                        int index = position - getHeaderCount();
                        // Header row removed so the provider gets the data index.
                        return spanSizeProvider.getSpanSize2(gridLayoutManager, index);
                    }
                    return (isSpecialViewType(type)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    protected boolean isSpecialViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    /**
     * Plain holder for header, footer, empty and load-more rows; binding leaves all but load-more
     * untouched.
     */
    public class ExtraViewHolder extends RecyclerView.ViewHolder {
        public ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    /**
     * Fired from checkLoadMoreAt, normally posted to the RecyclerView's thread; the caller then
     * adds items or reports failure or the end.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public interface ItemBinder {
        <T> void bind(View v, T data);
    }
}
