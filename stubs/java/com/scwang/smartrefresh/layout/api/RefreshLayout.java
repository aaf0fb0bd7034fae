/*
 * Stand-in for SmartRefreshLayout 1.x (not served under this package name): a plain layout
 * around one scrolling child. Pulling down at the top asks for a refresh, pulling up at the
 * bottom asks for more; the caller ends each with finishRefresh / finishLoadMore.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);
}
