package com.telterel.widget.refresh;

import android.support.v7.widget.RecyclerView;

/**
 * 加载更多行：状态 1 默认、2 加载中、3 加载失败、4 加载完毕
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadEnd;

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public boolean isLoadEnd() {
        return loadEnd;
    }

    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    /** 按当前状态显示加载中（带提示文字）、失败或完毕 */
    public abstract void bindView(RecyclerView.ViewHolder holder, String loadingText);

    public abstract int getLayoutId();
}
