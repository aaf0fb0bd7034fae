/*
 * Stand-in for SmartRefreshLayout 1.x (not served under this package name): a plain layout
 * around one scrolling child. Pulling down at the top asks for a refresh, pulling up at the
 * bottom asks for more; the caller ends each with finishRefresh / finishLoadMore.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
