/*
 * Receives the new and previous scroll offsets from CustomScrollView on every scroll change.
 */
package com.telterel.widget.customscrollview;

/**
 * 功   能：滚动事件监听
 */
public interface ScrollListener {
    public void onScrolled(int l, int t, int oldl, int oldt);
}
