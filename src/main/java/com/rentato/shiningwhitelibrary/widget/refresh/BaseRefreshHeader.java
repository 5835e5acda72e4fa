/*
 * Pull-to-refresh header contract: four state codes plus drag, release and completion callbacks,
 * which NewRefreshHeader implements.
 */
package com.rentato.shiningwhitelibrary.widget.refresh;

interface BaseRefreshHeader {
    /**
     * 正常状态
     */
    public final int STATE_NORMAL = 0;
    /**
     * 松开刷新状态
     */
    public final int STATE_RELEASE_TO_REFRESH = 1;
    /**
     * 刷新状态
     */
    public final int STATE_REFRESHING = 2;

    /**
     * 刷新完成状态
     */
    public final int STATE_DONE = 3;

    /**
     * 移动action
     * 滑动过程中回调
     *
     * @param delta 滑动的值，可以用来表示移动的位置
     */
    public void onMove(float delta);

    /**
     * 释放action
     */
    public boolean releaseAction();

    /**
     * Called when loading ends; NewRefreshHeader shows its done state, then collapses.
     */
    public void refreshComplete();
}
